/* Stand-in for the time picker library com.jzxiang.pickerview (not served on Maven Central); the app holds some of its files, this gives the rest with the members they and the app call. */
package com.jzxiang.pickerview.config;

import android.graphics.Color;

import com.jzxiang.pickerview.data.DateRange;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

/** Everything the picker dialog is set up with, and the time picked so far. */
public class PickerController {
    public Type type = Type.ALL;
    public int themeColor = 0xFFE60012;
    public int toolBarTextColor = Color.WHITE;
    public String cancelString = "Cancel";
    public String sureString = "Sure";
    public String titleString = "";
    public String yearText = "";
    public String monthText = "";
    public String dayText = "";
    public String hourText = "";
    public String minuteText = "";
    public boolean cyclic = true;
    public DateRange minRange = new DateRange(0);
    public DateRange maxRange = new DateRange(0);
    public DateRange current = new DateRange(System.currentTimeMillis());
    public int wheelItemTextNormalColor = 0xFF999999;
    public int wheelItemTextSelectorColor = 0xFF404040;
    public int wheelItemTextSize = 12;
    public OnDateSetListener callback;
}
