/*
 * Runs off the main thread to add the byte lengths of the files directly inside
 * AppConfig.dataDirPath into the fragment's cacheSize, then posts CacheSizeTextRunnable to display
 * the total.
 */
package com.evmeria.android.ihome;

import java.io.File;

final class CacheSizeScanRunnable
  implements Runnable
{
  final MoreSettingFragment fragment;

  CacheSizeScanRunnable(MoreSettingFragment moresettingfragment)
  {
    this.fragment = moresettingfragment;
  }

  public void run()
  {
    File localFile1 = new File(AppConfig.dataDirPath);
    if ((localFile1.exists()) && (localFile1.isDirectory())) {
      for (File localFile2 : localFile1.listFiles()) {
        this.fragment.cacheSize += localFile2.length();

      }
    }
    this.fragment.handler.post(new CacheSizeTextRunnable(this));
  }
}
