/*
 * The other half of the hint loop. It shows the second tip and hand, switches the background to
 * click2_bg, starts the second hand animation and queues GuideTip1Runnable 2200 ms later.
 */
package com.evmeria.android.ihome;

import android.view.View;

import com.evmeria.android.ihomehd.R;

final class GuideTip2Runnable
  implements Runnable
{
  final DefaultHomeGuideFragment fragment;

  GuideTip2Runnable(DefaultHomeGuideFragment defaulthomeguidefragment)
  {
    this.fragment = defaulthomeguidefragment;
  }

  public void run()
  {
    // Stopping first cancels any queued tip and the first animation, so the two tips never run at
    // the same time.
    this.fragment.stopAnimations();
    
    this.fragment.tips2Image.setVisibility(View.VISIBLE);
    this.fragment.hand2Image.setVisibility(View.VISIBLE);
    this.fragment.tips1Image.setVisibility(View.GONE);
    this.fragment.hand1Image.setVisibility(View.GONE);
    
    this.fragment.bgImage.setImageResource(R.drawable.click2_bg);
    
    if ((this.fragment.tips2Animation != null) && 
      (!this.fragment.tips2Animation.isRunning())) {
      this.fragment.tips2Animation.start();
    }
    
    // Posting the first tip again closes the loop, which runs until stopAnimations removes both
    // posts.
    this.fragment.handler.postDelayed(this.fragment.tips1Runnable, 2200L);
  }
}
