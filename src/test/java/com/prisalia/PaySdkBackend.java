package com.prisalia;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test helper: the payment gateway's side of the SDK's encrypted XML interfaces, which a static
 * answer cannot serve (each reply must echo the request's reqMsgId). A path with an XML answer in
 * stubs/server/responses/PATH.xml is answered as the gateway does: the request is decrypted with the
 * gateway key, and the answer (its {reqMsgId} filled in) is AES-encrypted, its key RSA-encrypted to
 * the app's public key and signed with the gateway key. Other paths get stubs/server/responses/PATH.json.
 */
public final class PaySdkBackend {
    static final Path RESPONSES = Paths.get("stubs/server/responses").toAbsolutePath();
    static final Pattern REQ_MSG_ID = Pattern.compile("<reqMsgId>([^<]*)</reqMsgId>");

    final HttpServer server;
    final PrivateKey gatewayKey;
    final PublicKey appKey;
    /** When set, encrypted answers carry a signature over other data, as a forged answer would. */
    public volatile boolean forgeSignatures;
    /** Each request: its path and, for encrypted ones, the XML the app sent. */
    public final List<String[]> received = new CopyOnWriteArrayList<>();

    public PaySdkBackend() throws Exception {
        gatewayKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(
                pem(Paths.get("src/test/resources/prisalia/server_private.pem"))));
        appKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(
                pem(Paths.get("src/main/assets/app_public.pem"))));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").substring(1);
            exchange.getRequestBody().transferTo(new ByteArrayOutputStream());
            byte[] answer;
            try {
                answer = answer(path, exchange.getRequestURI().getRawQuery());
            } catch (Exception e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (answer != null) {
                    out.write(answer);
                }
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The XML the app sent on {@code path}, or null when it sent none. */
    public String sentXml(String path) {
        for (String[] r : received) {
            if (r[0].equals(path)) {
                return r[1];
            }
        }
        return null;
    }

    byte[] answer(String path, String rawQuery) throws Exception {
        Path xml = RESPONSES.resolve(path + ".xml");
        if (!Files.isRegularFile(xml)) {
            Path json = RESPONSES.resolve(path + ".json");
            received.add(new String[]{path, null});
            return Files.isRegularFile(json) ? Files.readAllBytes(json) : null;
        }
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                query.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, gatewayKey);
        byte[] aesKey = rsa.doFinal(Base64.getMimeDecoder().decode(query.get("encryptKey")));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        String sent = new String(aes.doFinal(Base64.getMimeDecoder().decode(query.get("encryptData"))),
                StandardCharsets.UTF_8);
        received.add(new String[]{path, sent});
        Matcher m = REQ_MSG_ID.matcher(sent);
        String reply = new String(Files.readAllBytes(xml), StandardCharsets.UTF_8)
                .replace("{reqMsgId}", m.find() ? m.group(1) : "");

        byte[] data = reply.getBytes(StandardCharsets.UTF_8);
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) ('a' + (key[i] & 0x0F));
        }
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        String encryptData = Base64.getEncoder().encodeToString(aes.doFinal(data));
        rsa.init(Cipher.ENCRYPT_MODE, appKey);
        String encryptKey = Base64.getEncoder().encodeToString(rsa.doFinal(key));
        Signature sign = Signature.getInstance("SHA1WithRSA");
        sign.initSign(gatewayKey);
        sign.update(forgeSignatures ? "forged".getBytes(StandardCharsets.UTF_8) : data);
        String signData = Base64.getEncoder().encodeToString(sign.sign());
        return ("encryptKey=" + encryptKey + "&encryptData=" + encryptData + "&signData=" + signData)
                .getBytes(StandardCharsets.UTF_8);
    }

    static byte[] pem(Path file) throws IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return Base64.getDecoder().decode(text);
    }
}
