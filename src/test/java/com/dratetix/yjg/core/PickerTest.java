package com.dratetix.yjg.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dratetix.yjg.database.SQLiteOperater;
import com.dratetix.yjg.picker.DatePicker2;
import com.dratetix.yjg.picker.OptionPicker;
import com.dratetix.yjg.weelview.AddressPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The wheel pickers report what was chosen, inside their ranges, and the address picker reads the region tables. */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {

    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), "确定");
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void optionAndDatePickersReportTheChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> got = new ArrayList<>();
        OptionPicker options = new OptionPicker(activity, new String[]{"男", "女", "保密"});
        options.setSelectedIndex(2);
        options.setOnOptionSelectedListener((index, item) -> got.add(index + ":" + item));
        options.show();
        confirm();

        DatePicker2 dates = new DatePicker2(activity);
        dates.setRangeStart(2024, 2, 10);
        dates.setRangeEnd(2024, 3, 5);
        dates.setSelectedItem(2024, 2, 30);
        dates.setOnDatePickListener(new DatePicker2.OnDateSelectedListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                got.add(year + "-" + month + "-" + day);
            }
        });
        dates.show();
        confirm();
        assertEquals("[2:保密, 2024-02-29]", got.toString());
    }

    @Test
    public void addressPickerOffersTheStoredRegions() {
        SQLiteOperater db = SQLiteOperater.getInstance();
        db.insertBySql("insert into country(country_code,country_name) values(?,?)", new String[]{"86", "中国"});
        db.insertBySql("insert into province(country_code,province_code,province_name) values(?,?,?)", new String[]{"86", "44", "广东"});
        db.insertBySql("insert into city(province_code,city_code,city_name) values(?,?,?)", new String[]{"44", "4403", "深圳"});
        db.insertBySql("insert into region(city_code,region_code,region_name) values(?,?,?)", new String[]{"4403", "440305", "南山"});

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> got = new ArrayList<>();
        new AddressPicker(activity, new View(activity), "")
                .setOnAddressSelectedListener((p, c, d, pc, cc, dc) -> got.add(p + c + d + "/" + pc + cc + dc))
                .show();
        confirm();
        assertEquals("[广东深圳南山/444403440305]", got.toString());
    }
}
