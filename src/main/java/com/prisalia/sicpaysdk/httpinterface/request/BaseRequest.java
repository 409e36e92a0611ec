/*
 * Shared base for the SDK request classes. buildRequest creates a SecureXmlRequest from the
 * subclass's getCharset string, the version and the service code, and tags it with a message id.
 * getResponse hands that same id to a ResponseParser, which fails any reply whose head carries a
 * different id. Subclasses receive the reply body through handleBody.
 */
package com.prisalia.sicpaysdk.httpinterface.request;

import android.text.TextUtils;

import com.prisalia.base.LoadingHost;
import com.prisalia.http.HttpResponse;
import com.prisalia.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class BaseRequest extends com.prisalia.http.net.BaseRequest {
	protected String version;

	protected String serviceCode;

	public BaseRequest(LoadingHost host, String proVersion,
			String serviceCode) {
		super(host);
		this.version = proVersion;
		this.serviceCode = serviceCode;

	}
	@Override
	public void onResponse(JSONObject json) {

		// A missing body becomes an empty object, so handleBody never receives null.
		JSONObject body = json.optJSONObject("body");
		if (body == null) {
			body = new JSONObject();
		}

		JSONObject head = json.optJSONObject("head");

		handleBody(body);
	}

	public abstract void handleBody(JSONObject body);

	protected String reqMsgId;

	/**
	 * Reads reqMsgId as stored by the latest buildRequest. Before any build it is null, and the
	 * parser then skips the id check.
	 */
	@Override
	public HttpResponse getResponse() {
		ResponseParser resp = new ResponseParser(host.getContext(),
				reqMsgId);

		return resp;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	protected String presetMsgId;

	public void setPresetMsgId(String presetMsgId) {
		this.presetMsgId = presetMsgId;
	}

	/**
	 * Splits on '&' and then each pair on its first '='. For example, "a=1&b=x=y&c" gives a→1 and
	 * b→x=y, and c is dropped. Values are not URL-decoded, and a repeated key keeps its last
	 * value.
	 */
	public Map parseQuery(String query) {
		Map dataMap = new HashMap();

		String[] array = query.split("&");
		for (int index = 0; index < array.length; index++) {
			int i = array[index].indexOf('=');
			if (i < 0) {
				continue;
			}
			dataMap.put(array[index].substring(0, i),
					array[index].substring(i + 1, array[index].length()));
		}
		return dataMap;
	}
	@Override
	protected RequestParams buildRequest() {
		SecureXmlRequest rp = new SecureXmlRequest(host.getContext(),
				getCharset(), version, serviceCode);

		// A preset id is reused by every build until it is set to null or empty. Otherwise the
		// current time in milliseconds becomes the id.
		if (TextUtils.isEmpty(presetMsgId)) {
			reqMsgId = String.valueOf(System.currentTimeMillis());
		} else {
			reqMsgId = presetMsgId;
		}

		rp.setReqMsgId(reqMsgId);

		return rp;
	}
}
