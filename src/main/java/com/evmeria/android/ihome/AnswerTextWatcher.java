/*
 * Records each edit as the current answer and reschedules the shared check task, 400 ms ahead when
 * the text already answers the question and 1500 ms ahead when it does not. A right answer
 * therefore closes quickly, while a wrong one is left for a moment before AnswerCheckTask clears
 * it.
 */
package com.evmeria.android.ihome;

import android.text.Editable;
import android.text.TextWatcher;

final class AnswerTextWatcher implements TextWatcher {

    @Override
    public final void afterTextChanged(Editable s) {
        QuestionDialogManager.currentAnswer = s.toString();
        // Cancelling the pending check first means only the check from the latest edit runs,
        // however fast the user types.
        QuestionDialogManager.handler.removeCallbacks(QuestionDialogManager.checkTask);
        if (QuestionDialogManager.handler != null && QuestionDialogManager.currentQuestion != null
                && !StringUtils.isEmpty(QuestionDialogManager.currentAnswer)) {
            if (QuestionDialogManager.currentQuestion instanceof IdiomQuestion) {
                // Idiom answers are scheduled only when every character is Chinese; for example
                // "成y" schedules nothing, so no check runs and the field is not cleared.
                if (QuestionDialogManager.isChineseOnly(QuestionDialogManager.currentAnswer)) {
                    if (QuestionDialogManager.currentQuestion.checkAnswer(QuestionDialogManager.currentAnswer)) {
                        QuestionDialogManager.handler.postDelayed(QuestionDialogManager.checkTask, 400);
                    } else {
                        QuestionDialogManager.handler.postDelayed(QuestionDialogManager.checkTask, 1500);
                    }
                }
            } else {
                if (QuestionDialogManager.currentQuestion.checkAnswer(QuestionDialogManager.currentAnswer)) {
                    QuestionDialogManager.handler.postDelayed(QuestionDialogManager.checkTask, 400);
                } else {
                    QuestionDialogManager.handler.postDelayed(QuestionDialogManager.checkTask, 1500);
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
