package com.bellavio.library.util;

/**
 * DES decryption that answers "" for text it can't decrypt.
 */
public class DesUtils {

    public static String decryptDes(String msg, String key) {
        try {
            return com.bellavio.library.util.password.DesUtil.decryptDES(msg, key);
        } catch (Exception e) {
            LogManager.writeErrorLog("DesUtils-decryptDes-" + e);
            return "";
        }
    }
}
