/*
 * Click listener that closes the given PC_HD_MoreActivity through its static finishWithAnimation,
 * no matter which view was tapped.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.parentscenter.PC_HD_MoreActivity;

public final class MoreActivityClickListener
  implements View.OnClickListener
{
  final PC_HD_MoreActivity activity;

  public MoreActivityClickListener(PC_HD_MoreActivity pchdmoreactivity)
  {
    this.activity = pchdmoreactivity;
  }

  public void onClick(View paramView)
  {
    PC_HD_MoreActivity.finishWithAnimation(activity);
  }
}
