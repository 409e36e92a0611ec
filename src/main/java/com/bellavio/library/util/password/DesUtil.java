package com.bellavio.library.util.password;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES with the key's first 8 bytes: CBC with the key as IV, or ECB; the cipher text travels as
 * Base64 text.
 */
public class DesUtil {

    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE, "DES/CBC/PKCS5Padding", encryptKey)
                .doFinal(encryptString.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decryptDES(String decryptString, String decryptKey) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE, "DES/CBC/PKCS5Padding", decryptKey)
                .doFinal(Base64.decode(decryptString, Base64.DEFAULT));
        return new String(out, StandardCharsets.UTF_8);
    }

    public static String decryptDESByECB(String decryptString, String decryptKey) throws Exception {
        byte[] out = cipher(Cipher.DECRYPT_MODE, "DES/ECB/PKCS5Padding", decryptKey)
                .doFinal(Base64.decode(decryptString, Base64.DEFAULT));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String transformation, String key) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(transformation);
        if (transformation.contains("CBC")) {
            byte[] iv = new byte[8];
            System.arraycopy(keyBytes, 0, iv, 0, 8);
            cipher.init(mode, secretKey, new IvParameterSpec(iv));
        } else {
            cipher.init(mode, secretKey);
        }
        return cipher;
    }
}
