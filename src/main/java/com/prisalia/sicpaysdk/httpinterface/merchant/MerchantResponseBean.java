/*
 * Parses merchant API replies sent as a query string. setContent splits the body into key/value
 * pairs and keeps any errCode entry as the error. Otherwise it RSA-decrypts encryptKey with a
 * private key read from an asset, uses the result as the AES key for encryptData, and converts the
 * XML to JSON, unwrapping its ipay element. parseJson then reads head.respCode and head.respMsg,
 * where "000000" means success. The getters expose content, json and rawBody to HttpResponseBean
 * callers.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.Context;
import android.text.TextUtils;

import com.prisalia.http.HttpResponseBean;
import com.prisalia.http.net.ResponseParser;
import com.prisalia.utils.Base642;
import com.prisalia.utils.FileUtils;
import com.prisalia.utils.UiHelper;
import com.prisalia.crypto.CryptoUtil;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

public class MerchantResponseBean extends ResponseParser implements HttpResponseBean {

    /**
     * head and body hold the sections of the last parsed reply; body is filled but not read in
     * this class.
     */
    JSONObject head;
    JSONObject body;
    Context context;
    public MerchantResponseBean(Context context){
        super();
        this.context = context;
    };

    @Override
    public void setStream(InputStream stream) {
        setContent(readStream(stream));
    }

    @Override
    public void setContent(String content) {
        try {
            UiHelper.logIfEnabled(context,"responseStr:",content);
            // json and success are reset, so a reply carrying errCode reaches parseJson with an
            // empty object.
            json = new JSONObject();
            success = false;
            if (TextUtils.isEmpty(content) || !TextUtils.isDigitsOnly(content)) {
                Map<String, String> resMaps = parseQuery(content);
                // A missing errCode gives an empty string, which selects the decryption path
                // below.
                errorCode =  resMaps.containsKey("errCode") ? resMaps.get("errCode").toString() : "";
                errorMessage =  resMaps.containsKey("errMsg") ? resMaps.get("errMsg").toString() : "";
                if(TextUtils.isEmpty(errorCode)){
                    //解密
                    String xmlData = "";
                    String privateKeystr = FileUtils.readAssetTextSkipDashLines(context , "test_pkcs8_rsa_private_key_2048.pem");
                    PrivateKey privateKey = CryptoUtil.loadPrivateKey(privateKeystr, "RSA");
                    // Any decoding or decryption error, including a missing encryptKey or
                    // encryptData entry, is swallowed here. The empty-xmlData check below then
                    // reports "data error".
                    try {
                        byte[] aseKeyBytes = CryptoUtil.rsaDecrypt(Base642.decode(resMaps.get("encryptKey").toString()),
                                privateKey,
                                2048,
                                11,
                                "RSA/ECB/PKCS1Padding");
                        byte[] xmlReqDataBytes = CryptoUtil.aesDecrypt(
                                Base642.decode(resMaps.get("encryptData").toString()),
                                aseKeyBytes,
                                "AES",
                                "AES/ECB/PKCS5Padding", null);
                        //轉xml
                        xmlData = new String(xmlReqDataBytes, "UTF-8");
                        UiHelper.logIfEnabled(context,"xmlData:",xmlData);
                    } catch (UnsupportedEncodingException e) {
                    } catch (Exception e) {
                    }
                    if(TextUtils.isEmpty(xmlData)){
                        setResult(false, "data error");
                        return;
                    }
                    json = new XmlToJson.Builder(xmlData).build().toJson();
                    // Without an ipay element, the whole converted object goes to parseJson.
                    if(json!=null && json.has("ipay"))
                        json = json.optJSONObject("ipay");
                }
                parseJson();
            } else {
                setResult(false, content);
            }
        } catch (Exception e) {
            this.status = "1";
            this.success = false;
            this.content = e.getMessage();
        }
    }

    /**
     * Splits on "&" and on the first "=" of each pair, with no URL decoding. Pairs without "=" are
     * skipped, and a repeated key keeps its last value. For example, "errCode=E1&errMsg=a=b" maps
     * errCode to "E1" and errMsg to "a=b".
     */
    public Map parseQuery(String query) {
        Map m = new HashMap();
        String kv[] = query.split("&");
        for (int i = 0; i < kv.length; i++) {
            int _i = kv[i].indexOf('=');
            if (_i < 0) {
                continue;
            }
            m.put(kv[i].substring(0, _i), kv[i].substring(_i + 1, kv[i].length()));
        }
        return m;
    }

    @Override
    public void parseJson() {
        // An empty json is the normal result when errCode was present, so the stored code and
        // message are reported instead of "response is empty".
        if (json == null || json.length()<=0) {
            if(!TextUtils.isEmpty(errorCode)){
                rawBody = errorCode;
                setResult(false, errorMessage);
            }else{
                setResult(false, "response is empty");
            }
        } else {
            head = json.optJSONObject("head");
            body = json.optJSONObject("body");
            // A reply without head fails even if body is present.
            if(head == null){
                setResult(false, "Data format error");
                return;
            }
            rawBody = head.optString("respCode");
            String msg = head.optString("respMsg");
            if ("000000".equals(rawBody)) {
                setResult(true, msg);
            } else {
                setResult(false, msg);
            }
        }

    }

    @Override
    public void init(InputStream reponseInputStream) {
        // Both init overloads only forward to the parser, so callers can supply either a stream or
        // a string.
        setStream(reponseInputStream);
    }

    @Override
    public void init(String reponseStr) {
        setContent(reponseStr);
    }

    @Override
    public void progress(int progress) {
    }

    @Override
    public String getResponseMessage() {
        return content;
    }

    @Override
    public JSONObject getResponseData() {
        return json;
    }

    @Override
    public String getResponseCode() {
        return rawBody;
    }

    @Override
    public int totalCount() {
        return 0;
    }
}
