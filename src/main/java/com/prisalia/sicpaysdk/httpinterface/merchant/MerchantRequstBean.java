/*
 * Builds an encrypted, signed XML merchant request. Calls to addParams and addAllParams collect
 * body fields, and every change to them, the merchant code or the message id calls reBuildParams.
 * That method clears the real form params and regenerates them: it fills an XML template,
 * AES-encrypts it with a fresh random key, signs the plaintext with the private key, and
 * RSA-encrypts the AES key with the public key. Only the result of the last rebuild is sent.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;

import com.prisalia.http.HttpRequestBean;
import com.prisalia.http.Interface.HttpRequestBeanIm;
import com.prisalia.crypto.CryptoUtil;
import com.prisalia.utils.Base642;
import com.prisalia.utils.DateUtil;
import com.prisalia.utils.FileUtil;
import com.prisalia.utils.NotesUtil;

import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Set;

/**
 * 商戶體系數據體
 */
public class MerchantRequstBean extends HttpRequestBeanIm {

    /**
     * Holds the unencrypted body fields. The overridden addParams writes here, while the outgoing
     * form fields go through super.addParams.
     */
    ContentValues bodyParams = new ContentValues();

    String requestTemplet = "";
    String merchantCode;
    String messageType;
    String businessCode;
    String messageId;
    Context context;
    /**
     * The public key wraps the AES key, and the private key signs the plaintext XML.
     */
    PublicKey yhPubKey;
    PrivateKey hzfPriKey;

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
        reBuildParams();
    }

    /**
     * Loads both RSA keys from assets and prepares the template. Both happen before any parameter
     * is added, since reBuildParams needs them.
     */
    public MerchantRequstBean(@NonNull Context context, String interfaceName, String merchantCode, String messageType, String businessCode) {
        super(interfaceName);
        this.merchantCode = merchantCode;
        this.messageType = messageType;
        this.businessCode = businessCode;
        this.context = context;
        yhPubKey= CryptoUtil.loadPublicKey(FileUtil.getKeyFromAssets(context,"test_rsa_public_key_2048.pem"), "RSA");
        hzfPriKey=CryptoUtil.loadPrivateKey(FileUtil.getKeyFromAssets(context,"test_pkcs8_rsa_private_key_2048.pem"), "RSA");
        // The placeholders are filled in this order: %1 merchantCode, %2 messageType, %3
        // businessCode, %4 messageId, %5 the request date, %6 the body elements.
        StringBuilder dBuilder = new StringBuilder();
        dBuilder.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        dBuilder.append("<merchant>");
        dBuilder.append("<head>");
        dBuilder.append("<version>").append("1.0.0").append("</version>");
        dBuilder.append("<agencyId>").append("%1$s").append("</agencyId>");
        dBuilder.append("<msgType>").append("%2$s").append("</msgType>");
        dBuilder.append("<tranCode>").append("%3$s").append("</tranCode>");
        dBuilder.append("<reqMsgId>").append("%4$s").append("</reqMsgId>");
        dBuilder.append("<reqDate>").append("%5$s").append("</reqDate>");
        dBuilder.append("</head>");
        dBuilder.append("<body>").append("%6$s").append("</body>");
        dBuilder.append("</merchant>");
        requestTemplet = dBuilder.toString();
    }

    /**
     * Regenerates the outgoing params from the current state. Each call draws a new AES key and
     * date, so earlier output is discarded.
     */
    void reBuildParams() {
        params.clear();
        StringBuilder dBuilder = new StringBuilder();
        // Each key becomes <key>value</key>. The order follows the key set's iteration order,
        // which this code does not control.
        if (bodyParams != null && bodyParams.size() > 0) {
            Set<String> keyStrings = bodyParams.keySet();
            for (String key : keyStrings) {
                dBuilder.append(String.format("<%s>", key));
                dBuilder.append(bodyParams.getAsString(key));
                dBuilder.append(String.format("</%s>", key));
            }
        }
        // With no body fields, params stays cleared. This is why setMessageId, which
        // getRequestBean calls before any field exists, produces nothing yet.
        if (dBuilder.length() > 0) {
            String data = String.format(requestTemplet, merchantCode, messageType, businessCode, messageId, DateUtil.getDateLong(), dBuilder.toString());
            dBuilder.delete(0, dBuilder.length());
            // This logs the plaintext XML before it is encrypted.
            NotesUtil.log(data);
            try {
                byte[] byteData = data.getBytes("UTF-8");
                // Sixteen alphanumeric characters give 16 UTF-8 bytes, which is a 128-bit AES key.
                byte[] keybyte = randomKey(16).getBytes("UTF-8");
                data = Base642.encode(CryptoUtil.aesEncrypt(byteData, keybyte, "AES", "AES/ECB/PKCS5Padding", null));
                // The signature covers the plaintext bytes, not the ciphertext.
                String digest = Base642.encode(CryptoUtil.sign(byteData, hzfPriKey, ""));

                // Base64.DEFAULT inserts line breaks into longer outputs, so encryptKey can
                // contain newlines.
                String newKey = android.util.Base64.encodeToString(CryptoUtil.rsaEncrypt(keybyte, yhPubKey, 2048, 11, "RSA/ECB/PKCS1Padding"), android.util.Base64.DEFAULT);
                // These calls run only after all encryption has succeeded, so any exception above
                // leaves params empty rather than half filled.
                super.addParams("encryptData", data);
                super.addParams("encryptKey", newKey);
                super.addParams("agencyId", merchantCode);
                super.addParams("signData", digest);
                super.addParams("tranCode", businessCode);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
        reBuildParams();
    }

    /**
     * Draws each character independently from 62 alphanumerics with SecureRandom.
     */
    private static String randomKey(int length) {
        String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        SecureRandom random = new SecureRandom();
        StringBuilder key = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            key.append(chars.charAt(random.nextInt(chars.length())));
        }
        return key.toString();
    }

    /**
     * Each call triggers a full re-encryption. addAllParams does the same once for a whole batch.
     */
    @Override
    public HttpRequestBean addParams(String key, String value) {
        bodyParams.put(key, value);
        reBuildParams();
        return this;
    }

    @Override
    public HttpRequestBean addAllParams(ContentValues contentValues) {
        bodyParams.putAll(contentValues);
        reBuildParams();
        return this;
    }
}
