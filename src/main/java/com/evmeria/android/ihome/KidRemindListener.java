/*
 * Callbacks for KidRemindFragment's three limit rows, each receiving the kid id.
 */
package com.evmeria.android.ihome;

public abstract interface KidRemindListener
{
  public abstract void onSingleLimitClick(String paramString);

  public abstract void onGapLimitClick(String paramString);

  public abstract void onDailyLimitClick(String paramString);
}
