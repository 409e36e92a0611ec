package com.dratetix.yjg.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratetix.yjg.city.model.LocatedCity;
import com.dratetix.yjg.ui.base.DateItem;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The app's shared helpers: money arithmetic and formatting (exact, through BigDecimal), image
 * addresses, the values typed into fields, business hours and dates, small view and system
 * actions, and logging. Several helpers are kept under more than one name for their callers.
 */
public class CommonUtils {

    private static final String TAG = "YJG";

    /** Where the backend's relative image paths live. */
    public static final String IMAGE_BASE_URL = "http://images.example/";

    /** Preferences file and keys of the located/picked city. */
    public static final String PREF_NAME = "GwkeyPref";
    public static final String KEY_CITY_NAME = "located_city_name";
    public static final String KEY_CITY_PROVINCE = "located_city_province";
    public static final String KEY_CITY_CODE = "located_city_code";

    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";

    public static final Gson gson = new Gson();
    public static final Gson GSON = gson;

    private CommonUtils() {
    }

    // ---------------------------------------------------------------- logging

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void debug(String msg) {
        log(msg);
    }

    public static void debugLog(String msg) {
        log(msg);
    }

    public static void printLog(String msg) {
        log(msg);
    }

    public static void logMessage(String msg) {
        log(msg);
    }

    public static void logMessage(String tag, String msg) {
        log(tag, msg);
    }

    public static void logDebug(String msg) {
        log(msg);
    }

    public static void logDebug(String tag, String msg) {
        log(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void logJson(String tag, String json) {
        log(tag, json);
    }

    public static void logTagged(String tag, String msg) {
        log(tag, msg);
    }

    public static void logValue(String tag, String msg) {
        log(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        log(tag, msg);
    }

    public static void tagLog(String tag, String msg) {
        log(tag, msg);
    }

    /** Notes which page was opened and with what data. */
    public static void recordPage(String page, String data) {
        log(page, data);
    }

    public static String toJson(Object o) {
        return gson.toJson(o);
    }

    // ---------------------------------------------------------------- money

    private static BigDecimal big(double v) {
        return new BigDecimal(Double.toString(v));
    }

    public static double add(double a, double b) {
        return big(a).add(big(b)).doubleValue();
    }

    public static double addAmounts(double a, double b) {
        return add(a, b);
    }

    public static double sumAmounts(double a, double b) {
        return add(a, b);
    }

    public static double sub(double a, double b) {
        return big(a).subtract(big(b)).doubleValue();
    }

    public static double subtract(double a, double b) {
        return sub(a, b);
    }

    public static double subtractAmount(double a, double b) {
        return sub(a, b);
    }

    public static double subtractAmounts(double a, double b) {
        return sub(a, b);
    }

    public static double remainingAmount(double total, double paid) {
        return sub(total, paid);
    }

    public static double mul(double a, double b) {
        return big(a).multiply(big(b)).doubleValue();
    }

    public static double multiply(double a, double b) {
        return mul(a, b);
    }

    public static double multiplyByCount(double count, double price) {
        return mul(count, price);
    }

    public static double calculateAmount(double count, double price) {
        return mul(count, price);
    }

    /** a * b rounded half up to scale places. */
    public static double mulRound(double a, double b, int scale) {
        return big(a).multiply(big(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** a / b to 10 places; 0 when b is 0. */
    public static double div(double a, double b) {
        return divide(a, b, 10);
    }

    public static double divide(double a, double b) {
        return div(a, b);
    }

    public static double divide(double a, double b, int scale) {
        if (b == 0) {
            return 0;
        }
        return big(a).divide(big(b), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double calculateRatio(double a, double b) {
        return div(a, b);
    }

    public static double getScrollRatio(double offset, double range) {
        return div(offset, range);
    }

    /** part / total, to two places (the share of an amount). */
    public static double ratioAmount(double part, double total) {
        return divide(part, total, 2);
    }

    /** Rounded half up to two places. */
    public static double round(double v) {
        return big(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundAmount(double v) {
        return round(v);
    }

    /** A typed amount ("" or not a number gives 0). */
    public static double parseAmount(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return Double.parseDouble(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static double toDoubleValue(String s) {
        return parseAmount(s);
    }

    /** A typed amount as the backend takes it: two places, no grouping. */
    public static String toAmount(String s) {
        return formatAmount(parseAmount(s));
    }

    /** Two places, no grouping: 3 gives "3.00". */
    public static String formatAmount(double v) {
        return big(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatMoney(double v) {
        return formatAmount(v);
    }

    public static String formatMoney(String s) {
        return formatAmount(parseAmount(s));
    }

    public static String formatPrice(double v) {
        return formatAmount(v);
    }

    public static String formatPrice(String s) {
        return formatAmount(parseAmount(s));
    }

    /** Grouped by thousands with two places: 1234.5 gives "1,234.50". */
    public static String fmtMicrometer(double v) {
        DecimalFormat df = new DecimalFormat("#,##0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(big(v));
    }

    public static String fmtMicrometer(String s) {
        return fmtMicrometer(parseAmount(s));
    }

    // ---------------------------------------------------------------- images

    /**
     * The full address of a backend image: the first of a comma-separated list, with the image
     * host put before a relative path. A full address is kept as it is.
     */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String first = path.split(",")[0].trim();
        if (first.startsWith("http://") || first.startsWith("https://")) {
            return formatUrl(first);
        }
        while (first.startsWith("/")) {
            first = first.substring(1);
        }
        return com.bellavio.library.net.data.HttpConfig.resolve(IMAGE_BASE_URL + first);
    }

    public static String imageUrl(String path) {
        return getImageUrl(path);
    }

    public static String toImageUrl(String path) {
        return getImageUrl(path);
    }

    public static String toFullUrl(String path) {
        return getImageUrl(path);
    }

    public static String buildImageUrl(String path) {
        return getImageUrl(path);
    }

    public static String formatImageUrl(String path) {
        return getImageUrl(path);
    }

    public static String getFullImageUrl(String path) {
        return getImageUrl(path);
    }

    public static String getMiddleUrl(String path) {
        return getImageUrl(path);
    }

    public static String getPictureUrl(String pictures) {
        return getImageUrl(pictures);
    }

    /** Collapses repeated slashes after the scheme ("http://a//b" gives "http://a/b"). */
    public static String formatUrl(String url) {
        if (url == null) {
            return "";
        }
        int start = url.indexOf("://");
        if (start < 0) {
            return url.replaceAll("/{2,}", "/");
        }
        return url.substring(0, start + 3) + url.substring(start + 3).replaceAll("/{2,}", "/");
    }

    /** A file name made safe for a multipart form part. */
    public static String encodeFileName(String name) {
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return name;
        }
    }

    public static String toRequestName(String name) {
        return encodeFileName(name);
    }

    // ---------------------------------------------------------------- typed values

    /**
     * The text of a field as the given type: String (trimmed), Double, Float, Integer or Long
     * (an empty or unparsable text gives 0).
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValue(TextView view, Class<T> type) {
        String text = view == null || view.getText() == null ? "" : view.getText().toString().trim();
        if (type == String.class) {
            return (T) text;
        }
        double v = parseAmount(text);
        if (type == Double.class) {
            return (T) Double.valueOf(v);
        }
        if (type == Float.class) {
            return (T) Float.valueOf((float) v);
        }
        if (type == Integer.class) {
            return (T) Integer.valueOf((int) v);
        }
        if (type == Long.class) {
            return (T) Long.valueOf((long) v);
        }
        return (T) text;
    }

    public static <T> T getInputValue(TextView view, Class<T> type) {
        return getValue(view, type);
    }

    public static <T> T getEditValue(TextView view, Class<T> type) {
        return getValue(view, type);
    }

    public static <T> T getViewValue(TextView view, Class<T> type) {
        return getValue(view, type);
    }

    public static <T> T getTextAs(TextView view, Class<T> type) {
        return getValue(view, type);
    }

    public static <T> T parseValue(TextView view, Class<T> type) {
        return getValue(view, type);
    }

    /** Whether text fails a pattern (the caller then names the field), also one written as "/pattern/flags" ("i": ignore case). */
    public static boolean checkPattern(String text, String regex) {
        if (text == null || regex == null) {
            return false;
        }
        int flags = 0;
        String body = regex;
        if (regex.startsWith("/") && regex.lastIndexOf('/') > 0) {
            int end = regex.lastIndexOf('/');
            if (regex.substring(end + 1).contains("i")) {
                flags = Pattern.CASE_INSENSITIVE;
            }
            body = regex.substring(1, end);
        }
        return !Pattern.compile(body, flags).matcher(text).find();
    }

    public static boolean isValidGwNumber(String s) {
        return PhoneUtils.isValidGwNumber(s);
    }

    /** A stored DES value in plain text; "" when it cannot be read. */
    public static String decryptStr(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            return DesUtil.decryptDES(s, DES_KEY);
        } catch (Exception e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- views

    /** The view itself, cast to what the caller needs. */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o) {
        return (T) o;
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T castView(View v) {
        return (T) v;
    }

    public static View unwrapView(View v) {
        return v;
    }

    public static View getInnerView(View v) {
        return v;
    }

    /** The value, or a NullPointerException when it is missing. */
    public static <T> T checkNotNull(T o) {
        if (o == null) {
            throw new NullPointerException();
        }
        return o;
    }

    public static <T> T checkView(T v) {
        return checkNotNull(v);
    }

    /** Shows the view kept under key and hides the others of the map. */
    public static void showView(Map<String, View> views, String key) {
        if (views == null) {
            return;
        }
        for (Map.Entry<String, View> e : views.entrySet()) {
            if (e.getValue() != null) {
                e.getValue().setVisibility(e.getKey().equals(key) ? View.VISIBLE : View.GONE);
            }
        }
    }

    public static void showLayout(Map<String, View> views, String key) {
        showView(views, key);
    }

    public static void showViewDelayed(final Map<String, View> views, final String key, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showView(views, key);
            }
        }, delayMs);
    }

    /** Fades a view in (VISIBLE) or out (INVISIBLE/GONE) over duration ms. */
    public static void animateVisibility(final View view, long duration, final int visibility) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        if (visibility == View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(duration).setListener(null);
        } else {
            view.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(visibility);
                    view.setAlpha(1f);
                }
            });
        }
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** A dialog that shows a sample photo with its title and what it must show. */
    public static void showSampleImage(Activity activity, int drawableRes, String title, String description) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(activity);
        image.setImageResource(drawableRes);
        image.setAdjustViewBounds(true);
        layout.addView(image);
        if (!TextUtils.isEmpty(description)) {
            TextView text = new TextView(activity);
            text.setText(description);
            layout.addView(text);
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showSample(Activity activity, int drawableRes, String title, String description) {
        showSampleImage(activity, drawableRes, title, description);
    }

    public static void showSampleDialog(Activity activity, int drawableRes, String title, String description) {
        showSampleImage(activity, drawableRes, title, description);
    }

    /** Tells the user a permission was refused and offers the app's settings page. */
    public static void showPermissionDeniedDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage("权限被拒绝，请在设置中打开" + getAppName(context) + "所需的权限")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> openAppSettings(context))
                .show();
    }

    // ---------------------------------------------------------------- system

    /** Starts a call to the number. */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            dialPhone(context, phone);
        }
    }

    /** Opens the dialer with the number filled in. */
    public static void dialPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openLocationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Sets the window's brightness, 0..1; a negative value gives the system's back. */
    public static void setScreenBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : Math.min(brightness, 1f);
        activity.getWindow().setAttributes(lp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /**
     * Hands the callback back on the screen's UI thread, once the events now queued there have run,
     * with 1 (the screen is no longer busy) as its first value.
     */
    public static void showCallback(final Activity activity, final com.bellavio.library.fragment.SkuStoreFragmentRoot.CallbackData callback) {
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                callback.setCallbackData(1);
            }
        });
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---------------------------------------------------------------- places

    /**
     * The area searched around a point, as the shop requests take it: the box that reaches
     * radiusKm around the point (min longitude, min latitude, max longitude, max latitude), then
     * the point (longitude, latitude).
     */
    public static double[] buildCoordinates(double latitude, double longitude, double radiusKm) {
        double dLat = radiusKm / 111.0;
        double cos = Math.cos(Math.toRadians(latitude));
        double dLng = cos < 1e-6 ? 180 : radiusKm / (111.0 * cos);
        return new double[]{longitude - dLng, latitude - dLat, longitude + dLng, latitude + dLat, longitude, latitude};
    }

    public static double[] getCoordinates(double latitude, double longitude, double radiusKm) {
        return buildCoordinates(latitude, longitude, radiusKm);
    }

    public static double[] getCoordinateRange(double latitude, double longitude, double radiusKm) {
        return buildCoordinates(latitude, longitude, radiusKm);
    }

    /** A city name without its trailing "市" ("深圳市" gives "深圳"). */
    public static String toCityName(String name) {
        if (name == null) {
            return "";
        }
        String n = name.trim();
        return n.length() > 1 && n.endsWith("市") ? n.substring(0, n.length() - 1) : n;
    }

    /** Keeps the located (or picked) city for the next start. */
    public static void saveLocatedCity(Context context, LocatedCity city) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_CITY_NAME, city.getName())
                .putString(KEY_CITY_PROVINCE, city.getProvince())
                .putString(KEY_CITY_CODE, city.getCode())
                .apply();
    }

    // ---------------------------------------------------------------- dates and hours

    /** Today and the days after it, count days in all. */
    public static List<DateItem> getDateItems(int count) {
        List<DateItem> items = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < count; i++) {
            items.add(new DateItem((Calendar) c.clone()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return items;
    }

    public static List<DateItem> buildDateItems(int count) {
        return getDateItems(count);
    }

    public static List<DateItem> getNextDays(int count) {
        return getDateItems(count);
    }

    /** "yyyy-MM-dd" (or "MM-dd") as "(MM月dd日)". */
    public static String formatDate(String date) {
        if (date == null) {
            return "";
        }
        String[] p = date.split("-");
        if (p.length < 2) {
            return date;
        }
        return "(" + p[p.length - 2] + "月" + p[p.length - 1] + "日)";
    }

    public static String formatDateLabel(String date) {
        return formatDate(date);
    }

    /** "08:00:00", or a close time "22.00" as the backend gives it, as "08:00" / "22:00". */
    private static String hhmm(String time) {
        if (time == null) {
            return "";
        }
        String t = time.trim();
        String[] p = t.split("[:.]");
        return p.length >= 2 ? p[0] + ":" + p[1] : t;
    }

    /** Opening hours "open-close" in HH:mm. */
    public static String formatBusinessHours(String open, String close) {
        return hhmm(open) + "-" + hhmm(close);
    }

    /** A range "08:00:00-22:00:00" as "08:00-22:00". */
    public static String formatBusinessHours(String range) {
        if (range == null) {
            return "";
        }
        String[] p = range.split("-");
        return p.length == 2 ? formatBusinessHours(p[0], p[1]) : range;
    }

    public static String formatBusinessTime(String open, String close) {
        return formatBusinessHours(open, close);
    }

    public static String getBusinessHours(String open, String close) {
        return formatBusinessHours(open, close);
    }

    public static String formatTime(String range) {
        return formatBusinessHours(range);
    }

    public static String formatTimeRange(String start, String end) {
        return formatBusinessHours(start, end);
    }

    public static String formatTimeSlot(String start, String end) {
        return formatBusinessHours(start, end);
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0].trim()) * 60 + Integer.parseInt(p[1].trim());
    }

    /**
     * Whether now lies in a range "HH:mm-HH:mm" (a range that ends before it starts runs past
     * midnight). An unreadable range counts as open.
     */
    public static boolean isInTimeRange(String range) {
        if (TextUtils.isEmpty(range)) {
            return true;
        }
        try {
            String[] p = range.split("-");
            int start = minutes(p[0]);
            int end = minutes(p[1]);
            Calendar c = Calendar.getInstance();
            int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
            if (start <= end) {
                return now >= start && now <= end;
            }
            return now >= start || now <= end;
        } catch (RuntimeException e) {
            return true;
        }
    }

    /** Milliseconds left as "mm:ss" (or "H:mm:ss" from an hour on); never negative. */
    public static String formatCountdown(long millis) {
        long s = Math.max(0, millis) / 1000;
        long h = s / 3600;
        long m = (s % 3600) / 60;
        long sec = s % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, sec)
                : String.format(Locale.US, "%02d:%02d", m, sec);
    }

    /** Seconds left (an unpaid order's closedTime, counted down once a second) as formatCountdown shows them. */
    public static String formatTimestamp(long seconds) {
        return formatCountdown(seconds * 1000);
    }
}
