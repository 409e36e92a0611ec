/*
 * Shows one tip or loading dialog at a time through a lazily created singleton, which keeps the
 * current DialogCreate in a static field. getInstance dismisses and clears that dialog before
 * returning, so the chain getInstance().showX(...) first closes the previous dialog. Each show
 * method builds a new DialogCreate, fills its views in the setDate callback, stores it in the
 * field and shows it. The show methods do not themselves close the dialog they replace in the
 * field. dismissDialog and getDialog work on that same static field.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.widget.DialogCreate;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class TipDialogHelper {
    private static TipDialogHelper instance;
    /**
     * The single tracked dialog, shared by all calls; it is null when none is tracked.
     */
    private static com.bellavio.library.widget.DialogCreate dialog;

    private TipDialogHelper() {
    }

    /**
     * 获取实例
     */
    public static TipDialogHelper getInstance() {
        if (instance == null) {
            instance = new TipDialogHelper();
        }
        // Every getInstance call dismisses what is on screen, even a call made only to reach the
        // instance.
        dismissDialog();
        return instance;
    }


    /**
     * 带双button提示框
     *
     * @param title    弹出框标题
     * @param msg      显示提示文字
     * @param text1    button1显示文字
     * @param text2    button2显示文字
     * @param listener1 button1的点击事件
     * @param listener2 button2的点击事件
     */

    public void showTwoButtonTip(final Context context, final String title, final String msg, final String text1, final String text2,
                                 final View.OnClickListener listener1, final View.OnClickListener listener2) {
        // With a null context nothing is built or shown, and the field is left as it is.
        if (context != null) {
            dialog = new com.bellavio.library.widget.DialogCreate(context, R.layout.tip_box_ok_and_cancel_layout, false, new DialogCreate.DialogSetDateInterface() {
                @Override
                public void setDate(View convertView) {
                    TextView tvTitle = (TextView) convertView.findViewById(R.id.title);
                    TextView tvMsg = (TextView) convertView.findViewById(R.id.msg);
                    TextView btn1 = (TextView) convertView.findViewById(R.id.bottom1);
                    TextView btn2 = (TextView) convertView.findViewById(R.id.bottom2);
                    tvMsg.setText(msg);
                    // An empty or null title hides the title view, and empty button texts keep the
                    // layout's own labels.
                    if (TextUtils.isEmpty(title)) {
                        tvTitle.setVisibility(View.GONE);
                    } else {
                        tvTitle.setText(title);
                    }
                    if (!TextUtils.isEmpty(text1)) {
                        btn1.setText(text1);
                    }
                    if (!TextUtils.isEmpty(text2)) {
                        btn2.setText(text2);
                    }
                    // The listeners are attached exactly as passed, with no dismiss wrapped around
                    // them.
                    btn1.setOnClickListener(listener1);
                    btn2.setOnClickListener(listener2);
                }
            });
            dialog.show();
        }
    }

    /**
     * 显示提示框
     *
     * @param context  上下文环境
     * @param title    标题
     * @param msg      内容
     * @param btnCon   btn1文字
     * @param listener btn1事件
     */
    public void showOneButtonTip(final Context context, final String title, final String msg, final String btnCon, final View.OnClickListener listener) {
        if (context != null) {
            dialog = new com.bellavio.library.widget.DialogCreate(context, R.layout.tip_box_ok_and_cancel_layout, false, new com.bellavio.library.widget.DialogCreate.DialogSetDateInterface() {
                @Override
                public void setDate(View convertView) {
                    TextView tvTitle = (TextView) convertView.findViewById(R.id.title);
                    TextView tvMsg = (TextView) convertView.findViewById(R.id.msg);
                    final TextView btn1 = (TextView) convertView.findViewById(R.id.bottom1);
                    final TextView btn2 = (TextView) convertView.findViewById(R.id.bottom2);
                    tvMsg.setText(msg);
                    // The one-button form reuses the two-button layout: it hides bottom1 and puts
                    // the single label and listener on bottom2.
                    btn1.setVisibility(View.GONE);
                    if (TextUtils.isEmpty(title)) {
                        tvTitle.setVisibility(View.GONE);
                    } else {
                        tvTitle.setText(title);
                    }
                    if (!TextUtils.isEmpty(btnCon)) {
                        btn2.setText(btnCon);
                    }
                    btn2.setOnClickListener(listener);
                }
            });
            dialog.show();
        }
    }

    /**
     * 显示加载动画
     *
     * @param context 上下文环境
     * @param msg     显示内容
     */
    public void showLoading(Context context, final String msg) {
        // Uses the loading layout; an empty msg keeps the layout's own text.
        dialog = new com.bellavio.library.widget.DialogCreate(context, R.layout.tip_box_loading_layout, false, new com.bellavio.library.widget.DialogCreate.DialogSetDateInterface() {
            @Override
            public void setDate(View convertView) {
                if (!TextUtils.isEmpty(msg)) {
                    TextView tvMsg = (TextView) convertView.findViewById(R.id.msg);
                    tvMsg.setText(msg);
                }
            }
        });
        // The click reads the static field at click time, so it closes whichever dialog is tracked
        // then. It also leaves the field set, so getDialog can still return that closed dialog.
        dialog.setCloseViewOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        dialog.show();
    }

    /**
     * If dismiss throws, the exception is printed and swallowed, and the field keeps its value.
     */
    public static void dismissDialog() {
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取dialog实例
     */
    public static com.bellavio.library.widget.DialogCreate getDialog() {
        // Returns null when nothing is tracked.
        return dialog;
    }

}
