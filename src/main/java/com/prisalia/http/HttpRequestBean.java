/*
 * Describes one HTTP request: method, base URL, interface name, charset, form parameters and
 * upload files keyed by name. The add methods return a request bean, so calls can be chained on
 * one object.
 */
package com.prisalia.http;

import android.content.ContentValues;

import java.io.File;
import java.util.Map;

/**
 * http请求参数
 */
public interface HttpRequestBean {
	/**
	 * 设置请求方法 GET/POST
	 * 
	 * @param method
	 */
	void setMethod(String method);

	String getMethod();

	void setUrl(String url);

	String getUrl();

	ContentValues getParams();

	Map<String, File> getFiles();

	HttpRequestBean addFile(String sName, File file);

	HttpRequestBean addParams(String key, String value);

	HttpRequestBean addAllParams(ContentValues params);

	void progress(int progress);

	void setCharset(final String charset);

	String getCharset();

	/**
	 * @param interfaceName the interfaceName to set
	 */
	void setInterfaceName(String interfaceName);

	/**
	 * @return the interfaceName
	 */
	String getInterfaceName();
}
