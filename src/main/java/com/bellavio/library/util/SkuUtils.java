package com.bellavio.library.util;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bellavio.library.manager.SkuRetrofitManage;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the sku screens: the shared Gson, amounts (exact decimal arithmetic and their display),
 * the stored token's DES, QR codes and logging.
 */
public class SkuUtils {

    private static final String TAG = "SkuUtils";
    /** The key the app stores its values (token, phone, ...) with. */
    private static final String DES_KEY = "DES_KEY_PLACEHOLDER";

    public static Gson gson = new Gson();

    public static void printf(String msg) {
        printf(TAG, msg);
    }

    public static void printf(String tag, String msg) {
        if (SkuRetrofitManage.iSOutLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /** The stored (DES) text in plain, "" when it can't be decrypted. */
    public static String decryptStr(String str) {
        try {
            return DesUtil.decryptDES(str, DES_KEY);
        } catch (Exception e) {
            LogManager.writeErrorLog("SkuUtils-decryptStr-" + e);
            return "";
        }
    }

    public static String encryptStr(String str) {
        try {
            return DesUtil.encryptDES(str, DES_KEY);
        } catch (Exception e) {
            LogManager.writeErrorLog("SkuUtils-encryptStr-" + e);
            return "";
        }
    }

    /** A number as plain text, without exponent or trailing zeros. */
    public static String NumToString(double num) {
        return BigDecimal.valueOf(num).stripTrailingZeros().toPlainString();
    }

    public static String NumToString(String num) {
        try {
            return new BigDecimal(num.trim()).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return num;
        }
    }

    /** An amount with thousands separators and two decimals: 1234.5 gives "1,234.50". */
    public static String fmtMicrometer(double amount) {
        return new DecimalFormat("#,##0.00").format(BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP));
    }

    public static String fmtMicrometer(String amount) {
        try {
            return fmtMicrometer(Double.parseDouble(amount.trim()));
        } catch (Exception e) {
            return amount;
        }
    }

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double reduce(double v1, double v2) {
        return BigDecimal.valueOf(v1).subtract(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }

    /** v1 / v2 to ten decimals. */
    public static double divide(double v1, double v2) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), 10, RoundingMode.HALF_UP).doubleValue();
    }

    /** The amount rounded to cents. */
    public static double finalMoney(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** The text of the view read as type (Double, Integer, Long or String); null if it isn't one. */
    @SuppressWarnings("unchecked")
    public static <T> T getText(TextView view, Class<T> type) {
        String text = view.getText().toString().trim();
        try {
            if (type == Double.class) {
                return (T) Double.valueOf(text);
            } else if (type == Integer.class) {
                return (T) Integer.valueOf(text);
            } else if (type == Long.class) {
                return (T) Long.valueOf(text);
            }
            return type.cast(text);
        } catch (Exception e) {
            return null;
        }
    }

    /** The opening hours as "open-close" in HH:mm, read as CommonUtils.formatBusinessHours reads them. */
    public static String formatBusinessTime(String openTime, String closeTime) {
        return com.dratetix.yjg.util.CommonUtils.formatBusinessHours(openTime, closeTime);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T getMyView(View view) {
        return (T) view;
    }

    /** Seconds (what PayCountDownText has left) as "HH:mm:ss". */
    public static String getHours(long secondsLeft) {
        long seconds = Math.max(0, secondsLeft);
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static String getAppName(Activity activity) {
        ApplicationInfo info = activity.getApplicationInfo();
        CharSequence label = activity.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /** The address of an image, "" for none. */
    public static String getImageUrlPath(String url) {
        return url == null ? "" : url.trim();
    }

    /** A width x height QR code of the content; null when it can't be encoded. */
    public static Bitmap generateQRCode(Activity activity, String content, int width, int height) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            LogManager.writeErrorLog("SkuUtils-generateQRCode-" + e);
            return null;
        }
    }
}
