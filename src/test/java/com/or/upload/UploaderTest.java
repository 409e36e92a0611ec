package com.or.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.or.LoopbackServer;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UploaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The file goes out as a multipart part named file1, with start, progress and done reported. */
    @Test
    public void postsFileAsMultipartAndReportsStatus() throws Exception {
        File file = tmp.newFile("photo.jpg");
        byte[] data = new byte[10_000];
        java.util.Arrays.fill(data, (byte) 'x');
        Files.write(file.toPath(), data);
        final List<int[]> statuses = new ArrayList<>();
        try (LoopbackServer server = new LoopbackServer("ok".getBytes())) {
            Uploader uploader = new Uploader();
            uploader.setListener(new Uploader.IUploadStatus() {
                public void onStatusChanged(int status, int completed, int total) {
                    statuses.add(new int[] {status, completed, total});
                }
            });
            assertTrue(uploader.uploadFile(Collections.singletonMap("flowId", "42"), server.url("/upload"),
                    file.getPath(), "cut.jpg"));

            String body = server.bodies.get(0);
            assertTrue(server.contentTypes.get(0).startsWith("multipart/form-data;boundary=*****"));
            assertTrue(body.startsWith("--*****\r\nContent-Disposition: form-data; name=\"file1\";filename=\"cut.jpg\"\r\n\r\n"));
            assertTrue(body.endsWith(new String(data) + "\r\n--*****--\r\n"));
        }
        assertEquals(5, statuses.size());
        assertEquals(MultipartUploader.STATUS_START, statuses.get(0)[0]);
        assertEquals(10_000, statuses.get(0)[2]);
        assertEquals(4096, statuses.get(1)[1]);
        assertEquals(10_000, statuses.get(3)[1]);
        assertEquals(MultipartUploader.STATUS_DONE, statuses.get(4)[0]);
    }

    /** A failed upload returns false and reports the failure status, so a waiting view can close. */
    @Test
    public void failedUploadReportsFailure() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File file = tmp.newFile("a.txt");
        final List<Integer> statuses = new ArrayList<>();
        FileUploader uploader = new FileUploader();
        uploader.setProgressListener(new MultipartUploader.ProgressListener() {
            public void onProgress(int status, int current, int total) {
                statuses.add(status);
            }
        });
        assertFalse(uploader.uploadFileWithParams(null, "http://127.0.0.1:" + port + "/upload", file.getPath(), "a.txt"));
        assertEquals(Integer.valueOf(FileUploader.STATUS_FAILED), statuses.get(statuses.size() - 1));
    }

    /** A cancelled upload sends no cut-off body and returns false, reporting failure rather than done. */
    @Test
    public void cancelledUploadSendsNothingAndFails() throws Exception {
        File file = tmp.newFile("big.bin");
        Files.write(file.toPath(), new byte[20_000]);
        final List<Integer> statuses = new ArrayList<>();
        final FileUploader uploader = new FileUploader();
        uploader.setProgressListener(new MultipartUploader.ProgressListener() {
            public void onProgress(int status, int current, int total) {
                statuses.add(status);
                if (status == MultipartUploader.STATUS_PROGRESS) {
                    uploader.cancel();
                }
            }
        });
        try (LoopbackServer server = new LoopbackServer("ok".getBytes())) {
            assertFalse(uploader.uploadFileWithParams(null, server.url("/upload"), file.getPath(), "big.bin"));
            assertTrue(server.bodies.isEmpty());
        }
        assertEquals(Integer.valueOf(FileUploader.STATUS_FAILED), statuses.get(statuses.size() - 1));
    }
}
