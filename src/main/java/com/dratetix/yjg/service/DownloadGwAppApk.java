/*
 * Asks the user whether to download an APK, either as an app update or as a new app, then
 * downloads it with a DownloadTask while a horizontal progress dialog tracks it, and opens the
 * file with the package installer once it is complete. The constructor posts a message code to the
 * internal Handler, which dispatches to the two prompt dialogs, to progress updates or to the
 * error dialog. DownloadTask is given the same handler, so messages it sends with these codes
 * reach the same switch. Progress is read from the task's downloadedSize and fileSize fields, so
 * download() must have set dt before any PROGRESSING message is handled.
 */
package com.dratetix.yjg.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dratetix.yjg.R;
import com.dratetix.yjg.config.Config;
import com.dratetix.yjg.data.download.DownloadTask;
import com.dratetix.yjg.util.DialogUtils;

import java.io.File;

public class DownloadGwAppApk {

    /**
     * Message codes handled by the handler; a constructor argument outside these values falls to
     * the default branch and shows nothing.
     */
    public static final int UPDATERR = 0;
    public static final int PROGRESSING = 1;
    public static final int UPDATEAPP = 2;
    public static final int DOWNLOADAPP = 3;

    private Activity mActivity;
    private ProgressDialog mProgressDialog;
    private DialogUtils mDialogUtils;
    private String mDownloadUrl;
    private String mApkName;
    private boolean isdownFile;
    /**
     * Full path of the downloaded file, set in download() and used by calculatePercent() to open
     * the installer.
     */
    private String filepath;

    private DownloadTask dt;

    /**
     * Field initializers run before this body, so handler already exists when the first screen is
     * requested here; sending it as a message runs that screen on a later pass of the handler's
     * looper rather than inside the constructor.
     */
    public DownloadGwAppApk(Activity activity, String url, String name, int what) {
        this.mActivity = activity;
        this.mDownloadUrl = url;
        this.mApkName = name;
        mProgressDialog = new ProgressDialog(mActivity, ProgressDialog.THEME_HOLO_LIGHT);
        handler.sendEmptyMessage(what);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PROGRESSING:
                    calculatePercent();
                    break;
                case UPDATERR:
                    connetErrDialog();
                    break;
                case UPDATEAPP:
                    showUpdateDialog();
                    break;
                case DOWNLOADAPP:
                    showDownLoadDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 提示更新dialog
     */
    protected void showUpdateDialog() {
        // DialogUtils is a shared instance, so it is re-initialized for this activity before every
        // use.
        mDialogUtils = DialogUtils.getInstance();
        mDialogUtils.initSubmitDialog(mActivity);
        mDialogUtils.setSubmitTitle(R.string.dilog_submit_update_app_title);
        mDialogUtils.setSubmitContent(R.string.dilog_submit_update_app_content);
        mDialogUtils.setSubBtnConfirmText(R.string.dilog_submit_update_btn_update);
        mDialogUtils.setSubBtnCancelText(R.string.dilog_submit_update_btn_no_update);
        mDialogUtils.setBtnTextColor(mActivity.getResources().getColor(R.color.dialog_submit_btn_text_color_bule));
        mDialogUtils.setSubCancel(false);
        mDialogUtils.setSubConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.disMissDialog();
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setTitle(mActivity.getString(R.string.main_check_update_dialog_title));
                mProgressDialog.setMessage(mActivity.getString(R.string.main_check_update_dialog_content));
                // Not cancelable, so the user cannot close the progress dialog while the download
                // runs; it closes on completion or on an error.
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                // 开始创建子线程下载文件
                download();
            }
        });
        mDialogUtils.setSubCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogUtils.disMissDialog();
            }
        });
        mDialogUtils.showDialog();
    }

    /**
     * 提示是否下载应用到本地
     */
    protected void showDownLoadDialog() {
        mDialogUtils = DialogUtils.getInstance();
        mDialogUtils.initSubmitDialog(mActivity);
        mDialogUtils.setSubmitTitle(R.string.dilog_applist_load_title);
        // The localized prompt has the APK name appended directly after it.
        mDialogUtils.setSubmitContent(mActivity.getString(R.string.dilog_applist_load_app_content) + mApkName);
        mDialogUtils.setSubBtnConfirmText(R.string.dilog_submit_download_btn_download);
        mDialogUtils.setSubBtnCancelText(R.string.dilog_submit_download_btn_no_download);
        mDialogUtils.setBtnTextColor(mActivity.getResources().getColor(R.color.dialog_submit_btn_text_color_bule));
        mDialogUtils.setSubCancel(false);
        mDialogUtils.setSubConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogUtils.disMissDialog();
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setTitle(mActivity.getString(R.string.main_check_update_dialog_title));
                mProgressDialog.setMessage(mActivity.getString(R.string.main_check_update_dialog_content));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                // 开始创建子线程下载文件
                download();
            }
        });
        mDialogUtils.setSubCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialogUtils.disMissDialog();
            }
        });
        mDialogUtils.showDialog();
    }

    private void download() {
        String dowloadDir = Config.getAppDownLoad();
        File file = new File(dowloadDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        int downloadTN = 3;
        int fileNameStart = mDownloadUrl.lastIndexOf("/");
        String fileName = mDownloadUrl.substring(fileNameStart);
        filepath = dowloadDir + fileName;
        dt = new DownloadTask(mDownloadUrl, downloadTN, dowloadDir
                + fileName, handler, 0, 0);
        // dt is assigned before start(), so progress messages can already read its sizes.
        dt.start();
    }

    /**
     * 计算进度
     */
    protected void calculatePercent() {
        // Multiplying by 1.0 forces floating-point division: 512 of 2048 bytes gives 25. intValue
        // truncates, so 99.9 shows as 99, and only a fully downloaded file reaches 100.
        int percent = Double.valueOf(dt.downloadedSize * 1.0 / dt.fileSize * 100).intValue();
        // At 100 the progress dialog is cancelled and the installer is opened instead of updating
        // the bar.
        if (percent == 100) {
            mProgressDialog.cancel();
            isdownFile = true;
            openFile(new File(filepath));
        } else {
            mProgressDialog.setProgress(percent);
        }
    }

    private void openFile(File checkfile) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(checkfile), "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
    }

    /**
     * 下载失败提示
     */
    protected void connetErrDialog() {
        // The error dialog appears only while the progress dialog is showing, which happens only
        // after the user has confirmed a download; at any other time an error message does
        // nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            // Declared final so the click listener below can refer to it.
            final DialogUtils dialogUtils = DialogUtils.getInstance();
            dialogUtils.initSubmitDialog(mActivity);
            dialogUtils.setSubCancel(false);
            dialogUtils.setTitleVisibility(View.GONE);
            dialogUtils.setBtnDiderVisi(View.GONE, View.GONE);
            dialogUtils.setSubmitContent(R.string.main_check_update_err);
            dialogUtils.setSubTvCenter(mActivity);
            dialogUtils.setSubBtnConfirmText(R.string.dialog_submit_btn_confirm2);
            dialogUtils.setBtnTextColor(mActivity.getResources().getColor(R.color.dialog_submit_btn_text_color_bule));
            dialogUtils.setSubConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogUtils.disMissDialog();
                    // Confirming the error closes the dialog and also finishes the hosting
                    // activity.
                    mActivity.finish();
                }
            });
            dialogUtils.showDialog();
        }
    }

}
