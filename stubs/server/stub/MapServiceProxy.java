/*
 * Stand-in for the AMap search SDK's web service (its fixed hosts restsdk.amap.com,
 * dualstack-arestapi.amap.com, adiu.amap.com), which cannot be had here. The SDK posts over HTTPS
 * (always, on Android 9+ with the app's target SDK) through the JVM's proxy setting, so this is an
 * HTTPS proxy on loopback, named by the JVM settings https.proxyHost/https.proxyPort (loopback stays
 * direct). It answers CONNECT to a *.amap.com host, speaks TLS with the test certificate for
 * *.amap.com in stubs/server/mapservice.p12 (a key made for the stand-in, not the maker's), which the
 * JVM setting javax.net.ssl.trustStore makes trusted, and hands the request inside to StubServer, with
 * its form also as the query, so that a folder answers by the asked value (an address, a keyword):
 * stubs/server/responses/<path>/<value>.json, else <path>.json. Other hosts are refused.
 */
package stub;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

final class MapServiceProxy {

    private static final String PASSWORD = "changeit";

    private MapServiceProxy() {
    }

    /** Starts the proxy on a free loopback port, handing what it receives to StubServer on {@code backendPort}. */
    static void start(int backendPort) throws IOException {
        Path store = Paths.get("stubs/server/mapservice.p12").toAbsolutePath();
        // Set before any TLS context takes the platform's trust (which Conscrypt then keeps).
        System.setProperty("javax.net.ssl.trustStore", store.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        SSLContext tls;
        try (InputStream in = Files.newInputStream(store)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, PASSWORD.toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(factory.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client, tls, backendPort));
            }
        });
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    private interface Work {
        void run() throws IOException;
    }

    private static void daemon(Work work) {
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (IOException ignored) {
                // The connection ended.
            }
        }, "MapServiceProxy");
        thread.setDaemon(true);
        thread.start();
    }

    private static void tunnel(Socket client, SSLContext tls, int backendPort) throws IOException {
        try (Socket plain = client) {
            // CONNECT host:443 HTTP/1.1, read byte by byte so that none of the TLS is taken.
            String[] request = head(plain.getInputStream()).split(" ");
            OutputStream out = plain.getOutputStream();
            if (request.length < 2 || !request[0].equals("CONNECT") || !request[1].matches("[^:]*\\.amap\\.com:443")) {
                out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            try (SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, null, plain.getPort(), true);
                 Socket backend = new Socket(InetAddress.getLoopbackAddress(), backendPort)) {
                secure.setUseClientMode(false);
                // One request a tunnel. The SDK posts its values as a form; StubServer picks an answer by a
                // query value, so the form is handed on as the query as well.
                String[] sent = head(secure.getInputStream()).split(" ", 3);
                Matcher length = Pattern.compile("(?i)\r\nContent-Length: *(\\d+)").matcher(sent[2]);
                byte[] body = secure.getInputStream().readNBytes(length.find() ? Integer.parseInt(length.group(1)) : 0);
                String target = sent[1].contains("?") || body.length == 0 ? sent[1] : sent[1] + "?" + new String(body, StandardCharsets.ISO_8859_1);
                String headers = sent[2].replaceAll("(?i)\r\nConnection:[^\r]*", "").replaceFirst("\r\n", "\r\nConnection: close\r\n");
                backend.getOutputStream().write((sent[0] + " " + target + " " + headers).getBytes(StandardCharsets.ISO_8859_1));
                backend.getOutputStream().write(body);
                backend.getInputStream().transferTo(secure.getOutputStream());
            }
        }
    }

    /** A request's line and headers, up to and with the empty line. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (int b; !head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) {
            head.write(b);
        }
        return head.toString(StandardCharsets.ISO_8859_1);
    }
}
