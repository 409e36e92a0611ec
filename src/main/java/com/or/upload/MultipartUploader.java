/*
 * Sends one file to a URL as a multipart/form-data POST, reports byte progress to a listener, and
 * lets a running upload be cancelled from another thread. uploadFileWithParams does the work: it
 * opens the connection, sets headers, writes the part header, streams the file in 4 KB chunks,
 * writes the closing boundary, then reads and prints the response. state is the only flag shared
 * between the upload loop and cancel, and it is reset when each upload starts. Failures are logged
 * through LogFacade and give false.
 */
package com.or.upload;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.or.log.EventLogType;
import com.or.logging.LogFacade;

import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** 
 * 文件上传 
 */   
@NBSInstrumented
public class MultipartUploader {
	

     /*** 自己定义的上传文件的状态 **/
	
	private volatile int state;
	/** 上传的状态 */
	public static final int STATUS_START = 99;
	public static final int STATUS_PROGRESS = 100;
	public static final int STATUS_PAUSED = 101;
	public static final int STATUS_DONE = 102;
	public static final int STATUS_CANCELLED = 103;
	private static final String CHARSET = "UTF-8";  
    
    /**监听器，回调上传进度**/
	private ProgressListener progressListener = new NoOpProgressListener();
	
	public static void main(String[] args) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("param", "<?xml version='1.0' encoding='utf-8' ?><WebServiceRequest actionType='MoveOnFlow'><IMEI>353637053444818</IMEI><FlowId>1a5e1fa5-84d3-4bca-ad81-9e67eae62172</FlowId><NodeId>6fc2b59e-20a7-4179-af14-2bdc8a4195e4</NodeId><UserId>2a6d83d9-13c7-42b7-84d5-5612e2a7c40e</UserId><ReplyInfo>/mnt/sdcard/or/svm/pic/cut_2013_0820_172938.jpg</ReplyInfo><ReplyTime>2013-08-20 17:29:46</ReplyTime></WebServiceRequest>");
		String filePath = "E:\\temp\\Penguins.jpg";
		MultipartUploader uploader = new MultipartUploader();
		uploader.uploadFileWithParams(params, "http://203.0.113.14/FlowMoveOn/MoveOnFlowImageNode.aspx",
				filePath, "Penguins.jpg");
	}

    /* *  
     * 上传文件到服务器  
     * @param filePath 需要上传的文件的路径  
     * @param fileName  *上传到服务器的文件名  
     */    
    
	
	
    public boolean uploadFile(String actionUrl, String filePath,  
            String fileName) {    
       
   
    	// Same upload with no extra headers.
    	return uploadFileWithParams(null,actionUrl,filePath,fileName);
        } 
    /**
     * Posts one file as a multipart body with the field name "file1", reporting progress to the
     * listener. Returns false on any exception, after logging it. A cancelled upload sends nothing
     * and returns false.
     */
    public boolean uploadFileWithParams(Map<String, String> params, String actionUrl, String filePath,  
            String fileName)
    {
       
    
        // Resetting here means a cancel() made before this call has no effect on this upload.
        state = STATUS_START;
        HttpURLConnection conn = null;
        DataOutputStream ds = null;
        FileInputStream fStream = null;
        InputStream is = null;
        try {    
            URL url = new URL(actionUrl);    
            // A URL whose connection is not an HttpURLConnection fails this cast, and the method
            // returns false.
            conn = (HttpURLConnection) NBSInstrumentation
					.openConnection(url.openConnection());   
            
            /* 允许Input、Output，不使用Cache */    
            conn.setDoInput(true);    
            conn.setDoOutput(true);    
            conn.setUseCaches(false);    
            // Only the read timeout is set; connecting uses the platform default.
            conn.setReadTimeout(30 * 1000);
            /* 设定传送的method=POST */    
            conn.setRequestMethod("POST");    
            /* setRequestProperty */    
            conn.setRequestProperty("Connection", "Keep-Alive");    
            conn.setRequestProperty("Charset", CHARSET);    
            // Resulting body: --***** and CRLF, the Content-Disposition line, an empty line, the
            // file bytes, CRLF, then --*****-- and CRLF.
            String BOUNDARY = "*****"; 
            String PREFIX = "--";
            String LINEND = "\r\n";
            conn.setRequestProperty("Content-Type",    
                    "multipart/form-data;" + "boundary=" + BOUNDARY); 
            
            // Each param is sent as a request header named by its key, not as a form field. This
            // must come before getOutputStream, since headers cannot be set once the connection is
            // open.
            if(params!=null)
            {
            	for(Map.Entry<String, String> entry:params.entrySet())
            	{
            		 conn.setRequestProperty("" + entry.getKey(), entry.getValue() + "");
            	}
            }
            
            ds = new DataOutputStream(conn.getOutputStream());  
            ds.writeBytes(PREFIX + BOUNDARY + LINEND);  
            ds.writeBytes("Content-Disposition: form-data; "  
                    + "name=\"file1\";filename=\"" + fileName + "\"" + LINEND);    
            ds.writeBytes(LINEND);    
            /* 取得文件的FileInputStream */    
            File file = new File(filePath);
            // A missing file gives length 0 and then fails at the FileInputStream. For a file of
            // 2,147,483,648 bytes or more, parseInt throws. Both cases end in false.
            int totalLenth = Integer.parseInt(file.length()+ "");
            int currentLenth = 0;  
            progressListener.onProgress(STATUS_START, 0, totalLenth);
            fStream = new FileInputStream(file);  
            /* 设定每次写入4096bytes */    
            int bufferSize = 1024 * 4;    
            byte[] buffer = new byte[bufferSize];    
            int length = -1; 
            /* 每次读取4096bytes 并且写到服务器 */  
            while(( (length = fStream.read(buffer)) != -1))
            {
            	// Cancellation is checked before each chunk is written; the buffered body is dropped
            	// unsent.
            	if(state==STATUS_CANCELLED)
            	{
            		conn.disconnect();
            		return false;
            	}
            	// Example: a 10,000-byte file is typically read as 4096, 4096 and 1808 bytes,
            	// reporting 4096, 8192 and 10000.
            	ds.write(buffer, 0, length);  
            	currentLenth += length;  
            	progressListener.onProgress(STATUS_PROGRESS, currentLenth, totalLenth);
            }
            
            /* 将资料写入DataOutputStream中 */    
           ds.writeBytes(LINEND);    
            ds.writeBytes(PREFIX + BOUNDARY + PREFIX + LINEND);    
            fStream.close();    
            ds.flush();    
            /* 取得Response内容 */    
            is = conn.getInputStream();    
            // Reaching here means getInputStream returned a success status; an HTTP error status
            // makes it throw, which ends in false. Each response byte becomes one char.
            StringBuffer b = new StringBuffer();    
            int ch;    
            while ((ch = is.read()) != -1) {    
                b.append((char) ch);    
            }    
            is.close();    
            ds.close();  
            
            // DONE is reported only after the whole response is read; the response is printed, not
            // returned.
            progressListener.onProgress(STATUS_DONE, currentLenth, totalLenth);
            System.out.println(b.toString());
            return true;
        } catch (Exception e){    
            if (conn != null) {
                conn.disconnect();
            }
            e.printStackTrace();
            try {
				// A failure while logging is printed, and the result stays false.
				LogFacade.log(e.toString() + "|" + e.getMessage(),EventLogType.Error);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
            return false;
        } finally {
            // These run on every exit, including the cancel return; on success the streams were
            // already closed.
            closeQuietly(fStream);
            closeQuietly(is);
            closeQuietly(ds);
        }    
        
       
    }

	/**
	 * Default listener, so progress calls need no null check; setting a null listener makes the
	 * first progress call throw, which ends in false.
	 */
	class NoOpProgressListener implements ProgressListener {

		@Override
		public void onProgress(int status, int currentSize, int totalSize) {

		}
	}

	/**
	 * Ignores close errors so that one failing stream does not stop the others from closing.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	public void setProgressListener(ProgressListener listener) {
		this.progressListener = listener;
	}

	/**
	 * state is reset when the next upload starts, so this stops only the upload that is running.
	 */
	public void cancel() {
		state = STATUS_CANCELLED;
	}

	/**
	 * status is one of the STATUS_ constants; current and total are byte counts, and total is the
	 * file length.
	 */
	public interface ProgressListener {
		void onProgress(int status, int current, int total);
	}
}
