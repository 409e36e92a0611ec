/*
 * Wraps request parameters in a merchant XML envelope and exposes them only in encrypted, signed
 * form. Each parameter or id setter merges its value and reruns buildAndSend, which clears the
 * inherited values and, when params is non-empty, formats the XML, AES-encrypts it under a fresh
 * random key, signs the plain XML with the private key and RSA-encrypts the AES key with the
 * public key. Every run replaces the previous five fields, so the last call decides what goes out.
 * Both keys and the server URL are read once in the constructor.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.prisalia.crypto.CryptoUtil;
import com.prisalia.http.RequestParams;
import com.prisalia.http.net.RequestBuilder;
import com.prisalia.utils.Base642;
import com.prisalia.utils.DateUtils2;
import com.prisalia.utils.FileUtils;
import com.prisalia.utils.SdkRuntimeInfo;
import com.prisalia.utils.UiHelper;

import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Set;

public class EncryptedXmlRequest extends RequestBuilder {

    Context context;
    String tranCode;
    String agencyId;
    String msgType;
    String requestId;
    PublicKey publicKey;
    PrivateKey privateKey;
    /**
     * Accumulates across calls: put and putAll overwrite an existing key and keep the rest, and
     * nothing here clears it, so earlier keys stay in later envelopes.
     */
    ContentValues params;
    String xmlTemplate;


    public EncryptedXmlRequest(@NonNull Context context,String method, String agencyId, String msgType, String tranCode) {
        super("", method);
        this.params = new ContentValues();
        this.xmlTemplate = "";
        this.agencyId = agencyId;
        this.msgType = msgType;
        this.tranCode = tranCode;
        this.context =context;
        setUrl(SdkRuntimeInfo.getOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER_APP"));
        publicKey = CryptoUtil.loadPublicKey(
                FileUtils.readAssetTextSkipDashLines(context,    "test_rsa_public_key_2048.pem"), "RSA");
        privateKey = CryptoUtil.loadPrivateKey(
                FileUtils.readAssetTextSkipDashLines(context,    "test_pkcs8_rsa_private_key_2048.pem"), "RSA");
        // Only the version is substituted now; the positional %1$s to %6$s placeholders sit
        // outside that format call, so they survive for buildAndSend to fill with agencyId,
        // msgType, tranCode, requestId, the compact date and the body.
        xmlTemplate = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><merchant>"
                + "<head>"
                + String.format("<version>%s</version>", SdkRuntimeInfo.getPacketVersion(context))
                + "<agencyId>%1$s</agencyId><msgType>%2$s</msgType><tranCode>%3$s</tranCode><reqMsgId>%4$s</reqMsgId><reqDate>%5$s</reqDate>"
                +"</head>"
                + "<body>%6$s</body>"
                + "</merchant>";
    }

    @Override
    public RequestParams addValues(ContentValues p) {
        params.putAll(p);
        buildAndSend();
        return this;
    }
    @Override
    public RequestParams addParam(String name, String value) {
        params.put(name, value);
        buildAndSend();
        return this;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
        buildAndSend();
    }
    public void setRequestId(String requestId) {
        this.requestId = requestId;
        buildAndSend();
    }

    // 组装XML报文，AES加密、RSA签名后写入请求参数
    void buildAndSend(){
        // Clearing first means a skipped or failed build leaves no encrypted fields from an
        // earlier run behind.
        values.clear();
        StringBuilder builder = new StringBuilder();
        if (params != null && params.size() > 0) {
            Set<String> paras = params.keySet();
            for (String p : paras) {
                builder.append(String.format("<%s>", p));
                builder.append(params.getAsString(p));
                builder.append(String.format("</%s>", p));
            }
        }
        // With no params nothing is built, so setRequestId or setAgencyId before any parameter
        // only records the value.
        if (builder.length() > 0) {
            String xml = String.format(xmlTemplate, agencyId, msgType,tranCode,  requestId,  DateUtils2.getCurrentDateCompact(), builder.toString());
            builder.delete(0, builder.length());
            UiHelper.logIfEnabled(context, xml);
            try {
                byte[] encryptData = xml.getBytes("UTF-8");
                // Sixteen characters from a 62-symbol ASCII alphabet encode to 16 UTF-8 bytes, an
                // AES-128 key, drawn anew on every build.
                byte[] encryptKey = randomAesKey().getBytes("UTF-8");

                String encryptDataS = Base642.encode(CryptoUtil.aesEncrypt(encryptData, encryptKey, "AES",
                        "AES/ECB/PKCS5Padding", null));
                // The signature covers the plain XML bytes, not the ciphertext, so verifying it
                // needs the decrypted XML.
                String signDataS = Base642.encode(CryptoUtil.sign(encryptData, privateKey, "SHA1WithRSA"));
                String encryptKeyS = Base64.encodeToString(CryptoUtil.rsaEncrypt(encryptKey, publicKey, 2048, 11, "RSA/ECB/PKCS1Padding"), 0);
                // super.addParam bypasses this class's override, which would otherwise merge the
                // field into params and recurse into buildAndSend.
                super.addParam("encryptData", encryptDataS);
                super.addParam("encryptKey", encryptKeyS);
                super.addParam("agencyId", agencyId);
                super.addParam("signData", signDataS);
                super.addParam("tranCode", tranCode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static String randomAesKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            key.append(chars.charAt(random.nextInt(chars.length())));
        }
        return key.toString();
    }
}
