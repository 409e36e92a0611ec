/*
 * Reads the cookies that the default CookieHandler holds for the app server address, and extracts
 * an integer value from one of them by name.
 */
package com.prisalia.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.URI;
import java.util.HashMap;
import java.util.List;

public class CookieUtils {

    public static int getCookieIntValue(Context context, String strToken) {
        int result = 0;

        List<String> cookies = getCookies(context);
        // Returns 0 when the name is empty, there are no cookies, the first matching entry has no
        // value, or that value holds a non-digit: for the name "uid", "uid=42" gives 42 and
        // "uid=4a" gives 0.
        if (!TextUtils.isEmpty(strToken) && cookies != null && cookies.size() > 0) {
            strToken += "=";
            for (String cookie : cookies) {
                if (cookie.startsWith(strToken)) {
                    String strTokenId = cookie.substring(strToken.length());
                    if (!TextUtils.isEmpty(strTokenId) && TextUtils.isDigitsOnly(strTokenId)) {
                        result = Integer.parseInt(strTokenId);
                    }
                    // only the first cookie with this name is considered
                    break;
                }
            }
        }

        return result;
    }

    public static List<String> getCookies(Context context) {
        CookieHandler cookieHandler = CookieManager.getDefault();
        try {
            URI uri = URI.create(SdkRuntimeInfo.getOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER_APP"));
            HashMap<String, List<String>> cookies = new HashMap<String, List<String>>();
            return cookieHandler.get(uri, cookies).get("Cookie");
        } catch (IOException e) {
            // On IOException the trace is printed and null is returned, which getCookieIntValue
            // treats as no cookies.
            e.printStackTrace();
        }

        return null;
    }
}
