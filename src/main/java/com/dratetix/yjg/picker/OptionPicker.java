package com.dratetix.yjg.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/** Picks one text of a list on a wheel; confirm reports its index and text. */
public class OptionPicker extends WheelPicker {

    public interface OnOptionSelectedListener {
        void onOptionSelected(int index, String item);
    }

    private final String[] items;
    private int selectedIndex;
    private NumberPicker wheel;
    private OnOptionSelectedListener listener;

    public OptionPicker(Activity activity, String[] items) {
        super(activity);
        this.items = items == null ? new String[0] : items;
    }

    public OptionPicker(Activity activity, List<String> items) {
        this(activity, items == null ? new String[0] : items.toArray(new String[0]));
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        if (wheel != null) {
            wheel.setValue(Math.max(0, Math.min(index, items.length - 1)));
        }
    }

    public void setSelectedItem(String item) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(item)) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return wheel == null ? selectedIndex : wheel.getValue();
    }

    @Override
    protected View makeWheels() {
        wheel = newWheel(items, selectedIndex);
        return row(wheel);
    }

    @Override
    protected void onConfirm() {
        int index = getSelectedIndex();
        if (listener != null && items.length > 0) {
            listener.onOptionSelected(index, items[index]);
        }
    }
}
