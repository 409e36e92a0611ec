/*
 * A bottom dialog that wraps a caller-chosen content layout inside a shared base layout with a
 * cancel button. The Builder collects a layout id, a DialogSetDateInterface callback and a
 * background alpha. onCreate then inflates the base and inserts the content view. It hands that
 * view to the callback to be filled, applies the alpha to the panel background, and wires the
 * cancel button to dismiss.
 */
package com.dratetix.yjg.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.bellavio.library.widget.DialogCreate;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class DialogBottom extends Dialog {
    private DialogCreate.DialogSetDateInterface callback;
    private Context context;

    private int contentLayoutId;
    private int backgroundAlpha;
    private View contentView;
    private LinearLayout addContainer;
    private LinearLayout dialogView;  //设置背景透明度
    private TextView cancelView;

    /**
     * The order matters: applyData and bindListeners use the views that initView inflates and
     * looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        applyData();
        bindListeners();
    }

    public DialogBottom(@NonNull Context context, Builder builder) {
        super(context, R.style.AlertDialog2);
        this.context=context;
        this.contentLayoutId=builder.layoutId;
        this.callback=builder.callback;
        this.backgroundAlpha=builder.backgroundAlpha;
    }

    private void initView(){
        View rootView = getWindow().getLayoutInflater().inflate(R.layout.dialog_bottomdialog_base, null);
        cancelView = (TextView) rootView.findViewById(R.id.tv_cancel);
        addContainer = (LinearLayout) rootView.findViewById(R.id.ll_add_textview);
        dialogView = (LinearLayout) rootView.findViewById(R.id.ll_dialog_view);
        // Inflated with the container as parent but not attached, so its layout params come from
        // the container; addView then attaches it.
        contentView=LayoutInflater.from(context).inflate(contentLayoutId,addContainer,false);
        addContainer.addView(contentView);

        setContentView(rootView);
    }

    private void applyData(){
        // The callback must be set through the Builder before the dialog is shown, since it is
        // called without a check to populate the content view.
        callback.setDate(contentView);
        // The alpha ranges from 0 to 255 and applies to the panel's background drawable. If it is
        // left unset in the Builder it is 0, which makes that background fully transparent.
        dialogView.getBackground().setAlpha(backgroundAlpha);
    }

    private void bindListeners(){
        cancelView.setOnClickListener(new DismissClickListener());
    }


    /**
     * 显示对话框，并将传入对话框的宽度设为屏幕宽度
     * @param activity
     * @param dialog
     */
    public void showFullWidth(Activity activity,DialogBottom dialog){
        // The window attributes are changed after show(). This gives the passed dialog, normally
        // this one, the full display width while its height keeps its current value.
        show();
        Display d=activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp=dialog.getWindow().getAttributes();  //获取对话框当前的参数
        lp.width=(int)(d.getWidth());   //对话框宽度为屏幕宽度
        dialog.getWindow().setAttributes(lp);
    }

    //取消按钮监听类
    @NBSInstrumented
    class DismissClickListener implements  View.OnClickListener{
        @Override
        public void onClick(View v) {
            // Trace-engine enter and exit calls bracket dismiss, so the click is recorded around
            // it.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * 自定义dialog的Builder类
     */
    public static class Builder {
        private Context context;
        private int layoutId; //内容布局的layout id
        private DialogCreate.DialogSetDateInterface callback; //用来设置值的接口
        private int backgroundAlpha;  //透明度

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置自定义布局layout id
         * @param resourseId
         * @return
         */
        public Builder setLayoutId(int resourseId) {
            this.layoutId = resourseId;
            return this;
        }

        public Builder setCallback(DialogCreate.DialogSetDateInterface callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 设置透明度   0-255      255为完全不透明
         * @param alpha
         * @return
         */
        public Builder setBackgroundAlpha(int alpha){
            this.backgroundAlpha=alpha;
            return this;
        }

        /**
         * Each call creates a new dialog that holds the Builder's current values.
         */
        public DialogBottom build() {
            // instantiate the custom dialog
            return new DialogBottom(context,this);
        }
    }






}
