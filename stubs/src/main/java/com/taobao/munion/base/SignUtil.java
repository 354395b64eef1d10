// Stand-in for the munion ad SDK's SignUtil (com.taobao.munion.base), which can't be had: signs a
// string as the hex MD5 of its UTF-8 bytes.
package com.taobao.munion.base;

import java.security.MessageDigest;

public final class SignUtil {

	public static String sign(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest)
			sb.append(String.format("%02x", b & 0xff));
		return sb.toString();
	}
}
