/*
 * Builds an encrypted form body for secure XML requests. buildEncryptedBody wraps each body
 * parameter as an XML element and fills the inherited xmlTemplate with header fields and the
 * current compact date. It then encrypts that XML with a random 16-character AES key and signs it
 * with the private key using SHA1WithRSA. The AES key itself is encrypted with the public key. The
 * resulting fields replace everything that values held before.
 */
package com.prisalia.sicpaysdk.httpinterface.image;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.prisalia.crypto.CryptoUtil;
import com.prisalia.sicpaysdk.httpinterface.request.BaseRequest;
import com.prisalia.sicpaysdk.httpinterface.request.SecureXmlRequest;
import com.prisalia.utils.Base642;
import com.prisalia.utils.DateUtils2;
import com.prisalia.utils.SdkRuntimeInfo;
import com.prisalia.utils.TextFormatUtils;
import com.prisalia.utils.UiHelper;

import java.io.UnsupportedEncodingException;

public class EncryptedRequest extends SecureXmlRequest {
    public EncryptedRequest(@NonNull Context context,
                             String apiPath,
                            String tranCode,
                            String service) {
        super(context, apiPath, tranCode, service);
    }

    void buildEncryptedBody() {
        // values is cleared first, so after an empty body or a caught exception it stays empty
        // instead of holding stale fields.
        values.clear();
        StringBuilder bodyBuilder = new StringBuilder();
        // Elements follow the map's key iteration order. For example, key "a" with value "1"
        // becomes <a>1</a>.
        if(bodyParams!=null && bodyParams.size()>0){
            for (String key:bodyParams.keySet()) {
                bodyBuilder.append(String.format("<%s>", key));
                bodyBuilder.append(bodyParams.getAsString(key));
                bodyBuilder.append(String.format("</%s>", key));
            }
        }

        // With no body parameters, nothing is encrypted and values stays empty.
        if(bodyBuilder.length()>0){

            String requestData = String.format(xmlTemplate,
                    agencyId,
                    msgType,
                    tranCode,
                    reqMsgId,
                    tokenId,
                    DateUtils2.getCurrentDateCompact(),
                    bodyBuilder.toString()
                    );
            bodyBuilder.delete(0, bodyBuilder.length());

            UiHelper.logIfEnabled(context, "requestParams:", requestData);

            try {
                byte[] aesDataBytes = requestData.getBytes("UTF-8");
                // A new key is drawn on every call. Its 16 alphanumeric characters encode to 16
                // UTF-8 bytes, which gives AES-128.
                byte[] aesKey = TextFormatUtils.randomAlphanumeric(16).getBytes("UTF-8");

                String encryptData = Base642.encode(CryptoUtil.aesEncrypt(aesDataBytes,aesKey,
                        "AES",
                        "AES/ECB/PKCS5Padding",
                        null));

                // The signature covers the plaintext XML bytes, not the ciphertext.
                String signData = Base642.encode(CryptoUtil.sign(aesDataBytes, SecureXmlRequest.getPrivateKey(context),"SHA1WithRSA"));

                // The encrypted key uses Android Base64 with DEFAULT flags, which inserts line
                // breaks. encryptData and signData use Base642 instead.
                String encryptKey = Base64.encodeToString(CryptoUtil.rsaEncrypt(aesKey, SecureXmlRequest.getPublicKey(context),
                        2048, 11, "RSA/ECB/PKCS1Padding"), Base64.DEFAULT);

                values.put("encryptData", encryptData);
                values.put("encryptKey", encryptKey);
                values.put("agencyId", agencyId);
                values.put("signData", signData);
                values.put("tranCode", tranCode);
                values.put("tokenId", tokenId);
                values.put("appid", SdkRuntimeInfo.getAppId(context));
                // Common fields from BaseRequest.buildValues are added last and overwrite any
                // same-named field put above.
                values.putAll(BaseRequest.buildValues(context));


            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
            }

        }


}
