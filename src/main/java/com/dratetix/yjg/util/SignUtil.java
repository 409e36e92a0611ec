/*
 * Turns request parameters, a timestamp and a salt into a short numeric signature. generateSign
 * hashes the concatenation with md5Hex, folds the 32 hex characters down to two bytes by XOR, and
 * maps each byte to three decimal digits, giving six digits in all.
 */
package com.dratetix.yjg.util;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * 获取签名类
 */
public class SignUtil {
	/**
	 * 签名盐值
	 */
	public String signSalt = "YOUR_SIGN_SALT";

	/**
	 * 生成签名(sign)
	 * 
	 * @param params
	 *            参数：key和value
	 * @param timeStamp
	 *            时间戳
	 * @param salt
	 *            盐值
	 * 
	 * @return sign
	 */
	public String generateSign(String params, String timeStamp, String salt, Context context) {

		// A null salt falls back to the signSalt field.
		String paras = params + timeStamp + (salt != null ? salt:signSalt);
		String signs = md5Hex(paras);

		byte[] bmd5 = null;
		try {
			bmd5 = signs.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Each pass XORs byte i with its mirror at len-1-i, and an odd length copies the middle
		// byte; 32 bytes shrink to 16, 8, 4 and then 2, where the loop ends.
		while (bmd5.length > 3) {

			int len = bmd5.length;
			int mod = len % 2;
			int q = len / 2;

			byte[] newArr = new byte[mod + q];

			for (int i = 0; i < mod + q; i++) {
				if (i != len - 1 - i && i < len - 1 - i) {
					newArr[i] = (byte) (bmd5[i] ^ bmd5[len - 1 - i]);
				} else {
					newArr[i] = bmd5[i];
				}
			}

			bmd5 = newArr;
		}

		String result = "";
		for (int i = 0; i < bmd5.length; i++) {
			// Masking gives 0..255, so the cube times 19 stays under 320 million in a long; byte 1
			// gives 19, padded to "019", and byte 2 gives 152.
			long tmp = bmd5[i] & 0xff;
			tmp = tmp * (tmp * tmp) * 19;
			tmp = tmp % 999;// 000-998
			String tmpStr = tmp + "";
			while (tmpStr.length() < 3) {
				tmpStr = "0" + tmpStr;
			}
			result += tmpStr;
		}

		signs = result;

		return signs;
	}

	/**
	 * MD5加密
	 * 
	 * @param str
	 * @return hexStr
	 */
	public static String md5Hex(String str) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

		try {
			// Uses the platform default charset, unlike the UTF-8 conversion in generateSign.
			byte[] strTemp = str.getBytes();

			MessageDigest mdTemp = MessageDigest.getInstance("MD5");

			mdTemp.update(strTemp);

			byte[] md = mdTemp.digest();

			int j = md.length;

			char strNew[] = new char[j * 2];

			int k = 0;

			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];

				// The byte is sign-extended to int, but the 0xf mask keeps only its high nibble;
				// the output is upper-case hex.
				strNew[k++] = hexDigits[byte0 >>> 4 & 0xf];

				strNew[k++] = hexDigits[byte0 & 0xf];

			}
			return new String(strNew);
		} catch (Exception e) {

			e.printStackTrace();
		}
		// Null is returned only when hashing throws.
		return null;
	}

}
