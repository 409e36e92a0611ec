/*
 * Wraps javax.crypto RSA: it generates key pairs into a map, rebuilds keys from encoded bytes,
 * encrypts and decrypts single blocks, and hex-encodes bytes. Public keys are read as X.509 bytes
 * and private keys as PKCS#8 bytes, which are the formats getEncoded gives for keys from initKey.
 * The string-based methods MIME-decode Base64 key text, encode the data as UTF-8 and use
 * RSA/ECB/PKCS1Padding. encryptByPubkeyToBase64 applies the built-in ICCS key and returns Base64
 * text.
 */
package com.bellavio.library.data;

import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import java.util.Base64;

public class RSACoder {
    public static String KEY_ALGORITHM = "RSA";

    private static final int MAX_ENCRYPT_BLOCK = 117;


    private static String Private_Key = "RSAPrivateKey";

    /**
     * Base64 key text broken by newlines, which the MIME decoder skips. initKey also uses this
     * same string as the map key for the generated public key.
     */
    public static String Public_Key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDFdcf9rnBI5wKkCpJ8yaRviqbX\n" +
            "H9cNK/n0foh0s8VLuv+JEvjMESKbE5gYj4FGuIGeEtmTpcchHcI7Z8MTibHHI78C\n" +
            "Nvy0WsSDyIDMPm+ts/xaeOsiqqAYBYTweGyVrMWKOg6CR0xg4SbtIJ9OGIroclHB\n" +
            "jcHZTjsLGm4UHkVsbwIDAQAB\n";

    /**
     * The key that encryptByPubkeyToBase64 always uses.
     */
    public static String ICCS_Public_Key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCTLC0mrDUexLyqByvowkdA3k+ZEaRddyTSmIcjZnl+3sUUqIk3ciXuB9Yo9+D/XhGy3+Q2ELaqNMhEP8ROnSzS5Zd5bRkroXKgFGmRSNp/KJQ5R+B6RKFnDasu+78vpwqm5HZFdz/ykhAXQEcKQ9h29ZW8S3wlR1LfXd3uueH18QIDAQAB\n";
    /**
     * Read on each initKey call, so a change affects only key pairs generated afterwards.
     */
    public static int Key_Size = 2048;


    /**
     * Returns a two-entry map: the private key under Private_Key and the public key under the
     * Public_Key string. getPrivateKey and getPublicKey must look them up with those same strings.
     */
    public static Map<String, Object> initKey() throws Exception {
        KeyPairGenerator keypairgenerator = KeyPairGenerator.getInstance(KEY_ALGORITHM);
        keypairgenerator.initialize(Key_Size);
        KeyPair keypair = keypairgenerator.generateKeyPair();
        RSAPrivateKey pritekey = (RSAPrivateKey) keypair.getPrivate();
        RSAPublicKey pubkey = (RSAPublicKey) keypair.getPublic();

        Map<String, Object> keymap = new HashMap<String, Object>(2);

        keymap.put(Private_Key, pritekey);
        keymap.put(Public_Key, pubkey);
        return keymap;
    }

    private static byte[] getPrivateKey(Map<String, Object> keymap) {
        Key pritekey = (Key) keymap.get(Private_Key);
        // For an RSA private key this gives PKCS#8 bytes, the form encryptByPrivateKey expects.
        return pritekey.getEncoded();
    }


    public static byte[] getPublicKey(Map<String, Object> keymap) {
        Key pubkey = (Key) keymap.get(Public_Key);
        return pubkey.getEncoded();
    }

    private static byte[] encryptByPrivateKey(byte[] key, byte[] data) throws Exception {
        PKCS8EncodedKeySpec pcs8spec = new PKCS8EncodedKeySpec(key);
        KeyFactory keyfactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PrivateKey pritekey = keyfactory.generatePrivate(pcs8spec);
        // Here the transformation is only the algorithm name, so mode and padding are the
        // provider's defaults, unlike the string methods below, which name them.
        Cipher cipher = Cipher.getInstance(pritekey.getAlgorithm());
        cipher.init(Cipher.ENCRYPT_MODE, pritekey);
        // doFinal handles one block only. With PKCS#1 v1.5 padding a k-byte modulus fits at most
        // k−11 bytes, so a 2048-bit key from initKey takes up to 256−11 = 245 bytes, and longer
        // data throws.
        return cipher.doFinal(data);
    }


    /**
     * Takes X.509 public-key bytes, such as getPublicKey returns, and reverses
     * encryptByPrivateKey.
     */
    public static byte[] decryptByPublicKey(byte[] key, byte[] data) throws Exception {
        X509EncodedKeySpec x509spec = new X509EncodedKeySpec(key);
        KeyFactory keyfactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey pubkey = keyfactory.generatePublic(x509spec);
        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, pubkey);
        return cipher.doFinal(data);
    }


    public static byte[] encryptByPublicKey(String strkey, String strdata) throws Exception {

        // The byte count, not the character count, is what must fit in the block; a CJK character
        // usually takes three bytes in UTF-8.
        byte[] data = strdata.getBytes("utf-8");

        byte[] key = Base64.getMimeDecoder().decode(strkey);

        X509EncodedKeySpec x509spec = new X509EncodedKeySpec(key);
        KeyFactory keyfactory = KeyFactory.getInstance("RSA");
        PublicKey pubKey = keyfactory.generatePublic(x509spec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);

        // Returns raw ciphertext, as long as the key's modulus.
        return cipher.doFinal(data);
    }

    /**
     * Turns the checked exception into a RuntimeException so callers need no try block; a bad key
     * or oversized input then fails at run time.
     */
    public static String encryptByPubkeyToBase64(String data){
        try {
            return encryptByPublicKeyToBase64(ICCS_Public_Key,data);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 用公钥加密 并且返回base64 string.
     * @param strKey
     * @param strData
     * @return
     */
    public static String encryptByPublicKeyToBase64(String strKey, String strData) throws Exception{
        byte[] data = strData.getBytes("utf-8");
        byte[] key = Base64.getMimeDecoder().decode(strKey);
        X509EncodedKeySpec x509spec = new X509EncodedKeySpec(key);
        KeyFactory keyfactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey pubKey = keyfactory.generatePublic(x509spec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // The output is split into lines of 76 characters. A 128-byte ciphertext becomes 172
        // characters that include a line separator.
        return Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(cipher.doFinal(data));
    }

    /**
     * bytes转String
     *
     * @param src
     * @return
     */
    public static String bytesToHexString(byte[] src) {

        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input gives null rather than an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF stops sign extension; without it, byte −1 would give "ffffffff"
            // instead of "ff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads single-digit values so each byte is exactly two lowercase hex characters: byte
            // 10 gives "a", which becomes "0a".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }
}
