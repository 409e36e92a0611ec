/*
 * Static helpers for the picker: a prefix comparison of a date against loose year, month, day and
 * hour values, and a way to hide several views at once.
 */
package com.jzxiang.pickerview.util;

import android.view.View;

import com.jzxiang.pickerview.data.DateRange;

public class PickerUtils {

    /**
     * Compares only as many leading fields as values given, in the order year, month, day, hour.
     * For example, matches(r, 2020, 5) is true for any r in May 2020. Zero values or more than
     * four always return false.
     */
    public static boolean matches(DateRange cur, int... params) {
        switch (params.length) {
            case 1: // Year
                return cur.year == params[0];
            case 2: // Year and Month
                return cur.year == params[0] && cur.month == params[1];
            case 3: // Year, Month and Day
                return cur.year == params[0] && cur.month == params[1] && cur.day == params[2];
            case 4: // Year, Month, Day and Hour
                return cur.year == params[0] && cur.month == params[1] && cur.day == params[2] && cur.hour == params[3];
            default:
                return false;
        }
    }

    /**
     * GONE also removes the views from layout, so they take no space; a null element throws.
     */
    public static void hide(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setVisibility(View.GONE);
        }
    }
}
