package com.bellavio.library.widget;

import android.app.Dialog;
import android.content.Context;

public class DialogCreate extends Dialog {

    public interface DialogSetDateInterface {
        void setDate(android.view.View view);
    }

    public static class Builder {
        public Builder(Context context) {
        }
    }

    public DialogCreate(Context context) {
        super(context);
    }
}
