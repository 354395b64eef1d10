/*
 * Generates one of three arithmetic questions with two operands from 10 to 99 and stores the
 * question text and answer string for QuestionBase to show and check.
 */
package com.evmeria.android.ihome;

import android.text.InputType;

import com.evmeria.android.ihomehd.R;

/**
 * 算术题：两位数加减法或一位数乘两位数，输入计算结果。
 */
public final class MathQuestion extends QuestionBase {

	@Override
	public void generate() {
		int a = 10 + random.nextInt(90);
		int b = 10 + random.nextInt(90);
		switch (random.nextInt(3)) {
		case 0:
			question = a + " + " + b + " = ?";
			answer = String.valueOf(a + b);
			break;
		case 1:
			// Larger minus smaller keeps the answer non-negative. For example, a 37 and b 52 give
			// 52 - 37 = ? with answer 15.
			question = Math.max(a, b) + " - " + Math.min(a, b) + " = ?";
			answer = String.valueOf(Math.max(a, b) - Math.min(a, b));
			break;
		default:
			// c runs from 2 to 9, so products run from 20 to 891, and b is unused in this case.
			int c = 2 + random.nextInt(8);
			question = a + " × " + c + " = ?";
			answer = String.valueOf(a * c);
			break;
		}
	}

	@Override
	public int getType() {
		return InputType.TYPE_CLASS_NUMBER;
	}

	@Override
	public int getHintResId() {
		return R.string.question_hint_math;
	}
}
