package com.dratetix.yjg.data.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * What the app does with a downloaded app file: check it, install it, delete it.
 */
public class FileDownloadUtil {

    /**
     * Whether the file at filePath is a whole app package that the package manager can read.
     */
    public static boolean checkPackageStatus(Context context, String filePath) {
        return new File(filePath).isFile()
                && context.getPackageManager().getPackageArchiveInfo(filePath, 0) != null;
    }

    /**
     * Hands the package to the system installer.
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            file.delete();
        }
    }
}
