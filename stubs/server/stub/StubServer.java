/*
 * Stand-in for the app's backend, which cannot be had here. It listens on loopback and answers each
 * path with the JSON file stubs/server/responses/<path>.json (repeated slashes collapsed, any method).
 * The app reaches it through the system property yjg.backend (HttpConfig.resolve). Each request is
 * kept so that a test can read what the app sent.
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
            requests.add(new String[]{exchange.getRequestMethod(), path, exchange.getRequestURI().getQuery(),
                    body.toString(StandardCharsets.UTF_8)});
            Path file = responses.resolve(path.substring(1).replaceAll("/$", "") + ".json").normalize();
            // A folder of the path's name holds answers picked by a value the request carries
            // (a JSON string value in the body, or a query value): <path>/<value>.json.
            Path folder = responses.resolve(path.substring(1).replaceAll("/$", "")).normalize();
            String sent = body.toString(StandardCharsets.UTF_8);
            String query = exchange.getRequestURI().getQuery();
            if (folder.startsWith(responses) && Files.isDirectory(folder)) {
                try (java.util.stream.Stream<Path> answers = Files.list(folder)) {
                    for (Path candidate : (Iterable<Path>) answers::iterator) {
                        String value = candidate.getFileName().toString().replaceAll("\\.json$", "");
                        if (sent.contains("\"" + value + "\"") || (query != null && query.contains("=" + value))) {
                            file = candidate;
                        }
                    }
                }
            }
            byte[] answer = file.startsWith(responses) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            if (answer == null) {
                System.err.println("StubServer: no answer for " + path);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (answer != null) {
                    out.write(answer);
                }
            }
        });
        server.start();
        System.setProperty("yjg.backend", "http://127.0.0.1:" + server.getAddress().getPort());
        System.getProperties().put("stub.server", server);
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
