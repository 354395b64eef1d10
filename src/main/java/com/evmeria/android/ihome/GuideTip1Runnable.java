/*
 * One half of the hint loop. It shows the first tip and hand, switches the background to
 * click1_bg, starts the first hand animation and queues GuideTip2Runnable 2200 ms later.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.R;

final class GuideTip1Runnable
  implements Runnable
{
  final DefaultHomeGuideFragment fragment;

  GuideTip1Runnable(DefaultHomeGuideFragment defaulthomeguidefragment)
  {
    this.fragment = defaulthomeguidefragment;
  }

  public void run()
  {
    // Stopping first cancels any queued tip and the other animation, so only this runnable's
    // follow-up stays pending.
    this.fragment.stopAnimations();
    
    this.fragment.tips1Image.setVisibility(View.VISIBLE);
    this.fragment.hand1Image.setVisibility(View.VISIBLE);
    this.fragment.tips2Image.setVisibility(View.GONE);
    this.fragment.hand2Image.setVisibility(View.GONE);
    
    this.fragment.bgImage.setImageResource(R.drawable.click1_bg);
    
    // The running check avoids restarting an animation that is already playing.
    if ((this.fragment.tips1Animation != null) && 
      (!this.fragment.tips1Animation.isRunning())) {
      this.fragment.tips1Animation.start();
    }
    
    this.fragment.handler.postDelayed(this.fragment.tips2Runnable, 2200L);
  }
}
