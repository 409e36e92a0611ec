/*
 * Filters typing in a MaterialEditText meant for a price. A text watcher, added by each
 * constructor, checks every change and rolls back edits that have more than one dot, a value above
 * the limit or too many digits after the dot. Accepted text is reported to a listener. setLimits
 * supplies the limits and the listener, and a limit left at 0 is not enforced. Clearing the field,
 * or leaving only a dot, reports "0" to the listener without changing the text.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

public class PriceEditText extends MaterialEditText {
    /**
     * Zero disables the decimal and value checks; both limits are set together with the listener
     * through setLimits.
     */
    private int maxDecimals = 0;
    private float maxValue = 0F;

    /**
     * Text before the current change, captured in beforeTextChanged so that a rejected edit can be
     * put back.
     */
    private CharSequence lastText;

    private OnPriceChangedListener listener;

    public interface OnPriceChangedListener {
        void onPriceChanged(String value);

    }

    private Context context;

    public PriceEditText(Context context) {
        super(context);
        this.context = context;
        addTextWatcher();
    }

    public PriceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addTextWatcher();
    }

    public PriceEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        addTextWatcher();
    }

    public void setLimits(int maxDecimals, float maxValue,
                          OnPriceChangedListener listener) {
        this.maxDecimals = maxDecimals;
        this.maxValue = maxValue;
        this.listener = listener;
    }

    private void addTextWatcher() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {


                // Empty or lone-dot text is never parsed; the listener hears "0" while the field
                // keeps what the user typed.
                if (s.length() == 0) {
                    resetToZero();
                    return;
                }

                if (s.length() == 1 && s.charAt(0) == '.') {
                    resetToZero();
                    return;
                }

                // Checked before the value test so that text such as "1.2.3", which Float.valueOf
                // cannot parse, never reaches it.
                if (countDots(s) > 1) {
                    restoreLastText();
                    return;
                }

                if (exceedsMaxValue(s)) {
                    restoreLastText();
                    return;
                }

                if (exceedsDecimalPlaces(s)) {
                    restoreLastText();
                    return;
                }

                if (listener != null) {

                    listener.onPriceChanged(PriceEditText.this.getText()
                            .toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                lastText = PriceEditText.this.getText().toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void resetToZero() {
        if (listener != null) {
            listener.onPriceChanged("0");
        }
    }

    // Reverts the input to the text held before the rejected change.
    private void restoreLastText() {
        // setText fires this watcher again, so beforeTextChanged and onTextChanged also run for
        // the restored text.
        PriceEditText.this.setText(lastText);
        // Puts the cursor at the end of the restored text.
        PriceEditText.this.setSelection(PriceEditText.this.getText().length());
    }

    private int countDots(CharSequence text) {
        int n = 0;
        for (int i = 0; i < text.length(); i++) {
            if ('.' == text.charAt(i)) {
                n++;
            }
        }
        return n;
    }

    private boolean exceedsDecimalPlaces(CharSequence s) {
        if (maxDecimals != 0) {
            int decimals = 0;
            for (int i = 0; i < s.length(); i++) {
                if ('.' == s.charAt(i)) {
                    // Counts the characters after the first dot: for "12.345" the dot is at index
                    // 2, so 6 - 3 = 3 decimals, which exceeds a limit of 2.
                    decimals = s.length() - (i + 1);
                    break;
                }
            }
            if (decimals > maxDecimals) {
                return true;
            }
        }
        return false;
    }

    private boolean exceedsMaxValue(CharSequence text) {
        // Parses the whole text as a float; with maxValue 100, "150" is rejected and "99.5" is
        // kept.
        if (maxValue != 0) {
            Float value = Float.valueOf(String.valueOf(text));
            if (value > maxValue) {
                return true;
            }
        }
        return false;
    }

}
