/*
 * Uses QuestionDialogManager's static currentQuestion and dialog and does nothing until both are
 * set.
 */
package com.evmeria.android.ihome;

import android.view.View;

/**
 * Replaces the shown question with a newly generated one from the same style.
 */
final class QuestionRefreshClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (QuestionDialogManager.currentQuestion != null && QuestionDialogManager.dialog != null) {
            // generate changes the same object in place, so the answer checked later changes along
            // with the shown text.
            QuestionDialogManager.currentQuestion.generate();
            QuestionDialogManager.dialog.setContentText(QuestionDialogManager.currentQuestion.toString());
        }
    }

}
