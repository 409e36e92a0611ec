/*
 * Base for dialogs drawn in a shared style and frame layout. The constructor sets the content
 * view, makes the window wrap its content and centres it, then calls the subclass's initContent to
 * fill it.
 */
package com.prisalia.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.prisalia.R;

public abstract class CustomDialog extends Dialog {
    private Context context;

    public CustomDialog(Context context) {
        super(context, R.style.prisalia_CustomDialog);
        this.context = context;
        setContentView(R.layout.prisalia_custom_dialog);
        initWindow();
    }

    public void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // initContent runs inside the superclass constructor, so a subclass's own field
        // initializers and constructor body have not run yet.
        initContent();
        if (!(context instanceof Activity)) {
            // A non-Activity context gives the dialog no activity window, so it is shown as a
            // system alert window instead.
            getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
    }

    public CustomDialog dismissDialog() {
        dismiss();
        return this;
    }

    public abstract void initContent();
}
