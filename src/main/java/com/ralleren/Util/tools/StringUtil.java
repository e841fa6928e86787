/*
 * Holds an emptiness test that also treats the literal text "null" as empty, and a numeric
 * comparison of dotted version strings.
 */
package com.ralleren.Util.tools;

/**
 * 字符串工具
 */
public class StringUtil {

    // null、"" 和 "null" 都算空
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /**
     * 比较版本号，如 1.2.10 和 1.2.9
     *
     * @return 服务器版本比本地版本新时返回 true
     */
    public static boolean CompareVersion(String serverVersion, String localVersion) {
        String[] server = serverVersion.split("\\.");
        String[] local = isEmpty(localVersion) ? new String[0] : localVersion.split("\\.");
        int length = Math.max(server.length, local.length);
        // Missing or non-numeric parts count as 0, so 1.2 equals 1.2.0. 1.2.10 beats 1.2.9 because
        // 10 > 9 at index 2. An empty local version makes any server version with a non-zero part
        // newer.
        for (int i = 0; i < length; i++) {
            int s = i < server.length ? toInt(server[i]) : 0;
            int l = i < local.length ? toInt(local[i]) : 0;
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    private static int toInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
