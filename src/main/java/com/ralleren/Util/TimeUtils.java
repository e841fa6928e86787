/*
 * Formats second-based timestamp strings with a date pattern in the device's default time zone.
 */
package com.ralleren.Util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具，服务器时间为秒级时间戳
 */
public class TimeUtils {

    // 时间戳(秒) 转 yyyy-MM-dd
    public static String time2DateNormal(String time) {
        return format(time, "yyyy-MM-dd");
    }

    // 时间戳(秒) 转 yyyy-MM-dd HH:mm
    public static String time2DateNormal_HHMM(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    private static String format(String time, String pattern) {
        try {
            // Surrounding spaces are trimmed; null, blank or non-numeric input throws inside the
            // try and yields an empty string.
            long seconds = Long.parseLong(time.trim());
            return new SimpleDateFormat(pattern).format(new Date(seconds * 1000));
        } catch (Exception e) {
            return "";
        }
    }
}
