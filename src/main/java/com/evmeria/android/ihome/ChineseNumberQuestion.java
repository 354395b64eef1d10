/*
 * Builds a number question: generate picks a four-digit number, keeps its digits as the answer and
 * its Chinese capital-numeral spelling as the question, and asks for numeric input.
 */
package com.evmeria.android.ihome;

import android.text.InputType;

import com.evmeria.android.ihomehd.R;

/**
 * 大写数字题：显示一个四位数的中文大写（如“叁仟零伍拾”），输入对应的阿拉伯数字。
 */
public final class ChineseNumberQuestion extends QuestionBase {

	private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
	private static final String[] UNITS = {"仟", "佰", "拾", ""};

	@Override
	public void generate() {
		// nextInt(9000) gives 0..8999, so the number lies in 1000..9999.
		int number = 1000 + random.nextInt(9000);
		answer = String.valueOf(number);
		question = toChinese(number);
	}

	/**
	 * Works for 1..9999. Each non-zero digit adds its numeral and place unit, a run of zeros
	 * before a later digit adds one 零, and trailing zeros add nothing. For 3050 this gives 叁仟,
	 * skips the 0, adds 零伍拾, then skips the last 0.
	 */
	static String toChinese(int number) {
		String digits = String.valueOf(number);
		StringBuilder text = new StringBuilder();
		boolean zero = false;
		for (int i = 0; i < digits.length(); i++) {
			int digit = digits.charAt(i) - '0';
			if (digit == 0) {
				zero = true;
			} else {
				if (zero && text.length() > 0) {
					text.append(DIGITS[0]);
				}
				zero = false;
				// The index i + 4 - length aligns the last digit with the empty unit, so shorter
				// numbers start at a lower place: 45 gives 肆拾伍.
				text.append(DIGITS[digit]).append(UNITS[i + 4 - digits.length()]);
			}
		}
		return text.toString();
	}

	@Override
	public int getType() {
		return InputType.TYPE_CLASS_NUMBER;
	}

	@Override
	public int getHintResId() {
		return R.string.question_hint_number;
	}
}
