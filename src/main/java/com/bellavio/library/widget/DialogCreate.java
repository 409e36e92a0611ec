package com.bellavio.library.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A dialog that shows the layout its builder names, with a close mark at its top right unless the
 * builder turns it off. When the dialog is first shown, the DialogSetDateInterface fills the layout.
 */
public class DialogCreate extends Dialog {

    /** Fills the dialog's layout once it is inflated. */
    public interface DialogSetDateInterface {
        void setDate(View view);
    }

    private final Builder builder;
    private TextView closeView;
    private boolean closeHidden;

    public DialogCreate(Context context, int layoutId, boolean isHasCloseView, DialogSetDateInterface setDateInterface) {
        this(context, new Builder(context).setAddViewId(layoutId).setIsHasCloseView(isHasCloseView)
                .setDialogSetDateInterface(setDateInterface));
    }

    public DialogCreate(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        View content = LayoutInflater.from(getContext()).inflate(builder.addViewId, root, false);
        root.addView(content);
        closeView = new TextView(getContext());
        closeView.setText("×");
        closeView.setTextSize(22);
        closeView.setTextColor(Color.DKGRAY);
        closeView.setPadding(24, 8, 24, 8);
        root.addView(closeView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        closeView.setVisibility(builder.isHasCloseView && !closeHidden ? View.VISIBLE : View.GONE);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.closeListener != null) {
                    builder.closeListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(builder.transparency / 255f);
        }
        if (builder.setDateInterface != null) {
            builder.setDateInterface.setDate(content);
        }
    }

    /** What the close mark does instead of closing the dialog. */
    public void setCloseViewOnClickListener(View.OnClickListener listener) {
        builder.closeListener = listener;
    }

    /** Hides the close mark. */
    public void setColse() {
        closeHidden = true;
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }
    }

    /** Whether a touch outside the dialog closes it. */
    public void setColse(boolean close) {
        setCanceledOnTouchOutside(close);
    }

    /** Shows the dialog unless the activity is finishing. */
    public void myShow(Activity activity, DialogCreate dialog) {
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public static class Builder {
        private final Context context;
        private int addViewId;
        private boolean isHasCloseView = true;
        private int transparency = 153;
        private DialogSetDateInterface setDateInterface;
        private View.OnClickListener closeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAddViewId(int addViewId) {
            this.addViewId = addViewId;
            return this;
        }

        public Builder setIsHasCloseView(boolean isHasCloseView) {
            this.isHasCloseView = isHasCloseView;
            return this;
        }

        /** How dark the screen behind the dialog gets, 0 (not at all) to 255. */
        public Builder setTransparency(int transparency) {
            this.transparency = transparency;
            return this;
        }

        public Builder setDialogSetDateInterface(DialogSetDateInterface setDateInterface) {
            this.setDateInterface = setDateInterface;
            return this;
        }

        public Builder setCloseViewOnClickListener(View.OnClickListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public DialogCreate build() {
            return new DialogCreate(context, this);
        }
    }
}
