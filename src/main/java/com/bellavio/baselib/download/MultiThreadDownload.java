/*
 * Downloads one byte range of a remote file over HTTP into a local file that other instances also
 * write to, resuming from bytes already saved. The constructor works out the range from the thread
 * id and block size, and takes the last block's end from the service's fileSize. run() requests
 * the range with a Range header, seeks to its start and writes what it reads, while a watchdog
 * thread closes the stream if progress stalls. Failures are retried up to five attempts, and the
 * public fields currentDownloadSize, finished and error expose progress and outcome.
 */
package com.bellavio.baselib.download;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

@NBSInstrumented
public class MultiThreadDownload implements Runnable {
    //线程编号
    public int id;
    private static final String CHARSET = "utf-8";
    private static final int TimeOut = 120000;  //超时响应用120s
    private String path;
    private int block;          //每条线程下载的大小
    public int start;         //该线程的下载位置
    private int end;
    public int currentDownloadSize = 0;  //该线程已下载的长度
    public boolean finished;     //该线程是否完成下载的标志
    public boolean error;    //下载错误
    private RandomAccessFile savedFile;
    private final DownloadService downloadService;
    HttpURLConnection conn = null;
    InputStream in = null;
    public MultiThreadDownload(int id, File savePath, int block, String path, Integer downloadedBytes, DownloadService downloadService,
                               boolean islastblock) throws Exception {
        this.id = id;
        this.path = path;
        this.block = block;
        if (downloadedBytes != null) {
            this.currentDownloadSize = downloadedBytes;
        }
        // Mode rwd writes file content through to storage on every write. Each instance opens its
        // own handle and writes only within its own range.
        this.savedFile = new RandomAccessFile(savePath, "rwd");
        this.downloadService = downloadService;
        // With id 2, block 1000 and 300 bytes saved, start is 2300, and a block that is not the
        // last ends at 2999.
        this.start = id * block + this.currentDownloadSize;
        if (islastblock) {
            this.end = downloadService.fileSize;
        } else {
            this.end = (id + 1) * block - 1;
        }
    }
    /**
     * Set to 1 when this attempt stops reading, so the watchdog thread returns instead of closing
     * the stream.
     */
    int isend = 0;

    @Override
    public void run() {
        int retry = 0;
        while (true) {
            conn = null;
            in = null;
            // Recomputed before each attempt so a retry resumes after the bytes already written.
            // If 450 bytes of block 2 arrived before a failure, the next request starts at 2450.
            this.start = id * block + this.currentDownloadSize;
            try {
                conn = (HttpURLConnection) NBSInstrumentation.openConnection((new URL(path)).openConnection());
                // This covers connecting only; a stalled read is caught by the watchdog below.
                conn.setConnectTimeout(TimeOut);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Charset", CHARSET);
                conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
                in = conn.getInputStream();
                /*分段下载,检查该连接是否连接超时断开*/
                byte[] buffer = new byte[99999];
                savedFile.seek(start);
                isend = 0;
                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        // Starting at -1 keeps the first sample from counting as unchanged. After
                        // 16 unchanged one-second samples the loop breaks and the stream is
                        // closed, which makes the pending read throw and sends the outer loop into
                        // a retry.
                        int lastDownloadSize = -1;
                        int issame = 0;
                        try {
                            while (true) {
                                Thread.sleep(1000);
                                if (lastDownloadSize == currentDownloadSize) {
                                    issame++;          // 如果上次和这次时间已下载的长度一致就自增
                                } else {
                                    issame = 0;
                                }
                                lastDownloadSize = currentDownloadSize;
                                if (issame > 15) { //如果连续超过15次下载长度都没有变化，则判定网络已经断了。
                                    break;
                                }
                                if (isend == 1){
                                    return;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            System.out.println("Write end!");
                            return;
                        }
                        try {
                            if (in != null) {
                                in.close();
                            }
                        } catch (Exception e2) {
                        }
                    }
                };
                new Thread(run).start();
                //循环读取数据
                while (true) {
                    // A ranged response returns -1 once the requested bytes are read.
                    // currentDownloadSize grows with each chunk, so the watchdog and any retry see
                    // the true count.
                    int len = in.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    savedFile.write(buffer, 0, len);  //把数据写入文件中
                    currentDownloadSize += len;   //累计该线程已经下载的数据长度
                }
                isend = 1;
                in.close();
                savedFile.close();
                conn.disconnect();
                finished = true;  //设置完成标志为true
                isend = 1;
                break;
            } catch (Exception e) {
                Log.i("ReadK++", retry + "");
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e2) {
                }
                try {
                    if (conn != null)
                        conn.disconnect();
                } catch (Exception e1) {
                }
                retry++;
                // The fifth failed attempt marks the thread as failed and stops. Earlier failures
                // loop straight into a new request with no delay.
                if (retry > 4) { //错误次数达到5次，不再重试了。
                    this.error = true;
                    isend = 1;
                    try {
                        savedFile.close();
                    } catch (Exception e2) {
                    }
                    e.printStackTrace();
                    break;
                }
            }
        }
    }
}
