/*
 * Wraps the JDK RSA API: it generates key pairs into a map, turns Base64 key text or encoded key
 * bytes into key objects through X.509 or PKCS#8 specs, and encrypts or decrypts byte arrays with
 * them. The string-based public-key methods decode the key with a MIME Base64 decoder, which skips
 * line separators, and encrypt the UTF-8 bytes of the text with PKCS#1 v1.5 padding. One of them
 * also re-encodes the result as MIME Base64. Each encrypt or decrypt call builds its own
 * KeyFactory and Cipher, so calls share no cipher state.
 */
package com.dratetix.yjg.data;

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
	private static final int MAX_ENCRYPT_BLOCK = 117;
	public static String KEY_ALGORITHM = "RSA";
	private static String Private_Key = "RSAPrivateKey";

	public static String Public_Key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDFdcf9rnBI5wKkCpJ8yaRviqbX\nH9cNK/n0foh0s8VLuv+JEvjMESKbE5gYj4FGuIGeEtmTpcchHcI7Z8MTibHHI78C\nNvy0WsSDyIDMPm+ts/xaeOsiqqAYBYTweGyVrMWKOg6CR0xg4SbtIJ9OGIroclHB\njcHZTjsLGm4UHkVsbwIDAQAB\n";

	/**
	 * Default key for encryptByPubkeyToBase64; the trailing newline is harmless because the MIME
	 * decoder ignores line separators.
	 */
	public static String ICCS_Public_Key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCTLC0mrDUexLyqByvowkdA3k+Z"
			+ "EaRddyTSmIcjZnl+3sUUqIk3ciXuB9Yo9+D/XhGy3+Q2ELaqNMhEP8ROnSzS5Zd5"
			+ "bRkroXKgFGmRSNp/KJQ5R+B6RKFnDasu+78vpwqm5HZFdz/ykhAXQEcKQ9h29ZW8"
			+ "S3wlR1LfXd3uueH18QIDAQAB\n";
	/**
	 * Modulus length in bits used by initKey; it is public and not final, so changing it affects
	 * every later initKey call.
	 */
	public static int Key_Size = 2048;

	/**
	 * Generates a fresh Key_Size-bit pair and returns it in a two-entry map keyed by the
	 * Private_Key and Public_Key strings. getPrivateKey and getPublicKey look entries up by those
	 * same strings, so the strings must not change between the calls.
	 */
	public static Map<String, Object> initKey() throws Exception {

		KeyPairGenerator keypairgenerator = KeyPairGenerator
				.getInstance(KEY_ALGORITHM);

		keypairgenerator.initialize(Key_Size);

		KeyPair keypair = keypairgenerator.generateKeyPair();
		RSAPrivateKey pritekey = (RSAPrivateKey) keypair.getPrivate();
		RSAPublicKey pubkey = (RSAPublicKey) keypair.getPublic();
		Map<String, Object> keymap = new HashMap<String, Object>(2);
		keymap.put(Private_Key, pritekey);
		keymap.put(Public_Key, pubkey);

		return keymap;

	}

	/**
	 * Returns the key's standard encoding, which is PKCS#8 for an RSA private key and is the form
	 * encryptByPrivateKey expects.
	 */
	private static byte[] getPrivateKey(Map<String, Object> keymap) {
		Key pritekey = (Key) keymap.get(Private_Key);
		return pritekey.getEncoded();
	}

	public static byte[] getPublicKey(Map<String, Object> keymap) {
		Key pubkey = (Key) keymap.get(Public_Key);
		return pubkey.getEncoded();
	}

	/**
	 * Rebuilds the private key from PKCS#8 bytes and encrypts data in one doFinal. The cipher is
	 * requested by the bare algorithm name, so the provider's default mode and padding apply.
	 */
	private static byte[] encryptByPrivateKey(byte[] key, byte[] data)
			throws Exception {

		PKCS8EncodedKeySpec pcs8spec = new PKCS8EncodedKeySpec(key);
		KeyFactory keyfactory = KeyFactory.getInstance(KEY_ALGORITHM);

		PrivateKey pritekey = keyfactory.generatePrivate(pcs8spec);

		Cipher cipher = Cipher.getInstance(pritekey.getAlgorithm());

		cipher.init(Cipher.ENCRYPT_MODE, pritekey);

		return cipher.doFinal(data);

	}

	/**
	 * Counterpart of encryptByPrivateKey; key holds X.509-encoded public key bytes, and the whole
	 * of data goes to a single doFinal, so it must fit in one RSA block.
	 */
	public static byte[] decryptByPublicKey(byte[] key, byte[] data)
			throws Exception {

		X509EncodedKeySpec x509spec = new X509EncodedKeySpec(key);

		KeyFactory keyfactory = KeyFactory.getInstance(KEY_ALGORITHM);
		PublicKey pubkey = keyfactory.generatePublic(x509spec);

		Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);

		cipher.init(Cipher.DECRYPT_MODE, pubkey);
		return cipher.doFinal(data);

	}

	/**
	 * Returns raw ciphertext whose length equals the modulus in bytes, e.g. 256 for a 2048-bit
	 * key. PKCS#1 v1.5 padding limits the UTF-8 input to the modulus bytes minus 11, e.g. 245 for
	 * a 2048-bit key, and longer input makes doFinal throw.
	 */
	public static byte[] encryptByPublicKey(String strkey,String strdata) throws Exception {
		byte[] data = strdata.getBytes("utf-8");
		Base64.Decoder decoder = Base64.getMimeDecoder();
		byte[] key = decoder.decode(strkey);
		X509EncodedKeySpec x509spec = new X509EncodedKeySpec(key);

		KeyFactory keyfactory = KeyFactory.getInstance("RSA");
		PublicKey pubKey = keyfactory.generatePublic(x509spec);

		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, pubKey);
		return cipher.doFinal(data);
	}

	/**
	 * Encrypts with ICCS_Public_Key and wraps any checked failure, such as a bad key or over-long
	 * text, in a RuntimeException.
	 */
	public static String encryptByPubkeyToBase64(String data){

		try {
			return encryptByPublicKeyToBase64(ICCS_Public_Key, data);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Same as encryptByPubkeyToBase64, but with a caller-supplied Base64 public key.
	 */
	public static String encryptBySkuPubkeyToBase64(String publicKey,String data){

		try {
			return encryptByPublicKeyToBase64(publicKey,data);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

    /**
     * Same steps as encryptByPublicKey, then MIME-encodes the ciphertext into lines of at most 76
     * characters separated by a single LF. For example, 128 bytes become 172 characters split 76,
     * 76 and 20.
     */
    public static String encryptByPublicKeyToBase64(String strKey, String strData) throws Exception {

        byte[] data = strData.getBytes("utf-8");
        Base64.Decoder decoder = Base64.getMimeDecoder();
        byte[] key = decoder.decode(strKey);
        X509EncodedKeySpec x509spec = new X509EncodedKeySpec(key);
        KeyFactory keyfactory = KeyFactory.getInstance(KEY_ALGORITHM);
        PublicKey pubKey = keyfactory.generatePublic(x509spec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        Base64.Encoder encoder = Base64.getMimeEncoder(76, new byte[]{'\n'});
        return encoder.encodeToString(cipher.doFinal(data));
    }

    /**
     * Produces lower-case hex, two characters per byte, and returns null rather than an empty
     * string for null or empty input.
     */
    public  static String bytesToHexString(byte[] src){
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking maps a negative byte into 0..255, so -1 gives "ff" instead of "ffffffff".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Pads single-digit values, e.g. 10 becomes "0a", so each byte takes exactly two
            // characters.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }


}
