/* Stand-in for the time picker library com.jzxiang.pickerview (not served on Maven Central); the app holds some of its files, this gives the rest with the members they and the app call. */
package com.jzxiang.pickerview;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.config.PickerController;
import com.jzxiang.pickerview.data.DateRange;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.range.DefaultDateRange;
import com.jzxiang.pickerview.listener.OnDateSetListener;

/**
 * A dialog with a bar (cancel, title, sure) over one wheel per column of its type. Each wheel is
 * bounded by the min and max times given the columns before it; sure hands the picked time to the
 * callback.
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener {
    private PickerController controller;
    private DefaultDateRange range;
    private NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    private TextView cancelView, sureView;

    public static TimePickerDialog newInstance(PickerController controller) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.controller = controller;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        range = new DefaultDateRange(controller);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(controller.themeColor);
        cancelView = barText(controller.cancelString, Gravity.START);
        TextView titleView = barText(controller.titleString, Gravity.CENTER);
        sureView = barText(controller.sureString, Gravity.END);
        cancelView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        bar.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        bar.addView(sureView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(getContext());
        wheels.setGravity(Gravity.CENTER);
        if (controller.type == Type.ALL) {
            yearWheel = wheel(wheels, controller.yearText);
            monthWheel = wheel(wheels, controller.monthText);
            dayWheel = wheel(wheels, controller.dayText);
        }
        hourWheel = wheel(wheels, controller.hourText);
        minuteWheel = wheel(wheels, controller.minuteText);
        root.addView(wheels);
        updateWheels();
        return root;
    }

    private TextView barText(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        view.setTextColor(controller.toolBarTextColor);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent, String label) {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setWrapSelectorWheel(controller.cyclic);
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readWheels();
                updateWheels();
            }
        });
        parent.addView(picker);
        TextView unit = new TextView(getContext());
        unit.setText(label);
        unit.setTextColor(controller.wheelItemTextSelectorColor);
        unit.setTextSize(TypedValue.COMPLEX_UNIT_SP, controller.wheelItemTextSize);
        parent.addView(unit);
        return picker;
    }

    private void readWheels() {
        DateRange current = controller.current;
        if (yearWheel != null) {
            current.year = yearWheel.getValue();
            current.month = monthWheel.getValue();
            current.day = dayWheel.getValue();
        }
        current.hour = hourWheel.getValue();
        current.minute = minuteWheel.getValue();
    }

    /** Bounds each wheel by the columns before it and keeps the current time inside them. */
    private void updateWheels() {
        DateRange c = controller.current;
        if (yearWheel != null) {
            c.year = bound(yearWheel, range.minYear(), range.maxYear(), c.year);
            c.month = bound(monthWheel, range.minMonth(c.year), range.maxMonth(c.year), c.month);
            c.day = bound(dayWheel, range.minDay(c.year, c.month), range.maxDay(c.year, c.month), c.day);
        }
        c.hour = bound(hourWheel, range.minHour(c.year, c.month, c.day), range.maxHour(c.year, c.month, c.day), c.hour);
        c.minute = bound(minuteWheel, range.minMinute(c.year, c.month, c.day, c.hour),
                range.maxMinute(c.year, c.month, c.day, c.hour), c.minute);
    }

    private static int bound(NumberPicker wheel, int min, int max, int value) {
        if (max < min) {
            max = min;
        }
        wheel.setMinValue(Math.min(min, wheel.getMaxValue()));
        wheel.setMaxValue(max);
        wheel.setMinValue(min);
        int v = Math.max(min, Math.min(max, value));
        wheel.setValue(v);
        return v;
    }

    /** The time the wheels show now. */
    public long getCurrentMillSeconds() {
        readWheels();
        return controller.current.getMillis();
    }

    @Override
    public void onClick(View v) {
        if (v == sureView && controller.callback != null) {
            controller.callback.onDateSet(this, getCurrentMillSeconds());
        }
        dismiss();
    }

    public static class Builder {
        private final PickerController controller = new PickerController();

        public Builder setType(Type type) {
            controller.type = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            controller.themeColor = color;
            return this;
        }

        public Builder setToolBarTextColor(int color) {
            controller.toolBarTextColor = color;
            return this;
        }

        public Builder setCancelStringId(String text) {
            controller.cancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            controller.sureString = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            controller.titleString = text;
            return this;
        }

        public Builder setYearText(String text) {
            controller.yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            controller.monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            controller.dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            controller.hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            controller.minuteText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            controller.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millis) {
            controller.minRange = new DateRange(millis);
            return this;
        }

        public Builder setMaxMillseconds(long millis) {
            controller.maxRange = new DateRange(millis);
            return this;
        }

        public Builder setCurrentMillseconds(long millis) {
            controller.current = new DateRange(millis == 0 ? System.currentTimeMillis() : millis);
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            controller.wheelItemTextNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            controller.wheelItemTextSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            controller.wheelItemTextSize = size;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            controller.callback = listener;
            return this;
        }

        public TimePickerDialog build() {
            return newInstance(controller);
        }
    }
}
