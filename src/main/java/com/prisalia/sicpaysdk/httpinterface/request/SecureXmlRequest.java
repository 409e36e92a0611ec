/*
 * Builds signed, encrypted XML request parameters. The constructor fixes an XML template with
 * positional slots. Each change to the body fields, agency id or message id re-renders the XML,
 * signs it with the app's RSA private key, encrypts it with a fresh AES key, and wraps that key
 * with the RSA public key into the inherited values. Static helpers cache both RSA keys per
 * configured environment. They also keep extra head fields as a JSON array of key/value objects in
 * SdkRuntimeInfo, which the constructor copies into each new template.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.prisalia.crypto.CryptoUtil;
import com.prisalia.http.RequestParams;
import com.prisalia.http.net.RequestBuilder;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.utils.Base642;
import com.prisalia.utils.DateUtils2;
import com.prisalia.utils.FileUtils;
import com.prisalia.utils.SdkRuntimeInfo;
import com.prisalia.utils.TextFormatUtils;
import com.prisalia.utils.UiHelper;

import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class SecureXmlRequest extends RequestBuilder {
    private static final String KEY_LABEL = "key";
    private static final String VALUE_LABEL = "value";
    /**
     * Storage key for the global head-field array, built from the class's simple name.
     */
    public static final String GLOBAL_PARAMS_KEY = SecureXmlRequest.class.getSimpleName() + "GLOBAL_PARAMS_KEY";

    /**
     * Plain body fields, each rendered by buildEncryptedBody as its own element inside body.
     */
    protected ContentValues bodyParams = new ContentValues();
    /**
     * Format string with slots %1$s to %7$s, filled in the order agencyId, msgType, tranCode,
     * reqMsgId, tokenId, current date, body XML.
     */
    protected String xmlTemplate = "";
    protected String msgType, tranCode;
    protected String agencyId;
    protected Context context;
    protected String reqMsgId;
    protected String tokenId;

    public SecureXmlRequest(@NonNull Context context, String path, String msgType, String tranCode) {
        super("", path);
        // The agency id starts as the login merchant code, and the token id is read only once
        // here.
        this.agencyId = MerchantConfig.getLoginMerchantCode(context);
        this.msgType = msgType;
        this.tranCode = tranCode;
        this.context = context;
        this.tokenId = SdkRuntimeInfo.getHeaderTokenId(this.context);

        String urlLan = SdkRuntimeInfo.getOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER_APP");
        setUrl(urlLan);

        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<merchant>");
        {//sb start
            sb.append("<head>");
            // The version is formatted in immediately, while the other head fields stay as
            // positional slots for later.
            sb.append(String.format("<version>%s</version>", this.getVersion()));
            sb.append("<agencyId>%1$s</agencyId>");
            sb.append("<msgType>%2$s</msgType>");
            sb.append("<tranCode>%3$s</tranCode>");
            sb.append("<reqMsgId>%4$s</reqMsgId>");
            sb.append("<tokenId>%5$s</tokenId>");
            sb.append("<reqDate>%6$s</reqDate>");

            // Global params are read at construction, so a param saved later reaches only requests
            // built afterwards. Replacing % with %% keeps a value such as 50% from acting as a
            // format specifier: it is stored as 50%% and String.format turns it back into 50%.
            ContentValues values = getGlobalParams(context);
            if (values != null && values.size() > 0) {
                for (String key: values.keySet()) {
                    sb.append(String.format("<%s>%s</%s>", key, values.getAsString(key), key).replace("%", "%%"));
                }
            }
            sb.append("</head>");

            sb.append("<body>%7$s</body>");
        }//sb.append end
        sb.append("</merchant>");
        this.xmlTemplate = sb.toString();
    }

    /**
     * 将json数组转成<key, value>结构对象
     *
     * @param jsonArray json数组，格式如: [{key: 参数名, value: 参数值},...]
     * @return <参数名，参数值>
     */
    private static ContentValues parseGlobalParams(JSONArray jsonArray) {
        ContentValues cv;
        // Null or empty input gives an empty ContentValues. Missing key or value fields become
        // empty strings, and for a repeated key the later entry wins.
        if (jsonArray != null && jsonArray.length()> 0) {
            cv = new ContentValues();
            for (int i=0; i<jsonArray.length(); ++i) {
                JSONObject jobj = jsonArray.optJSONObject(i);
                cv.put(jobj.optString(KEY_LABEL), jobj.optString(VALUE_LABEL));
            }
        } else cv = new ContentValues();

        return cv;
    }

    /**
     * 加密公钥
     */
    protected static PublicKey publicKey;
    /**
     * Environment that the cached keys were loaded for; getPublicKey and getPrivateKey share it.
     */
    static String environment;
    public static PublicKey getPublicKey(Context ctx) {
        String env = SdkRuntimeInfo.getOverallParam(ctx, "PRISALIA_RUNNINFINFO_KEY_ENVIRONMENT");
        // Reloads when nothing is cached or the environment setting has changed. Reloading also
        // clears privateKey, so the next getPrivateKey call loads its key again. With a null ctx
        // nothing is loaded and null is returned.
        if(publicKey == null || !env.equals(environment)) {
            environment = env;
            privateKey = null;
            publicKey = null;
            if(ctx != null) {
                // The key text comes from the asset file named by a runtime setting and is parsed
                // as RSA.
                publicKey = CryptoUtil.loadPublicKey(
                        FileUtils.readAssetTextSkipDashLines(ctx, SdkRuntimeInfo.getOverallParam(ctx, "PRISALIA_RUNNINFINFO_KEY_PUBLIC_KEY_FILE_NAME")),
                        "RSA");
            }
        }
        return publicKey;
    }

    public static void saveGlobalParam(Context context, String key, String value) {
        JSONArray jsonArray = loadGlobalParamArray(context);
        try {
            // Updates the first entry with a matching key and persists the whole array. If none
            // matches, a new entry is appended and persisted. A JSONException drops the change
            // without storing it.
            for (int i=0; i<jsonArray.length(); ++i) {
                JSONObject jobj = jsonArray.optJSONObject(i);
                if (jobj.optString(KEY_LABEL).equals(key)) {
                    jobj.put(KEY_LABEL, key);
                    jobj.put(VALUE_LABEL, value);
                    SdkRuntimeInfo.putOverallParam(context, GLOBAL_PARAMS_KEY, !(jsonArray instanceof JSONArray)?jsonArray.toString():NBSJSONArrayInstrumentation.toString((JSONArray) jsonArray));
                    return ;
                }
            }
            jsonArray.put(createParamObject(key, value));
            SdkRuntimeInfo.putOverallParam(context, GLOBAL_PARAMS_KEY, !(jsonArray instanceof JSONArray)?jsonArray.toString():NBSJSONArrayInstrumentation.toString((JSONArray) jsonArray));
        } catch (JSONException e) {}
    }

    /** 私钥 */
    protected static PrivateKey privateKey;
    public static PrivateKey getPrivateKey(Context ctx) {
        String env = SdkRuntimeInfo.getOverallParam(ctx, "PRISALIA_RUNNINFINFO_KEY_ENVIRONMENT");
        // Same cache rule as getPublicKey. Reloading here nulls publicKey, so the next
        // getPublicKey call loads it again.
        if(privateKey == null || !env.equals(environment)) {
            privateKey = null;
            publicKey = null;
            environment = env;
            if(ctx != null) {
                privateKey = CryptoUtil.loadPrivateKey(
                        FileUtils.readAssetTextSkipDashLines(ctx, SdkRuntimeInfo.getOverallParam(ctx, "PRISALIA_RUNNINFINFO_KEY_APP_PRIVATE_KEY_FILE_NAME")),
                        "RSA");
            }
        }
        return privateKey;
    }

    /**
     * 从本地取已保存的全局参数
     * @return <参数名，参数值>
     */
    public static ContentValues getGlobalParams(Context ctx) {
        JSONArray jsonArray = loadGlobalParamArray(ctx);
        ContentValues cv = parseGlobalParams(jsonArray);
        return cv;
    }

    private static JSONArray loadGlobalParamArray(Context ctx) {
        String value = SdkRuntimeInfo.getOverallParam(ctx, GLOBAL_PARAMS_KEY);
        JSONArray jsonArray;
        // An empty or unparsable stored string yields a new empty array, never null.
        if (TextUtils.isEmpty(value)) jsonArray = new JSONArray();
        else {
            try {
                jsonArray = NBSJSONArrayInstrumentation.init(value);
            } catch (JSONException e) {
                jsonArray = new JSONArray();
            }
        }
        return jsonArray;
    }

    private static JSONObject createParamObject(String key, String value) throws JSONException {
        JSONObject jobj = new JSONObject();
        jobj.put(KEY_LABEL, key);
        jobj.put(VALUE_LABEL, value);
        return jobj;
    }

    @Override
    public RequestParams addValues(ContentValues ps) {
        // Same-named keys overwrite older ones, and values are re-rendered at once to match the
        // latest fields.
        this.bodyParams.putAll(ps);
        buildEncryptedBody();
        return this;
    }

    @Override
    public RequestParams addParam(String key, String value) {
        this.bodyParams.put(key, value);
        buildEncryptedBody();
        return this;
    }

    public void setAgencyId(String agencyId) {
        // An empty id is ignored and no rebuild happens.
        if(!TextUtils.isEmpty(agencyId)) {
            this.agencyId = agencyId;
            buildEncryptedBody();
        }
    }

    public void setReqMsgId(String reqMsgId) {
        // Until this is called, reqMsgId is null, and String.format writes the text null into the
        // reqMsgId element.
        this.reqMsgId = reqMsgId;
        buildEncryptedBody();
    }

    public String getVersion() {
        return SdkRuntimeInfo.getPacketVersion(context);
    }

    void buildEncryptedBody() {
        // Values are cleared first, so with no body fields they stay empty.
        values.clear();

        StringBuilder sbPs = new StringBuilder();
        if (bodyParams != null && bodyParams.size() > 0) {
            for (String key: bodyParams.keySet()) {
                // Each field becomes an element wrapping a CDATA section. For example, amount=10
                // gives <amount><![CDATA[10]]></amount>. Elements follow the key set's iteration
                // order.
                sbPs.append(String.format("<%s><![CDATA[", key));
                sbPs.append(bodyParams.getAsString(key));
                sbPs.append(String.format("]]></%s>", key));
            }
        }

        if(sbPs.length() > 0){
            // The date is taken on every rebuild, so the request carries the date of its last
            // rebuild.
            String reqXml = String.format(
                    xmlTemplate,
                    agencyId,
                    msgType,
                    tranCode,
                    reqMsgId,
                    tokenId,
                    DateUtils2.getCurrentDateCompact(),
                    sbPs.toString());
            sbPs.delete(0, sbPs.length());
            // 报文数据
            UiHelper.logIfEnabled(context, new Object[]{"requestParams:", reqXml});

            try {


                byte[] data = reqXml.getBytes("UTF-8");
                // 随机AES密钥
                String skey = TextFormatUtils.randomAlphanumeric(16);
                byte[] key = skey.getBytes("UTF-8");

                String encryptData = Base642.encode(CryptoUtil.aesEncrypt(data, key, "AES", "AES/ECB/PKCS5Padding", null));
                // The signature covers the plaintext XML bytes, not the AES ciphertext.
                String signData = Base642.encode(CryptoUtil.sign(data, getPrivateKey(context), "SHA1WithRSA"));
                // Only the AES key is RSA-encrypted. It is encoded with android Base64 DEFAULT
                // flags, which wrap long output and end it with a newline.
                String encryptKey = Base64.encodeToString(CryptoUtil.rsaEncrypt(key, getPublicKey(context), 2048, 11, "RSA/ECB/PKCS1Padding"),Base64.DEFAULT);

                values.put("encryptData", encryptData);
                values.put("encryptKey", encryptKey);
                values.put("agencyId",agencyId);
                values.put("signData", signData);
                values.put("tranCode", tranCode);
                values.put("tokenId", tokenId);
                values.put("appid", SdkRuntimeInfo.getAppId(context));
                // buildValues is merged last, so any key it returns overrides the same key set
                // above.
                values.putAll(BaseRequest.buildValues(context));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
