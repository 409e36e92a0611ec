/*
 * Material-styled text field whose getTextString returns the current text with leading and
 * trailing whitespace removed, so input of blanks alone yields an empty string.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

public class MyMaterialEditText extends MaterialEditText {
    public MyMaterialEditText(Context context) {
        super(context);
    }

    public MyMaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMaterialEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public String getTextString(){
        return super.getText().toString().trim();
    }
}
