/*
 * Measures and deletes the app's cache directories: the internal cache always, and the external
 * cache only while external storage reports MEDIA_MOUNTED. Sizes are summed recursively in bytes
 * and reported as megabytes with two decimals. Clearing removes the directories themselves, not
 * just their contents.
 */
package com.dratetix.yjg.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清理缓存
 *
 */
public class CacheUtil {

    /**
     * 获取缓存大小
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String getCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // External cache counts only when storage is mounted, the same condition clearCache uses.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatMb(cacheSize);
    }

    /**
     * 清除缓存
     *
     * @param context
     */
    public static void clearCache(Context context) {
        deleteRecursive(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteRecursive(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes depth-first so each directory is empty before its own delete. It stops at the first
     * child that cannot be removed and returns false, leaving the rest in place; a null file
     * returns false.
     */
    private static boolean deleteRecursive(File file) {
        boolean success = true;
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; i++) {
                success = deleteRecursive(new File(file, children[i]));
                if (!success) {
                    success = false;
                    break;
                }
            }
        }
        if (success) {
            return file != null && file.delete();
        }
        return false;
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles gives null for a plain file or an unreadable directory; the resulting
            // exception is caught, so the size counted so far (0 for such input) is returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String formatMb(double d) {
        // Converts bytes to MB, rounded half up to two places: 1572864 bytes gives 1.5, printed as
        // "1.50MB".
        d = Double.parseDouble(Double.toString(d)) / 1024 / 1024;
        return new BigDecimal(Double.toString(d)).setScale(2,
                BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
    }
}
