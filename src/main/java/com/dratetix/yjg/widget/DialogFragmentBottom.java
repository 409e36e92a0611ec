package com.dratetix.yjg.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bellavio.library.widget.DialogCreate;

/**
 * Dialog fragment shown at the bottom of the screen, full width, with a caller's layout that the
 * caller's callback fills once the view exists. Built with Builder.
 */
public class DialogFragmentBottom extends DialogFragment {
    private int layoutRes;
    private DialogCreate.DialogSetDateInterface callback;
    private boolean cancelableFlag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (layoutRes == 0) {
            // Recreated by the system (rotation, restored process) without the Builder's layout
            // and callback, which only the caller holds: close instead of showing it.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View content = LayoutInflater.from(getActivity()).inflate(layoutRes, null);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(cancelableFlag);
        setCancelable(cancelableFlag);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        if (callback != null) {
            callback.setDate(content);
        }
        return dialog;
    }

    public static class Builder {
        private final Context context;
        private int layoutRes;
        private DialogCreate.DialogSetDateInterface callback;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder setLayout(int layoutRes) {
            return setLayoutRes(layoutRes);
        }

        public Builder setDateCallback(DialogCreate.DialogSetDateInterface callback) {
            this.callback = callback;
            return this;
        }

        public Builder setDialogSetDateInterface(DialogCreate.DialogSetDateInterface callback) {
            return setDateCallback(callback);
        }

        /** False keeps the dialog open on back and on a tap outside it. */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public DialogFragmentBottom build() {
            DialogFragmentBottom dialog = new DialogFragmentBottom();
            dialog.layoutRes = layoutRes;
            dialog.callback = callback;
            dialog.cancelableFlag = cancelable;
            return dialog;
        }
    }
}
