package com.evmeria.android.ihome;

import java.text.SimpleDateFormat;

final class DateTimeFormatHolder extends ThreadLocal<SimpleDateFormat> {
	@Override
	protected final SimpleDateFormat initialValue() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	}
}
