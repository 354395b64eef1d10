/*
 * Converts between bytes and Base64 text with the Android codec. Encoding gives one unbroken line,
 * and decoding returns null for malformed input.
 */
package com.evmeria.android.ihome;

import android.util.Base64;

public final class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        try {
            // DEFAULT also accepts input that contains line breaks.
            return Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
