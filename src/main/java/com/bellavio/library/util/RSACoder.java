/*
 * RSA helpers that generate a key pair into a map, encrypt with a private key or with a Base64
 * public key, decrypt with a public key, and hex-format bytes. Public keys arrive as MIME Base64
 * X.509 text, either from the Public_Key and ICCS_Public_Key fields or from a caller's string. The
 * public-key encryptors use RSA/ECB/PKCS1Padding in a single doFinal. The string-returning
 * wrappers turn checked exceptions into RuntimeException. KEY_ALGORITHM, Key_Size and both key
 * strings are public and mutable, so reassigning them changes every later call.
 */
package com.bellavio.library.util;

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

/**
 * 功能:【rsa的处理工具类】
 *
 */
public class RSACoder {
    /**
     * Map key under which initKey stores the private key and getPrivateKey reads it back.
     */
    private static String Private_Key="RSAPrivateKey";//私匙在密钥Map中的键

    //11 bytes必须填充
    private static final int MAX_ENCRYPT_BLOCK = 117;

    public static String KEY_ALGORITHM = "RSA";

    public static String Public_Key="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCoQLpiN5LsDl/LKXhUb+TypepS\nEGqBI3VHxi2aulXXN8m3+Pe7t8/dpMykS9+HRhOlRlr4ZCEUa/RXtXCMnAd4OP4k4\ns/v3Qyeb1sQh8OxTVY4R+aT+5ToYvJdq9m1pvWofWLhKL0XO3C5cHtxpkd+sdyDA\ncvlfhQE/Jjwh0NyfBwIDAQAB\n";

    public static String ICCS_Public_Key="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCTLC0mrDUexLyqByvowkdA3k+ZEaRddyTSmIcjZnl+3sUUqIk3ciXuB9Yo9+D/XhGy3+Q2ELaqNMhEP8ROnSzS5Zd5bRkroXKgFGmRSNp/KJQ5R+B6RKFnDasu+78vpwqm5HZFdz/ykhAXQEcKQ9h29ZW8S3wlR1LfXd3uueH18QIDAQAB\n";

    /**
     * Read only by initKey; the decrypting side needs a key of the same size.
     */
    public static int Key_Size=2048;

    /**
     *
     * 功能:【构造密匙】
     *
     * @return Map
     * @throws Exception
     *
     */
    public static Map<String, Object> initKey() throws Exception { // 生成密钥
        // Initialize the key generator
        KeyPairGenerator keyPairGenerator = KeyPairGenerator
                .getInstance(KEY_ALGORITHM);
        keyPairGenerator.initialize(Key_Size);        //解密中的密钥长度要和加密的长度一样
        KeyPair keyPair = keyPairGenerator.generateKeyPair(); // 生成初始化的密钥对
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate(); // 提取私钥
        // 提取公钥
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        // The public key is stored under the current text of Public_Key, so getPublicKey finds it
        // only while that field is unchanged.
        Map<String, Object> keyMap = new HashMap<String, Object>(2);
        keyMap.put(Private_Key, privateKey);
        keyMap.put(Public_Key, publicKey);
        return keyMap;
    }

    /**
     *
     * 功能:【提取私钥】
     *
     * @param keyMap
     * @return byte[] 返回私匙
     *
     */
    private static byte[] getPrivateKey(Map<String, Object> keyMap) {
        Key key = (Key) keyMap.get(Private_Key);
        // For a private key, getEncoded gives PKCS#8 bytes, the form encryptByPrivateKey expects.
        return key.getEncoded();
    }

    /**
     *
     * 功能:【提取公钥】
     *
     * @param keyMap
     * @return byte[] 返回公匙
     *
     */
    public static byte[] getPublicKey(Map<String, Object> keyMap) {
        Key key = (Key) keyMap.get(Public_Key);
        // For a public key, getEncoded gives X.509 bytes, the form decryptByPublicKey expects.
        return key.getEncoded();
    }

    /**
     *
     * 功能:【私钥加密】
     *
     * @param Privatekey
     *            私匙
     * @param data
     *            需要加密的数
     * @return byte[]
     * @throws Exception
     *
     */
    private static byte[] encryptByPrivateKey(byte[] Privatekey, byte[] data)
            throws Exception {
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(Privatekey);
        // 生成私钥
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        // 对数据加密
        Cipher cipher = Cipher.getInstance(privateKey.getAlgorithm());
        // The transformation is only the key's algorithm name, so mode and padding are the
        // provider's defaults.
        cipher.init(Cipher.ENCRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }

    /**
     *
     * 功能:【公匙解密】
     *
     * @param keyBytes 公匙
     * @param data 需要解密的数据
     * @return byte[]
     * @throws Exception
     *
     */
    public static byte[] decryptByPublicKey(byte[] keyBytes, byte[] data)
            throws Exception {
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        // 对数据解密
        Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
        // Plain RSA again leaves mode and padding to the provider, and they must match what the
        // encrypting side used.
        cipher.init(Cipher.DECRYPT_MODE, publicKey);
        return cipher.doFinal(data);
    }

    /**
     * 公钥加密
     * @param PUBLIC_KEY 公钥
     * @param content 要加密的明文字符串
     * @return byte[]
     * @throws Exception
     */
    public static byte[] encryptByPublicKey(String PUBLIC_KEY,String content) throws Exception {
        // 对数据加密
        byte[] data = content.getBytes("utf-8");
        // The MIME decoder skips the \n breaks inside the key strings, which the basic decoder
        // would reject.
        byte[] buffer = Base64.getMimeDecoder().decode(PUBLIC_KEY);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // One doFinal encrypts one block, so the UTF-8 content must fit the PKCS#1 limit of
        // modulus bytes minus 11. For example, that is 245 bytes for the 2048-bit keys initKey
        // makes.
        return cipher.doFinal(data);
    }

    /**
     * 公钥加密
     *
     * @param content 要加密的明文字符串
     * @return 加密后的Base64字符串
     */
    public static String encryptByPubkeyToBase64(String  content) {
        try {
            // Uses the ICCS_Public_Key field; any checked failure surfaces as a RuntimeException.
            return encryptByPublicKeyToBase64(ICCS_Public_Key, content);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * 公钥加密
     *
     * @param content 要加密的明文字符串
     * @return 加密后的Base64字符串
     */
    public static String encryptBySkuPubkeyToBase64(String PUBLIC_KEY, String content) {
        try {
            return encryptByPublicKeyToBase64(PUBLIC_KEY, content);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


    // 进制转换，将加密后的字节数组转换成字符串通过base64，解密时需要base64解码
    public static String encryptByPublicKeyToBase64(String PUBLIC_KEY, String content) throws Exception {
        // 对数据加密
        byte[] data = content.getBytes("utf-8");
        byte[] buffer = Base64.getMimeDecoder().decode(PUBLIC_KEY);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey publicKey = keyFactory.generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // Output is MIME Base64 wrapped at 76 chars with \n and no trailing break. For example, a
        // 256-byte ciphertext becomes 344 chars: four full lines and one of 40.
        return Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(cipher.doFinal(data));
    }


    /**
     * Convert bytes to a hex string.
     *
     * @param src
     *            an array of bytes
     * @return hex string representation of bytes array
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null rather than "".
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Integer.toHexString drops the leading zero, so it is padded back. For example, 0x0A
            // gives "0a", and -1 (0xFF after masking) gives "ff".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


}
