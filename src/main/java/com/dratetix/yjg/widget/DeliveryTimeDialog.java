/*
 * Shows an alert dialog holding a DateTimePicker for choosing a delivery time, and reports the
 * chosen moment as epoch milliseconds. The constructor builds the picker and starts a shared
 * Calendar at the picker's initial value. A change listener then keeps the Calendar in step with
 * every picker change. Only the positive button has a click handler, so onClick passes the
 * Calendar's millis to the registered OnDateTimeSetListener, if one is set; the negative button
 * just closes the dialog.
 */
package com.dratetix.yjg.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.widget.RelativeLayout;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.TimeUtil2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DeliveryTimeDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private Context context;
    private Calendar calendar = Calendar.getInstance();
    private DateTimePicker timePicker;
    private OnDateTimeSetListener listener;
    private RelativeLayout.LayoutParams params;
    private RelativeLayout unusedLayout;
    private List<String> unusedList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();
    /**
     * Range bounds given to the picker outside center-price mode; they keep these defaults when
     * splitting deliveryTime gives a null or empty list.
     */
    private String endTime = "24:00", startTime = "00:00";


    public DeliveryTimeDialog(Context context, boolean isCenterPriceMode, String deliveryTimeDefault, String deliveryTime, String minutiaTime) {
        super(context);
        this.context = context;
        // The first entry is read as the start and the second as the end, so a non-empty result
        // needs at least two entries.
        timeList = TimeUtil2.splitRange(deliveryTime);
        if (timeList != null && timeList.size() != 0) {
            startTime = timeList.get(0).toString();
            endTime = timeList.get(1).toString();
        }
        String title = "选择送达时间";
        // Center-price mode gives the picker minutiaTime and deliveryTimeDefault and keeps the
        // literal title; the other mode gives it the parsed start and end and takes its title from
        // a string resource.
        if (isCenterPriceMode) {
            timePicker = new DateTimePicker(context, isCenterPriceMode, minutiaTime, deliveryTimeDefault);
        } else {
            timePicker = new DateTimePicker(context, isCenterPriceMode, startTime, endTime);
            title = this.context.getString(R.string.dilog_listview_select_title2).toString();
        }
        // Confirming without touching the picker still reports this initial time.
        calendar.setTimeInMillis(timePicker.updateCalendar());
        setView(timePicker);
        timePicker.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimePicker view, int year, int month, int day, int hour, int minute) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds are cleared because the picker supplies nothing finer than minutes.
                calendar.set(Calendar.SECOND, 0);
                calendar.setTimeInMillis(calendar.getTimeInMillis());
            }
        });
        //设置标题
        setTitle(title);
        //设置提交
        setButton(BUTTON_POSITIVE, this.context.getString(R.string.confirm), this);
        //设置取消事件
        setButton(BUTTON_NEGATIVE, this.context.getString(R.string.btn_cancel), (OnClickListener) null);
    }

    /**
     * Replaces the title with the given millis, formatted with date, year, weekday and time in the
     * device locale.
     */
    public void updateTitle(long time) {
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR
                | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME;
        setTitle(DateUtils.formatDateTime(getContext(), time, flags));
    }

    public void setDateTimeSetListener(OnDateTimeSetListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onDateTimeSet(this, calendar.getTimeInMillis());
        }
    }

    /**
     * 设置日期回调
     */
    public interface OnDateTimeSetListener {
        void onDateTimeSet(AlertDialog dialog, long date);
    }

    public void onResetTime() {
    }
}
