/*
 * Validates mobile numbers, URLs and email addresses by matching the whole string against fixed
 * regular expressions. checkMobileNumber and matchPhone use the same mobile pattern.
 */
package com.ralleren.Util.tools;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexChkUtils {

    // 大陆手机号：1 开头的 11 位数字
    private static final String MOBILE = "^1[3-9]\\d{9}$";
    // 网址，http:// 或 https:// 可省略，如 www.example.com
    private static final String URL = "^(https?://)?([\\w-]+\\.)+[\\w-]+(:\\d+)?(/\\S*)?$";
    private static final String EMAIL = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

    public static boolean checkMobileNumber(String mobile) {
        return Pattern.matches(MOBILE, mobile);
    }

    public static boolean checkUrl(String url) {
        return Pattern.matches(URL, url);
    }

    public static boolean matchPhone(String phone) {
        return Pattern.matches(MOBILE, phone);
    }

    public static boolean matchEmail(String email) {
        return Pattern.matches(EMAIL, email);
    }
}
