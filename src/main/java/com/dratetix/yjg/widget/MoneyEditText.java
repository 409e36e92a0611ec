/*
 * A money input field that filters each edit so the text stays a non-negative decimal. It allows
 * at most two digits after one dot and no value above maxValue. It can also enable a linked button
 * only while the text parses as a number above zero. The filter is installed in each constructor
 * and reads numberPattern at edit time, so the pattern assignment after setFilters is in place
 * before any typing.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.bellavio.library.util.SkuUtils;
import com.bellavio.library.util.StringUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 金额输入框
 */
public class MoneyEditText extends MaterialEditText implements
        TextWatcher {
    private static final String ZERO_DECIMAL = "0.0";
    private static final String ZERO = "0";
    private static final String DOT = ".";
    private static final int DECIMAL_DIGITS = 2;
    private static final String EMPTY = "";
    private TextView button;
    /**
     * With the default, there is in effect no upper limit until setMaxValue is called.
     */
    private double maxValue = Double.MAX_VALUE;

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces the whole filter array, so any filters set from XML attributes are
        // dropped.
        this.setFilters(new InputFilter[]{new PriceInputFilter(this)});
        numberPattern = Pattern.compile("([0-9]|\\.)*");
    }

    public MoneyEditText(Context context) {
        super(context);
        this.setFilters(new InputFilter[]{new PriceInputFilter(this)});
        numberPattern = Pattern.compile("([0-9]|\\.)*");
    }

    public void setBtCanOnClick(TextView button) {
        this.button = button;
    }

    public void setMaxValue(double value) {
        maxValue = value;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Without a linked button this does nothing.
        if (button != null) {
            // Blank or whitespace-only text disables the button.
            if (s.toString().trim().length() > 0) {
                String text = s.toString();
                if (StringUtils.isDouble(text)) {
                    // Only a positive value enables the button. A parsable value of zero or less
                    // disables it.
                    if (Double.valueOf(Double.parseDouble(text)) > 0) {
                        button.setEnabled(true);
                    } else {
                        button.setEnabled(false);
                    }
                } else {
                    // Text that does not parse as a double, such as ".", disables the button.
                    button.setEnabled(false);
                }
            } else {
                button.setEnabled(false);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public class PriceInputFilter implements InputFilter {
        public PriceInputFilter(EditText oPriceEdit) {
            editText = oPriceEdit;
        }

        private EditText editText;

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            /**
             * 1.使用一个字符串代表当前得到的值 2.对各种特殊情况过滤 3.如果以上过滤都通过就吧当前输入的字符串和> 原来的合成
             */
            String string_temp = source.toString();
            String string_init = dest.toString();
            String temp = "";
            // An empty source is a deletion, and returning "" lets it go through unchanged.
            if (TextUtils.isEmpty(string_temp)) {
                return "";
            } else if (ZERO.equals(dest.toString()) && !source.equals(DOT)) {
                return "";
            } else if (ZERO_DECIMAL.equals(dest.toString()) && source.equals(ZERO)) {
                return "";
            }
            Matcher localMatcher = numberPattern.matcher(source);

            // Once a dot exists, a second dot and any non-digit are rejected.
            if (string_init.contains(DOT)) {
                if (!localMatcher.matches())
                    return "";
                if (DOT.equals(source))
                    return "";
                int index = string_init.indexOf(DOT);
                int length = string_init.length() - index;// 当前小数点之后的位数
                // length counts the dot plus the digits after it. For "12.34", index is 2 and
                // length is 3, so typing after the dot is refused while typing before it is still
                // allowed. For "12.3", length is 2, so one more decimal digit is allowed.
                if (length > DECIMAL_DIGITS && index < dstart)
                    return "";
            } else {
                if (!localMatcher.matches())
                    return "";
                // A leading dot in an empty field is refused.
                if (DOT.equals(source) && TextUtils.isEmpty(string_init))
                    return "";
            }
            // The source replaces the range from dstart to dend, so the checked value is the
            // resulting text.
            String string_after = string_init.substring(0, dstart) + string_temp
                    + string_init.substring(dend);
            double value_after;
            try {
                // If the resulting text does not parse as a number, the edit is refused.
                value_after = Double.parseDouble(string_after);
            } catch (NumberFormatException e) {
                return "";
            }
            // Going over the limit does not just block the key. The whole text is replaced by
            // maxValue and the cursor moves to the end. For example, with a limit of 100, typing 5
            // after "10" shows the limit instead.
            if (value_after > maxValue) {
                if (editText != null)
                    editText.setText(SkuUtils.NumToString(Double.toString(maxValue)));
                editText.setSelection(editText.getText().toString().length());
                return "";
            }
            // This returns just the source, which replaces any selected text.
            temp = string_temp;
            return temp;
        }

    }

    /**
     * Matches only digits and dots. It is set in both constructors and is used by
     * PriceInputFilter.
     */
    Pattern numberPattern;

}
