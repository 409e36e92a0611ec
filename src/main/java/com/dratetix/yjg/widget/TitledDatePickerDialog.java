/*
 * A DatePickerDialog that keeps a fixed title taken from a string resource. onDateChanged lets the
 * superclass handle the change and then sets that title again, so the heading does not follow the
 * picked date.
 */
package com.dratetix.yjg.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.dratetix.yjg.R;

public class TitledDatePickerDialog extends DatePickerDialog {

    private Context context;

    public TitledDatePickerDialog(Context context, OnDateSetListener dateCallBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, dateCallBack, year, monthOfYear, dayOfMonth);
        setTitle(context.getString(R.string.dialog_date_tv_title));
        this.context = context;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        super.onDateChanged(view, year, month, day);
        setTitle(context.getString(R.string.dialog_date_tv_title));
    }
}
