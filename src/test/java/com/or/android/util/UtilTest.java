package com.or.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.or.LoopbackServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Text survives the trip through Base64, and Base64 text written to a file replaces what it held. */
    @Test
    public void base64RoundTripAndFile() throws Exception {
        String encoded = Base64Convert.stringToBase64("订单 A1");
        assertEquals("订单 A1", Base64Convert.base64ToString(encoded));
        File file = new File(tmp.getRoot(), "part.bin");
        assertTrue(Base64Convert.bast64ToFile(Base64Convert.stringToBase64("ab"), file.getPath()));
        assertTrue(Base64Convert.bast64ToFile(Base64Convert.stringToBase64("cd"), file.getPath()));
        assertEquals("cd", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    /** posturl sends the form fields as UTF-8 and gives back the response lines; a failed call gives error text. */
    @Test
    public void postsFormAndReadsResponse() throws Exception {
        try (LoopbackServer server = new LoopbackServer("line1\r\nline2".getBytes(StandardCharsets.UTF_8))) {
            String body = HttpManager.posturl(Arrays.<NameValuePair>asList(
                    new BasicNameValuePair("gwNum", "88"), new BasicNameValuePair("name", "张")), server.url("/login"));
            assertEquals("line1\nline2\n", body);
            assertEquals("gwNum=88&name=%E5%BC%A0", server.bodies.get(0));
        }
        assertTrue(HttpManager.posturl(null, "http://127.0.0.1:0/x", 500).startsWith("Fail to establish http connection!"));
    }
}
