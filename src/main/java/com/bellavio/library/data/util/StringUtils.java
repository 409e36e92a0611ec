package com.bellavio.library.data.util;

import com.bellavio.library.data.RSACoder;

/**
 * Text helpers of the library's data layer.
 */
public class StringUtils {

    /** The text encrypted with RSACoder.Public_Key, as hex; "" when encryption fails. */
    public static String EncryptRSA(String encryptStr) {
        try {
            return RSACoder.bytesToHexString(RSACoder.encryptByPublicKey(RSACoder.Public_Key, encryptStr));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
