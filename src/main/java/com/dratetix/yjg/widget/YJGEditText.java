/*
 * Text field that cleans its input while the user types, using rules picked by markers in a styled
 * attribute string: "[1]" enforces a decimal amount form and "[2]" strips spaces. A watcher
 * registered in the constructor rewrites the text with setText, which fires the watcher again on
 * the corrected text.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.AppUtil;
import com.rengwuxian.materialedittext.MaterialEditText;

public class YJGEditText extends MaterialEditText{
    String oldText= "";
    String inputFilterFlags = "[0]";

    public YJGEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a=context.obtainStyledAttributes(attrs,R.styleable.YJGEditText);
        AppUtil.logMessage("********************//////" + inputFilterFlags);
        // If the attribute is absent, getString returns null and the concatenation yields "null",
        // which contains neither marker, so no rule applies.
        inputFilterFlags = "" + a.getString(0);
        AppUtil.logMessage("********************/" + inputFilterFlags);

        a.recycle();
        // textWatcher is a field initializer, so it is already set when this runs.
        addTextChangedListener(textWatcher);
    }
    public YJGEditText(Context context) {
        this(context,null);
    }
    //自定义的文本输入筛选器，当访问此类时动态的加载输入框筛选方法
    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //类似的筛选方法可根据自身情况，在这个if (inputFilterFlags .contains("[1]"))后继续添加,和自定义的inputFilterFlags对应
            if (inputFilterFlags .contains("[1]"))
            {
                if (s.toString().contains(".")) {
                    //如果".后面的位数超过2位，则继续输入无效
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        YJGEditText.this.setText(s);
                        YJGEditText.this.setSelection(s.length());
                    }
                }
                // 如果输入内容只有"."，前面直接添加0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    YJGEditText.this.setText(s);
                    YJGEditText.this.setSelection(2);
                }

                // 判断第一个字符是否为"0",如果为0的话，第二个字符必须为"."号，否则后面不能输入数字
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // Example: "05" is reset to "0"; the return also skips the space rule for this
                    // change.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        YJGEditText.this.setText(s.subSequence(0, 1));
                        YJGEditText.this.setSelection(1);
                        return;
                    }
                }
            }
            if (inputFilterFlags .contains("[2]"))
            {
                if(s.toString().contains(" ")){
                    // Removes every space and puts the cursor at the end.
                    YJGEditText.this.setText(s.toString().replace(" ", ""));
                    YJGEditText.this.setSelection(YJGEditText.this.getText().length());
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the text as it was before each change.
            oldText = s.toString();
            AppUtil.logWithTag("旧数据----", "" + oldText);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
