/*
 * One tick of the guide's typewriter, working on GuideTextSwitcher's shared fields. While the page
 * is not finished, it shows the first charIndex characters and reposts itself after intervalMs.
 * Once the count passes the text length, it marks the page finished, shows the next control and
 * sets the plain full text.
 */
package com.evmeria.android.ihome;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.evmeria.android.ihomehd.GuideActivity;

final class TypewriterTask implements Runnable {
   final GuideTextSwitcher switcher;

   TypewriterTask(GuideTextSwitcher switcher) {
      this.switcher = switcher;
   }

   @Override
   public final void run() {
      if(this.switcher.currentText != null) {
         // charIndex can reach the text length, which shows the whole text behind an empty span;
         // the next tick finishes. For "Hi", ticks run with 1 and 2, and the third tick finishes.
         if(!this.switcher.finished && this.switcher.charIndex <= this.switcher.currentText.length()) {
            // Hide the not yet revealed characters with a transparent color
            SpannableStringBuilder builder = new SpannableStringBuilder(this.switcher.currentText);
            // The span runs from charIndex to the end, so for "Hello" with charIndex 2 only "He"
            // is visible. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            builder.setSpan(new ForegroundColorSpan(0), this.switcher.charIndex, this.switcher.currentText.length(), 33);
            this.switcher.textView.setText(builder);
            ++this.switcher.charIndex;
            this.switcher.textView.postDelayed(this.switcher.typewriter, this.switcher.intervalMs);
         } else {
            this.switcher.finished = true;
            GuideActivity.setNextVisibility(this.switcher.activity, true);
            this.switcher.textView.setText(this.switcher.currentText);
         }
      }

   }
}
