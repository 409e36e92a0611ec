/*
 * Empties app storage areas and measures or formats file sizes. Most clearing goes through
 * deleteChildren, which removes everything inside a directory but keeps the directory itself.
 * clearAll runs it over the internal cache, external cache, databases, shared preferences, files
 * directory and any extra paths, in that order. deletePath is a separate recursive delete that can
 * also remove the top path, and getFolderSize with formatFileSize turns a tree's byte total into a
 * string such as "1.50K".
 */
package com.dratetix.yjg.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件工具类：删除缓存文件 到达释放缓存控件的目的
 */
public class FileUtil {
    /**
     * clear the cache files
     *
     * @param context
     * @return boolean
     */
    public static boolean clearCacheDir(Context context) {
        boolean hasDeleted = false;
        File file = context.getCacheDir();
        // True only if the cache directory had at least one entry, even if some deletes failed.
        hasDeleted = deleteChildren(file);
        return hasDeleted;
    }

    public static boolean deleteFiles(File file) {
        return deleteChildren(file);
    }

    /**
     * clear the database files about that app
     *
     * @param context
     */
    public static void clearDatabases(Context context) {
        //  /data/data/<application package>/databases
        File file = new File("/data/data/" + context.getPackageName()
                + "/databases");
        // The path is built from the package name under /data/data; database files are removed but
        // the directory stays.
        deleteChildren(file);
    }

    /**
     * clear the sp files about that app
     *
     * @param context
     */
    public static void clearSharedPrefs(Context context) {
        //  /data/data/<application package>/shared_prefs
        File file = new File("/data/data/" + context.getPackageName()
                + "/shared_prefs");
        // Every preference file on disk is deleted; the directory itself remains.
        deleteChildren(file);
    }

    /**
     * clear the database files about that app
     *
     * @param context
     */
    public static void deleteDatabase(Context context, String name) {
        //  /data/data/<application package>/databases
        context.deleteDatabase(name);  //需要每個数据库名称
    }

    /**
     * clear the /files/ files about that app
     *
     * @param context
     */
    public static void clearFilesDir(Context context) {
        //  /data/data/<application package>/files
        File file = context.getFilesDir();
        deleteChildren(file);
    }

    /**
     * clear the cache files in external storage
     *
     * @param context
     */
    public static void clearExternalCache(Context context) {
        // External cache is touched only while storage is mounted; otherwise nothing happens.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalCacheDir();
            deleteChildren(file);
        }
    }

    /**
     * 删除指定路径下的文件，extendParamPath 为要删除的外部缓存路径
     */
    public static void deleteFile(String extendParamPath) {
        // 外部路径 可能并不为应用于自己
        File file = new File(extendParamPath);
        // Only a directory is emptied; a path to a plain file or a missing path is left alone,
        // since deleteChildren requires an existing directory.
        deleteChildren(file);
    }

    /**
     * clear the cache data
     *
     * @param context
     * @param extendPaths
     */
    public static void clearAll(Context context, String... extendPaths) {
        // cache
        clearCacheDir(context);
        // external cache
        clearExternalCache(context);
        // database
        clearDatabases(context);
        // sp
        clearSharedPrefs(context);
        // file
        clearFilesDir(context);
        // Extra paths are processed after the app's own directories; a null varargs array is
        // skipped.
        if (extendPaths != null) {
            for (String path : extendPaths) {
                deleteFile(path);
            }
        }
    }

    //delete查询到的文件 缓存等
    private static boolean deleteChildren(File file) {
        boolean hasDeleted = false;
        // Null, missing or non-directory input returns false without deleting anything.
        if (file != null && file.exists() && file.isDirectory()) {
            for (File child : file.listFiles()) {
                if (child.isDirectory()) {
                    // Child directories are emptied first so the following delete can succeed on
                    // them.
                    deleteChildren(child);
                }
                child.delete();
                // Set for each attempted child regardless of what delete returns, so true means
                // the directory was non-empty, not that everything was removed.
                hasDeleted = true;
            }
        }
        return hasDeleted;
    }

    /**
     * 得到文件夹大小
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles is null for a plain file or an unreadable directory; the exception is
            // caught and the partial total returned, so a plain file counts as 0.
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

    /**
     * 删除指定目录下文件 及目录
     *
     * @param filePath  文件路径
     * @param deleteAll 是否包含删除自己
     */
    public static void deletePath(String filePath, boolean deleteAll) {
        try {
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            File f = new File(filePath);
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // Children are always removed fully, whatever deleteAll says; only the top
                    // path follows the flag.
                    deletePath(files[i].getAbsolutePath(), true);
                }
            }

            if (deleteAll) {
                if (!f.isDirectory()) {
                    f.delete();
                } else {
                    // A directory is deleted only once it is empty, so one undeletable child keeps
                    // all its parents.
                    if (f.listFiles().length == 0) {
                        f.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按大小转换返回数据
     *
     * @param fileSize
     * @return
     */
    public static String formatFileSize(double fileSize) {
        String fileSizeBt = "";

        double fileS = fileSize;
        // Each tier divides by 1024 and rounds half up to two places: 1536 gives "1.50K" and
        // 5368709120 gives "5.00G"; values under 1024 print the raw double, such as "512.0B".
        if (fileS < 1024.0) {
            fileSizeBt = fileS + "B";

        } else {
            fileS = fileS / 1024.0;
            if (fileS < 1024.0) {
                fileSizeBt = new BigDecimal(Double.toString(fileS)).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .toPlainString() + "K";

            } else {
                fileS = fileS / 1024.0;
                if (fileS < 1024.0) {
                    fileSizeBt = new BigDecimal(Double.toString(fileS)).setScale(2,
                            BigDecimal.ROUND_HALF_UP).toPlainString()
                            + "M";

                } else {
                    fileS = fileS / 1024.0;
                    if (fileS < 1024.0) {
                        fileSizeBt = new BigDecimal(Double.toString(fileS)).setScale(2,
                                BigDecimal.ROUND_HALF_UP).toPlainString()
                                + "G";

                    } else {
                        // Values of 1024 G or more are divided once more and labelled T.
                        fileSizeBt = new BigDecimal(fileS / 1024.0).setScale(2,
                                BigDecimal.ROUND_HALF_UP).toPlainString()
                                + "T";

                    }
                }
            }
        }
        return fileSizeBt;
    }

    /**
     * 获取某个路径下文件大小
     *
     * @param filePath
     * @return
     * @throws Exception
     */
    public static String getFormattedSize(File filePath) throws Exception {
        // The byte count is widened to double for formatting; a path that cannot be listed formats
        // as "0.0B".
        long filesize = getFolderSize(filePath);
        return formatFileSize(filesize);
    }
}
