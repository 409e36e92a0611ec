package com.prisalia.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * RSA keys, RSA block encryption, AES and signatures for the SDK's encrypted requests.
 */
public class CryptoUtil {

    static byte[] keyBytes(String base64Key) {
        String body = base64Key.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return Base64.decode(body, Base64.DEFAULT);
    }

    /** An X.509 public key from its Base64 text (PEM armour and line breaks allowed); null when it is not one. */
    public static PublicKey loadPublicKey(String base64Key, String algorithm) {
        if (TextUtils.isEmpty(base64Key)) {
            return null;
        }
        try {
            return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(keyBytes(base64Key)));
        } catch (Exception e) {
            return null;
        }
    }

    /** A PKCS#8 private key from its Base64 text; null when it is not one. */
    public static PrivateKey loadPrivateKey(String base64Key, String algorithm) {
        if (TextUtils.isEmpty(base64Key)) {
            return null;
        }
        try {
            return KeyFactory.getInstance(algorithm).generatePrivate(new PKCS8EncodedKeySpec(keyBytes(base64Key)));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * RSA over data of any length: blocks of keySize/8 - reserveSize bytes, each encrypted on its own.
     */
    public static byte[] rsaEncrypt(byte[] data, Key key, int keySize, int reserveSize, String transformation)
            throws Exception {
        return rsaBlocks(Cipher.ENCRYPT_MODE, data, key, keySize / 8 - reserveSize, transformation);
    }

    /** Reverses {@link #rsaEncrypt}: blocks of keySize/8 bytes. */
    public static byte[] rsaDecrypt(byte[] data, Key key, int keySize, int reserveSize, String transformation)
            throws Exception {
        return rsaBlocks(Cipher.DECRYPT_MODE, data, key, keySize / 8, transformation);
    }

    static byte[] rsaBlocks(int mode, byte[] data, Key key, int blockSize, String transformation) throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }

    public static byte[] aesEncrypt(byte[] data, byte[] key, String algorithm, String transformation, byte[] iv)
            throws Exception {
        return aes(Cipher.ENCRYPT_MODE, data, key, algorithm, transformation, iv);
    }

    public static byte[] aesDecrypt(byte[] data, byte[] key, String algorithm, String transformation, byte[] iv)
            throws Exception {
        return aes(Cipher.DECRYPT_MODE, data, key, algorithm, transformation, iv);
    }

    static byte[] aes(int mode, byte[] data, byte[] key, String algorithm, String transformation, byte[] iv)
            throws Exception {
        Cipher cipher = Cipher.getInstance(transformation);
        SecretKeySpec spec = new SecretKeySpec(key, algorithm);
        if (iv == null) {
            cipher.init(mode, spec);
        } else {
            cipher.init(mode, spec, new IvParameterSpec(iv));
        }
        return cipher.doFinal(data);
    }

    /** Signs with {@code algorithm}, SHA1WithRSA when none is named. */
    public static byte[] sign(byte[] data, PrivateKey key, String algorithm) throws Exception {
        Signature signature = Signature.getInstance(TextUtils.isEmpty(algorithm) ? "SHA1WithRSA" : algorithm);
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }

    public static boolean verify(byte[] data, byte[] sign, PublicKey key, String algorithm) throws Exception {
        Signature signature = Signature.getInstance(algorithm);
        signature.initVerify(key);
        signature.update(data);
        return signature.verify(sign);
    }
}
