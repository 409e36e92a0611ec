/*
 * Stand-in for the app's backend, which cannot be had here. It listens on loopback and answers each
 * path with the JSON file stubs/server/responses/<path>.json (repeated slashes collapsed, any method).
 * The app reaches it through the system property yjg.backend (HttpConfig.resolve). Each request is
 * kept so that a test can read what the app sent.
 * It is also the payment SDK's gateway (PrisaliaSdk points at the same setting): a request carrying
 * encryptKey/encryptData is decrypted with the gateway key stubs/server/gateway/server_private.pem
 * and answered with stubs/server/responses/<path>.xml, AES-encrypted, its key RSA-encrypted to the
 * app's public key (src/main/assets/app_public.pem) and signed with the gateway key. In an answer,
 * {reqMsgId} is the request's, {PayStatus} is 0 (unpaid) unless a test has listed the order's
 * token_id with setPaid, and {sign} signs a JSON answer with the merchant key as the gateway does.
 * Paid and forged answers are switched on only by tests' calls (setPaid, setForgeSignatures); no
 * setting or property turns them on. A stored answer that is a web page goes out as text/html.
 */
package stub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {

    /** One request as the app sent it. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    private static StubServer running;

    /**
     * The requests, kept as {method, path, query, body} in the JVM's system properties: Robolectric
     * loads this class once per sandbox, and all of them share the one server of the JVM.
     */
    @SuppressWarnings("unchecked")
    private static List<String[]> log() {
        return (List<String[]>) System.getProperties().computeIfAbsent("stub.requests", k -> new CopyOnWriteArrayList<String[]>());
    }

    private final List<String[]> requests = log();

    /**
     * What tests switch on: the token_ids that the gateway reports paid, and whether it forges its
     * signatures. Like the log, one object for the JVM in its system properties, where no -D
     * setting (a String) can put one.
     */
    @SuppressWarnings("unchecked")
    private static Set<String> paidTokens() {
        return (Set<String>) System.getProperties().compute("stub.paidTokens", (k, v) -> v instanceof Set ? v : new CopyOnWriteArraySet<String>());
    }

    private static AtomicBoolean forging() {
        return (AtomicBoolean) System.getProperties().compute("stub.forging", (k, v) -> v instanceof AtomicBoolean ? v : new AtomicBoolean());
    }

    /** For tests: the gateway reports the orders of these token_ids paid (none: every order unpaid). */
    public static void setPaid(String... tokenIds) {
        paidTokens().clear();
        paidTokens().addAll(Arrays.asList(tokenIds));
    }

    /** For tests: the gateway's answers are signed over other data, as a forged answer is. */
    public static void setForgeSignatures(boolean forge) {
        forging().set(forge);
    }

    private StubServer() {
    }

    private StubServer(Path responses, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            // The app's addresses may hold "//" (host//path), which the URI would read as a host.
            String path = exchange.getRequestURI().toString().replaceAll("[?#].*$", "").replaceAll("/+", "/");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            String sent = body.toString(StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getQuery();
            Map<String, String> form = form(exchange.getRequestURI().getRawQuery());
            // The payment SDK's encrypted interfaces: what the app sent is the decrypted XML.
            boolean gateway = form.containsKey("encryptData");
            try {
                sent = gateway ? decrypt(form) : sent;
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
            requests.add(new String[]{exchange.getRequestMethod(), path, query, sent});
            String ext = gateway ? ".xml" : ".json";
            Path file = responses.resolve(path.substring(1).replaceAll("/$", "") + ext).normalize();
            // A folder of the path's name holds answers picked by a value the request carries
            // (a JSON string value or an XML CDATA value in the body, or a query value): <path>/<value>.json.
            Path folder = responses.resolve(path.substring(1).replaceAll("/$", "")).normalize();
            if (folder.startsWith(responses) && Files.isDirectory(folder)) {
                try (java.util.stream.Stream<Path> answers = Files.list(folder)) {
                    for (Path candidate : (Iterable<Path>) answers::iterator) {
                        String value = candidate.getFileName().toString();
                        if (!value.endsWith(ext)) {
                            continue;
                        }
                        value = value.substring(0, value.length() - ext.length());
                        if (sent.contains("\"" + value + "\"") || sent.contains("<![CDATA[" + value + "]]>")
                                || form.containsValue(value)) {
                            file = candidate;
                        }
                    }
                }
            }
            byte[] answer = file.startsWith(responses) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            boolean page = false;
            if (answer == null) {
                System.err.println("StubServer: no answer for " + path);
            } else {
                try {
                    // Other answers (pictures among them) go out as they are stored.
                    String text = new String(answer, StandardCharsets.UTF_8);
                    page = text.startsWith("<!DOCTYPE html>");
                    answer = gateway || text.matches("(?s).*\\{(reqMsgId|PayStatus|sign)}.*") ? fill(text, sent, form, gateway) : answer;
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", (page ? "text/html" : "application/json") + ";charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (answer != null) {
                    out.write(answer);
                }
            }
        });
        server.start();
        System.setProperty("yjg.backend", "http://127.0.0.1:" + server.getAddress().getPort());
        MapServiceProxy.start(server.getAddress().getPort());
        System.getProperties().put("stub.server", server);
    }

    /** The merchant key that the gateway signs its JSON answers with (the SDK's MerchantConfig key). */
    private static final String MERCHANT_KEY = "YOUR_MERCHANT_KEY";
    private static final Pattern REQ_MSG_ID = Pattern.compile("<reqMsgId>([^<]*)</reqMsgId>");
    private static final Pattern TOKEN_ID = Pattern.compile("<token_id><!\\[CDATA\\[([^\\]]*)]]></token_id>");

    private static Map<String, String> form(String rawQuery) {
        Map<String, String> form = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                form.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static byte[] pem(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return Base64.getDecoder().decode(text);
    }

    private PrivateKey gatewayKey() throws IOException, GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                pem(Paths.get("stubs/server/gateway/server_private.pem").toAbsolutePath())));
    }

    /** The XML that the app encrypted: the AES key RSA-encrypted to the gateway key, the XML under it. */
    private String decrypt(Map<String, String> form) throws IOException, GeneralSecurityException {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, gatewayKey());
        byte[] aesKey = rsa.doFinal(Base64.getMimeDecoder().decode(form.get("encryptKey")));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        return new String(aes.doFinal(Base64.getMimeDecoder().decode(form.get("encryptData"))), StandardCharsets.UTF_8);
    }

    /** The answer with its request's values filled in; a gateway answer encrypted and signed as the gateway does. */
    private byte[] fill(String reply, String sent, Map<String, String> form, boolean gateway) throws Exception {
        Matcher reqMsgId = REQ_MSG_ID.matcher(sent);
        Matcher token = TOKEN_ID.matcher(sent);
        String tokenId = token.find() ? token.group(1) : form.get("token_id");
        boolean paid = tokenId != null && paidTokens().contains(tokenId);
        reply = reply.replace("{reqMsgId}", reqMsgId.find() ? reqMsgId.group(1) : "")
                .replace("{PayStatus}", paid ? "1" : "0");
        if (reply.contains("{sign}")) {
            // The SDK checks the SHA-256 of the sorted non-empty fields but sign, as k=v&...&key=<merchant key>.
            org.json.JSONObject json = new org.json.JSONObject(reply);
            StringBuilder text = new StringBuilder();
            TreeSet<String> names = new TreeSet<>();
            json.keys().forEachRemaining(names::add);
            for (String name : names) {
                if (!"sign".equals(name) && !json.optString(name).isEmpty()) {
                    text.append(name).append('=').append(json.optString(name)).append('&');
                }
            }
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((text + "key=" + MERCHANT_KEY).getBytes(StandardCharsets.UTF_8));
            reply = reply.replace("{sign}", String.format("%064x", new java.math.BigInteger(1, digest)));
        }
        byte[] data = reply.getBytes(StandardCharsets.UTF_8);
        if (!gateway) {
            return data;
        }
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) ('a' + (key[i] & 0x0F));
        }
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        String encryptData = Base64.getEncoder().encodeToString(aes.doFinal(data));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                pem(Paths.get("src/main/assets/app_public.pem").toAbsolutePath()))));
        String encryptKey = Base64.getEncoder().encodeToString(rsa.doFinal(key));
        Signature sign = Signature.getInstance("SHA1WithRSA");
        sign.initSign(gatewayKey());
        sign.update(forging().get() ? "forged".getBytes(StandardCharsets.UTF_8) : data);
        String signData = Base64.getEncoder().encodeToString(sign.sign());
        return ("encryptKey=" + encryptKey + "&encryptData=" + encryptData + "&signData=" + signData)
                .getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Starts the stand-in once per JVM on the loopback port that yjg.backend names (the test JVM gets
     * it from the build, so the app sees it from its first start), or else on a free port; either way
     * yjg.backend then names the port it listens on.
     */
    public static synchronized StubServer start() {
        if (running == null && System.getProperties().get("stub.server") != null) {
            running = new StubServer();
        }
        if (running == null) {
            String backend = System.getProperty("yjg.backend", "");
            java.util.regex.Matcher port = java.util.regex.Pattern.compile("^http://127\\.0\\.0\\.1:(\\d+)/?$").matcher(backend);
            Path responses = Paths.get("stubs/server/responses").toAbsolutePath();
            try {
                try {
                    running = new StubServer(responses, port.find() ? Integer.parseInt(port.group(1)) : 0);
                } catch (java.net.BindException taken) {
                    // Another checkout's tests hold the port: take a free one.
                    running = new StubServer(responses, 0);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    /** The requests received so far on {@code path}. */
    public List<Request> received(String path) {
        List<Request> out = new CopyOnWriteArrayList<>();
        for (String[] r : requests) {
            if (r[1].replaceAll("^/+", "").equals(path.replaceAll("^/+", ""))) {
                out.add(new Request(r[0], r[1], r[2], r[3]));
            }
        }
        return out;
    }
}
