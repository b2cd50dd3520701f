/*
 * Measures the app's cache folders by walking them recursively, and clears the internal one by
 * deleting everything inside it. Sizes are summed in bytes and turned into text only at the end.
 */
package com.ag.common.tool;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders.
 */
public class DataCleanManager {

    /**
     * Internal plus external cache, as text such as "0K", "12.50K", "3.20M".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only while external storage is mounted.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void cleanInternalCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static long getFolderSize(File file) {
        // A null or missing folder counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Each child is emptied before it is deleted, since a non-empty directory cannot be
            // deleted. The top folder itself is kept.
            deleteContents(child);
            child.delete();
        }
    }

    private static String getFormatSize(long size) {
        double kb = size / 1024d;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"K", "M", "G"};
        int unit = 0;
        // For 1,536 bytes, 1.5 K stays under 1024 and prints as 1.50K. For 5,000,000 bytes, 4882.8
        // K is divided once more and prints as 4.77M. The unit stops at G, so larger sizes stay in
        // G.
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        // Locale.CHINA keeps "." as the decimal separator.
        return String.format(Locale.CHINA, "%.2f%s", kb, units[unit]);
    }
}
