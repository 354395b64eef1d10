/*
 * Posted two seconds after CleanCacheRunnable finishes deleting files. It closes the loading
 * dialog, shows a toast with the megabytes freed, and then resets both the label and the
 * fragment's cacheSize to zero.
 */
package com.evmeria.android.ihome;

import android.widget.TextView;

import com.evmeria.android.ihomehd.BaseActivity;
import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.text.DecimalFormat;

final class CleanCacheDoneRunnable
  implements Runnable
{
  final CleanCacheRunnable cleaner;

  CleanCacheDoneRunnable(CleanCacheRunnable cleancacherunnable)
  {
    this.cleaner = cleancacherunnable;
  }

  public void run()
  {
    BaseActivity.dismissLoading();
    DecimalFormat localDecimalFormat = new DecimalFormat("0.00");
    // At this point cacheSize holds the bytes that were just deleted, not the earlier scan, so the
    // toast reports what this clean removed.
    String str = localDecimalFormat.format(1.0F * this.cleaner.fragment.cacheSize / 1024.0F / 1024.0F);
    
    MyApplication.showToast(this.cleaner.fragment.getResources().getString(R.string.AboutUsActivity_cleancache_size1) + str + "MB" + this.cleaner.fragment.getResources().getString(R.string.AboutUsActivity_cleancache_size2));

    TextView localTextView = (TextView)this.cleaner.fragment.findView(R.id.config_cleancache_tv);
    localTextView.setText(this.cleaner.fragment.getResources().getString(R.string.AboutUsActivity_cleancache) + "(0MB)");
    // The reset comes last, after the toast and label have read the value, so the fragment no
    // longer counts the removed bytes.
    this.cleaner.fragment.cacheSize = 0;
  }
}
