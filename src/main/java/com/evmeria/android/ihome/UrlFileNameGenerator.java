/*
 * Names an image's cache file by passing the URI text after its last slash to Md5Util.md5; a null
 * URI, a URI with no slash, or one ending in a slash gives an empty name.
 */
package com.evmeria.android.ihome;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public final class UrlFileNameGenerator implements FileNameGenerator {

	@Override
	public final String generate(String imageUri) {
		if(imageUri == null) return "";
		
		final int index = imageUri.lastIndexOf("/");
		if(index != -1 && index != imageUri.length() -1) return Md5Util.md5(imageUri.substring(index + 1));
		return "";
	}
}
