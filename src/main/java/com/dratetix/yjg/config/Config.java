package com.dratetix.yjg.config;

import android.content.Context;
import android.os.Environment;

import com.dratetix.yjg.application.GwtKeyApp;

import java.io.File;

/**
 * Where the app keeps what it downloads.
 */
public class Config {

    /**
     * The folder, ending in a separator, that downloaded apps are saved in: the app's download
     * folder on external storage, or a folder in its own files when there is none.
     */
    public static String getAppDownLoad() {
        Context context = GwtKeyApp.getInstance().getApplicationContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
