/*
 * Holds the parameters and files of one request and turns them into a signed URL. Parameters are
 * signed by sorting their keys, joining non-empty pairs as key=value with &, appending &key= and
 * the merchant key, and hashing with DigestUtil. The URL itself carries the URL-encoded parameters
 * plus a sign parameter. checkSign applies the same scheme to a JSON response so its sign field
 * can be compared, and HttpResponseBeanIm relies on it.
 */
package com.prisalia.http.Interface;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.text.TextUtils;
import android.util.Log;

import com.bellavio.library.net.data.HttpConfig;
import com.prisalia.http.HttpRequestBean;
import com.prisalia.crypto.DigestUtil;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.utils.NotesUtil;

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
 * 格式化 http 是的参数
 */
@SuppressLint({ "DefaultLocale", "SimpleDateFormat" })
public class HttpRequestBeanIm implements HttpRequestBean {
    /**
     * POST请求
     */
    public static final String METHOD_POST = "POST";

    /**
     * GET请求
     */
    public static final String METHOD_GET = "GET";

    /**
     * http请求的method
     */
    public String method;

    /**
     * 请求的接口路径
     */
    public String url;

    /**
     * 编码
     */
    public String charset;

    /**
     * 上传文件
     */
    public Map<String, File> files;

    /**
     * http请求的参数
     */
    public ContentValues params;

    public byte bytess[][];

    /**
     * 接口名称
     */
    public String interfaceName;

    /**
     * 构造httpbean,默认是post
     */
    public HttpRequestBeanIm() {
        // Defaults: UTF-8, POST, empty parameter and file maps, and the resolved gateway base URL.
        charset = "UTF-8";
        method = METHOD_POST;
        files = new HashMap<String, File>();
        params = new ContentValues();
        url = HttpConfig.resolve("https://pay-gateway.example/");
    }

    /**
     * 设置接口名称
     * 
     * @param interfaceName
     */
    public HttpRequestBeanIm(String interfaceName) {
        this();
        setInterfaceName(interfaceName);
    }

    /**
     * 编码方式&接口相对路径
     * 
     * @param interfaceName
     *            接口相对路径
     * @param srcCharset
     *            编码方式
     */
    public HttpRequestBeanIm(String new_url, String interfaceName, String srcCharset) {
        // The delegated constructor sets the interface name and then the URL; the charset then
        // replaces the UTF-8 default.
        this(new_url, interfaceName);
        this.charset = srcCharset;
    }

    /**
     * 指定请求地址和接口名称
     * 
     * @param new_url
     * @param interfaceName
     */
    public HttpRequestBeanIm(String new_url, String interfaceName) {
        this(interfaceName);
        this.url = new_url;
    }

    @Override
    public HttpRequestBean addParams(String srcKey, String srcValue) {
        // ContentValues keeps one value per key, so adding an existing key replaces its value.
        params.put(srcKey, srcValue);
        return this;
    }

    @Override
    public HttpRequestBean addAllParams(ContentValues srcParams) {
        params.putAll(srcParams);
        return this;
    }

    /**
     * 签名
     * 
     * @return
     */
    public String signatureParams() {
        // The sorted string is built first because a key parameter found there is stored as the
        // merchant key before that key is read for signing.
        String mReqStr = this.paramsToStringSort();
        return signatureParams(mReqStr, MerchantConfig.getMerchantKey(null));
    }

    /**
     * params装换成字符串
     * 
     * @return
     */
    public String paramsToString() {
        if (params == null)
            return "";
        StringBuilder builder = new StringBuilder();
        Set<String> nKeys = params.keySet();
        for (String string : nKeys) {
            String nValue = params.getAsString(string);
            // Pairs with an empty key or value are dropped, and pairs follow the map's key order,
            // which is not sorted.
            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(nValue))
                builder.append(string).append("=").append(nValue).append("&");
        }
        // Removes the trailing &; with no pairs the result is an empty string.
        if (builder.length() > 0)
            builder.delete(builder.length() - 1, builder.length());

        String nString = builder.toString();
        builder.delete(0, builder.length());
        return nString;
    }


    public String paramsToStringSort() {
        if (params == null)
            return "";
        StringBuilder builder = new StringBuilder();
        Set<String> nKeys = params.keySet();
        List<String> sortedKeys = new ArrayList<String>(nKeys);
        // Keys are ordered by String.compareTo, which compares UTF-16 code units, so uppercase
        // sorts before lowercase; example: keys b, A, a sort as A, a, b.
        Collections.sort(sortedKeys, new Comparator<String>() {

            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });

        for (String string : sortedKeys) {
            String nValue = params.getAsString(string);
            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(nValue)){
                // A parameter named key is left out of the signed string and instead passed to
                // MerchantConfig.setMerchantKey.
                if ("key".equals(string)){
                    MerchantConfig.setMerchantKey(null, nValue);
                    continue;
                }
                builder.append(string).append("=").append(nValue).append("&");
            }
        }
        if (builder.length() > 0)
            builder.delete(builder.length() - 1, builder.length());

        String nString = builder.toString();
        builder.delete(0, builder.length());
        return nString;
    }

    /**
     * String 整体签名
     * 
     * @return
     */
    public static String signatureParams(String signatureString, String encryptKey) {
        String signatureStr = "";
        // Returns an empty string, without hashing, when either the string or the key is empty.
        if (!TextUtils.isEmpty(signatureString) && !TextUtils.isEmpty(encryptKey)) {
            NotesUtil.log("签名前：" + signatureString);

            // Example: "a=1&b=2" with key k becomes "a=1&b=2&key=k" before hashing.
            String mSign = String.format("%s&key=%s", signatureString, encryptKey);
            try {
                signatureStr = DigestUtil.hash(mSign, 4);
                NotesUtil.log("签名后：" + signatureStr);
            } catch (Exception e) {
                // A hashing failure also yields an empty string, which getRequestUrl treats as no
                // signature and checkSign as a mismatch.
                signatureStr = "";
            }
        }
        return signatureStr;

    }

    public String paramsToStringURLEncoding() {
        if (params == null)
            return "";
        StringBuilder builder = new StringBuilder();
        Set<String> nKeys = params.keySet();

        try {
            for (String string : nKeys) {
                // The key parameter never appears in the URL, matching its exclusion from the
                // signed string.
                if ("key".equals(string))
                    continue;
                // Values are encoded as UTF-8 regardless of the charset field, and encoding
                // happens before the emptiness check; an empty value still encodes to empty and is
                // dropped.
                String nValue = URLEncoder.encode(params.getAsString(string), "UTF-8");
                if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(nValue))
                    builder.append(string).append("=").append(nValue).append("&");
            }
        } catch (UnsupportedEncodingException e) {
        }

        if (builder.length() > 0)
            builder.delete(builder.length() - 1, builder.length());
        String nString = builder.toString();
        builder.delete(0, builder.length());
        return nString;
    }

    /**
     * 校验签名
     * 
     * @return
     */
    public static boolean checkSign(JSONObject sJsonObject, String encryptKey) {
        // A null response is reported as correctly signed.
        if (sJsonObject == null)
            return true;

        StringBuilder builder = new StringBuilder();
        Iterator<String> nKeys = sJsonObject.keys();

        List<String> sortedKeys = new ArrayList<String>();
        while (nKeys.hasNext()) {
            sortedKeys.add(nKeys.next());
        }

        Collections.sort(sortedKeys, new Comparator<String>() {

            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });

        String mSign = "";
        for (String string : sortedKeys) {
            String nValue = sJsonObject.optString(string);
            // The sign field is set aside for comparison and kept out of the signed string.
            if ("sign".equals(string)) {
                mSign = nValue;
                continue;
            }
            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(nValue))
                builder.append(string).append("=").append(nValue).append("&");
        }

        if (builder.length() > 0)
            builder.delete(builder.length() - 1, builder.length());
        String nString = builder.toString();
        builder.delete(0, builder.length());

        String signatureStr = HttpRequestBeanIm.signatureParams(nString, encryptKey);
        // Example: {"a":"1","resp_code":"00","sign":"S"} is signed as "a=1&resp_code=00"; the
        // result is true only if that hash is non-empty and equals S.
        return !TextUtils.isEmpty(signatureStr) && signatureStr.equals(mSign);
    }

    /**
     * 生成格式化后的URL
     * 
     * @return
     */
    public String getRequestUrl() {
        StringBuilder stringBuilder = new StringBuilder();

        // The sorted, unencoded string is what gets signed, while the URL carries encoded values
        // in the map's own order; this sorted pass runs first so a key parameter is stored before
        // the merchant key is read.
        String tempStr = paramsToStringSort();
        String mSign = HttpRequestBeanIm.signatureParams(tempStr,
                MerchantConfig.getMerchantKey(null));

        // The result is url + interfaceName + "?" + encoded parameters, so url is expected to end
        // with "/"; with no parameters the URL ends in "?" and any signature follows as "&sign=".
        stringBuilder.append(url).append(interfaceName).append("?")
                .append(paramsToStringURLEncoding());
        if (!TextUtils.isEmpty(mSign))
            stringBuilder.append("&sign=").append(mSign);

        String nUrl = stringBuilder.toString();
        stringBuilder.delete(0, stringBuilder.length());
        NotesUtil.log("requestUrl:", nUrl);
        return nUrl;
    }

    @Override
    public String toString() {
        // Builds the full signed URL, so logging or concatenating this bean recomputes the
        // signature and can update the merchant key.
        return getRequestUrl();
    }

    @Override
    public void progress(int progress) {

    }

    @Override
    public void setInterfaceName(String interfaceName) {
        // Null or empty names become "", so getRequestUrl never appends the text null.
        if (!TextUtils.isEmpty(interfaceName))
            this.interfaceName = interfaceName;
        else
            this.interfaceName = "";
    }

    @Override
    public String getInterfaceName() {
        return interfaceName;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    // Concatenates the string form of each argument; null arguments appear as "null".
    public static String buildString(Object... element) {
        StringBuffer sb = new StringBuffer();
        for (Object str : element) {
            sb.append(str);
        }
        return sb.toString();

    }

    public static void log(String string, String result) {
        Log.i(string, result);
    }

    @Override
    public HttpRequestBean addFile(String sName, File srcFile) {
        // Adding a file under an existing name replaces the earlier file.
        files.put(sName, srcFile);
        return this;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public void setMethod(String srcMethod) {
        method = srcMethod;
    }

    @Override
    public String getMethod() {
        return method;
    }

    @Override
    public void setCharset(final String charset) {
        this.charset = charset;
    }

    @Override
    public String getCharset() {
        return charset;
    }

    @Override
    public ContentValues getParams() {
        return params;
    }

    @Override
    public Map<String, File> getFiles() {
        return files;
    }
}
