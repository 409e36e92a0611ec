package com.dratetix.microbusiness.data.util;

import android.text.TextUtils;
import android.util.Log;

import com.dratetix.microbusiness.Config.SKUConfig;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the shop screens: one shared Gson, debug printing, exact money arithmetic and the
 * full address of a shop image.
 */
public class SkuUtils {
    private static final String TAG = "SKU";
    public static final Gson gson = new Gson();

    public static void printf(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void printf(String title, String message) {
        Log.i(TAG, title + ": " + message);
    }

    /** Sum of two amounts without binary rounding, e.g. 0.1 + 0.2 gives 0.3. */
    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** Product of two amounts without binary rounding. */
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /** A full address stays as it is; a relative path gets the image host in front. */
    public static String getImageUrlPath(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return SKUConfig.SKUIMG + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The image paths of a comma separated list, each made full by getImageUrlPath. */
    public static List<String> getImageUrlPathList(String paths) {
        List<String> list = new ArrayList<String>();
        if (!TextUtils.isEmpty(paths)) {
            for (String path : paths.split(",")) {
                if (!TextUtils.isEmpty(path.trim())) {
                    list.add(getImageUrlPath(path.trim()));
                }
            }
        }
        return list;
    }
}
