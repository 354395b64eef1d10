package com.evmeria.android.ihome;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.regex.Pattern;

public final class HashUtil {

	private static final Pattern emailPattern = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

	private static final ThreadLocal<SimpleDateFormat> dateTimeFormat = new DateTimeFormatHolder();
	private static final ThreadLocal<SimpleDateFormat> dateFormat = new DateFormatHolder();

	public static String buildFileName(String url) {
		int startIndex = url.lastIndexOf('?');
		// the extension ends before the query part after '?'
		String ext = startIndex > 1 ? url.substring(url.lastIndexOf('.', startIndex) + 1, startIndex) : url.substring(url.lastIndexOf('.') + 1);
		return md5(url) + '.' + ext;
	}

	private static String md5(String url) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(url.getBytes());
			byte[] bytes = messageDigest.digest();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				String hex = Integer.toHexString(0xFF & bytes[i]);
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException ignored) {
		}
		return String.valueOf(url.hashCode());
	}
}
