/*
 * Base for unlock questions. Subclasses fill question and answer in generate, which the
 * constructor calls once, so a new instance already holds a question. toString exposes the
 * question text and checkAnswer compares input with the answer.
 */
package com.evmeria.android.ihome;

import com.evmeria.android.ihomehd.R;
import com.evmeria.android.ihomehd.core.MyApplication;

import java.util.Random;

/**
 * 解锁题目：随机出一道题，给出题目文字、答案输入方式、提示文字，并检查答案。
 */
public abstract class QuestionBase {

	/**
	 * One Random shared by every question instance.
	 */
	static final Random random = new Random();

	/** 题目文字大小（像素） */
	public float textSize;
	String question = "";
	String answer = "";

	public QuestionBase() {
		textSize = MyApplication.getInstance().getResources().getDimension(R.dimen.question_text_size);
		generate();
	}

	/** 随机生成一道新题 */
	public abstract void generate();

	/** 答案输入框的InputType */
	public abstract int getType();

	/** 答案输入框的提示文字 */
	public abstract int getHintResId();

	public boolean checkAnswer(String input) {
		// The input is trimmed but compared exactly, so " 89 " matches an answer of 89 and null
		// returns false.
		return input != null && answer.equals(input.trim());
	}

	@Override
	public String toString() {
		return question;
	}
}
