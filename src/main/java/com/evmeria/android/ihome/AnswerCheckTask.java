/*
 * Runs after the typing delay set by AnswerTextWatcher: a non-empty answer is checked through
 * QuestionDialogManager.checkAnswer, a right one finishes the question and a wrong one empties the
 * field.
 */
package com.evmeria.android.ihome;

final class AnswerCheckTask implements Runnable {

    @Override
    public final void run() {
        if (!StringUtils.isEmpty(QuestionDialogManager.currentAnswer)) {
            if (QuestionDialogManager.checkAnswer(QuestionDialogManager.currentQuestion, QuestionDialogManager.currentAnswer)) {
                QuestionDialogManager.finishQuestion();
            } else {
                if (QuestionDialogManager.answerField != null) {
                    // Emptying the field calls AnswerTextWatcher again with empty text, which
                    // schedules no further check.
                    QuestionDialogManager.answerField.setText("");
                }
            }
        }
    }
}
