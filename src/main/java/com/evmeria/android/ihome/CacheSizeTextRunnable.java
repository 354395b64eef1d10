/*
 * Runs on the fragment's handler once the scan has finished, and writes the scanned cacheSize into
 * the clean-cache label as megabytes.
 */
package com.evmeria.android.ihome;

import android.widget.TextView;

import com.evmeria.android.ihomehd.R;

import java.text.DecimalFormat;

final class CacheSizeTextRunnable
  implements Runnable
{
  final CacheSizeScanRunnable parent;

  CacheSizeTextRunnable(CacheSizeScanRunnable cachesizescanrunnable)
  {
    this.parent = cachesizescanrunnable;
  }

  public void run()
  {
    DecimalFormat localDecimalFormat = new DecimalFormat("0.00");
    // Bytes become megabytes with two decimals: 3145728 bytes gives 3145728 / 1024 / 1024 = 3.00,
    // which is shown as "(3.00MB)" after the label text.
    String str = localDecimalFormat.format(1.0F * this.parent.fragment.cacheSize / 1024.0F / 1024.0F);

    TextView localTextView = (TextView)this.parent.fragment.findView(R.id.config_cleancache_tv);
    localTextView.setText(this.parent.fragment.getResources().getString(R.string.AboutUsActivity_cleancache) + "(" + str + "MB)");
  }
}
