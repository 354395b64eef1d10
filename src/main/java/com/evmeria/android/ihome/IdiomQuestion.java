/*
 * Picks a random idiom from the string array, shows its first two characters followed by two
 * full-width blanks, and stores the remaining characters as the answer for QuestionBase to check.
 */
package com.evmeria.android.ihome;

import android.text.InputType;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

/**
 * 成语题：显示成语的前两个字，输入后两个字补全成语。
 */
public final class IdiomQuestion extends QuestionBase {

	@Override
	public void generate() {
		String[] idioms = MyApplication.getInstance().getResources().getStringArray(R.array.question_idioms);
		String idiom = idioms[random.nextInt(idioms.length)];
		// Every entry in the array needs at least two characters, or substring(0, 2) throws.
		question = idiom.substring(0, 2) + "＿＿";
		answer = idiom.substring(2);
	}

	@Override
	public int getType() {
		return InputType.TYPE_CLASS_TEXT;
	}

	@Override
	public int getHintResId() {
		return R.string.question_hint_idiom;
	}
}
