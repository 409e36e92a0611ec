package com.bellavio.library.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An input that holds its text to the scenes set on it: 1, an amount (digits, a point, at most two
 * decimals, no leading zeros); 2, no spaces.
 */
public class YJGEditText extends EditText {

    private int[] scenes = new int[0];

    public YJGEditText(Context context) {
        this(context, null);
    }

    public YJGEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = text;
                if (hasScene(1)) {
                    int dot = fixed.indexOf('.');
                    if (dot >= 0 && fixed.length() - dot - 1 > 2) {
                        fixed = fixed.substring(0, dot + 3);
                    }
                    if (fixed.startsWith(".")) {
                        fixed = "0" + fixed;
                    }
                    if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
                        fixed = fixed.substring(0, 1);
                    }
                }
                if (hasScene(2)) {
                    fixed = fixed.replace(" ", "");
                }
                if (!fixed.equals(text)) {
                    setText(fixed);
                    setSelection(fixed.length());
                }
            }
        });
    }

    public void setScene(int[] scenes) {
        this.scenes = scenes == null ? new int[0] : scenes;
    }

    private boolean hasScene(int scene) {
        for (int s : scenes) {
            if (s == scene) {
                return true;
            }
        }
        return false;
    }
}
