/*
 * Measures and empties the app's internal and external cache folders. getTotalCacheSize adds the
 * recursive byte counts of both and formats the sum with 1024-based units; clearAllCache deletes
 * everything below both folders, depth first, but keeps the folders.
 */
package com.xj.text2voice.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 本地缓存（内部缓存目录和外部缓存目录）的大小与清除
 */
public class DataCleanManager {

    /**
     * 缓存总大小的文字，如 0Kb、12.3KB、1.2MB
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can be null when shared storage is unavailable; getFolderSize counts
        // that as 0.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * 清除两个缓存目录里的内容（目录本身保留）
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied before the delete, because File.delete fails on a non-empty
            // folder; failed deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数格式化：不到 1KB 显示 0Kb，其余保留一位小数
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            // Example: 2048 bytes give 2.0 KB, shown as "2.0KB"; 500 bytes are under 1 KB and show
            // "0Kb".
            return "0Kb";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        return format(gigaByte) + "GB";
    }

    private static String format(double value) {
        // Going through Double.toString rounds the printed decimal, so 1.25 becomes 1.3 with
        // HALF_UP.
        return new BigDecimal(Double.toString(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
