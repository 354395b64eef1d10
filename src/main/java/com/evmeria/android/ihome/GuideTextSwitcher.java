/*
 * Steps through the guide's pages, each a text with an image. The text is revealed one character
 * at a time by TypewriterTask, which shares this object's charIndex, currentText, finished and
 * intervalMs fields. On a page that is still typing, advance completes it at once; on a finished
 * page it moves to the next image and text. After the last page it saves the version and opens
 * AccountActivity. run starts typing currentText and is posted by advance after the given delay.
 */
package com.evmeria.android.ihome;

import android.content.Intent;
import android.widget.TextView;

import com.evmeria.android.ihomehd.AccountActivity;
import com.evmeria.android.ihomehd.GuideActivity;
import com.evmeria.android.ihomehd.R;

public final class GuideTextSwitcher implements Runnable {
   final GuideActivity activity;
   /**
    * Number of characters shown so far; TypewriterTask adds one per tick.
    */
   int charIndex;
   String currentText;
   /**
    * The constructor replaces this initial array. It must hold at least as many entries as texts,
    * because advance indexes both arrays with the same index.
    */
   private int[] imageResIds = new int[]{R.drawable.guide_img_1, R.drawable.guide_img_h2, R.drawable.guide_img_3, R.drawable.guide_img_4};
   private int index = 0;
   /**
    * Delay between typed characters in milliseconds, set to 100 by the constructor.
    */
   long intervalMs;
   /**
    * True once the current text is fully shown, either because the typewriter reached its end or
    * because advance cut it short; advance reads it to choose between completing the page and
    * moving on.
    */
   boolean finished;
   Runnable typewriter = new TypewriterTask(this);
   TextView textView;
   private String[] texts;

   public GuideTextSwitcher(GuideActivity activity, TextView textView, int[] imageResIds, String[] texts) {
      this.activity = activity;
      this.textView = textView;
      this.intervalMs = 100L;
      this.imageResIds = imageResIds;
      this.texts = texts;
      if(texts != null && texts.length > 0) {
         this.currentText = texts[0];
      }

      this.index = 0;
      this.finished = false;
   }

   public final void advance(long delayMs, boolean restart) {
      if(this.textView != null && this.texts != null && this.texts.length > 0) {
         // Restart shows texts[0] and leaves index at 1, so index always names the next page; the
         // image is not changed here. With four texts, the later page changes show pages 1, 2 and
         // 3, and the call that finds index 4 leaves the guide.
         if(restart) {
            this.index = 0;
            this.currentText = this.texts[this.index];
            ++this.index;
            // Both pending callbacks are removed first, so an earlier tick or delayed start cannot
            // run alongside the new one.
            this.textView.removeCallbacks(this.typewriter);
            this.textView.removeCallbacks(this);
            this.textView.postDelayed(this, delayMs);
         } else if(this.index < this.texts.length) {
            if(this.finished) {
               GuideActivity.setNextVisibility(this.activity, false);
               this.currentText = this.texts[this.index];
               GuideActivity.getImageSwitcher(this.activity).setImageResource(this.imageResIds[this.index]);
               ++this.index;
               this.textView.removeCallbacks(this.typewriter);
               this.textView.removeCallbacks(this);
               this.textView.postDelayed(this, delayMs);
            } else {
               this.textView.removeCallbacks(this.typewriter);
               this.textView.removeCallbacks(this);
               // Cancelling the ticks and setting the whole text ends the page at once; the next
               // control is shown only when there is text.
               this.finished = true;
               if(this.currentText != null) {
                  this.textView.setText(this.currentText);
                  GuideActivity.setNextVisibility(this.activity, true);
               }
            }
         } else if(this.finished) {
            GuideActivity.setNextVisibility(this.activity, false);
            this.textView.removeCallbacks(this.typewriter);
            this.textView.removeCallbacks(this);
            // Saves the current version name under old_version before starting AccountActivity;
            // finishing the guide removes it from the back stack.
            PrefsStore.putString("old_version", AppConfig.versionName);
            Intent intent = new Intent(this.activity, AccountActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
         } else {
            this.textView.removeCallbacks(this.typewriter);
            this.textView.removeCallbacks(this);
            this.finished = true;
            if(this.currentText != null) {
               this.textView.setText(this.currentText);
               GuideActivity.setNextVisibility(this.activity, true);
            }
         }
      }

   }

   @Override
   public final void run() {
      // Counting restarts at 1, so the first tick shows one character, and finished is cleared so
      // TypewriterTask keeps going until the text ends.
      this.charIndex = 1;
      this.finished = false;
      this.textView.postDelayed(this.typewriter, this.intervalMs);
   }
}
