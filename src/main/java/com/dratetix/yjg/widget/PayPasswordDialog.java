/*
 * Collects a six-character payment password in a dialog and hands it to a completion listener.
 * Either show method calls showDialog, which builds the views and the Dialog only once, then
 * resets and shows them. Each text change runs onPasswordChanged, which shows one dot per
 * character. At six characters it starts a two-step finish through the Handler: message 1001 swaps
 * the dot images, then message 1000 closes the dialog and delivers the text. Closing the dialog,
 * or any further edit, cancels whichever step is still pending.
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
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class PayPasswordDialog {

    private Context context;
    private View rootView;
    private Dialog dialog;
    private TextView titleView;
    private TextView subtitleView;
    private EditText passwordEdit;
    private LinearLayout passwordLayout;
    /**
     * The six dots in on-screen order; dot i is visible only while the input holds more than i
     * characters.
     */
    private List<ImageView> dotViews;
    private ImageView passwordDot1;
    private ImageView passwordDot2;
    private ImageView passwordDot3;
    private ImageView passwordDot4;
    private ImageView passwordDot5;
    private ImageView passwordDot6;
    private TextView resetPasswordView;
    private ImageView closeView;
    private TextView payMoneyView;
    private OnPasswordCompleteListener completeListener;
    private OnForgetPasswordListener forgetListener;
    /**
     * Length of the input at the last text change.
     */
    private int passwordLength = 0;
    /**
     * Every edit runs onPasswordChanged, including the clear in showDialog.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            onPasswordChanged();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that builds this
     * object; construct it on a thread that has one, normally the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                dialog.dismiss();
                // The dialog closes first; the EditText keeps its text, so all six characters
                // still reach the listener.
                completeListener.onPasswordComplete(passwordEdit.getText().toString());
            } else if (msg.what == 1001) {
                updateDots(true);
            }
        }
    };

    /**
     * The forget-password listener is fixed here; when it is null, the reset-password link gets no
     * click handler and is not made visible.
     */
    public PayPasswordDialog(Context context, OnForgetPasswordListener onForgetPasswordListener) {
        this.context = context;
        this.forgetListener = onForgetPasswordListener;
    }

    /**
     * Title and subtitle keep whatever text they last held; only the amount line is set.
     */
    public void showPayAmount(String pricePrefix, String priceValue,
                              OnPasswordCompleteListener completeListener) {
        showDialog(completeListener);
        // This is set after showDialog because the views only exist once it has run. Visibility is
        // restored because showWithTitle hides the amount on this instance.
        payMoneyView.setText(pricePrefix + priceValue);
        payMoneyView.setVisibility(View.VISIBLE);
    }


    /**
     * Sets both title lines and hides the amount line.
     */
    public void showWithTitle(OnPasswordCompleteListener completeListener,
                              String firstTitle, String secondTitle) {
        showDialog(completeListener);
        titleView.setText(firstTitle);
        subtitleView.setText(secondTitle);
        payMoneyView.setVisibility(View.GONE);
    }

    /**
     * Views, listeners and the Dialog are created only on the first call and reused after that.
     * Each call replaces the stored completeListener with the new one, resets the dots, empties
     * the input, shows the dialog and focuses the field.
     */
    private void showDialog(OnPasswordCompleteListener completeListener) {
        this.completeListener = completeListener;
        if (dialog == null) {
            rootView = LayoutInflater.from(context).inflate(
                    R.layout.pay_edpass_dialog, null);
            titleView = (TextView) rootView.findViewById(R.id.tv_title);
            subtitleView = (TextView) rootView
                    .findViewById(R.id.second_title);
            passwordEdit = (EditText) rootView.findViewById(R.id.pass_edt);
            passwordLayout = (LinearLayout) rootView.findViewById(R.id.passedt_layout);
            closeView = (ImageView) rootView.findViewById(R.id.close_btn);
            payMoneyView = (TextView) rootView.findViewById(R.id.pay_money);
            if (forgetListener != null) {
                resetPasswordView = (TextView) rootView.findViewById(R.id.resetpassword_tv);
                resetPasswordView.setVisibility(View.VISIBLE);
                resetPasswordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        dialog.dismiss();
                        forgetListener.onForgetPassword();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

            // Registered only once, because this block runs only on the first show.
            passwordEdit.addTextChangedListener(textWatcher);

            // Each time the field gains focus, the window is asked to keep the soft keyboard
            // visible.
            passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        dialog.getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            });

            // Tapping the dot row focuses the field again and reopens the keyboard, for example
            // after the user has closed it.
            passwordLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    passwordEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) passwordEdit
                            .getContext().getSystemService(
                                    Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(passwordEdit, 0);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            passwordDot1 = (ImageView) rootView.findViewById(R.id.imageView1);
            passwordDot2 = (ImageView) rootView.findViewById(R.id.imageView2);
            passwordDot3 = (ImageView) rootView.findViewById(R.id.imageView3);
            passwordDot4 = (ImageView) rootView.findViewById(R.id.imageView4);
            passwordDot5 = (ImageView) rootView.findViewById(R.id.imageView5);
            passwordDot6 = (ImageView) rootView.findViewById(R.id.imageView6);
            dotViews = new ArrayList<ImageView>();
            dotViews.add(passwordDot1);
            dotViews.add(passwordDot2);
            dotViews.add(passwordDot3);
            dotViews.add(passwordDot4);
            dotViews.add(passwordDot5);
            dotViews.add(passwordDot6);

            dialog = new Dialog(context, R.style.Dialog_refundfair);
            dialog.setContentView(rootView);
            // Any way of closing the dialog removes a pending 1000 or 1001 message, so closing
            // during either 250 ms delay neither swaps the dots nor calls the completion listener.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    handler.removeMessages(1000);
                    handler.removeMessages(1001);
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    dialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        // Restores the icon_password_set images left switched by an earlier completion.
        // setText(null) then fires the watcher with length 0, which hides all six dots and clears
        // pending messages.
        updateDots(false);
        passwordEdit.setText(null);
        dialog.show();
        passwordEdit.requestFocus();
    }

    private void onPasswordChanged() {
        // For example, length 3 shows dots 0 to 2 and hides dots 3 to 5.
        passwordLength = passwordEdit.getText().length();
        for (int i = 0; i < 6; i++) {
            if (i < passwordLength) {
                dotViews.get(i).setVisibility(View.VISIBLE);
            } else {
                dotViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
        // Each change clears the pending messages. Completion starts only when the length is
        // exactly 6.
        handler.removeMessages(1000);
        handler.removeMessages(1001);
        if (passwordLength == 6) {
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            // For example, the sixth character typed at 0 ms hides the keyboard. At 250 ms message
            // 1001 swaps the dots; at 500 ms message 1000 closes the dialog and reports the text.
            // Deleting a character before then cancels both steps.
            handler.sendEmptyMessageDelayed(1001, 250);
        }
    }

    /**
     * With isHide true, every dot switches to icon_password_get, the keyboard is hidden and
     * message 1000 is posted 250 ms later. With false, the dots go back to icon_password_set and
     * nothing is posted.
     */
    private void updateDots(boolean isHide) {
        for (int i = 0; i < dotViews.size(); i++) {
            if (isHide) {
                dotViews.get(i).setImageResource(R.drawable.icon_password_get);
            } else {
                dotViews.get(i).setImageResource(R.drawable.icon_password_set);
            }
        }
        if (isHide) {
            InputMethodManager inputManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            handler.sendEmptyMessageDelayed(1000, 250);
        }
    }


    /**
     * 输入密码完成事件监听器
     */
    public interface OnPasswordCompleteListener {
        /**
         * 密码输入完成
         */
        void onPasswordComplete(String password);
    }

    /**
     * 忘记密码点击事件
     */
    public interface OnForgetPasswordListener {
        /**
         * 忘记密码
         */
        void onForgetPassword();
    }

}
