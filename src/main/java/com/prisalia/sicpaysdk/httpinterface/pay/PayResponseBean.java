/*
 * Turns a payment response body into a success state. A body made only of digits is kept as a
 * failure code. Any other body is read as XML, converted to JSON, unwrapped from its root element,
 * and checked for signature and result code. Any exception along the way marks the response
 * failed, with the exception's message.
 */
package com.prisalia.sicpaysdk.httpinterface.pay;

import android.text.TextUtils;

import com.prisalia.http.Interface.HttpRequestBeanIm;
import com.prisalia.http.Interface.HttpResponseBeanIm;
import com.prisalia.sicpaysdk.MerchantConfig;

import fr.arnaudguyon.xmltojsonlib.XmlToJson;

import java.io.InputStream;

import org.json.JSONObject;

public class PayResponseBean extends HttpResponseBeanIm {
	@Override
	public void init(InputStream reponseInputStream) {
		String _data = getStreamString(reponseInputStream);

		init(_data);
	}

	@Override
	public void init(String _data) {
		try {
			// State is reset first, so a failed parse never leaves an earlier response's values
			// marked as success.
			responseData = new JSONObject();
			isSuccess = false;

			if(!TextUtils.isEmpty(_data) && TextUtils.isDigitsOnly(_data)) {
				// A body such as 123 is stored as both message and responseCode, and is always
				// reported as a failure.
				message = _data;
				code = "1";
				responseCode = _data;
			} else {
				XmlToJson xmlToJson = new XmlToJson.Builder(_data).build();
				responseData = xmlToJson.toJson();
				if(responseData != null && responseData.has("root")) {
					responseData = responseData.optJSONObject("root");
				}

				checkResponse();
			}
		} catch (Exception e) {
			code = "1";
			isSuccess = false;
			message = e.getMessage();
		}
	}

	@Override
	public void checkResponse() {
		if (responseData == null) {
			code = "1";
			message = "response is empty";
			isSuccess = false;
		} else if (!HttpRequestBeanIm.checkSign(responseData, MerchantConfig.getMerchantKey(null))) {
			message = "sign error";
			code = "1";
			isSuccess = false;
		} else {
			responseCode = responseData.optString("resp_code");

			message = responseData.optString("resp_desc");

			if ("00".equals(responseCode)) {
				code = "0";

				isSuccess = true;
			} else {
				code = "1";
				isSuccess = false;
			}
		}
	}
}
