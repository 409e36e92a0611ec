package com.dratetix.yjg.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * A dialog at the bottom of the screen with a title bar (cancel, title, confirm) over one or
 * more wheels (platform NumberPickers). Subclasses put their wheels in {@link #makeWheels} and
 * answer the confirm in {@link #onConfirm()}. The look setters keep the values the wheels are
 * drawn with (the wheels' text size, color and divider from platform level 29, which has them).
 */
public abstract class WheelPicker {

    protected final Activity activity;
    protected boolean cycle = true;
    protected int textSize = 16;
    protected int selectedTextColor = 0xFF2CA4AB;
    protected int normalTextColor = 0xFF181818;
    protected int dividerColor = 0xFFE1E1E1;
    protected boolean dividerVisible = true;
    protected int topPadding;
    protected boolean canceledOnTouchOutside = true;
    protected boolean useWeight = true;
    private CharSequence titleText = "";
    private TextView titleView;
    private Dialog dialog;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** Whether the wheels wrap around (the four names are kept for their callers). */
    public void setCycleDisable(boolean disable) {
        this.cycle = !disable;
    }

    public void setCyclic(boolean cyclic) {
        this.cycle = cyclic;
    }

    public void setCycleEnabled(boolean enabled) {
        this.cycle = enabled;
    }

    public void setCanLoop(boolean canLoop) {
        this.cycle = canLoop;
    }

    public void setTextSize(int sp) {
        this.textSize = sp;
    }

    public void setTextColor(int selectedColor, int normalColor) {
        this.selectedTextColor = selectedColor;
        this.normalTextColor = normalColor;
    }

    public void setTextColors(int selectedColor, int normalColor) {
        setTextColor(selectedColor, normalColor);
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
    }

    public void setDividerVisible(boolean visible) {
        this.dividerVisible = visible;
    }

    public void setShowDivider(boolean visible) {
        setDividerVisible(visible);
    }

    /** Part of the width the divider spans; the platform wheel always draws it across. */
    public void setDividerRatio(float ratio) {
    }

    /** Rows shown above and below the selected one; the platform wheel shows one each side. */
    public void setOffset(float offset) {
    }

    public void setVisibleItemCount(int count) {
    }

    public void setLineSpaceMultiplier(float multiplier) {
    }

    public void setLineSpacing(float spacing) {
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTopPadding(int px) {
        this.topPadding = px;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        this.canceledOnTouchOutside = cancel;
    }

    public void setTitleText(CharSequence title) {
        this.titleText = title == null ? "" : title;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setDisplayText(CharSequence text) {
        setTitleText(text);
    }

    /** A wheel over the given texts, styled with this picker's settings. */
    protected NumberPicker newWheel(String[] items, int selected) {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        setItems(wheel, items, selected);
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(textSize * activity.getResources().getDisplayMetrics().scaledDensity);
            wheel.setTextColor(selectedTextColor);
            wheel.setSelectionDividerHeight(dividerVisible ? 1 : 0);
        }
        return wheel;
    }

    /** Puts new texts on a wheel and selects one (clamped to the list). */
    protected void setItems(NumberPicker wheel, String[] items, int selected) {
        String[] shown = items.length == 0 ? new String[]{""} : items;
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setValue(Math.max(0, Math.min(selected, shown.length - 1)));
        wheel.setWrapSelectorWheel(cycle && shown.length > 2);
    }

    protected abstract View makeWheels();

    protected abstract void onConfirm();

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(0, topPadding, 0, 0);

            LinearLayout bar = new LinearLayout(activity);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            Button cancel = new Button(activity);
            cancel.setText("取消");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            titleView = new TextView(activity);
            titleView.setText(titleText);
            titleView.setGravity(Gravity.CENTER);
            titleView.setTextColor(normalTextColor);
            Button confirm = new Button(activity);
            confirm.setText("确定");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onConfirm();
                }
            });
            bar.addView(cancel);
            bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(confirm);
            root.addView(bar);
            View line = new View(activity);
            line.setBackgroundColor(dividerColor | 0xFF000000);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            root.addView(makeWheels());
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** A row of wheels, side by side (each taking an equal share when weights are used). */
    protected LinearLayout row(NumberPicker... wheels) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        for (NumberPicker w : wheels) {
            LinearLayout.LayoutParams lp = useWeight
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            row.addView(w, lp);
        }
        return row;
    }
}
