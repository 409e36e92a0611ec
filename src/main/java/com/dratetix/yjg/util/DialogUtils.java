/*
 * Builds and drives the app's custom and native dialogs from one set of static fields: a remind
 * popup, an edit or submit dialog that share one slot, a two-option chooser, a withdrawal-confirm
 * dialog, a selectable list and a check-code dialog. Each custom dialog follows the same order. An
 * init method inflates a layout into a new Dialog and caches its child views, setters then
 * configure those cached views, and a show method displays it. Dismiss methods close a showing
 * dialog and clear its slot. The AlertDialog helpers build a fresh builder on each call and keep
 * no state.
 */
package com.dratetix.yjg.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Nearly every dialog handle and cached view is static, so all callers read and write the same
 * slots, and a later init call replaces whatever an earlier one cached.
 */
public class DialogUtils {

    /**
     * Slot shared by initEditDialg and initSubmitDialog; whichever ran last owns it, and
     * showDialog, isShow, setSubCancel and disMissDialog all act on that dialog.
     */
    private static Dialog mDialog;

    private static Dialog mSelectDialog;

    private static Dialog mSelectListDialog;
    //确定提现Dialog
    private static Dialog mFmConfirmDialog;

    /* 验证码 */
    private static Dialog mCheckCodeDialog;

    private static Button mBtnCancel;
    /**
     * Assigned by both initEditDialg and initSubmitDialog, so it points at the confirm button of
     * whichever of the two was built last.
     */
    private static Button mBtnConfirm;
    /**
     * Set only by initSelectListDialog, so setCancelSelectGwNumClick needs that init to have run
     * first.
     */
    private static Button mBtnCancelSelGwNum;

    private static TextView mTvTitle;
    private static TextView mTvContent;
    private static EditText mEtText;
    private static TextView mEditTvTitle;

    private static TextView mTvJifen;
    private static TextView mTvBankcard;
    /**
     * Instance field, wired to mCloseListener by initSelectDialog.
     */
    private ImageView mIvClose;
    private static TextView mTvFmConfirm;

    /**
     * Remind popup slot, managed by static methods so callers can use it without getInstance.
     */
    private static Dialog mPopDialog;

    private View mDivider;

    private static DialogUtils mDialogUtils = null;

    private static TextView mTvListTitle;
    private ListView mLvSelect;

    /* 验证码 */
    private static Button mBtnCodeComfrim;
    private static EditText mEtCode;
    private static TextView mTvCodeChange;
    private ImageView mIvCheckCode;
    /**
     * The re-check inside the class lock stops a thread that passed the outer null check after
     * another thread finished creating the instance from building a second one.
     */
    public static DialogUtils getInstance(){
        if(mDialogUtils == null){
            synchronized (DialogUtils.class) {
                if(mDialogUtils == null){
                    mDialogUtils = new DialogUtils();
                }
            }
        }
        return mDialogUtils;
    }
    /**
     * Builds a fresh remind dialog on every call, first dismissing one that is still showing.
     */
    public static void popRemindDialog(Context context,int tvRes) {
        // Closes a still-showing popup before the slot is overwritten, so it is not left on screen
        // with no reference to dismiss it.
        disMissRemind();
        mPopDialog = new Dialog(context, R.style.AlertDialog);

        View view = mPopDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_alert, null);
        mPopDialog.setContentView(view);

        TextView tvText = (TextView) view.findViewById(R.id.dialog_alert_tv_text);
        // tvRes is a string resource id, passed to the int overload of setText.
        tvText.setText(tvRes);

        // Outside touches never close the popup; the back key still can unless popCancelble(false)
        // is called.
        mPopDialog.setCanceledOnTouchOutside(false);
        mPopDialog.show();
    }

    /**
     * 输入框Dialog
     */
    public void initEditDialg(Context context) {
        // Replaces mDialog, but mTvTitle, mTvContent, mBtnCancel and mDivider keep the views from
        // the last initSubmitDialog, while mBtnConfirm now points at this dialog's button.
        mDialog = new Dialog(context, R.style.AlertDialog);

        View view = mDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_editext, null);
        mDialog.setContentView(view);

        mEditTvTitle = (TextView) view.findViewById(R.id.dialog_tv_title);

        mEtText = (EditText) view.findViewById(R.id.dialog_edit_content);
        SpannableString ss = new SpannableString(context.getString(R.string.dilog_edit_text_hint));
        // The true flag makes the integer resource a size in dp rather than pixels.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(context.getResources().getInteger(R.integer.edit_hint), true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The hint text is shrunk to the dp size while typed text keeps the EditText's own size.
        mEtText.setHint(new SpannableString(ss));

        mBtnConfirm = (Button) view.findViewById(R.id.dialog_edit_confrim);

        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 选择Dialog
     */
    public void initSelectDialog(Context context) {
        mSelectDialog = new Dialog(context, R.style.AlertDialog);

        View view = mSelectDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_select, null);
        mSelectDialog.setContentView(view);

        mTvJifen = (TextView) view.findViewById(R.id.dialog_select_tv_jifen);
        mTvBankcard = (TextView) view.findViewById(R.id.dialog_select_tv_bankcard);
        mIvClose = (ImageView) view.findViewById(R.id.dialog_select_iv_close);
        mSelectDialog.setCanceledOnTouchOutside(false);
        // Tapping the close icon dismisses the chooser and clears mSelectDialog through
        // mCloseListener.
        mIvClose.setOnClickListener(mCloseListener);
    }
    /**
     * 确定提现的Dialog
     */
    public void initFmConfirmDialog(Context context) {
        mFmConfirmDialog = new Dialog(context, R.style.AlertDialog);
        View view = mFmConfirmDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_fm_confirm, null);
        mFmConfirmDialog.setContentView(view);

        mTvFmConfirm = (TextView) view.findViewById(R.id.dialog_fm_stock_confirm_btn);
        // The confirm text only closes the dialog; no caller listener is attached to it.
        mTvFmConfirm.setOnClickListener(mFmConfirmListener);
        mFmConfirmDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化提交DiaLog的内容
     */
    public void initSubmitDialog(Context context) {
        // Replaces mDialog and rebinds mBtnConfirm, so any edit dialog built earlier is no longer
        // reachable through these fields.
        mDialog = new Dialog(context, R.style.AlertDialog);

        View view = mDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_submit, null);
        mDialog.setContentView(view);

        mTvTitle = (TextView) view.findViewById(R.id.dialog_submit_tv_title);
        mTvContent = (TextView) view.findViewById(R.id.dialog_submit_tv_content);

        mBtnCancel = (Button) view.findViewById(R.id.dialog_submit_btn_cancel);
        mBtnConfirm = (Button) view.findViewById(R.id.dialog_submit_btn_confirm);

        // Vertical divider between the two buttons, hidden together with the cancel button by
        // setBtnDiderVisi.
        mDivider = view.findViewById(R.id.dialog_submit_view_divider_vertical);
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 设置dialog title是否可见
     */
    public void setTitleVisibility(int visi) {
        // visi is View.VISIBLE, INVISIBLE or GONE; mTvTitle is set only by initSubmitDialog, so
        // that must run first.
        mTvTitle.setVisibility(visi);
    }

    /**
     * 设置标题
     */
    public void setSubmitTitle(int tvRes) {
        mTvTitle.setText(tvRes);
    }
    /**
     * 设置标题
     */
    public void setSubmitTitle(String title) {
        mTvTitle.setText(title);
    }


    /**
     * 设置中间提示的标题
     */
    public void setEditTvTitle(int title) {
        // mEditTvTitle is set only by initEditDialg, which must run first.
        mEditTvTitle.setText(title);
    }

    /**
     * 设置中间提示的输入框
     */
    public void setEditHintText(Context context, int tvRes) {
        // Same dp-sized styling as initEditDialg, replacing the default hint it set.
        SpannableString ss = new SpannableString(context.getString(tvRes));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(context.getResources().getInteger(R.integer.edit_hint), true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtText.setHint(new SpannableString(ss));
    }

    /**
     * 设置中间提示的内容
     */
    public void setSubmitContent(int tvRes) {
        mTvContent.setText(tvRes);
    }
    /**
     * 设置中间提示的内容
     */
    public void setSubmitContent(String text) {
        mTvContent.setText(text);
    }

    /**
     * 设置取消按钮文字
     */
    public void setSubBtnCancelText(int tvRes) {
        mBtnCancel.setText(tvRes);
    }

    /**
     * 设置确定按钮文字
     */
    public void setSubBtnConfirmText(int tvRes) {
        mBtnConfirm.setText(tvRes);
    }

    /**
     * 隐藏或者出现取消按钮，竖分割线
     */
    public void setBtnDiderVisi(int btnVisi, int divderVisi) {
        // Passing GONE for both leaves only the confirm button, as singleBtnBackDialog does.
        mBtnCancel.setVisibility(btnVisi);
        mDivider.setVisibility(divderVisi);
    }

    /**
     * 设置提示文字的布局
     */
    public void setSubTvCenter(Context context) {
        if (mTvContent != null) {
            // Replaces the content view's layout params entirely, so margins or weight from the
            // layout file are dropped in favour of wrap-content sizing centred horizontally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL; //水平居中
            mTvContent.setLayoutParams(params);
        }
    }

    /**
     * 设置dialog是否可取消
     */
    public void setSubCancel(boolean flag) {
        if (mDialog != null) {
            // With false the back key no longer closes the dialog; outside touches are already
            // disabled by the init methods.
            mDialog.setCancelable(flag);
        }
    }

    /**
     * 设置dialog确定和取消按钮颜色
     */
    public void setBtnTextColor(int color) {
        // color is a packed ARGB value, not a resource id; both buttons get the same color.
        mBtnConfirm.setTextColor(color);
        mBtnCancel.setTextColor(color);
    }

    /**
     * 取消按钮的点击事件
     */
    public void setSubCancelClick(View.OnClickListener listener){
        // A null listener is ignored, so any listener already set stays in place.
        if(listener != null)
            mBtnCancel.setOnClickListener(listener);
    }

    /**
     * 确定按钮的点击事件
     */
    public void setSubConfirmClick(View.OnClickListener listener){
        if(listener != null)
            mBtnConfirm.setOnClickListener(listener);
    }

    /**
     * 显示dialog
     */
    public void showDialog() {
        if (mDialog != null) {
            // Skipping show on a visible dialog avoids showing it a second time.
            if (!mDialog.isShowing())
                mDialog.show();
        }
    }

    /**
     * 消失pop dialog
     */
    public static synchronized void disMissRemind() {
        if (mPopDialog != null) {
            // The slot is cleared only when the popup was showing; one built but never shown stays
            // referenced until popRemindDialog replaces it.
            if (mPopDialog.isShowing()) {
                mPopDialog.dismiss();
                mPopDialog = null;
            }
        }
    }
    /**
     * 消失pop dialog，code为"1"时不消失
     */
    public static synchronized void disMissRemind(String code) {
        try{
            // A code of "1" leaves the popup up; any other value, null included, dismisses it, so
            // disMissRemind("0") closes it and disMissRemind("1") returns at once.
            if(code != null&&TextUtils.equals(code, "1"))
                return;

            if (mPopDialog != null) {
                if (mPopDialog.isShowing()) {
                    mPopDialog.dismiss();
                    mPopDialog = null;
                }
            }
        }catch (NullPointerException mException){
            // A NullPointerException from the dismiss steps is logged and swallowed, so the caller
            // continues.
            LogManager.printInfoLog("TAG", "DialogUtils disMissRemind NullPointerException");
        }

    }


    /**
     * 判断提示的对话框是否显示
     */
    public static boolean isShowRemind() {
        // False when no popup was built or the last one was dismissed and cleared.
        return mPopDialog != null && mPopDialog.isShowing();
    }

    /**
     * 判断dialog是否显示
     */
    public static boolean isShow() {
        // False when mDialog is null, which happens before any init or after disMissDialog cleared
        // it.
        return mDialog != null ? mDialog.isShowing() : false;
    }

    /**
     * 消失dialog
     */
    public synchronized void disMissDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
                // The cached views in the static fields still reference the old layout until the
                // next init call replaces them.
                mDialog = null;
            }
        }
    }

    /**
     * 设置提示dialog是否可取消
     */
    public static void popCancelble(boolean flag) {

        // Acts on the current popup only; a popup created later by popRemindDialog gets the Dialog
        // default again.
        if (mPopDialog != null) {
            mPopDialog.setCancelable(flag);
        }
    }

    /**
     * 提现页中的银行卡，积分选择框弹出 begin
     */

    /**
     * 积分选择的点击事件
     */
    public void setJifenClick(View.OnClickListener listener){
        // Requires initSelectDialog first, since mTvJifen is set only there; null listeners are
        // ignored.
        if(listener != null)
            mTvJifen.setOnClickListener(listener);
    }

    /**
     * 银行卡选择的点击事件
     */
    public void setBankcardClick(View.OnClickListener listener){
        // Requires initSelectDialog first, since mTvBankcard is set only there; null listeners are
        // ignored.
        if(listener != null)
            mTvBankcard.setOnClickListener(listener);
    }

    /**
     * 关闭选择框的点击事件
     */
    private View.OnClickListener mCloseListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The enter and exit trace calls bracket the handler body, so the dismiss logic must
            // stay between them.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (mSelectDialog != null) {
                if (mSelectDialog.isShowing()) {
                    mSelectDialog.dismiss();
                    // After clearing, showSeleDialog does nothing until initSelectDialog builds a
                    // new chooser.
                    mSelectDialog = null;
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    /**
     * 确定提现 返回的点击事件
     */
    private View.OnClickListener mFmConfirmListener = new View.OnClickListener() {


        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (mFmConfirmDialog != null) {
                if (mFmConfirmDialog.isShowing()) {
                    mFmConfirmDialog.dismiss();
                    // After clearing, showFmConfirmDialog does nothing until initFmConfirmDialog
                    // runs again.
                    mFmConfirmDialog = null;
                }
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * 取消改变GW号的点击事件
     */
    public void setCancelSelectGwNumClick(View.OnClickListener listener){
        if(listener != null)
            mBtnCancelSelGwNum.setOnClickListener(listener);
    }

    /**
     * 设置银行卡文字颜色
     */
    public void setBankcardTvColor(int color){
        // color is a packed ARGB value; callers can set the two options to different colors to
        // mark the chosen one.
        mTvBankcard.setTextColor(color);
    }

    /**
     * 设置积分文字颜色
     */
    public void setJifenTvColor(int color){
        mTvJifen.setTextColor(color);
    }

    /**
     * 显示银行卡积分选择
     */
    public void showSeleDialog(){
        if(mSelectDialog != null){
            // Does nothing when the chooser was never built or was cleared by a dismiss.
            if(!mSelectDialog.isShowing())
                mSelectDialog.show();
        }
    }
    /**
     * 隐藏银行卡积分选择
     */
    public synchronized void disMisSeleDialog(){
        if (mSelectDialog != null) {
            if (mSelectDialog.isShowing()) {
                mSelectDialog.dismiss();
                // Cleared only when showing, matching the other dismiss methods.
                mSelectDialog = null;
            }
        }
    }

    /**
     * 显示确定提现自定义Dialog
     */
    public void showFmConfirmDialog(){
        if(mFmConfirmDialog != null){
            if(!mFmConfirmDialog.isShowing())
                mFmConfirmDialog.show();
        }
    }

    /**
     * 银行卡积分选择 end
     */

    /**
     * 获取编辑框内容
     */
    public String getEditText(){
        // Returns the untrimmed text, or "" when the edit field was never bound or is empty; a
        // value of "  " is returned as is.
        return mEtText != null && !TextUtils.isEmpty(mEtText.getText().toString()) ? mEtText.getText().toString() : "";
    }

    /*****
     * 选择列表  起始
     */
    /**
     * 初始化dialog
     */
    public synchronized void initSelectListDialog(Context context) {
        // Builds a new list dialog each time; outside-touch cancelling is left at the Dialog
        // default here.
        mSelectListDialog = new Dialog(context, R.style.AlertDialog);

        View view = mSelectListDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_select_listview, null);
        mSelectListDialog.setContentView(view);

        mTvListTitle = (TextView) view.findViewById(R.id.dialog_view_listview_title_tv);
        mBtnCancelSelGwNum = (Button) view.findViewById(R.id.dialog_select_gwnum_btn_cancel);
        // mLvSelect is an instance field, so the adapter, click and layout setters must go through
        // the same instance that ran this init.
        mLvSelect = (ListView) view.findViewById(R.id.dialog_view_listview);
    }

    /**
     * 显示选择
     */
    public void showSeleListDialog(){
        if(mSelectListDialog != null){
            if(!mSelectListDialog.isShowing())
                mSelectListDialog.show();
        }
    }

    public void setSelDialogCanceledOnTouchOutside(boolean isCancle) {
        if (mSelectListDialog != null) {
            // Until this is called the list dialog keeps the platform default for outside touches.
            mSelectListDialog.setCanceledOnTouchOutside(isCancle);
        }
    }

    /**
     * item 点击事件
     */
    public void setSelectListViewClick(AdapterView.OnItemClickListener listener){
        if(listener != null)
            mLvSelect.setOnItemClickListener(listener);
    }

    /**
     * 设置title标题
     */
    public void setListViewTitle(int tvRes){
        mTvListTitle.setText(tvRes);
    }
    public void setListViewTitle(String title){
        mTvListTitle.setText(title);
    }

    public void setListViewAdapter(SimpleAdapter adapter){
        // A null adapter is ignored, leaving the current adapter in place.
        if(adapter != null)
            mLvSelect.setAdapter(adapter);
    }

    /**
     * 设置listview 的大小
     */
    public void setSelectListViewLayout(Context context){
        if(mLvSelect != null){
            // getDimension returns pixels as a float and the cast truncates, so a width of 240.75
            // px becomes 240.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)context.getResources().getDimension(R.dimen.dialog_select_listview_width),
                    (int)context.getResources().getDimension(R.dimen.dialog_select_listview_height));
            mLvSelect.setLayoutParams(params);
        }
    }

    public synchronized void disMissSelDialog() {
        if (mSelectListDialog != null) {
            if (mSelectListDialog.isShowing()) {
                mSelectListDialog.dismiss();
                // Cleared only when showing, so a never-shown list dialog keeps its slot until the
                // next init.
                mSelectListDialog = null;
            }
        }
    }
    /*****
     * 选择列表  终结
     */
    /**
     * 单按钮提示dialog，点击确定后关闭
     */
    public static void singleBtnBackDialog(Context context,String reason){
        // Runs the whole submit-dialog sequence on the shared instance, so it replaces whatever
        // mDialog held.
        final DialogUtils dialogUtils = getInstance();
        dialogUtils.initSubmitDialog(context);
        dialogUtils.setTitleVisibility(View.GONE);
        dialogUtils.setSubmitContent(reason);
        dialogUtils.setSubTvCenter(context);
        // Hiding both the cancel button and the divider leaves the confirm button as the only
        // action.
        dialogUtils.setBtnDiderVisi(View.GONE,View.GONE);
        dialogUtils.setSubBtnConfirmText(R.string.dialog_submit_btn_confirm2);
        dialogUtils.setSubConfirmClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Closes the dialog and clears mDialog, so isShow reports false afterwards.
                dialogUtils.disMissDialog();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialogUtils.showDialog();
    }

    /**
     * 显示确认退出的dialog
     * 点击确定后，finish()页面
     */
    public void showNativeDialog(final Activity activity,int message,boolean canCanle){
        // Local builder that shares the static field's name; the resulting dialog is never stored,
        // so disMissDialog and isShow cannot see it.
        AlertDialog.Builder mDialog = new AlertDialog.Builder(activity);
        mDialog.setMessage(message);
        // The empty listener still lets the button close the dialog, as AlertDialog buttons
        // dismiss on click.
        mDialog.setNegativeButton(R.string.dilog_submie_btn_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        mDialog.setPositiveButton(R.string.dilog_submie_btn_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.finish();
            }
        });
        // When canCanle is true the builder keeps its default and stays cancelable.
        if(!canCanle)
            mDialog.setCancelable(false);
        mDialog.show();
    }

    // 显示提示信息dialog
    public void showNativeDialogSingleBtn(final Activity activity,int message,boolean canCanle){
        AlertDialog.Builder mDialog = new AlertDialog.Builder(activity);
        mDialog.setMessage(message);
        mDialog.setPositiveButton(R.string.dialog_submit_btn_confirm2,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming finishes the activity, so this suits messages after which the
                        // screen cannot continue.
                        activity.finish();
                    }
                });
        if (!canCanle)
            mDialog.setCancelable(false);
        mDialog.show();
    }

    // 显示带标题的提示信息dialog
    public void showNativeDialogSingleBtn(final Activity activity, String message, String title) {
        AlertDialog.Builder mDialog = new AlertDialog.Builder(activity);
        mDialog.setTitle(title);
        mDialog.setMessage(message);
        mDialog.setPositiveButton(R.string.dialog_submit_btn_confirm2,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only closes the dialog; this overload never finishes the activity and is
                        // always cancelable.
                        dialog.dismiss();
                    }
                });
        mDialog.show();
    }
    public void showNativeDialogSingleBtn(final Activity activity,String message,boolean canCancle){
        // Defaults isBack to true, so confirming finishes the activity.
        showNativeDialogSingleBtn(activity, message, canCancle, true);
    }
    public void showNativeDialogSingleBtn(final Activity activity, String message, boolean canCancle, final boolean isBack) {
        AlertDialog.Builder mDialog = new AlertDialog.Builder(activity);
        mDialog.setMessage(message);
        mDialog.setPositiveButton(R.string.dialog_submit_btn_confirm2,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With isBack false the button only closes the dialog and the activity
                        // stays open.
                        if (isBack)
                            activity.finish();
                    }
                });
        if (!canCancle)
            mDialog.setCancelable(false);
        mDialog.show();
    }
    /*******
     * 验证码START
     ****************/

    /**
     * 初始化验证码
     */
    public void initChkCodeDialog(Context context) {
        // Replaces the previous check-code dialog and rebinds all four cached views to the new
        // layout.
        mCheckCodeDialog = new Dialog(context, R.style.AlertDialog);
        View view = mCheckCodeDialog.getWindow().getLayoutInflater().inflate(R.layout.dialog_checkcode, null);

        mCheckCodeDialog.setContentView(view);

        mIvCheckCode = (ImageView) view.findViewById(R.id.dialog_checkcode_iv_code);
        mTvCodeChange = (TextView) view.findViewById(R.id.dialog_checkcode_tv_change);
        mBtnCodeComfrim = (Button) view.findViewById(R.id.dialog_checkcode_btn_confrim);
        mEtCode = (EditText) view.findViewById(R.id.dialog_checkcode_et_content);
        SpannableString ss = new SpannableString(context.getString(R.string.dilog_checkcode_tv_title));
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(context.getResources().getInteger(R.integer.edit_hint), true);
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The hint is shrunk to the dp size from the integer resource, as in initEditDialg.
        mEtCode.setHint(new SpannableString(ss));

        mCheckCodeDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 显示验证码dialog
     */
    public void showCodeDialog(){
        // Does nothing before initChkCodeDialog or after disMisCodeDialog cleared the slot.
        if(mCheckCodeDialog != null && !mCheckCodeDialog.isShowing()){
            mCheckCodeDialog.show();
        }
    }

    /**
     * 消失验证码dialog
     */
    public synchronized void disMisCodeDialog() {
        if (mCheckCodeDialog != null) {
            if (mCheckCodeDialog.isShowing()) {
                mCheckCodeDialog.dismiss();
                // Once cleared, showCodeDialog does nothing until initChkCodeDialog runs again.
                mCheckCodeDialog = null;
            }
        }
    }

    /**
     * 获取验证码
     */
    public String getEtCodeText(){
        // Trims the input, so "  4a7 " yields "4a7", and whitespace-only input or an unbound field
        // yields "".
        return mEtCode != null && !TextUtils.isEmpty(mEtCode.getText().toString().trim()) ? mEtCode.getText().toString().trim() : "";
    }

    /**
     * 确定
     */
    public void setChekCodeComfrim(View.OnClickListener listener){
        // Guards both the button and the listener, so calling before initChkCodeDialog is silently
        // ignored.
        if(mBtnCodeComfrim != null && listener != null){
            mBtnCodeComfrim.setOnClickListener(listener);
        }
    }

    /**
     * 切换
     */
    public void setChekCodeChange(View.OnClickListener listener){
        if(mTvCodeChange != null && listener != null){
            mTvCodeChange.setOnClickListener(listener);
        }
    }

    /**
     * 设置图片
     */
    public void setChekCodeIv(Bitmap icon){
        // A null bitmap is ignored and the previous image stays shown.
        if(mIvCheckCode != null && icon != null){
            mIvCheckCode.setImageBitmap(icon);
        }
    }
    /*******
     * 验证码END
     ****************/
}
