/*
 * Shows a six-digit payment password dialog and reports the entered text once all six characters
 * are typed. The dialog view is built the first time it is shown and then reused; each show clears
 * the field and restores the unfilled dot images. Typing runs a TextWatcher that updates the six
 * dots and, at exactly six characters, starts a two-step Handler sequence. After 250 ms the dots
 * switch to their filled image, and after another 250 ms the dialog closes and the listener gets
 * the text. Dismissing the dialog cancels both pending steps.
 */
package com.dratetix.yjg.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.AmountUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class PasswordDialog
{
    private EditText pass_edt;
    private LinearLayout passedt_layout;
    private Dialog mDialog;
    private View view;
    private TextView pay_money;
    /**
     * Listener for the finished password. It is replaced on every show, so a completion reaches
     * the listener passed to the latest show call.
     */
    private PWDInputCompleteListener l;
    private ImageView close_btn;
    private Context mContext;
    private TextView resetpassword_tv;
    /**
     * Optional. It is checked only when the view is first built, so the reset link appears only if
     * this was non-null at that moment.
     */
    private resetPWDListener resetPWDL;
    private ImageView im1 , im2 , im3 , im4 , im5 , im6;
    /**
     * The six dot images in entry order; index i is visible once the field holds more than i
     * characters.
     */
    private List<ImageView> list_iv;

    public PasswordDialog(Context context , resetPWDListener l)
    {
        this.mContext = context;
        this.resetPWDL = l;
    }

    public interface PWDInputCompleteListener
    {
        public void inputPassword(String password);
    }

    public interface resetPWDListener
    {
        public void resetPWD();
    }

    /**
     * Builds or reuses the dialog, then shows the amount line, prefixed with the symbol as
     * converted by AmountUtil.symbolTransform.
     */
    public void showPassDialog(final String symbol , final String text , PWDInputCompleteListener l)
    {
        initView(l);
        pay_money.setVisibility(View.VISIBLE);
        pay_money.setText(AmountUtil.symbolTransform(mContext , symbol) + text);

    }

    /**
     * Same flow as showPassDialog, but the amount line is hidden.
     */
    public void showPassDialogRecommend(PWDInputCompleteListener l){
        initView(l);
        pay_money.setVisibility(View.GONE);
    }

    /**
     * Must run before anything else touches the views, because every view field stays null until
     * the first call creates them.
     */
    private void initView(PWDInputCompleteListener l){

        this.l = l;
        // Views and listeners are set up only once per instance; later calls only reset the state
        // and show the dialog again.
        if(mDialog == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.pay_edpass_dialog , null);
            pass_edt = (EditText) view.findViewById(R.id.pass_edt);
            passedt_layout = (LinearLayout) view.findViewById(R.id.passedt_layout);
            close_btn = (ImageView) view.findViewById(R.id.close_btn);
            pay_money = (TextView) view.findViewById(R.id.pay_money);

            //重置密码按钮
            if(resetPWDL != null){
                resetpassword_tv = (TextView) view.findViewById(R.id.resetpassword_tv);
                resetpassword_tv.setVisibility(View.VISIBLE);
                resetpassword_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Dismisses first, which also cancels any pending completion step, before
                        // handing off to the reset flow.
                        mDialog.dismiss();
                        resetPWDL.resetPWD();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

            pass_edt.addTextChangedListener(textWatcher);
            pass_edt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view , boolean gainFocus) {
                    if (gainFocus){
                        // Keeps the keyboard up while the input field has focus.
                        mDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            });
            // Tapping the dot row moves focus to the input field and asks the input method to show
            // the keyboard for it.
            passedt_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v){
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    pass_edt.requestFocus();
                    InputMethodManager inputManager =
                            (InputMethodManager)pass_edt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(pass_edt, 0);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            im1 = (ImageView) view.findViewById(R.id.imageView1);
            im2 = (ImageView) view.findViewById(R.id.imageView2);
            im3 = (ImageView) view.findViewById(R.id.imageView3);
            im4 = (ImageView) view.findViewById(R.id.imageView4);
            im5 = (ImageView) view.findViewById(R.id.imageView5);
            im6 = (ImageView) view.findViewById(R.id.imageView6);
            list_iv = new ArrayList<>();
            list_iv.add(im1);
            list_iv.add(im2);
            list_iv.add(im3);
            list_iv.add(im4);
            list_iv.add(im5);
            list_iv.add(im6);
            mDialog = new Dialog(mContext, R.style.Dialog_refundfair);
            mDialog.setContentView(view);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Removing both message kinds means an entry completed just before closing is
                    // neither redrawn nor delivered after the dialog is gone.
                    mHandler.removeMessages(1000);
                    mHandler.removeMessages(1001);
                }
            });
            close_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    mDialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Restores the unfilled dot image left over from an earlier completed entry.
        setBlackIM(false);
        // Clearing the text fires the watcher, which hides all dots and drops any pending
        // messages.
        pass_edt.setText(null);
        mDialog.show();
        pass_edt.requestFocus();
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s , int start , int before , int count) {

            setIM();

        }

        @Override
        public void beforeTextChanged(CharSequence s , int start , int count , int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Example: the sixth character makes dots 0 to 5 visible and posts 1001 for 250 ms. Deleting a
     * character before the delivery finishes removes both messages, so only a new sixth character
     * restarts the sequence. Any length other than six posts nothing.
     */
    private void setIM(){
        leng = pass_edt.getText().length();
        for(int i = 0 ; i < 6 ; i++){
            if(i < leng){
                list_iv.get(i).setVisibility(View.VISIBLE);
            }else{
                list_iv.get(i).setVisibility(View.INVISIBLE);
            }
        }
        mHandler.removeMessages(1000);
        mHandler.removeMessages(1001);
        if(leng == 6){
            mHandler.sendEmptyMessageDelayed(1001, 250);//延迟0.25秒执行
        }
    }

    /**
     * With true, switches every dot to the filled image and schedules completion message 1000 for
     * 250 ms later. With false, it only restores the unfilled image.
     */
    private void setBlackIM(boolean is){
        for(int i = 0 ; i < list_iv.size() ; i++){
            if(is){
                list_iv.get(i).setImageResource(R.drawable.icon_password_get);
            }else{
                list_iv.get(i).setImageResource(R.drawable.icon_password_set);
            }

        }
        if(is){
            mHandler.sendEmptyMessageDelayed(1000, 250);//延迟0.25秒执行
        }
    }
    private int leng = 0;
    /**
     * Bound to the looper of the thread that creates this object, so the dismiss and the listener
     * call run there. Message 1001 is the intermediate redraw and 1000 is the delivery.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1000){
                mDialog.dismiss();
                // The text is read after dismiss; the dismiss listener only removes messages, so
                // the six characters are still in the field.
                l.inputPassword(pass_edt.getText().toString());
            }else if(msg.what == 1001){
                setBlackIM(true);//等待0.25秒后有要绘制图片
            }
        }
    };
}
