/*
 * On the release of the Enter key, checks the trimmed field text, which also shows toast feedback,
 * and consumes the event; this listener itself never dismisses the dialog.
 */
package com.evmeria.android.ihome;

import android.view.KeyEvent;
import android.view.View;

final class AnswerKeyListener implements View.OnKeyListener {

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_ENTER == keyCode && KeyEvent.ACTION_UP == event.getAction()) {
            String answer = QuestionDialogManager.answerField.getText().toString().trim();
            QuestionDialogManager.checkAnswer(QuestionDialogManager.currentQuestion, answer);
            return true;
        } else {
            return false;
        }
    }
}
