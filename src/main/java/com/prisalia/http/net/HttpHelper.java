/*
 * Sends HTTP and HTTPS requests through HttpURLConnection and turns each outcome into a String.
 * post and upload open a POST to the URL given by the string form of RequestParams and may stream
 * the first file of its file map. post then returns the body, while upload hands it to an
 * HttpResponse. A non-200 status becomes its numeric text, and any exception becomes "500". get
 * reads a body using the default GET method and yields "" on I/O failure. For https URLs each call
 * first replaces the process-wide default SSL socket factory with one from createSslSocketFactory,
 * so the change outlives the call and applies to later HTTPS connections.
 */
package com.prisalia.http.net;

import android.content.ContentValues;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.prisalia.http.HttpResponse;
import com.prisalia.http.RequestParams;
import com.prisalia.utils.UiHelper;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

/**
 * Description : HTTP 辅助函数，用于执行 HTTP 和 HTTPS 的GET和POST请示
 */
@NBSInstrumented
public class HttpHelper {



    /**
     * Returns the body on 200, the status code as text otherwise, or "500" when anything throws,
     * so callers cannot tell a thrown exception from a real 500 status.
     */
    public static final String post(RequestParams params) {
        StringBuilder buffer = new StringBuilder();
        DataOutputStream dos = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            //先将所有参数拼成URL

            buffer.append(params.getContentType()).append(params.getUrl()).append("?");
            ContentValues values = params.getValues();
            for (String key : values.keySet()) {
                buffer.append(key).append("=").append(values.getAsString(key)).append("&");
            }
            if (buffer.length() > 0) {
                buffer.delete(buffer.length() - 1, buffer.length());
            }
            String url = params.toString();
            // A malformed URL throws here and ends in the "500" result.
            URL urls = new URL(url);
            buffer.delete(0, buffer.length());
            // The default factory is static, so this affects later HttpsURLConnection instances
            // across the process, not only this one; if createSslSocketFactory returned null the
            // setter rejects it and the catch below yields "500".
            if (url.startsWith("https")) {
                HttpsURLConnection.setDefaultSSLSocketFactory(createSslSocketFactory());
            }
            // The connection is routed through the instrumentation wrapper before being cast back
            // to HttpURLConnection.
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(urls.openConnection());
            conn.setDoInput(true);// 允许输入流
            conn.setDoOutput(true);// 允许输出流
            conn.setUseCaches(false);// 不允许使用缓存
            conn.setRequestMethod("POST");// 请求方式
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "Multipart/form-data;boundary=--------------Upload");
            if (params.getFiles() != null&&params.getFiles().size()>0) {
                // 只处理第一个文件
                dos = new DataOutputStream(conn.getOutputStream());
                // Map iteration order decides which file is sent; the loop exits after the first
                // entry, whose raw bytes writeFile copies straight into the request body.
                for (Map.Entry<String,File> entry : params.getFiles().entrySet()) {
                    File file = entry.getValue();
                    readFile(file);
                    writeFile(file, dos);
                    break;
                }
            }
            //获取响应状态码
            int code = conn.getResponseCode();
            // Only 200 counts as success; for example, a 404 reply makes the method return "404"
            // without reading the body.
            if (code == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                String data = readStream(is);
                // getBoundary is used as a charset name: the body text is encoded with it and
                // decoded back as UTF-8; an unknown name throws and the result becomes "500".
                if (!TextUtils.isEmpty(params.getBoundary())) {
                    data = new String(data.getBytes(params.getBoundary()), "UTF-8");// 转换响应编码
                }
                return data;
            } else {
                return String.valueOf(code);
            }
        } catch (Exception e) {
            UiHelper.discard(e);
            return "500";
        } finally {
            // Close failures are ignored so they cannot replace the result already chosen.
            try {
                if (dos != null) {
                    dos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Line terminators are dropped and bytes are decoded with the platform default charset. A null
     * stream gives ""; a read error is thrown to the caller.
     */
    public static String readStream(InputStream inStream) throws IOException {
        if (inStream != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inStream));
            StringBuffer buffer = new StringBuffer();
            String result = null;
            while ((result = reader.readLine()) != null) {
                buffer.append(result);
            }
            return buffer.toString();
        }
        return "";
    }


    /**
     * Reads the body of urlPath with 5-second connect and read timeouts, joining lines without
     * separators in the platform charset; any IOException, including a malformed URL or an error
     * status that makes getInputStream throw, gives "", the same as an empty body.
     */
    public static String get(String urlPath) {
        String result = "";
        try {
            URL url = new URL(urlPath);
            if (urlPath.startsWith("https")) {
                HttpsURLConnection.setDefaultSSLSocketFactory(createSslSocketFactory());
            }
            HttpURLConnection conn = (HttpURLConnection) NBSInstrumentation.openConnection(url.openConnection());
            // The nested try blocks close the reader first and then disconnect, on success or
            // failure.
            try {
                conn.setConnectTimeout(5 * 1000);
                conn.setReadTimeout(5 * 1000);

                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                try {
                    String msg = null;
                    while ((msg = reader.readLine()) != null) {
                        result += msg;
                    }
                } finally {
                    reader.close();
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            result = "";
        }
        return result;
    }

    /**
     * Builds a TLS context with the default key and trust managers (the nulls passed to init) and
     * a fresh SecureRandom; on API 19 and below its factory is wrapped in LegacySslSocketFactory.
     * Returns null if the context cannot be created or initialised.
     */
    private static SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());
            // 将SSLContext设置进去
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                ssfFactory = new LegacySslSocketFactory(sslContext.getSocketFactory());
            } else {
                ssfFactory = sslContext.getSocketFactory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssfFactory;
    }

    /**
     * Posts a multipart body holding at most one file and stores the outcome in response rather
     * than returning it: the 200 body, the status code text, or "500" on any exception.
     */
    public static final void upload(@NonNull RequestParams params, @NonNull HttpResponse response) {
        DataOutputStream dos = null;
        InputStream is = null;
        HttpURLConnection conn = null;
        try {
            String url = params.toString();
            URL urls = new URL(url);
            if (url.startsWith("https")) {
                HttpsURLConnection.setDefaultSSLSocketFactory(createSslSocketFactory());
            }
            conn = (HttpURLConnection) NBSInstrumentation.openConnection(urls.openConnection());
            conn.setDoInput(true);// 允许输入流
            conn.setDoOutput(true);// 允许输出流
            conn.setUseCaches(false);// 不允许使用缓存
            conn.setRequestMethod("POST");// 请求方式
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(60000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "Multipart/form-data;boundary=--------------Upload");
            // The output stream is opened even without files, in which case the body is only the
            // closing delimiter.
            dos = new DataOutputStream(conn.getOutputStream());
            if (params.getFiles() != null && params.getFiles().size() > 0) {
                // 只上传第一个文件
                for (Map.Entry<String, File> file : params.getFiles().entrySet()) {
                    File entry = file.getValue();
                    StringBuilder temp = new StringBuilder();
                    // Opens the part with "--" plus the boundary declared in the Content-Type
                    // header; the part name is the map key and the filename gets ".jpg" appended,
                    // so a file named photo is sent as photo.jpg and a.png as a.png.jpg.
                    temp.append("--").append("--------------Upload").append("\r\n");
                    temp.append("Content-Disposition: form-data;name=\"" + file.getKey() + "\";filename=\"" + entry.getName() + ".jpg\"\r\n");
                    temp.append("Content-Type: application/octet-stream; charset=" + "UTF-8" + "\r\n\r\n");
                    UiHelper.discard("prisalia", "upload:" + temp.toString());
                    // Header bytes use the platform default charset.
                    dos.write(temp.toString().getBytes());
                    writeFile(entry, dos);
                    dos.write("\r\n".getBytes());
                    break;
                }
            }
            // Closing delimiter: "--" + "--------------Upload" + "--" gives exactly this string,
            // so it must change together with the boundary used above.
            dos.write(("----------------Upload--\r\n").getBytes());
            // Flushed before getResponseCode, which completes the request and reads the status.
            dos.flush();
            //获取响应状态码
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                String data = readStream(is);
                // Same charset re-encoding as in post, keyed by getBoundary.
                if (!TextUtils.isEmpty(params.getBoundary())) {
                    data = new String(data.getBytes(params.getBoundary()), "UTF-8");// 转换响应编码
                }
                response.setContent(data);
            } else {
                response.setContent(String.valueOf(code));
            }
        } catch (Exception e) {
            UiHelper.discard(e);
            response.setContent("500");
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
                if (is != null) {
                    is.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {

            }
        }

    }


    /**
     * Copies the file into out in 1024-byte chunks; the file is closed even when the copy fails.
     */
    private static void writeFile(File file, OutputStream out) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
        try {
            byte[] bufs = new byte[1024];
            int len = 0;
            // read returns -1 at end of file, ending the loop; the last chunk may be shorter than
            // 1024 bytes.
            while ((len = bis.read(bufs, 0, 1024)) > 0) {
                out.write(bufs, 0, len);
            }
        } finally {
            bis.close();
        }
    }

    /**
     * Reads the whole file in one call, sizing the buffer from available(); if that single read
     * returns fewer bytes than available reported, it throws "Read file error". An empty file
     * gives a zero-length array.
     */
    public static final byte[] readFile(File file) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
        try {
            int len = bis.available();
            byte[] buf = new byte[len];
            int size = bis.read(buf);
            if (len != size) {
                throw new IOException("Read file error");
            }
            return buf;
        } finally {
            bis.close();
        }
    }


}
