/*
 * Derives a cache key made only of 0-9 and a-z by hashing the name through Md5Util.md5, summing
 * weighted character values, hashing that sum again, and mapping each resulting character into a
 * 36-character table.
 */
package com.evmeria.android.ihome;

public final class CacheKeyGenerator {

	/**
	 * @see 返回的key只包含0-9a-z
	 * @param fileName
	 * @return
	 */
	public static String generateKey(String fileName) {
		//1、获取c=fileName.md5().toLowerCase()
		fileName = Md5Util.md5(fileName).toLowerCase();
		//2、算法x：sum=for(i:0-c.length){(c[i]的二进制串按十进制解析 << 1) * 4321L}
		long sum = 0;
		for(int i=0,len=fileName.length(); i<len; i++) {
			// Each char code's binary digits are read as a decimal number, so '0' (48) becomes
			// 110000, which is then doubled and multiplied by 4321.
			sum += (Integer.parseInt(Integer.toBinaryString(fileName.charAt(i))) << 1) * 4321L;
		}
		//3、算法y：将x结果再生成md5
		fileName = "gcsbb" + sum;
		fileName = Md5Util.md5(fileName);
		//4、算法a：每个字符的二进制串按十进制解析后左移(i % 7)位再对36取模，奇数取字母在前的字符表，偶数取数字在前的字符表
		final int len = fileName.length();
		final StringBuffer hexStringBuffer = new StringBuffer();
		for(int i=0; i<len; i++) {
			// The weight is 0 to 35; odd weights index the letters-first table and even weights
			// the digits-first table.
			final long weight = (Integer.parseInt(Integer.toBinaryString(fileName.charAt(i))) << (i % 7)) % 36L;
			final boolean isLetter = weight % 2== 1;
			final int hex = (int) weight;
			final char hexchar = isLetter ? ("abcdefghijklmnopqrstuvwxyz0123456789".charAt(hex)) : ("0123456789abcdefghijklmnopqrstuvwxyz".charAt(hex));
			hexStringBuffer.append(hexchar);
		}
		return hexStringBuffer.toString();
	}
}
