package com.dratetix.yjg.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.bellavio.library.bean.UpdateAppBean;
import com.dratetix.yjg.R;

import java.io.File;

/**
 * Offers a newer version of the app: asks the user, downloads the package from the update URL with
 * the given HttpManager into the app's cache, and hands the file to the package installer.
 */
public class AppUpdater {

    private final Activity activity;
    private final String updateUrl;
    private final HttpManager httpManager;

    private AppUpdater(Builder builder) {
        this.activity = builder.activity;
        this.updateUrl = builder.updateUrl;
        this.httpManager = builder.httpManager;
    }

    /** Shows the update prompt for the version the backend announced. */
    public void showUpdate(UpdateAppBean updateInfo) {
        if (activity == null || activity.isFinishing() || updateInfo == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_app_title)
                .setMessage(R.string.update_app_content)
                .setNegativeButton(R.string.update_app_later, null)
                .setPositiveButton(R.string.update_app_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .show();
    }

    void download() {
        String fileName = Uri.parse(updateUrl).getLastPathSegment();
        httpManager.download(updateUrl, activity.getCacheDir().getAbsolutePath(),
                fileName == null ? "update.apk" : fileName, new HttpManager.DownloadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(float progress, long completeSize) {
                    }

                    @Override
                    public void onComplete(File file) {
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                        activity.startActivity(new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(uri, "application/vnd.android.package-archive")
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK));
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private HttpManager httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public AppUpdater build() {
            return new AppUpdater(this);
        }
    }
}
