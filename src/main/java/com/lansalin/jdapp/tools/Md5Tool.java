/*
 * Hashes a string with MD5 over its UTF-8 bytes and writes each of the 16 digest bytes as two
 * lowercase hex digits, giving 32 characters. A null input throws NullPointerException.
 */
package com.lansalin.jdapp.tools;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5: the lowercase 32-character hex digest of a string's UTF-8 bytes.
 */
public class Md5Tool {

    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
