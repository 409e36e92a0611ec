/*
 * Builds a dialog that wraps caller content in a fixed frame holding a close icon and a content
 * panel. The content is either inflated from a layout id or supplied as a ready-made view, and an
 * optional callback receives it to fill in its child views. Construction only stores settings; the
 * views exist once onCreate runs on the first show(). onCreate builds the frame, then applies
 * close-icon visibility, the callback, background alpha and cancelability, and finally wires the
 * close icon, so setters that feed these steps only count when called before the first show().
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dratetix.yjg.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class DialogCreate extends Dialog {
    private Context context;
    private boolean cancelable = false;
    private View customView;
    private ImageView closeButton;
    private int layoutId;
    private boolean showCloseButton;
    private DialogContentCallback callback;
    private View contentView;
    private View.OnClickListener closeListener;
    private LinearLayout dialogView;

    private boolean styleFlag;
    private int backgroundAlpha;

    /**
     * backgroundAlpha is not set here, so it stays 0 and the frame background is drawn fully
     * transparent; the custom-view constructor behaves the same way.
     */
    public DialogCreate(@NonNull Context context, int layoutId, boolean showCloseButton, DialogContentCallback callback) {
        super(context, R.style.AlertDialog);
        this.context = context;
        this.layoutId = layoutId;
        this.callback = callback;
        this.showCloseButton = showCloseButton;
    }

    /**
     * The given view is added directly to the content panel, so it must not already have a parent,
     * or addView throws.
     */
    public DialogCreate(@NonNull Context context, View customView, boolean showCloseButton, DialogContentCallback callback) {
        super(context, R.style.AlertDialog);
        this.context = context;
        this.customView = customView;
        this.callback = callback;
        this.showCloseButton = showCloseButton;
    }

    /**
     * Copies the Builder's settings; the theme passed to the superclass is the one the Builder's
     * style calls left in themeStyle.
     */
    public DialogCreate(@NonNull Context context, Builder builder) {
        super(context, builder.themeStyle);
        this.context = context;
        this.showCloseButton = builder.showClose;
        this.styleFlag = builder.styleFlag;
        this.layoutId = builder.layoutId;
        this.callback = builder.callback;
        this.closeListener = builder.closeListener;
        this.backgroundAlpha = builder.backgroundAlpha;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildContentView();
        applyViewState();
        bindCloseListener();
    }

    /**
     * Only read in onCreate, so it has to be set before the first show() to take effect.
     */
    public void setCancelableFlag(boolean cancelable) {
        this.cancelable = cancelable;
    }

    private void buildContentView() {
        View view = getWindow().getLayoutInflater().inflate(R.layout.dialog_textlist_final_dismiss, null);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        LinearLayout contentPanel = (LinearLayout) view.findViewById(R.id.ll_add_textview);
        dialogView=(LinearLayout)view.findViewById(R.id.ll_dialog_view);


        // Inflating against the panel without attaching gives the layout's root LinearLayout
        // parameters, and the addView below then attaches it exactly once.
        if (customView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutId, contentPanel, false);
        } else {
            contentView = customView;
        }

        contentPanel.addView(contentView);
        setContentView(view);
    }

    /**
     * dialogView is only assigned in onCreate, so call this after show(), since before that it is
     * null. Afterwards a tap anywhere on the frame dismisses the dialog.
     */
    public void bindDialogClickDismiss(){
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void applyViewState() {
        if (showCloseButton) {
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        if (callback != null) {
            callback.onViewCreated(contentView);
        }
        // Drawable alpha runs from 0 (transparent) to 255 (opaque).
        dialogView.getBackground().setAlpha(backgroundAlpha);
        setCancelable(cancelable);
    }

    /**
     * A listener from setCloseListener or the Builder replaces the default, which only dismisses,
     * so a custom listener has to dismiss the dialog itself if that is wanted.
     */
    private void bindCloseListener() {
        if (closeListener != null) {
            closeButton.setOnClickListener(closeListener);
        } else {
            closeButton.setOnClickListener(new DismissClickListener());
        }
    }

    /**
     * show() comes first because it runs onCreate and creates the window; only then is the width
     * set to the display width. The attributes changed are those of the dialogCreate argument,
     * which need not be this dialog.
     */
    public void showFullWidth(Activity context, DialogCreate dialogCreate) {
        show();
        Display d = context.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = dialogCreate.getWindow().getAttributes();  //获取对话框当前的参值
        p.width = d.getWidth();    //宽度为屏幕的宽度
        dialogCreate.getWindow().setAttributes(p);     //设置生效


    }

    /**
     * Has effect only if called before onCreate, because bindCloseListener reads it once.
     */
    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Wraps dismiss() in trace enter and exit calls so the click is recorded.
     */
    @NBSInstrumented
    class DismissClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            dismiss();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    /**
     * Defaults are a visible close icon, the AlertDialog theme and a background alpha of 0.
     */
    public static class Builder {
        private Context context;
        private boolean showClose = true;
        private int layoutId;
        private DialogContentCallback callback;
        private int themeStyle = R.style.AlertDialog;
        private View.OnClickListener closeListener;
        private boolean styleFlag;
        private int backgroundAlpha;

        public Builder(Context context) {

            this.context = context;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setStyleFlag(boolean styleFlag) {//根据styleFlag的状态判断style
            this.styleFlag = styleFlag;

            if (this.styleFlag) {
                this.themeStyle = R.style.AlertDialog;
            }else{
                this.themeStyle = R.style.AlertDialog2;
            }

            return this;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setCallback(DialogContentCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCloseListener(View.OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }
        /**
         * Also forces the AlertDialog2 theme, and a later setStyleFlag(true) switches back to
         * AlertDialog, so the call order decides the theme.
         */
        public Builder setBackgroundAlpha(int backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            setStyleFlag(false);
            return this;
        }

        public DialogCreate build() {
            return new DialogCreate(context, this);
        }
    }

    /**
     * Receives the dialog's content view once it is in the dialog, to fill its child views.
     */
    public interface DialogContentCallback {
        void onViewCreated(View contentView);
    }
}
