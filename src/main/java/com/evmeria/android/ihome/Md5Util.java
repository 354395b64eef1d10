package com.evmeria.android.ihome;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {
    /** Used to build output as Hex */
    protected static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4',
        '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /** Used to calculate md5 hash */
    protected static MessageDigest digest = null;

    static {
        initDigest();
    }


    /**
     * Synchronized because one MessageDigest instance is shared by all callers. Encodes with the
     * platform default charset; a null argument throws.
     */
    public synchronized static String md5(String cipherText){
        initDigest();
        return toHexDigest(cipherText.getBytes());
    }

    /**
     * Digests the given bytes and formats the hash as hex.
     * 
     * @param bytes the bytes to digest.
     * @return the hex formatted hash.
     */
    private synchronized static String toHexDigest(byte[] bytes) {
        initDigest();
        digest.update(bytes);
        byte[] messageDigest = digest.digest();
        int charCount = messageDigest.length;
        StringBuffer buf = new StringBuffer(charCount * 2);
        // Each byte becomes two lowercase hex chars, high nibble first, so a 16-byte MD5 gives 32
        // characters; for example 0x3c becomes "3c".
        int len = 0 + charCount;
        for (int j = 0; j < len; j++) {
            buf.append(HEX_DIGITS[(messageDigest[j] & 0xf0) >> 4]);
            buf.append(HEX_DIGITS[messageDigest[j] & 0x0f]);
        }
        return buf.toString();
    }
    
    private static void initDigest(){
      // If MD5 is unavailable the failure is swallowed, digest stays null and the next hashing
      // call throws.
      if (digest == null) {
          try {
              digest = MessageDigest.getInstance("MD5");
          } catch (NoSuchAlgorithmException nsae) {
          }
      }
    }
}
