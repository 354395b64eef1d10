/*
 * Callback fired after the user changes the question style in the picker.
 */
package com.evmeria.android.ihome;

public interface QuestionStyleListener {
   public abstract void onQuestionStyleChanged();
}
