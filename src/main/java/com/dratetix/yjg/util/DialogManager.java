/*
 * Manages two dialogs: one with a title, a text field and a confirm button, and one offering two
 * choices plus a close icon. The dialogs and most of their views are held in static fields, so
 * every caller of getInstance shares the same state. Each dialog must be created with its init
 * method before its listener setters or show method are used. Dismissing a dialog drops its
 * references, so it has to be initialized again before the next show.
 */
package com.dratetix.yjg.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 填写信息对话框与选择对话框的管理类
 */
public class DialogManager {

    /**
     * Set by the init methods; null means not created or already dismissed, and the show and
     * dismiss methods then do nothing.
     */
    private static Dialog editDialog;
    private static Dialog selectDialog;

    private static Button confirmButton;

    private static TextView titleView;
    private static EditText editText;
    private static TextView jifenView;
    private static TextView bankcardView;
    private ImageView closeView;
    private static DialogManager dlgManager = null;


    /**
     * Double-checked lazy creation: the lock is taken only while the instance is still null.
     */
    public static DialogManager getInstance() {
        if (dlgManager == null) {
            synchronized (DialogManager.class) {
                if (dlgManager == null) {
                    dlgManager = new DialogManager();
                }
            }
        }
        return dlgManager;
    }

    /**
     * 填写信息的dialog
     *
     * @param context
     */
    public void initEditDialog(Context context) {
        // Replaces any previous edit dialog and rebinds the static views, so call this before
        // setConfirmClickListener and showEditDialog.
        editDialog = new Dialog(context, R.style.AlertDialog);
        View view = editDialog.getWindow().getLayoutInflater().inflate(
                R.layout.dialog_editext, null);
        editDialog.setContentView(view);

        titleView = (TextView) view.findViewById(R.id.dialog_tv_title);
        editText = (EditText) view.findViewById(R.id.dialog_edit_content);
        // The hint is wrapped in an AbsoluteSizeSpan whose size comes from an integer resource in
        // dip units, so the hint size does not follow the field's text size.
        SpannableString msp = new SpannableString(context.getString(R.string.dilog_edit_text_hint));
        msp.setSpan(new AbsoluteSizeSpan(context.getResources().getInteger(R.integer.edit_hint), true), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannableString(msp));
        confirmButton = (Button) view.findViewById(R.id.dialog_edit_confrim);
        // Touches outside the dialog do not dismiss it.
        editDialog.setCanceledOnTouchOutside(false);
        editDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Identity check: a dismiss from an older dialog instance must not clear views
                // that a later initEditDialog already bound.
                if (editDialog == dialog) {
                    editDialog = null;
                    titleView = null;
                    editText = null;
                    confirmButton = null;
                }
            }
        });
    }

    /**
     * 选择视角的dialog
     *
     * @param context
     */
    public void initSelectDialog(Context context) {
        // Like initEditDialog, call this before the listener setters and showSelectDialog.
        selectDialog = new Dialog(context, R.style.AlertDialog);
        View view = selectDialog.getWindow().getLayoutInflater().inflate(
                R.layout.dialog_select, null);
        selectDialog.setContentView(view);
        jifenView = (TextView) view.findViewById(R.id.dialog_select_tv_jifen);
        bankcardView = (TextView) view.findViewById(R.id.dialog_select_tv_bankcard);
        closeView = (ImageView) view.findViewById(R.id.dialog_select_iv_close);

        selectDialog.setCanceledOnTouchOutside(false);
        // The close icon is wired here; the two choice views get listeners only through the
        // setters.
        closeView.setOnClickListener(closeListener);
        selectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Same identity guard as the edit dialog.
                if (selectDialog == dialog) {
                    selectDialog = null;
                    jifenView = null;
                    bankcardView = null;
                    closeView = null;
                }
            }
        });

    }


    private View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The trace enter and exit calls bracket the click handling for the instrumentation
            // library.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (selectDialog != null && selectDialog.isShowing()) {
                selectDialog.dismiss();
                // Clearing the reference makes later show calls no-ops until initSelectDialog runs
                // again.
                selectDialog = null;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * 设置点击积分监听
     *
     * @param jifenClickListener
     */
    public void setJifenClickListener(View.OnClickListener jifenClickListener) {
        // A null listener is ignored; a non-null one needs initSelectDialog to have bound
        // jifenView first.
        if (jifenClickListener != null) {
            jifenView.setOnClickListener(jifenClickListener);
        }
    }

    /**
     * 設置點擊銀行卡監聽
     *
     * @param bankcardClickListener
     */
    public void setBankcardClickListener(View.OnClickListener bankcardClickListener) {
        if (bankcardClickListener != null) {
            bankcardView.setOnClickListener(bankcardClickListener);
        }
    }

    public void showSelectDialog() {
        if (selectDialog != null && !selectDialog.isShowing()) {
            selectDialog.show();
        }
    }


    public synchronized void dismissSelectDialog() {
        if (selectDialog != null) {
            if (selectDialog.isShowing()) {
                selectDialog.dismiss();
                selectDialog = null;
            }
        }
    }

    public String getEditText() {
        // Returns an empty string, never null, when the dialog was never created or the field is
        // empty.
        return (editText != null && !TextUtils.isEmpty(editText.getText().toString())) ? editText.getText().toString() : "";
    }


    public void setConfirmClickListener(View.OnClickListener confirmClickListener) {
        if (confirmClickListener != null) {
            // Needs initEditDialog first, since confirmButton is bound there and cleared on
            // dismiss.
            confirmButton.setOnClickListener(confirmClickListener);
        }
    }


    public void showEditDialog() {
        // A dialog that is already visible is not shown again.
        if (editDialog != null && !editDialog.isShowing()) {
            editDialog.show();
        }
    }

    public static boolean isEditDialogShowing() {
        return editDialog != null ? editDialog.isShowing() : false;
    }

    /**
     * The reference is cleared only when the dialog was showing; a created but hidden dialog is
     * kept.
     */
    public synchronized void dismissEditDialog() {
        if (editDialog != null) {
            if (editDialog.isShowing()) {
                editDialog.dismiss();
                editDialog = null;
            }
        }
    }

}
