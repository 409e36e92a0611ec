/*
 * One payment option row: a checkbox named by the data, a caption with the usable amount, and a
 * money field capped at that amount. setData must run before reading values, and callers read
 * isChecked and getMoney to build the payment.
 */
package com.dratetix.yjg.ui.moduleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.R;
import com.dratetix.yjg.widget.MoneyEditText;

import java.util.Map;

public class PayItem extends LinearLayout {

    private Context context = getContext();
    private CheckBox checkBox;
    private TextView maxValueText;
    private MoneyEditText moneyEditText;
    private Map<String,String> data;

    public PayItem(Context context) {
        this(context, null);
    }

    public PayItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(this.context, R.layout.pay_item_view, this);
        checkBox = (CheckBox) findViewById(R.id.checkbox1);
        maxValueText = (TextView)findViewById(R.id.maxValue);
        moneyEditText = (MoneyEditText)findViewById(R.id.editText1);
    }

    /**
     * data needs "name" and "amount" entries, and amount must parse as a double; otherwise
     * Double.parseDouble throws and the field's cap is not set.
     */
    public void setData(Map<String,String> data) {
        this.data = data;
        checkBox.setText(data.get("name"));
        maxValueText.setText(String.format("本单可用%s",data.get("amount")));
        moneyEditText.setMaxValue(Double.parseDouble(data.get("amount")));
    }

    public Map<String, String> getData() {
        return data;
    }

    public boolean isChecked(){
        return checkBox.isChecked();
    }

    public double getMoney(){
        String moneyStr = moneyEditText.getText().toString();
        // An empty field counts as 0. Any other text is parsed, and text that is not a number
        // throws NumberFormatException.
        if(TextUtils.isEmpty(moneyStr)){
            return 0;
        }
        return Double.parseDouble(moneyStr);
    }
}
