/*
 * Persists receipt-printing settings as one JSON object under CONFIG_KEY via AppUtils. The object
 * is cached in a static JSONObject that saveConfig and loadConfig share. Public setters go through
 * saveConfig and getters through loadConfig with an empty-string default, so an unset string reads
 * as empty and an unset flag reads as false. Boolean flags are stored as the text true or as an
 * empty string.
 */
package com.prisalia.sicpaysdk.ticket;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.prisalia.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class TicketConfig {
    /**
     * In-memory copy of the stored object. It is null or empty until first used, and an empty
     * object is treated as not loaded.
     */
    static JSONObject configCache;
    final static String TRUE_VALUE = "true";
    final static String AUTO_PREINT_KEY = "PrisaliaTicketInfo_AUTO_PREINT_TICKET_KEY";  //是否自动打印
    final static String DEFAULT_PRINTER_MAC_KEY = "PrisaliaTicketInfo_DEFUALT_PREINTER_MAC_KEY";  //设置默认打印机
    final static String DEFAULT_PRINTER_NAME_KEY = "PrisaliaTicketInfo_DEFUALT_PREINTER_DISPLAY_NAME_KEY";  //默认打印机名称
    final static String DEFAULT_PRINT_TYPE_KEY = "PrisaliaTicketInfo_DEFUALT_PREINTTYPE_KEY";  //选择打印方式
    final static String CONFIG_KEY = "PrisaliaTicketInfo_PREINT_CONFIG_KEY";
    final static String TICKET_TITLE_KEY = "PrisaliaTicketInfo_TICKET_TITLE";  //小票 标题
    final static String TICKET_FOOTER_KEY = "PrisaliaTicketInfo_TICKET_FOOTER";  //小票 页脚

    public static void setDefaultPrinterMac(Context context, String mac) {
        // A null or empty mac is stored as an empty string, which getDefaultPrinterMac returns as
        // unset.
        saveConfig(context, DEFAULT_PRINTER_MAC_KEY, mac);
    }

    static void saveConfig(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }

        // Reads storage only when the cache is null or empty. An unparsable stored string is
        // replaced by an empty object, and the next successful save overwrites it.
        if (configCache == null || configCache.length() <= 0) {
            try {
                configCache = NBSJSONObjectInstrumentation.init(AppUtils.getString(context, TicketConfig.CONFIG_KEY, ""));
            } catch (JSONException e) {
                e.printStackTrace();
                configCache = new JSONObject();
            }
        }

        if (configCache == null || configCache.length() <= 0) {
            configCache = new JSONObject();
        }

        // A repeated save of the same non-empty value returns early without touching storage; an
        // empty stored value is rewritten even when unchanged.
        if (configCache.has(key)) {
            String oldValue = configCache.optString(key);
            if (!TextUtils.isEmpty(oldValue) && oldValue.equals(value)) {
                return;
            }
        }

        // Null is normalised to an empty string before it is stored.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }
        try {
            configCache.put(key, value);
            // The whole object is written back, so every key in the cache is persisted together.
            AppUtils.putValue(context, TicketConfig.CONFIG_KEY, !(configCache instanceof JSONObject)?configCache.toString():NBSJSONObjectInstrumentation.toString((JSONObject) configCache));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setAutoPreint(Context context, boolean bool) {
        // For example, true stores the text true and false stores an empty string.
        saveConfig(context, AUTO_PREINT_KEY, (bool)? TRUE_VALUE : "");
    }

    public static boolean isAutoPreint(Context context) {
        // Reads as true only when the stored text is exactly true, so an unset flag or an empty
        // value gives false.
        return TRUE_VALUE.equals(loadConfig(context, AUTO_PREINT_KEY, ""));
    }

    static String loadConfig(Context context, String key, String defaultValue) {
        if (TextUtils.isEmpty(defaultValue)) {
            defaultValue = "";
        }

        if (TextUtils.isEmpty(key)) {
            return defaultValue;
        }

        // Reloads when the cache is null or has no keys. Without a context it falls back to an
        // empty object, so every lookup returns defaultValue.
        if (configCache == null || !configCache.keys().hasNext()) {
            if (context != null) {
                try {
                    configCache = NBSJSONObjectInstrumentation.init(AppUtils.getString(context, TicketConfig.CONFIG_KEY, ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                    configCache = new JSONObject();
                }
            } else {
                configCache = new JSONObject();
            }
        }

        String value = null;
        if (configCache != null && configCache.length() > 0 && configCache.has(key)) {
            value = configCache.optString(key);
        }

        // Absent keys and empty values both return defaultValue, which here is always an empty
        // string.
        if(TextUtils.isEmpty(value)) {
            value = defaultValue;
        }

        return value;
    }

    /**
     * 设置默认打印机名称
     */
    public static void setDefaultPrinterName(Context context, String mac) {
        // The parameter is named mac but is saved under the printer name key.
        saveConfig(context, DEFAULT_PRINTER_NAME_KEY, mac);
    }

    /**
     * 设置默认打印方式
     */
    public static void setDefaultPrintType(Context context, boolean bool) {
        // Uses the same true-or-empty encoding as the auto-print flag.
        saveConfig(context, DEFAULT_PRINT_TYPE_KEY, (bool)? TRUE_VALUE : "");
    }

    /**默认打印方式*/
    public static boolean isDefaultPrintType(Context context) {
        // False unless the stored text is exactly true.
        return TRUE_VALUE.equals(loadConfig(context, DEFAULT_PRINT_TYPE_KEY, ""));
    }


    /**
     * 获取默认打印机mac地址
     */
    public static String getDefaultPrinterMac(Context context) {
        // Returns an empty string when no printer address has been saved.
        return loadConfig(context, DEFAULT_PRINTER_MAC_KEY, "");
    }

    /**支付小票，标题*/
    public static void setTicketTitle(Context context, String mac) {
        // An empty or null title is saved as an empty string and reads back as empty.
        saveConfig(context, TICKET_TITLE_KEY, mac);
    }

    /**获取打印机名称*/
    public static String getDefaultPrinterName(Context context) {
        return loadConfig(context, DEFAULT_PRINTER_NAME_KEY, "");
    }

    /**支付小票，页脚*/
    public static void setTicketFooter(Context context, String mac) {
        // The footer follows the same null-to-empty rule as the title.
        saveConfig(context, TICKET_FOOTER_KEY, mac);
    }

    /**支付小票，标题*/
    public static String getTicketTitle(Context context) {
        // Empty when no title has been set.
        return loadConfig(context, TICKET_TITLE_KEY, "");
    }

    /**支付小票， 页脚*/
    public static String getTicketFooter(Context context) {
        // Empty when no footer has been set.
        return loadConfig(context, TICKET_FOOTER_KEY, "");
    }
}
