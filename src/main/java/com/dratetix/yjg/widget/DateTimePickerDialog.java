/*
 * Wraps a DateTimePicker in an AlertDialog and reports the chosen moment as epoch milliseconds.
 * The constructor picks the picker's allowed window: the delivery start and end times when
 * deliveryType is true, otherwise store hours parsed from openTime, with 00:00 to 24:00 as the
 * fallback. mDate follows every change the picker reports, and the confirm button passes its time
 * to the registered OnDateTimeSetListener.
 */
package com.dratetix.yjg.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;
import android.widget.RelativeLayout;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间拾取对话框
 * <p>
 * 简单的对话框继承自
 * {@link AlertDialog} ,这里有个接口回调，用户实现
 * {@link OnDateTimeSetListener} 接口，并在OnDateTimeSet 方法得到选中的日期
 */
public class DateTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private Calendar mDate = Calendar.getInstance();
    private OnDateTimeSetListener mOnDateTimeSetListener;
    private DateTimePicker mDateTimePicker;
    private Context mContext;
    private List<String> dateTimes = new ArrayList<String>();
    private List<String> list = new ArrayList<String>();
    /**
     * Fallback end and start times, used when openTime yields no parsed times.
     */
    private String mOverTime = "24:00";
    private String mStartTime = "00:00";


    /**
     * deliveryType :true--送货上门  false--自提
     * mDeliveryOverTime	是
     * 送货上门最晚服务时间
     * mDeliveryStartTime	是
     * 送货上门最早服务时间
     */
    public DateTimePickerDialog(Context context, boolean deliveryType, String mDeliveryOverTime, String openTime, String mDeliveryStartTime) {
        super(context);
        mContext = context;
        list = TimeUtil.getStoreTime(openTime);
        // A non-empty list must hold at least two entries, or get(1) throws. Entry 0 becomes the
        // start time and entry 1 the end time.
        if (list != null && list.size() != 0) {
            String startTime = list.get(0).toString();
            String closeTime = list.get(1).toString();
            mOverTime = closeTime;
            mStartTime = startTime;
        }
        String title = mContext.getString(R.string.dilog_listview_select_title);

        // With delivery, the delivery times and the first title are used. Otherwise the store
        // hours and the second title are used.
        if (deliveryType) {
            mDateTimePicker = new DateTimePicker(context, deliveryType, mDeliveryStartTime, mDeliveryOverTime);
        } else {
            mDateTimePicker = new DateTimePicker(context, deliveryType, mStartTime, mOverTime);
            title = mContext.getString(R.string.dilog_listview_select_title2).toString();
        }
        // Seeds mDate from the picker's starting value, so confirming without touching the picker
        // still reports a time.
        mDate.setTimeInMillis(mDateTimePicker
                .updateCalendar());
        setView(mDateTimePicker);
        mDateTimePicker
                .setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
                    public void onDateTimeChanged(DateTimePicker view,
                                                  int year, int month, int day, int hour, int minute) {
                        mDate.set(Calendar.YEAR, year);
                        mDate.set(Calendar.MONTH, month);
                        mDate.set(Calendar.DAY_OF_MONTH, day);
                        mDate.set(Calendar.HOUR_OF_DAY, hour);
                        mDate.set(Calendar.MINUTE, minute);
                        // Seconds are zeroed because the picker reports values only down to
                        // minutes.
                        mDate.set(Calendar.SECOND, 0);
                        // Writing the millis back makes the calendar resolve the fields set above
                        // into a single time right away.
                        mDate.setTimeInMillis(mDate.getTimeInMillis());
                    }
                });
        setTitle(title);
        setButton(BUTTON_POSITIVE, mContext.getString(R.string.dialog_submit_btn_confirm), this);
        // With a null listener, the cancel button only dismisses the dialog and
        // mOnDateTimeSetListener is not called.
        setButton(BUTTON_NEGATIVE, mContext.getString(R.string.dialog_submit_btn_cancel), (OnClickListener) null);
    }


    /**
     * Puts the given time into the title with year, date, weekday and time, formatted for the
     * device locale.
     */
    public void updateTitle(long time) {
        setTitle(DateUtils.formatDateTime(this.getContext(), time, DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_TIME));
    }

    /**
     * 设置日期拾取回调
     *
     * @param callBack 时间拾取回调函数
     */
    public void setOnDateTimeSetListener(OnDateTimeSetListener callBack) {
        mOnDateTimeSetListener = callBack;
    }


    public void setOnDateTime() {

    }

    /**
     * 日期拾取回调函数接口
     */
    public interface OnDateTimeSetListener {
        void OnDateTimeSet(AlertDialog dialog, long date);
    }

    /**
     * Only the positive button uses this listener, so which is not checked. If no listener is set,
     * the choice is dropped.
     */
    public void onClick(DialogInterface dialog, int which) {
        if (mOnDateTimeSetListener != null) {
            mOnDateTimeSetListener.OnDateTimeSet(this, mDate.getTimeInMillis());
        }
    }
}
