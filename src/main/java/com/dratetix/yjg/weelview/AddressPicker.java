package com.dratetix.yjg.weelview;

import android.app.Activity;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;

import com.dratetix.yjg.database.SQLiteOperater;
import com.dratetix.yjg.picker.WheelPicker;
import com.dratetix.yjg.util.RegionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, city and district of a country on three wheels, from the region tables that
 * RegionAllLoad fills (through RegionUtils). An empty country code means the first country
 * stored. Confirm reports the three names and codes.
 */
public class AddressPicker extends WheelPicker {

    public interface OnAddressSelectedListener {
        void onAddressSelected(String provinceName, String cityName, String areaName,
                               String provinceId, String cityId, String districtId);
    }

    private final View anchor;
    private final String countryCode;
    private List<String[]> provinces = new ArrayList<>();
    private List<String[]> cities = new ArrayList<>();
    private List<String[]> districts = new ArrayList<>();
    private NumberPicker provinceWheel, cityWheel, districtWheel;
    private OnAddressSelectedListener listener;

    public AddressPicker(Activity activity, View anchor, String countryCode) {
        super(activity);
        this.anchor = anchor;
        this.countryCode = TextUtils.isEmpty(countryCode) ? firstCountryCode() : countryCode;
        setCycleDisable(true);
    }

    public AddressPicker setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    private static String firstCountryCode() {
        Cursor cursor = null;
        try {
            cursor = SQLiteOperater.getInstance().queryBySql("select country_code from country", null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // no region data yet
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    private static String[] names(List<String[]> codeNames) {
        String[] out = new String[codeNames.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = codeNames.get(i)[1];
        }
        return out;
    }

    private static String[] at(List<String[]> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : new String[]{"", ""};
    }

    private void loadCities(int provinceIndex) {
        cities = RegionUtils.getCityArrayList(at(provinces, provinceIndex)[0]);
        setItems(cityWheel, names(cities), 0);
        loadDistricts(0);
    }

    private void loadDistricts(int cityIndex) {
        districts = RegionUtils.getRegionArrayList(at(cities, cityIndex)[0]);
        setItems(districtWheel, names(districts), 0);
    }

    @Override
    protected View makeWheels() {
        provinces = RegionUtils.getProvinceArrayList(countryCode);
        provinceWheel = newWheel(names(provinces), 0);
        cityWheel = newWheel(new String[0], 0);
        districtWheel = newWheel(new String[0], 0);
        loadCities(0);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                loadCities(newVal);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                loadDistricts(newVal);
            }
        });
        return row(provinceWheel, cityWheel, districtWheel);
    }

    @Override
    protected void onConfirm() {
        if (listener == null || provinces.isEmpty()) {
            return;
        }
        String[] p = at(provinces, provinceWheel.getValue());
        String[] c = at(cities, cityWheel.getValue());
        String[] d = at(districts, districtWheel.getValue());
        listener.onAddressSelected(p[1], c[1], d[1], p[0], c[0], d[0]);
    }
}
