/*
 * Hashes the string's UTF-8 bytes with MD5 and writes the 16 digest bytes as 32 lowercase hex
 * digits. On any exception it prints the stack trace and returns an empty string.
 */
package com.ralleren.Util.tools;

import java.security.MessageDigest;

/**
 * MD5 加密
 */
public class MD5Helper {

    // 返回 32 位小写的 MD5 值
    public static String Encrypt5(String str) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
