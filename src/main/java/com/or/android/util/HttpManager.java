/*
 * Sends HTTP requests and returns the response body as a String, turning failures into text or
 * empty results instead of exceptions. The public posturl overloads POST URL-encoded form
 * parameters through a DefaultHttpClient built per call, read the body line by line, and then shut
 * the client down. The private helpers use URLConnection routed through an instrumentation
 * wrapper: one does a GET, the other POSTs a raw XML body.
 */
package com.or.android.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class HttpManager {
	public static String posturl(List<NameValuePair> postParameters,
			String url) {
		return HttpManager.posturl(postParameters, url, 30000);
	}

	public static String posturl(List<NameValuePair> postParameters,
			String url, int timeOut) {
		// Callers can tell failure from success only by content, because errors come back as text
		// starting with "Fail to" and are not thrown as exceptions.
		String retString = "";
		InputStream is;
		HttpClient httpclient = null;
		// A null list is sent as an empty form body rather than failing.
		if (postParameters == null)
			postParameters = new ArrayList<NameValuePair>();
		try {

			// Connect Timeout
			int timeoutConnection = timeOut;
			// Read Timeout
			int timeoutSocket = timeOut;

			HttpParams httpParameters = new BasicHttpParams();

			HttpConnectionParams.setConnectionTimeout(httpParameters,
					timeoutConnection);
			HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

			httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httppost = new HttpPost(url);
			// Parameters are sent as a UTF-8 application/x-www-form-urlencoded body.
			httppost.setEntity(new UrlEncodedFormEntity(postParameters, "UTF-8"));
			HttpResponse response;
			if(!(httpclient instanceof  HttpClient)){
				response = httpclient.execute(httppost);
			}else{
				response = com.networkbench.agent.impl.instrumentation.NBSInstrumentation.execute(httpclient,httppost);
			}
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		} catch (Exception e) {
			// Any failure before the body stream is obtained, such as a connect timeout, shuts the
			// client down and returns the error text at once, so the read phase below never runs
			// without a stream.
			if (httpclient != null)
				httpclient.getConnectionManager().shutdown();
			retString = "Fail to establish http connection!" + e.getMessage();
			return retString;
		}
		try {
			// Each line gets a "\n" appended, so "a\r\nb" comes back as "a\nb\n" and a non-empty
			// body always ends with a newline.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			retString = sb.toString();
		} catch (Exception e) {
			retString = "Fail to convert net stream!" + e.getMessage();
		} finally {
			try {
				// Closing again here covers the path where reading threw, and a failure to close
				// is ignored.
				is.close();
			} catch (IOException e) {
			}
			// The client is shut down after every call, so no connection is reused between
			// requests.
			httpclient.getConnectionManager().shutdown();
		}
		return retString;
	}

	/**
	 * Returns the GET body with its line breaks dropped, or "" on a URL or I/O error; both
	 * timeouts are 1000 ms, and the elapsed milliseconds are printed to standard output.
	 */
	private static String get(String strURL) {
		String resutl = "";
		long startTime=System.currentTimeMillis();
		try {
			URL myurl = new URL(strURL);
			URLConnection myurlcon = com.networkbench.agent.impl.instrumentation.NBSInstrumentation.openConnection( myurl.openConnection());
			myurlcon.setConnectTimeout(1000);
			myurlcon.setReadTimeout(1000);
			myurlcon.setRequestProperty("Content-Type", "text/xml");

			BufferedReader in = new BufferedReader(new InputStreamReader(myurlcon.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String inputLine;
			while ((inputLine = in.readLine()) != null) {
				sb.append( inputLine);
			}
			in.close();
			resutl = sb.toString();
			System.out.println(System.currentTimeMillis() - startTime);
		}
		catch (MalformedURLException e) {
			e.printStackTrace();
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return resutl;
	}

	/**
	 *
	 * @param xmlString
	 * @param urlStr
	 */
	private static String postXml(String xmlString, String urlStr) {
		String ret = "";
		// getBytes uses the platform default charset, and the resulting byte count, not the
		// character count, is sent as Content-length.
		byte[] xmlData = xmlString.getBytes();

		URL url;
		URLConnection urlCon;
		DataOutputStream printout;
		DataInputStream input = null;
		int downloadSize = 0;
		ByteArrayOutputStream out = null;
		try {
			url = new URL(urlStr);
			urlCon = com.networkbench.agent.impl.instrumentation.NBSInstrumentation.openConnection(url.openConnection());
			urlCon.setDoOutput(true);
			urlCon.setDoInput(true);
			urlCon.setUseCaches(false);
			urlCon.setRequestProperty("Content-Type", "text/xml");
			urlCon.setRequestProperty("Content-length", String.valueOf(xmlData.length));
			printout = new DataOutputStream(urlCon.getOutputStream());
			printout.write(xmlData);
			printout.flush();
			printout.close();
			input = new DataInputStream(urlCon.getInputStream());
			out = new ByteArrayOutputStream();
			byte bufferByte[] = new byte[256];
			int l = -1;
			// Copies the response in 256-byte chunks until read returns -1, then decodes it with
			// the default charset.
			while ((l = input.read(bufferByte)) > -1) {
				downloadSize += l;
				out.write(bufferByte, 0, l);
				out.flush();
			}
			byte rResult[] = out.toByteArray();
			ret = new String(rResult);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Any exception while closing is swallowed, including when a stream was never opened
			// because the request failed, and the method then returns "".
			try {
				out.close();
				input.close();
			} catch (Exception ex) {
			}
		}
		return ret;
	}





}
