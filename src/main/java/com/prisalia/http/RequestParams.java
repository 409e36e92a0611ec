/*
 * A mutable description of a request: URL, method, content type and multipart boundary, plus form
 * values and files. The add methods return a RequestParams, so calls can be chained.
 */
package com.prisalia.http;

import android.content.ContentValues;

import java.io.File;
import java.util.Map;

public interface RequestParams {
	public String getUrl();

	public void setUrl(String url);

	public String getContentType();

	public void setContentType(String contentType);

	public String getMethod();

	public void setMethod(String method);

	public String getBoundary();

	public ContentValues getValues();

	public Map<String, File> getFiles();

	public void setTimeout(int timeout);

	public RequestParams addValues(ContentValues values);

	public RequestParams addFile(String name, File file);
	
	public RequestParams addParam(String key, String value);
}
