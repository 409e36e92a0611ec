package com.dratetix.yjg.util;

/** DES with a caller's key (see {@link DesUtil}); "" when it fails. */
public class CryptoUtil {

    public static String encrypt(String text, String key) {
        try {
            return DesUtil.encryptDES(text, key);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String text, String key) {
        try {
            return DesUtil.decryptDES(text, key);
        } catch (Exception e) {
            return "";
        }
    }
}
