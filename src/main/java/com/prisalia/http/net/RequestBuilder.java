/*
 * Holds the URL, path, form values and files of one request, and turns the values into signed
 * query strings. Values arrive through addValues or addParam. buildSortedParams sorts the keys,
 * drops empty entries, and takes any "key" entry out to store it as the merchant key. buildSign
 * appends "&key=<merchant key>" and hashes the text. buildRequestUrl joins url, path, "?", the
 * URL-encoded values and "&sign=..."; toString returns the same string. verifySign repeats the
 * signing on a JSON reply, and ResponseParser uses it for that check.
 */
package com.prisalia.http.net;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import com.prisalia.crypto.DigestUtil;
import com.prisalia.http.RequestParams;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.utils.UiHelper;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * http请求构造类
 */
@SuppressLint({"DefaultLocale", "SimpleDateFormat"})
public class RequestBuilder implements RequestParams {
    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    public String url;
    public String path;
    public byte[][] byteChunks;
    public ContentValues values;
    public Map<String, File> files;
    public String charset = "UTF-8";
    // Requests default to POST.
    public String method = METHOD_POST;

    public RequestBuilder(String url) {
        files = new HashMap<String, File>();
        values = new ContentValues();
        this.url = url;
    }

    // setPath stores "" for a null or empty service.
    public RequestBuilder(String url, String service) {
        this.url = url;
        files = new HashMap<String, File>();
        values = new ContentValues();
        setPath(service);
    }

    public RequestBuilder(String url, String path, String charset) {
        this(url, path);
        this.charset = charset;
    }

    // Concatenates the string forms of all arguments with no separator, and a null element becomes
    // "null"; for example, join("a", 1, null) gives "a1null".
    public static String join(Object... arr) {
        StringBuffer maze = new StringBuffer();
        for (Object a : arr) {
            maze.append(a);
        }
        return maze.toString();
    }

    // Rebuilds the signing text from a JSON reply the same way as buildSortedParams: keys sorted
    // by String.compareTo, empty keys or values dropped, and the "sign" field set aside. For
    // example, {"b":"2","a":"1","c":"","sign":"X"} gives "a=1&b=2", which is signed with key and
    // compared to X. Returns false for null JSON, for an empty key (buildSign then returns ""), or
    // for a mismatch.
    public static boolean verifySign(JSONObject json, String key) {
        if (json == null) {
            return false;
        }
        StringBuilder sb = new StringBuilder();
        String text = "";
        String sign = "";
        Iterator<String> it = json.keys();
        List<String> list = new ArrayList<String>();
        while (it.hasNext()) {
            String next = it.next();
            list.add(next);
        }
        Collections.sort(list, new Comparator<Object>() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareStrings((String) lhs, (String) rhs);
            }

            public int compareStrings(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });
        for (String temp : list) {
            String value = json.optString(temp);
            if ("sign".equals(temp)) {
                sign = value;
            } else {
                if (!TextUtils.isEmpty(temp) && !TextUtils.isEmpty(value)) {
                    sb.append(temp).append("=").append(value).append("&");
                }
            }
        }
        if (sb.length() > 0) {
            // Drops the trailing '&'.
            sb.delete(sb.length() - 1, sb.length());
        }
        text = sb.toString();
        sb.delete(0, sb.length());
        text = buildSign(text, key);
        return !TextUtils.isEmpty(text) && text.equals(sign);
    }

    // Returns "" when text or key is empty or when hashing throws, so an empty result means
    // unsigned. For example, text "a=1&b=2" with key "k" gives the hash of "a=1&b=2&key=k",
    // computed with mode argument 4.
    public static String buildSign(String text, String key) {
        String signParams = "";
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(key)) {
            return "";
        }
        UiHelper.discard("签名前：" + text);
        String signText = String.format("%s&key=%s", text, key);
        try {
            signParams = DigestUtil.hash(signText, 4);
            UiHelper.discard("签名后：" + signParams);
        } catch (Exception e) {
            signParams = "";
        }
        return signParams;
    }

    public static void printLog(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public RequestParams addValues(ContentValues values) {
        // putAll overwrites existing keys, so values added later win.
        this.values.putAll(values);
        return this;
    }

    @Override
    public RequestParams addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    public RequestParams addParam(String key, String value) {
        values.put(key, value);
        return this;
    }

    @Override
    public void setTimeout(int time) {
    }

    @Override
    public String getUrl() {
        return this.path;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getContentType() {
        return this.url;
    }

    @Override
    public void setContentType(String method) {
        this.method = method;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public void setMethod(String value) {
        this.charset = value;
    }

    @Override
    public String getBoundary() {
        return this.charset;
    }

    @Override
    public ContentValues getValues() {
        return values;
    }

    @Override
    public Map<String, File> getFiles() {
        return files;
    }

    // Returns only the signature of the sorted values, not the values themselves; as a side
    // effect, a "key" value becomes the merchant key.
    public String signedBody() {
        String text = buildSortedParams();
        text = buildSign(text, MerchantConfig.getMerchantKey(null));
        return text;
    }

    public void setPath(String service) {
        if (!TextUtils.isEmpty(service)) {
            this.path = service;
        } else {
            this.path = "";
        }
    }

    // The result is unsorted, unencoded and unsigned, and it keeps any "key" entry. ContentValues
    // gives no defined key order, so the order of pairs can vary.
    public String buildParamString() {
        if (values == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Set<String> keys = values.keySet();
        for (String s : keys) {
            String value = values.getAsString(s);
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(value)) {
                sb.append(s).append("=").append(value).append("&");
            }
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        String text = sb.toString();
        sb.delete(0, sb.length());
        return text;

    }

    // Sorting makes the signing text independent of insertion order. For example, {b=2, key=K,
    // a=1} gives "a=1&b=2" and sets the merchant key to K, so calling this method (or
    // buildRequestUrl or signedBody) changes that global key.
    public String buildSortedParams() {
        if (values == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Set<String> keys = values.keySet();
        List<String> list = new ArrayList<String>(keys);
        Collections.sort(list, new Comparator<Object>() {

            @Override
            public int compare(Object lhs, Object rhs) {
                return compareStrings((String) lhs, (String) rhs);
            }

            public int compareStrings(String s1, String s2) {
                return s1.compareTo(s2);
            }
        });
        for (String s : list) {
            String value = values.getAsString(s);
            if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(value)) {
                if ("key".equals(s)) {
                    MerchantConfig.setMerchantKey(null, value);
                    continue;
                }
                sb.append(s).append("=").append(value).append("&");
            }
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        String text = sb.toString();
        sb.delete(0, sb.length());
        return text;

    }

    // Values are URL-encoded as UTF-8 but keys are not, and "key" is skipped so the merchant key
    // stays out of the URL. Pairs follow the unsorted key order, and an
    // UnsupportedEncodingException keeps whatever was built before it.
    public String buildEncodedParams() {
        if (values == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        Set<String> keys = values.keySet();
        try {
            for (String s : keys) {
                if ("key".equals(s)) {
                    continue;
                }
                String value = values.getAsString(s);
                value = URLEncoder.encode(value, "UTF-8");
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(value)) {
                    sb.append(s).append("=").append(value).append("&");
                }
            }
        } catch (UnsupportedEncodingException e) {
        }
        if (sb.length() > 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        String text = sb.toString();
        sb.delete(0, sb.length());
        return text;

    }

    public String buildRequestUrl() {
        // buildSortedParams must run before buildSign, because it may set the merchant key that
        // buildSign reads. For example, url U, path P and values {a=1} give U + P +
        // "?a=1&sign=<hash>". The sign part is omitted when it is empty, such as when no merchant
        // key is set.
        String text = buildSortedParams();
        StringBuilder sb = new StringBuilder();
        text = buildSign(text, MerchantConfig.getMerchantKey(null));
        sb.append(url).append(path).append("?").append(buildEncodedParams());
        if (!TextUtils.isEmpty(text)) {
            sb.append("&sign=").append(text);
        }
        String requestUrl = sb.toString();
        sb.delete(0, sb.length());
        UiHelper.discard("requestUrl:", requestUrl);
        return requestUrl;
    }

    @Override
    public String toString() {
        // Has the same side effects as buildRequestUrl, including updating the merchant key.
        return buildRequestUrl();
    }

}
