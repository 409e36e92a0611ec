/*
 * Turns a raw reply into a success flag, a message and a JSON head and body. A bare digit string
 * counts as a failure. Otherwise the text is split into query pairs: an AES key is RSA-decrypted
 * with the private key, the data is AES-decrypted, and its signature is checked with the public
 * key. The resulting XML is converted to JSON and checked by parseJson. Both keys, and the
 * environment they were loaded for, are static and shared by every instance.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.content.Context;
import android.text.TextUtils;

import com.prisalia.crypto.CryptoUtil;
import com.prisalia.utils.Base642;
import com.prisalia.utils.FileUtils;
import com.prisalia.utils.SdkRuntimeInfo;
import com.prisalia.utils.UiHelper;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ResponseParser extends com.prisalia.http.net.ResponseParser {
	Context context;

	static String environment;

	protected static PrivateKey privateKey;

	protected static PublicKey publicKey;

	/**
	 * Reloads when no public key is held or the environment parameter differs from the stored one.
	 * A reload clears both keys, so the private key is loaded again on its next request. With a
	 * null context the key stays null.
	 */
	public static PublicKey getPublicKey(Context context) {
		String environment = SdkRuntimeInfo.getOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_ENVIRONMENT");
		if (publicKey == null || !environment.equals(ResponseParser.environment)) {
			ResponseParser.environment = environment;
			privateKey = null;
			publicKey = null;
			if (context != null) {
				String path = SdkRuntimeInfo.getOverallParam(context,
						"PRISALIA_RUNNINFINFO_KEY_PUBLIC_KEY_FILE_NAME");

				path = FileUtils.readAssetTextSkipDashLines(context, path);
				publicKey = CryptoUtil.loadPublicKey(path, "RSA");
			}
		}
		return publicKey;
	}

	/**
	 * Follows the same rule as getPublicKey, using its own file-name parameter. Its reload clears
	 * the public key as well.
	 */
	public static PrivateKey getPrivateKey(Context context) {
		String environment = SdkRuntimeInfo.getOverallParam(context, "PRISALIA_RUNNINFINFO_KEY_ENVIRONMENT");
		if (privateKey == null || !environment.equals(ResponseParser.environment)) {
			ResponseParser.environment = environment;
			privateKey = null;
			publicKey = null;
			if (context != null) {
				String path = SdkRuntimeInfo.getOverallParam(context,
						"PRISALIA_RUNNINFINFO_KEY_APP_PRIVATE_KEY_FILE_NAME");

				path = FileUtils.readAssetTextSkipDashLines(context, path);
				privateKey = CryptoUtil.loadPrivateKey(path, "RSA");
			}
		}
		return privateKey;
	}

	JSONObject head;

	JSONObject body;

	String reqMsgId;

	/**
	 * reqMsgId is the id the request sent. When it is null or empty, parseJson does not compare
	 * it.
	 */
	public ResponseParser(Context context, String reqMsgId) {
		super();
		this.reqMsgId = reqMsgId;
		this.context = context;
	}

	@Override
	public void setStream(InputStream stream) {
		String str = readStream(stream);
		setContent(str);
	}

	@Override
	public void setContent(String str) {

		try {
			UiHelper.logIfEnabled(context, "responseStr:", str);

			// Reset on every call so the parser does not keep an earlier reply's JSON or success
			// flag.
			json = new JSONObject();
			success = false;

			// A non-empty reply made only of digits, such as "500", is a failure whose message is
			// those digits.
			if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
				setResult(false, str);
			} else {
				Map map = parseQuery(str);

				// When errCode is present, decryption is skipped and json stays empty. parseJson
				// then reports errCode and errMsg.
				errorCode = map.containsKey("errCode") ? (String) map.get("errCode") : "";
				errorMessage = map.containsKey("errMsg") ? (String) map.get("errMsg") : "";

				if (TextUtils.isEmpty(errorCode)) {

					String data = "";
					try {
						// If anything in these steps throws, including a null from map.get when
						// encryptKey or encryptData is absent, data stays empty.
						byte[] aesKey = CryptoUtil
								.rsaDecrypt(Base642.decode(map.get("encryptKey").toString()),
										getPrivateKey(context), 2048, 11, "RSA/ECB/PKCS1Padding");

						byte[] dataBytes = CryptoUtil.aesDecrypt(
								Base642.decode(map.get("encryptData").toString()), aesKey, "AES",
								"AES/ECB/PKCS5Padding", null);
						data = new String(dataBytes, "UTF-8");
					} catch (UnsupportedEncodingException e) {
					} catch (Exception e) {
					}

					UiHelper.logIfEnabled(context, "encryptData:", data);

					String signData = (String) map.get("signData");

					// Empty data covers every decryption failure above, so this return stops
					// before parseJson runs.
					if (TextUtils.isEmpty(data) || TextUtils.isEmpty(signData)) {
						setResult(false, "encryptData or signData is empty");
						return;
					}

					// The signature is checked over the decrypted UTF-8 text, not over the
					// encrypted form.
					if (!CryptoUtil.verify(data.getBytes("UTF-8"),
							Base642.decode(signData), getPublicKey(context),
							"SHA1WithRSA")) {
						setResult(false, "sign error");
						return;
					}

					json = new fr.arnaudguyon.xmltojsonlib.XmlToJson.Builder(data).build().toJson();

					/*
                     * 接口返回的真实数据被 ipay 包住，这里直接使用实际数据部分进行解析
                     */
					if ((null != json) && json.has("ipay")) {
							json = json.optJSONObject("ipay");
					}
				}

				parseJson();
			}
		} catch (Exception e) {
			rawBody = "1";
			success = false;

			errorMessage = e.getMessage();
		}
	}
	
	/**
	 * Splits exactly as BaseRequest.parseQuery does. Pairs without '=' are dropped, the last
	 * duplicate key wins, and a null query throws.
	 */
	public Map parseQuery(String query) {
		Map dataMap = new HashMap();
		String[] array = query.split("&");
		for (int index = 0; index < array.length; index++) {
			int i = array[index].indexOf('=');
			if (i < 0) {
				continue;
			}
			dataMap.put(array[index].substring(0, i), array[index].substring(i + 1, array[index].length()));
		}
		return dataMap;
	}

	/**
	 * Uses listNum from the body, falling back to size when listNum is missing or not positive.
	 * Without a body the count is 0.
	 */
	public int getListCount() {
		if (body == null) {
			return 0;
		}

		int listNum = body.optInt("listNum", 0);
		if (listNum <= 0) {
			listNum = body.optInt("size", 0);
		}
		return listNum;
	}

	@Override
	public void parseJson() {

		// json is empty when errCode was set, so the else branch reports that code or "response is
		// empty".
		if (json != null && json.length() > 0) {
			head = json.optJSONObject("head");
			body = json.optJSONObject("body");

			if (head == null) {
				setResult(false, "Data format error");
			} else {

				String reqMsgId = head.optString("reqMsgId");
				// A head id that differs from the sent id fails the reply whatever its respCode.
				if (!TextUtils.isEmpty(this.reqMsgId) && !this.reqMsgId.equals(reqMsgId)) {

					setResult(false, "reqMsgId error");
				} else {

					rawBody = head.optString("respCode");
					String respMsg = head.optString("respMsg");

					// Both "000000" and "100011" count as success. Any other respCode, including a
					// missing one, fails with respMsg, and rawBody keeps the code either way.
					if ("000000".equals(rawBody)) {

						setResult(true, respMsg);
					} else if ("100011".equals(rawBody)) {

						setResult(true, respMsg);
					} else {
						setResult(false, respMsg);
					}
				}
			}
		} else {

			if (!TextUtils.isEmpty(errorCode)) {

				rawBody = errorCode;
				setResult(false, errorMessage);
			} else {
				setResult(false, "response is empty");
			}
		}
	}
}
