/*
 * Builds a two-wheel picker from the dialog_select_date_time layout. One wheel lists today, or
 * today and tomorrow, each labelled with its weekday; the other lists time slots given as
 * "hour:minute" strings from TimeUtil2. The constructor fills the slot and date lists, configures
 * both wheels, then preselects a slot or a day from the current clock and the start/end window.
 * The selected year, month, day, hour and minute live in shared fields that both value-change
 * listeners rewrite before handing them to the registered OnDateTimeChangedListener, and
 * updateCalendar turns them into milliseconds.
 */
package com.dratetix.yjg.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.dratetix.yjg.R;
import com.dratetix.yjg.util.TimeUtil2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期，时间选择。
 */
public class DateTimePicker extends FrameLayout {
    /* 年月日和时分 */
    private final NumberPicker hourPicker, datePicker;

    /* 年 月 日 时 分 */
    private int selectedYear, selectedMonth, selectedDay,selectedHour, selectedMinute;

    /* 日历对象 */
    private Calendar calendar;

    /* 日期名称 今日 明日 */
    public String[] dayLabels;

    public String[] extraLabels;

    public String[] slotLabels;

    /* 时间段 00:30 01:00 */
    public String[] timeSlots;

    /* 拆分后的时间或日期 */
    private String[] timeParts;

    /* 本地字符串时间 */
    private List<String> timeList;

    /* 可选日期 月/日 */
    private List<String> dateItems;

    /* 今日、明日 */
    private List<String> dayNames = new ArrayList<String>();

    private List<String> hourItems;

    /* 结束时间 */
    private String endTime;

    private long timeMillis;



    private Context context;

    /**
     * False while displayMonth still holds the 1-based current month set in initData; it becomes
     * true once a day is chosen, by the user or by preselecting tomorrow, after which displayMonth
     * holds a 0-based month.
     */
    private boolean dateChanged=false;

    /**
     * Wheel captions made of a day name plus its weekday in parentheses; the constructor sizes
     * this array before initData writes into it.
     */
    private  String[] displayValues ;
    /* 时间改变的回调接口 */
    private OnDateTimeChangedListener listener;

    /* 展示的月份 */
    private int displayMonth;

    /* 今日开始显示的时间位置 */
    private int hourIndex=0;

    /* 明日开始显示的日期位置 */
    private int dateIndex=1;

    private boolean useDefaultDate = false;

    /* 是否只显示当天 */
    private boolean singleDay = false;

    /**
     * 设置时间变化的回调
     *
     * @param callback
     */
    public void setOnDateTimeChangedListener(
            OnDateTimeChangedListener callback) {
        this.listener = callback;
    }



    public DateTimePicker(Context context,boolean singleDay,String startTime,String endTime) {
        super(context);
        this.context = context;
        /* 是否是当天 */
        this.singleDay =singleDay;
        // The slot list must exist before initData runs, because initData copies it into timeSlots
        // and reads the first slot's hour and minute.
        if (singleDay) {
            timeList = TimeUtil2.buildTimeSlotsFromNow(startTime, endTime);
        }else {
            timeList = TimeUtil2.buildTimeSlots(startTime, endTime);
        }
        this.endTime = endTime;

        // The length must match dayNames, since initData writes one caption per day name and the
        // date wheel shows indices 0 to dayNames.size() - 1.
        if (singleDay){
            displayValues =new String[1];
        }else {
            /* 今日和明日 */
            displayValues =new String[2];
        }

        initData();
        /* 1、获取布局   装载布局 */
        inflate(context, R.layout.dialog_select_date_time, this);

        /* 2、初始化控件 */
        datePicker = (NumberPicker) findViewById(R.id.dialog_select_date);
        hourPicker = (NumberPicker) findViewById(R.id.dialog_select_hour);

        /* 3、设置日期控件相应的属性 */
        datePicker.setMinValue(0);
        // Max is 0 in single-day mode and 1 otherwise, so the wheel holds just today, or today and
        // tomorrow.
        datePicker.setMaxValue(dayNames.size() - 1);
        datePicker.setDisplayedValues(displayValues);
        datePicker.setWrapSelectorWheel(true);
        datePicker.setOnValueChangedListener(dateChangeListener);

        // The hour wheel is configured only when there are slots; otherwise it keeps the layout's
        // defaults.
        if (timeList.size() != 0 && null != timeList) {
            /*
             * 4、设置小时控件相应的属性
             * 在onViewChange函数中处理每次的变化
             */
            hourPicker.setMaxValue(timeList.size()-1);
            hourPicker.setMinValue(0);//设置为0起
            // timeSlots has exactly timeList.size() entries, which matches the 0..size-1 range
            // just set.
            hourPicker.setDisplayedValues(timeSlots);//重新设定数组
            hourPicker.setWrapSelectorWheel(false);
            hourPicker.setOnValueChangedListener(hourChangeListener);
        }


        /* 5、日期选择，时间选择 */
        restoreSelection(singleDay, startTime, endTime);

    }

    /**
     * 时间选择器和日期选择器的默认选中(判断时间是否在这个区间 startTime到endTime 里面)
     * @param singleDay     是否是当天，
     * @param startTime     开始时间
     * @param endTime       结束时间
     */
    private void restoreSelection(boolean singleDay,String startTime,String endTime){
        // The current time as a clock string, compared with the window end to decide whether today
        // can still be offered.
        String nowTime_1 = TimeUtil2.formatHourMinute(System.currentTimeMillis());
        // When the start is later than the end, for example 22:00 to 02:00, the end is passed
        // through toNextDayTime before the comparison below.
        if (!TimeUtil2.isEarlierOrEqualTime(startTime,endTime)){
            endTime = TimeUtil2.toNextDayTime(endTime);
        }

        /**判断当前时间是否不晚于 endTime */
        boolean isToday = TimeUtil2.isEarlierOrEqualTime(nowTime_1,endTime);

        if (singleDay) {
            if (isToday){
                /** 当天 */
                String nowTime = TimeUtil2.nextTimeSlot(nowTime_1);

                // Without slots there is nothing to preselect, and the fields keep the values set
                // in initData.
                if (timeList == null || timeList.size() == 0) {
                    return;
                }
                //	自动选择时间区间
                hourIndex = TimeUtil2.findSlotIndex(singleDay, timeList, nowTime);
                hourPicker.setValue(hourIndex);
                // Slot strings must be "hour:minute"; the chosen slot becomes the selected hour
                // and minute.
                timeParts = timeList.get(hourIndex).split(":");
                selectedHour = Integer.parseInt(timeParts[0]);
                selectedMinute = Integer.parseInt(timeParts[1]);
                selectedHour = Integer.parseInt(timeParts[0]);
                selectedMinute = Integer.parseInt(timeParts[1]);
                updateCalendar();
            }else {
                /** 当天已过结束时间，只有当天一个日期 */
                hourPicker.setValue(0);
                datePicker.setValue(0);
                // Date labels are "month/day", so "3/15" gives selectedMonth 2 in Calendar's
                // 0-based numbering and selectedDay 15.
                timeParts = dateItems.get(0).toString().split("/");
                selectedMonth = Integer.parseInt(timeParts[0]) - 1;
                selectedDay = Integer.parseInt(timeParts[1]);
                updateCalendar();
            }

        }else {
            /** 今日和明日 */
            if (isToday){
                if (timeList == null || timeList.size() == 0) {
                    return;
                }
                //	自动选择时间区间
                hourIndex = TimeUtil2.findSlotIndex(singleDay, timeList,nowTime_1);
                hourPicker.setValue(hourIndex);
                timeParts = timeList.get(hourIndex).split(":");
                selectedHour = Integer.parseInt(timeParts[0]);
                selectedMinute = Integer.parseInt(timeParts[1]);
                selectedHour = Integer.parseInt(timeParts[0]);
                selectedMinute = Integer.parseInt(timeParts[1]);
                updateCalendar();
            }else {
                /** 第二天 */
                hourPicker.setValue(0);
                // It is too late for today, so tomorrow (index 1) is preselected together with the
                // first slot.
                datePicker.setValue(dateIndex);
                timeParts = dateItems.get(dateIndex).toString().split("/");
                selectedMonth = Integer.parseInt(timeParts[0]) - 1;
                selectedDay = Integer.parseInt(timeParts[1]);
                // This handles the year rollover. On 31 December tomorrow is "1/1"; its month 0 is
                // below the current month 11, so the year becomes next year.
                if (selectedMonth < calendar.get(Calendar.MONTH)) {
                    selectedYear = selectedYear + 1;
                }
                // displayMonth switches to 0-based here, and dateChanged records that switch for
                // hourChangeListener.
                displayMonth = selectedMonth;
                dateChanged = true;
                updateCalendar();
            }
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Holds the current moment until updateCalendar overwrites its fields; restoreSelection
        // compares its month when checking for year rollover.
        calendar = Calendar.getInstance();
        timeParts = new String[]{};
        if(null != timeList && timeList.size() != 0 ) {
            timeParts = timeList.get(0).split(":");
            selectedHour = Integer.parseInt(timeParts[0]);
            selectedMinute = Integer.parseInt(timeParts[1]);
            timeSlots = new String[timeList.size()];
            for (int tim = 0; tim < timeList.size(); tim++) {
                timeSlots[tim] = timeList.get(tim).toString();
            }
        }

        /*
         * 1:星期天
         * 2:星期一
         * 3：星期二
         * 4：星期三
         * 5：星期四
         * 6：星期五
         * 7：星期六
          */
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());

        // Calendar's DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), as the table above lists.
        int nowDay = c.get(Calendar.DAY_OF_WEEK);
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH);
        selectedDay = c.get(Calendar.DATE);

        if (singleDay){
            dateItems = TimeUtil2.buildDateLabel(selectedYear,selectedMonth+1,selectedDay);
            dayNames.clear();
            dayNames.add("今日");
        }else {
            dateItems = TimeUtil2.buildDateLabels(selectedYear, selectedMonth+1, selectedDay);
            dayNames.clear();
            dayNames.add("今日");
            dayNames.add("明日");
        }

        // Stored 1-based here, unlike selectedMonth; hourChangeListener subtracts 1 while
        // dateChanged is false.
        displayMonth = selectedMonth+1;



        List<String> weeks = new ArrayList<>();
        String tempWeek ;
        int nowDays= nowDay;
        // Always collects two weekday names, today then tomorrow, even when only one is shown. On
        // a Saturday (7) the counter wraps to 1, so tomorrow is Sunday.
        for (int i=1;i<=2;i++){
            tempWeek =TimeUtil2.getWeekdayName(nowDays,context);
            weeks.add(tempWeek);
            nowDays++;

            //周六之后回到周日
            if (nowDays==8){
                nowDays=1;
            }
        }

        dayLabels = new String[dayNames.size()];

        // Only as many captions as day names are written, so a single-day picker uses just the
        // first weekday.
        for (int j = 0; j < dayNames.size(); j++) {
            dayLabels[j] = dayNames.get(j).toString();
            displayValues[j] = dayLabels[j] + "(" + weeks.get(j) + ")";
        }


    }

    /**
     * 按选中的日期和时分更新日历
     *
     * @return 对应的毫秒值
     */
    public long updateCalendar() {
        // Copies the selected fields into the shared calendar. Seconds are zeroed but milliseconds
        // are not touched, so the result keeps the sub-second part of the calendar's creation
        // time.
        calendar.set(Calendar.YEAR, selectedYear);
        calendar.set(Calendar.MONTH, selectedMonth);
        calendar.set(Calendar.DAY_OF_MONTH, selectedDay);
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
        calendar.set(Calendar.MINUTE, selectedMinute);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }


    private NumberPicker.OnValueChangeListener dateChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // 已经改变了时间 newValue表示 0开始
            String mDays = dateItems.get(newVal).toString();
            // newVal is the wheel index, 0 for today and 1 for tomorrow; it indexes dateItems,
            // whose entries are "month/day".
            String tempYearMonth[] = mDays.split("/");
            selectedMonth = Integer.parseInt(tempYearMonth[0])-1;
            displayMonth = selectedMonth;
            dateChanged = true;
            selectedDay =Integer.parseInt(tempYearMonth[1]);
            Calendar now = Calendar.getInstance();
            // The year is recomputed from the real clock on every change and bumped by one when
            // the chosen month precedes the current month, as with a January tomorrow seen from
            // December.
            selectedYear = now.get(Calendar.YEAR);
            if (selectedMonth < now.get(Calendar.MONTH)) {
                selectedYear = selectedYear + 1;
            }
            notifyChanged();

        }
    };

    private NumberPicker.OnValueChangeListener hourChangeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // 设置小时和分钟（根据时间段对小时分钟设置）
            String time = timeSlots[newVal];
            // A local array, separate from the timeParts field.
            String[] timeParts = time.split(":");
            selectedHour = Integer.parseInt(timeParts[0]);
            selectedMinute = Integer.parseInt(timeParts[1]);
            // Normalises the month to 0-based. After a day change displayMonth is already 0-based;
            // before one it still holds initData's 1-based value, so 5 for May becomes 4.
            if (dateChanged){
                selectedMonth =displayMonth;
            }else {
                selectedMonth =displayMonth - 1;
            }
            notifyChanged();
        }
    };
    /**
     * Receives the year, the 0-based month, the day of month, and the hour and minute parsed from
     * the slot, after either wheel changes.
     */
    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, int year, int month,
                               int day, int hour, int minute);
    }
    /**
     * Sends the shared fields as they currently stand, with the month 0-based as in Calendar;
     * nothing happens when no listener is set.
     */
    private void notifyChanged() {
        if (listener != null) {
            //将所有的数据发出
            listener.onDateTimeChanged(this, selectedYear, selectedMonth,
                    selectedDay, selectedHour, selectedMinute);
        }
    }
}
