/*
 * Started on its own thread from the settings screen. It deletes each file directly inside
 * AppConfig.dataDirPath, adding each file's length into cacheSize, then hands off to
 * CleanCacheDoneRunnable.
 */
package com.evmeria.android.ihome;

import java.io.File;

final class CleanCacheRunnable
  implements Runnable
{
  final MoreSettingFragment fragment;

  CleanCacheRunnable(MoreSettingFragment moresettingfragment)
  {
    this.fragment = moresettingfragment;
  }

  public void run()
  {
    // The size measured when the screen opened is counted again below, as the files go.
    this.fragment.cacheSize = 0;
    File localFile1 = new File(AppConfig.dataDirPath);
    if ((localFile1.exists()) && (localFile1.isDirectory())) {
      for (File localFile2 : localFile1.listFiles()) {
        // The length is read before the delete, because a file that no longer exists reports a
        // length of 0.
        this.fragment.cacheSize += localFile2.length();

        localFile2.delete();
      }
    }
    // The two-second delay keeps the loading dialog visible before the result is shown.
    this.fragment.handler.postDelayed(new CleanCacheDoneRunnable(this), 2000L);
  }
}
