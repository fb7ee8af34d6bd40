package com.fenronia.feng.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 hashing for passwords; callers pass Const.MD5Key followed by the password.
 */
public class MD5Utils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Returns the 32 character lowercase hex MD5 of text in the given charset; a null charset
     * means UTF-8.
     */
    public static String encode(String text, String charset) {
        try {
            // text must not be null.
            byte[] bytes = text.getBytes(charset == null ? "UTF-8" : charset);
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask drops the sign bits that the shift copies in. Byte 0xA5 is -91; ">> 4"
                // gives -6, and "& 0x0f" gives 10, which is 'a'.
                sb.append(HEX[(b >> 4) & 0x0f]).append(HEX[b & 0x0f]);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform has MD5; an unknown charset is a caller error.
            throw new IllegalArgumentException(e);
        }
    }
}
