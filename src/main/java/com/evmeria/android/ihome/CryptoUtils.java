/*
 * Decrypts AES data in CBC mode with PKCS5 padding, returning null instead of throwing.
 */
package com.evmeria.android.ihome;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {

    /**
     * AES/CBC解密，失败返回null
     */
    public static byte[] decrypt(byte[] key, byte[] iv, byte[] data) {
        if (key == null || iv == null || data == null)
            return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }
}
