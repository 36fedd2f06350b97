/*
 * Compares dotted version strings segment by segment as integers; a and b must not be null.
 */
package com.xj.text2voice.utils;

/**
 * 版本号比较
 */
public class VersionUtils {

    /**
     * 按点分隔逐段比较数字，缺少的段按 0 计
     *
     * @return a 比 b 新返回 1，相同返回 0，旧返回 -1
     */
    public static int compareVersion(String a, String b) {
        // split takes a regex, so the dot is escaped. "1.10" against "1.9" gives 1 because 10 > 9,
        // and "1.2" against "1.2.0" gives 0.
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        int length = Math.max(partsA.length, partsB.length);
        for (int i = 0; i < length; i++) {
            int numA = i < partsA.length ? toNumber(partsA[i]) : 0;
            int numB = i < partsB.length ? toNumber(partsB[i]) : 0;
            if (numA > numB) {
                return 1;
            } else if (numA < numB) {
                return -1;
            }
        }
        return 0;
    }

    // 非数字的段按 0 计
    private static int toNumber(String part) {
        try {
            // Blank, non-numeric or out-of-int-range segments count as 0, so "1.2b" equals "1.0".
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
