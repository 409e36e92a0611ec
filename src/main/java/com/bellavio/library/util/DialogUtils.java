/*
 * Builds and drives the app's dialogs from layout resources: a remind popup, an edit box, a submit
 * box with title, content and two buttons, a verify-code box, a choice box, a list-choice box and
 * a confirm box, plus native AlertDialog prompts. Each init method inflates a layout into a new
 * Dialog and stores the dialog and its child views in fields. The setter methods then configure
 * those views and the show methods display the dialog, so callers must init before setting or
 * showing. Dismissing a dialog that is showing also clears its field, so a later show does nothing
 * until its init runs again. getInstance hands out one lazily created shared instance.
 */
package com.bellavio.library.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bellavio.library.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Dialog 工具类
 * 
 */
public class DialogUtils {

    /**
     * Shared by the edit box and the submit box: whichever of initEditDialg or initSubmitDialog
     * ran last owns it, and showDialog, disMissDialog, setSubCancel and isShow all act on that
     * one.
     */
    private static Dialog mDialog;

    private static Dialog mSelectDialog;

    private static Dialog mSelectListDialog;

    /**
     * Remind popup, held statically so the static popRemindDialog, disMissRemind, isShowRemind and
     * popCancelble can reach it without an instance.
     */
    private static Dialog mPopDialog;

    private static TextView mJFTv;

    private static TextView mBankcardTv;

    private static TextView mTvContent;

    private static TextView mTvTitle;

    private static TextView mTvListTitle;

    /**
     * Confirm button of whichever of the edit or submit box was built last, since both inits
     * assign it.
     */
    private static Button mBtnConfirm;

    private static Button mBtnCancel;

    /**
     * Cancel button of the list-choice box; it is only set by initSelectListDialog, so
     * setCancelSelectGwNumClick needs that init first.
     */
    private static Button mBtnCancelSelGwNum;

    /**
     * 编辑框标题
     */
    private static TextView mEditTvTitle;

    private static EditText mEtText;

    /**
     * Instance field, not static like most views here; it belongs to the DialogUtils object whose
     * init method set it.
     */
    private ImageView mIvClose;

    private ImageView mIvCheckCode;

    private static Dialog mCheckCodeDialog;

    private static Dialog mFmConfirmDialog;

    private static Button mBtnCodeComfrim;

    private static TextView mTvCodeChange;

    private static EditText mEtCode;

    // 初始化提示框
    public static void popRemindDialog(Context context, int msg) {
        // A popup that is still showing is dismissed before the field is reassigned, so it is not
        // left on screen with nothing holding it.
        disMissRemind();
        mPopDialog = new Dialog(context, R.style.AlertDialog);
        View view = mPopDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_alert, null);
        mPopDialog.setContentView(view);
        TextView tvText = (TextView) view.findViewById(R.id.dialog_alert_tv_text);
        // msg is a string resource id, resolved by the int overload of setText.
        tvText.setText(msg);
        // Touching outside does not close it; back still can unless popCancelble(false) is called.
        mPopDialog.setCanceledOnTouchOutside(false);
        mPopDialog.show();
    }


    // 初始化编辑框
    public void initEditDialg(Context context) {
        // Each call builds a new dialog and replaces whatever mDialog held, including a submit
        // box.
        mDialog = new Dialog(context, R.style.AlertDialog);
        View view = mDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_edit, null);
        mDialog.setContentView(view);
        mEditTvTitle = (TextView) view.findViewById(R.id.dialog_tv_title);// 标题
        mEtText = (EditText) view.findViewById(R.id.dialog_edit_content);// 输入内容
        // The hint is sized in dip from the edit_hint integer resource over its whole length: for
        // an n-character hint the span covers 0 to n, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from
        // spreading to text added at either end.
        SpannableString spannableString = new SpannableString(context.getString(R.string.enter_pay_password));
        AbsoluteSizeSpan absoluteSizeSpan =
                new AbsoluteSizeSpan(context.getResources().getInteger(R.integer.edit_hint), true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtText.setHint(new SpannableString(spannableString));
        // Reuses mBtnConfirm, so setSubConfirmClick and setSubBtnConfirmText act on this button
        // while the edit box is the latest built.
        mBtnConfirm = (Button) view.findViewById(R.id.dialog_edit_confirm);// 完成
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void initSelectDialog(Context context) {
        mSelectDialog = new Dialog(context, R.style.AlertDialog);
        View view = mSelectDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_select, null);
        mSelectDialog.setContentView(view);
        mJFTv = (TextView) view.findViewById(R.id.dialog_select_tv_points);// 积分
        mBankcardTv = (TextView) view.findViewById(R.id.dialog_select_tv_bankcard);// 银行卡
        mIvClose = (ImageView) view.findViewById(R.id.dialog_select_iv_close);// 小差号
        mSelectDialog.setCanceledOnTouchOutside(false);
        // mCloseListener dismisses and clears mSelectDialog; as an instance field initializer it
        // is already set when any method runs.
        mIvClose.setOnClickListener(mCloseListener);
    }

    /**
     * 初始化普通信息框
     */
    public void initSubmitDialog(Context context) {
        mDialog = new Dialog(context, R.style.AlertDialog);
        View view = mDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_submit, null);
        mDialog.setContentView(view);
        mTvTitle = (TextView) view.findViewById(R.id.dialog_submit_tv_title);// 标题
        mTvContent = (TextView) view.findViewById(R.id.dialog_submit_tv_content);// 内容
        mBtnCancel = (Button) view.findViewById(R.id.dialog_submit_btn_cancel);// 左按钮
        mBtnConfirm = (Button) view.findViewById(R.id.dialog_submit_btn_confirm);// 右按钮
        // Vertical divider between the two buttons; setBtnDiderVisi hides or shows it together
        // with the cancel button.
        mDivider = view.findViewById(R.id.dialog_submit_view_divider_vertical);// 中间
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化验证码输入框
     * 
     * @param context
     */
    public void initVerifyCodeDialog(Context context) {
        mCheckCodeDialog = new Dialog(context, R.style.AlertDialog);
        View view = mCheckCodeDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_verify_code, null);
        mCheckCodeDialog.setContentView(view);
        mIvCheckCode = (ImageView) view.findViewById(R.id.dialog_verify_code_iv_code);// 验证码
        mTvCodeChange = (TextView) view.findViewById(R.id.dialog_verify_code_tv_change);// 换一换
        mBtnCodeComfrim = (Button) view.findViewById(R.id.dialog_verify_code_btn_confirm);// 提交
        mEtCode = (EditText) view.findViewById(R.id.dialog_verify_code_et_content);

        // Same dip-sized hint as the edit box, with the verify-code prompt.
        SpannableString spannableString = new SpannableString(context.getString(R.string.input_verify_code));
        AbsoluteSizeSpan absoluteSizeSpan =
                new AbsoluteSizeSpan(context.getResources().getInteger(R.integer.edit_hint), true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtCode.setHint(new SpannableString(spannableString));
        mCheckCodeDialog.setCanceledOnTouchOutside(false);
    }

    // 确认框
    public void initFmConfirmDialog(Context context) {
        mFmConfirmDialog = new Dialog(context, R.style.AlertDialog);
        View view = mFmConfirmDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_fm_confirm, null);
        mFmConfirmDialog.setContentView(view);
        mTvFmConfirm = (TextView) view.findViewById(R.id.dialog_fm_stock_confirm_btn);// 确定
        // The confirm text closes the box through mFmConfirmListener, which also clears
        // mFmConfirmDialog.
        mTvFmConfirm.setOnClickListener(mFmConfirmListener);
        mFmConfirmDialog.setCanceledOnTouchOutside(false);
    }

    public void showCodeDialog() {
        // Shows only a dialog that exists and is not already visible; after disMisCodeDialog
        // cleared the field, initVerifyCodeDialog must run again.
        if (mCheckCodeDialog != null && !mCheckCodeDialog.isShowing()) {
            mCheckCodeDialog.show();
        }
    }

    public synchronized void disMisCodeDialog() {
        if (mCheckCodeDialog != null && mCheckCodeDialog.isShowing()) {
            mCheckCodeDialog.dismiss();
            // The field is cleared only when the dialog was showing; a built but hidden dialog
            // stays in place.
            mCheckCodeDialog = null;
        }
    }

    public String getEtCodeText() {
        // Trims before testing and returns the trimmed text, so input " 12 " gives "12" and
        // whitespace alone gives the empty string.
        if (mEtCode != null && !TextUtils.isEmpty(mEtCode.getText().toString().trim())) {
            return mEtCode.getText().toString().trim();
        }
        return "";
    }

    public void setChekCodeComfrim(OnClickListener listener) {
        // A null listener is ignored, keeping any listener already set; the button check avoids a
        // crash before initVerifyCodeDialog.
        if (mBtnCodeComfrim != null && listener != null) {
            mBtnCodeComfrim.setOnClickListener(listener);
        }
    }

    public void setChekCodeChange(OnClickListener listener) {
        if (mTvCodeChange != null && listener != null) {
            mTvCodeChange.setOnClickListener(listener);
        }
    }

    public void setChekCodeIv(Bitmap bitmap) {
        if (mIvCheckCode != null && bitmap != null) {
            mIvCheckCode.setImageBitmap(bitmap);
        }
    }

    /**
     * mJFTv is not checked for null, so initSelectDialog must run first.
     */
    public void setJifenClick(OnClickListener listener) {
        if (listener != null) {
            mJFTv.setOnClickListener(listener);
        }
    }

    public void setBankcardClick(OnClickListener listener) {
        if (listener != null) {
            mBankcardTv.setOnClickListener(listener);
        }
    }

    /**
     * Needs initSelectListDialog first, which is where mBtnCancelSelGwNum is assigned.
     */
    public void setCancelSelectGwNumClick(OnClickListener gwNumSelCancel) {
        if (gwNumSelCancel != null) {
            mBtnCancelSelGwNum.setOnClickListener(gwNumSelCancel);
        }
    }

    /**
     * 关闭按钮关闭弹框
     */
    private OnClickListener mCloseListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The trace-engine enter and exit calls bracket the handler body.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // Only a showing dialog is dismissed and cleared; showSeleDialog afterwards does
            // nothing until initSelectDialog runs again.
            if (mSelectDialog != null && mSelectDialog.isShowing()) {
                mSelectDialog.dismiss();
                mSelectDialog = null;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    private static TextView mTvFmConfirm;

    private View mDivider;

    /**
     * Shared instance created on first getInstance call.
     */
    private static DialogUtils mDialogUtils = null;

    /**
     * 确认框关闭按钮触发事件
     */
    private OnClickListener mFmConfirmListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (mFmConfirmDialog != null && mFmConfirmDialog.isShowing()) {
                mFmConfirmDialog.dismiss();
                mFmConfirmDialog = null;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * Double-checked creation: the outer test skips locking once the instance exists, and the
     * inner test under the class lock stops two threads that both saw null from each creating one.
     */
    public static DialogUtils getInstance() {
        if (mDialogUtils == null) {
            synchronized (DialogUtils.class) {
                if (mDialogUtils == null) {
                    mDialogUtils = new DialogUtils();
                }
            }
        }
        return mDialogUtils;
    }


    /**
     * Needs initSelectDialog first, like setJifenTvColor.
     */
    public void setBankcardTvColor(int color) {
        mBankcardTv.setTextColor(color);
    }

    public void setJifenTvColor(int color) {
        mJFTv.setTextColor(color);
    }


    public void showSeleDialog() {
        if (mSelectDialog != null && !mSelectDialog.isShowing()) {
            mSelectDialog.show();
        }
    }

    public synchronized void disMisSeleDialog() {
        if (mSelectDialog != null && mSelectDialog.isShowing()) {
            mSelectDialog.dismiss();
            mSelectDialog = null;
        }
    }

    public void showFmConfirmDialog() {
        if (mFmConfirmDialog != null && !mFmConfirmDialog.isShowing()) {
            mFmConfirmDialog.show();
        }
    }

    public String getEditText() {
        // Unlike getEtCodeText, nothing is trimmed: input "  " is not empty and comes back as "
        // ".
        if (mEtText != null && !TextUtils.isEmpty(mEtText.getText().toString())) {
            return mEtText.getText().toString();
        }
        return "";
    }

    /**
     * v is a View visibility constant; singleBtnBackDialog passes View.GONE to drop the title.
     */
    public void setTitleVisibility(int v) {
        mTvTitle.setVisibility(v);
    }

    /**
     * The int overload takes a string resource id, the String overload takes literal text.
     */
    public void setSubmitTitle(int title) {
        mTvTitle.setText(title);
    }

    public void setSubmitTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setEditTvTitle(int title) {
        mEditTvTitle.setText(title);
    }

    /**
     * Builds the same dip-sized hint as initEditDialg from any string resource; mEtText must
     * already be set by initEditDialg.
     */
    public void setEditHintText(Context context, int hint) {
        SpannableString spannableString = new SpannableString(context.getString(hint));
        AbsoluteSizeSpan absoluteSizeSpan =
                new AbsoluteSizeSpan(context.getResources().getInteger(R.integer.edit_hint), true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtText.setHint(new SpannableString(spannableString));
    }

    public void setSubmitContent(int content) {
        mTvContent.setText(content);
    }

    public void setSubmitContent(String content) {
        mTvContent.setText(content);
    }

    public void setSubBtnCancelText(int cancel) {
        mBtnCancel.setText(cancel);
    }

    public void setSubBtnConfirmText(int confirm) {
        mBtnConfirm.setText(confirm);
    }

    /**
     * singleBtnBackDialog passes GONE for both so only the confirm button is left.
     */
    public void setBtnDiderVisi(int cancelVisi, int divderVisi) {
        mBtnCancel.setVisibility(cancelVisi);
        mDivider.setVisibility(divderVisi);
    }

    /**
     * Replaces the content view's layout params with wrap_content size centered horizontally; the
     * LinearLayout params type assumes a LinearLayout parent.
     */
    public void setSubTvCenter(Context context) {
        if (mTvContent != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            mTvContent.setLayoutParams(params);
        }
    }

    /**
     * flag sets whether back can cancel mDialog; touch outside stays off from init.
     */
    public void setSubCancel(boolean flag) {
        if (mDialog != null) {
            mDialog.setCancelable(flag);
        }
    }

    /**
     * Colours both buttons alike; needs initSubmitDialog first since mBtnCancel is only set there.
     */
    public void setBtnTextColor(int color) {
        mBtnConfirm.setTextColor(color);
        mBtnCancel.setTextColor(color);
    }

    public void setSubCancelClick(OnClickListener listener) {
        if (listener != null) {
            mBtnCancel.setOnClickListener(listener);
        }
    }

    public void setSubConfirmClick(OnClickListener listener) {
        if (listener != null) {
            mBtnConfirm.setOnClickListener(listener);
        }
    }

    public void showDialog() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public static synchronized void disMissRemind() {
        if (mPopDialog != null && mPopDialog.isShowing()) {
            mPopDialog.dismiss();
            mPopDialog = null;
        }
    }

    /**
     * A value equal to "1" returns early and leaves the popup up; null or any other value
     * dismisses like the no-argument version. A NullPointerException raised inside is logged
     * instead of thrown.
     */
    public static synchronized void disMissRemind(String isGPressExit) {
        try {
            if (isGPressExit != null) {
                if (TextUtils.equals(isGPressExit, "1")) {
                    return;
                }
            }
            if (mPopDialog != null && mPopDialog.isShowing()) {
                mPopDialog.dismiss();
                mPopDialog = null;
            }
        } catch (NullPointerException e) {
            LogManager.printInfoLog("TAG", "DialogUtils disMissRemind NullPointerException");
        }
    }

    public static boolean isShowRemind() {
        return mPopDialog != null && mPopDialog.isShowing();
    }

    /**
     * False when no submit or edit box has been built or after disMissDialog cleared it.
     */
    public static boolean isShow() {
        return (mDialog != null) ? mDialog.isShowing() : false;
    }

    public synchronized void disMissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * isNo goes straight to setCancelable: true lets back close the popup, false keeps it until
     * disMissRemind.
     */
    public static void popCancelble(boolean isNo) {
        if (mPopDialog != null) {
            mPopDialog.setCancelable(isNo);
        }
    }

    // 选择列表
    private ListView mLvSelect;

    /**
     * Synchronized on the instance, unlike the other init methods; no touch-outside rule is set
     * here, see setSelDialogCanceledOnTouchOutside.
     */
    public synchronized void initSelectListDialog(Context context) {
        mSelectListDialog = new Dialog(context, R.style.AlertDialog);
        View view = mSelectListDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_select_listview, null);
        mSelectListDialog.setContentView(view);
        mTvListTitle = (TextView) view.findViewById(R.id.dialog_view_lv_title_tv);// 标题
        mBtnCancelSelGwNum = (Button) view.findViewById(R.id.dialog_select_gw_num_btn_cancel);// 取消按钮
        mLvSelect = (ListView) view.findViewById(R.id.dialog_view_lv);// 数据填充
    }

    public void showSeleListDialog() {
        if (mSelectListDialog != null && !mSelectListDialog.isShowing()) {
            mSelectListDialog.show();
        }
    }

    public void setSelDialogCanceledOnTouchOutside(boolean flag) {
        if (mSelectListDialog != null) {
            mSelectListDialog.setCanceledOnTouchOutside(flag);
        }
    }

    /**
     * mLvSelect is not checked for null, so initSelectListDialog must run first.
     */
    public void setSelectListViewClick(OnItemClickListener listener) {
        if (listener != null) {
            mLvSelect.setOnItemClickListener(listener);
        }
    }

    public void setListViewTitle(int title) {
        mTvListTitle.setText(title);
    }

    public void setListViewTitle(String title) {
        mTvListTitle.setText(title);
    }

    public void setListViewAdapter(SimpleAdapter adapter) {
        if (adapter != null) {
            mLvSelect.setAdapter(adapter);
        }
    }

    /**
     * Sizes the list from the dp_250 and dp_400 dimension resources; getDimension returns pixels
     * as a float and the cast drops the fraction, so 412.5 becomes 412.
     */
    public void setSelectListViewLayout(Context context) {
        if (mLvSelect != null) {
            LinearLayout.LayoutParams param =
                    new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_250),
                            (int) context.getResources().getDimension(R.dimen.dp_400));
            mLvSelect.setLayoutParams(param);
        }
    }

    /**
     * Clears mSelectListDialog only when it was showing, so showSeleListDialog needs a fresh init
     * after this.
     */
    public synchronized void disMissSelDialog() {
        if (mSelectListDialog != null && mSelectListDialog.isShowing()) {
            mSelectListDialog.dismiss();
            mSelectListDialog = null;
        }
    }

    /**
     * 单按钮提示框
     * 
     */
    public static void singleBtnBackDialog(Context mContext, String singStr) {
        // Uses the shared instance, so initSubmitDialog here replaces any submit or edit box held
        // in mDialog.
        final DialogUtils dialogUtils = DialogUtils.getInstance();
        dialogUtils.initSubmitDialog(mContext);
        dialogUtils.setTitleVisibility(View.GONE);
        dialogUtils.setSubmitContent(singStr);
        dialogUtils.setSubTvCenter(mContext);
        // With cancel and divider both GONE, only the confirm button stays visible.
        dialogUtils.setBtnDiderVisi(View.GONE, View.GONE);
        dialogUtils.setSubBtnConfirmText(R.string.confirm);
        dialogUtils.setSubConfirmClick(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Confirm dismisses the box and clears mDialog.
                dialogUtils.disMissDialog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialogUtils.showDialog();
    }

    /**
     * 提示对话框
     */
    public void showNativeDialog(final Activity activity, int msg, boolean visiable) {
        // Native AlertDialog built per call; nothing is kept in the fields.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        // The empty handler relies on AlertDialog closing itself when a button is clicked.
        builder.setNegativeButton(R.string.dialog_submit_no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(R.string.dialog_submit_yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Yes also finishes the activity that showed the dialog.
                activity.finish();
            }
        });

        // visiable false makes the dialog ignore back; true leaves the builder's default.
        if (!visiable) {
            builder.setCancelable(false);
        }
        builder.show();
    }

    /**
     * One-button variant: confirm closes the dialog and finishes the activity.
     */
    public void showNativeDialogSingleBtn(final Activity activity, int msg, boolean visiable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                activity.finish();
            }
        });

        if (!visiable) {
            builder.setCancelable(false);
        }
        builder.show();
    }


    /**
     * 带标题的单按钮提示框，点击确定后关闭dialog
     * 
     * @param activity
     * @param msg 提示信息
     * @param title 提示标题
     */
    public void showNativeDialogSingleBtn(final Activity activity, String msg, String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes only the dialog; the activity stays open.
                dialog.dismiss();
            }
        });

        builder.show();
    }

    public void showNativeDialogSingleBtn(final Activity activity, String msg, boolean visiable) {
        // Passes needFinish as true, so confirm finishes the activity.
        showNativeDialogSingleBtn(activity, msg, visiable, true);
    }

    public void showNativeDialogSingleBtn(final Activity activity, String msg, boolean visiable,
            final boolean needFinish) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With needFinish false, confirm only closes the dialog through AlertDialog's own
                // button handling.
                if(needFinish){
                    activity.finish();
                }
            }
        });

        if (!visiable) {
            builder.setCancelable(false);
        }
        builder.show();
    }
}
