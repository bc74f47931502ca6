// Stand-in for the firm's HTTP backend, written for development and tests. It is not the real
// server: it answers the app's calls from the small data set in /backendstub/data.json.
package backendstub;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonElement;

/**
 * A small HTTP/1.1 server on 127.0.0.1. It reads one request per connection, answers with a
 * Content-Length and closes the connection.
 *
 * <p>It does its own request-line parsing instead of using com.sun.net.httpserver: the app sends
 * {@code stoneplandata?key=[{"plan_no":...}]} without URL-encoding, and the JDK server rejects such a
 * request line with 400 before any handler runs. Here the target is everything between the method
 * and the HTTP version, so quotes, braces and even spaces are accepted.
 */
public final class BackendStub {

    /** The request head may hold a whole stone plan as JSON in the URL. */
    private static final int MAX_HEAD_BYTES = 1 << 20;
    private static final int MAX_BODY_BYTES = 8 << 20;
    private static final int WORKERS = 8;

    private final Api api;
    private final ServerSocket server;
    private final ExecutorService workers;
    private final Thread acceptor;
    private volatile boolean running = true;

    private BackendStub(Api api, ServerSocket server) {
        this.api = api;
        this.server = server;
        AtomicInteger count = new AtomicInteger();
        this.workers = Executors.newFixedThreadPool(WORKERS, r -> {
            Thread t = new Thread(r, "backendstub-" + server.getLocalPort() + "-worker-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        this.acceptor = new Thread(this::acceptLoop, "backendstub-" + server.getLocalPort() + "-accept");
        this.acceptor.setDaemon(true);
        this.acceptor.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port (see {@link #port()}). */
    public static BackendStub start(int port) throws IOException {
        Api api = new Api(Api.loadData());
        ServerSocket socket = new ServerSocket();
        socket.setReuseAddress(true);
        try {
            socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 64);
        } catch (IOException e) {
            socket.close();
            throw e;
        }
        return new BackendStub(api, socket);
    }

    /** The port the server listens on. */
    public int port() {
        return server.getLocalPort();
    }

    /** Stops accepting, ends the worker threads and frees the port. Safe to call twice. */
    public void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        workers.shutdownNow();
        try {
            acceptor.join(2000);
            workers.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Port from args[0], default 8080 (the app's BASE_URL is http://127.0.0.1:8080/). */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 && !args[0].trim().isEmpty() ? Integer.parseInt(args[0].trim()) : 8080;
        BackendStub stub = start(port);
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            stub.stop();
            stopped.countDown();
        }));
        System.err.println("[backendstub] listening on http://127.0.0.1:" + stub.port() + "/");
        stopped.await();
    }

    private void acceptLoop() {
        while (running) {
            Socket socket;
            try {
                socket = server.accept();
            } catch (IOException e) {
                if (running) {
                    System.err.println("[backendstub] accept failed: " + e);
                }
                continue;
            }
            try {
                workers.execute(() -> serve(socket));
            } catch (RejectedExecutionException e) {
                closeQuietly(socket);
            }
        }
    }

    private void serve(Socket socket) {
        long started = System.nanoTime();
        String method = "-";
        String target = "-";
        int status = 0;
        int length = 0;
        try (Socket s = socket) {
            s.setSoTimeout(30_000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            String head = readHead(in);
            if (head == null) {
                return; // connection opened and closed without a request
            }
            String[] lines = head.split("\r?\n");
            String requestLine = lines[0].trim();
            int first = requestLine.indexOf(' ');
            int last = requestLine.lastIndexOf(' ');
            Response response;
            if (first <= 0) {
                response = Response.error(400, "Malformed request line");
            } else {
                method = requestLine.substring(0, first).toUpperCase(Locale.ROOT);
                boolean versioned = last > first && requestLine.substring(last + 1).startsWith("HTTP/");
                target = (versioned ? requestLine.substring(first + 1, last) : requestLine.substring(first + 1)).trim();
                Map<String, String> headers = new LinkedHashMap<>();
                for (int i = 1; i < lines.length; i++) {
                    int colon = lines[i].indexOf(':');
                    if (colon > 0) {
                        headers.put(lines[i].substring(0, colon).trim().toLowerCase(Locale.ROOT), lines[i].substring(colon + 1).trim());
                    }
                }
                if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                    out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                }
                byte[] body = readBody(in, headers);
                response = handle(method, target, headers, body);
            }
            status = response.status();
            length = response.body().length;
            write(out, method, response);
        } catch (IOException e) {
            if (!(e instanceof SocketException) || running) {
                System.err.println("[backendstub] " + method + " " + shorten(target) + " failed: " + e);
            }
        } finally {
            if (status != 0) {
                long ms = (System.nanoTime() - started) / 1_000_000;
                System.err.println("[backendstub] " + method + " " + shorten(target) + " -> " + status + " (" + length + " bytes, " + ms + " ms)");
            }
        }
    }

    private Response handle(String method, String target, Map<String, String> headers, byte[] body) {
        if (!method.equals("GET") && !method.equals("POST") && !method.equals("HEAD")) {
            return Response.error(405, "Method " + method + " not allowed");
        }
        String t = target;
        if (t.regionMatches(true, 0, "http://", 0, 7) || t.regionMatches(true, 0, "https://", 0, 8)) {
            int slash = t.indexOf('/', t.indexOf("//") + 2);
            t = slash < 0 ? "/" : t.substring(slash);
        }
        int q = t.indexOf('?');
        String path = Query.decode(q < 0 ? t : t.substring(0, q));
        Map<String, String> params = new LinkedHashMap<>();
        if (q >= 0) {
            Query.parseInto(params, t.substring(q + 1));
        }
        if (body.length > 0) {
            Query.parseBodyInto(params, headers.getOrDefault("content-type", ""), new String(body, StandardCharsets.UTF_8));
        }
        String route = "";
        for (String segment : path.split("/")) {
            if (!segment.trim().isEmpty()) {
                route = segment.trim();
            }
        }
        try {
            return api.handle(new Request(method, route, params));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            return Response.error(500, "Stand-in failed: " + e);
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int b;
        int newlines = 0;
        while ((b = in.read()) != -1) {
            if (b == '\n') {
                if (++newlines == 2) {
                    break;
                }
            } else if (b != '\r') {
                newlines = 0;
            }
            head.write(b);
            if (head.size() > MAX_HEAD_BYTES) {
                throw new IOException("request head larger than " + MAX_HEAD_BYTES + " bytes");
            }
        }
        if (head.size() == 0) {
            return null;
        }
        String text = new String(head.toByteArray(), StandardCharsets.UTF_8);
        // Tolerate blank lines before the request line.
        return text.replaceFirst("^(\r?\n)+", "");
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if (headers.getOrDefault("transfer-encoding", "").toLowerCase(Locale.ROOT).contains("chunked")) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            while (true) {
                String sizeLine = readLine(in);
                int semi = sizeLine.indexOf(';');
                int size = Integer.parseInt((semi < 0 ? sizeLine : sizeLine.substring(0, semi)).trim(), 16);
                if (size == 0) {
                    while (!readLine(in).isEmpty()) {
                        // skip trailers
                    }
                    return body.toByteArray();
                }
                if (body.size() + size > MAX_BODY_BYTES) {
                    throw new IOException("request body too large");
                }
                body.write(readFully(in, size));
                readLine(in);
            }
        }
        String length = headers.get("content-length");
        if (length == null || length.trim().isEmpty()) {
            return new byte[0];
        }
        int n = Integer.parseInt(length.trim());
        if (n > MAX_BODY_BYTES) {
            throw new IOException("request body too large");
        }
        return readFully(in, n);
    }

    private static byte[] readFully(InputStream in, int n) throws IOException {
        byte[] bytes = new byte[n];
        int done = 0;
        while (done < n) {
            int read = in.read(bytes, done, n - done);
            if (read < 0) {
                throw new IOException("request body ended early");
            }
            done += read;
        }
        return bytes;
    }

    private static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.append((char) b);
            }
        }
        return line.toString();
    }

    private static void write(OutputStream out, String method, Response response) throws IOException {
        StringBuilder head = new StringBuilder()
                .append("HTTP/1.1 ").append(response.status()).append(' ').append(reason(response.status())).append("\r\n")
                .append("Content-Type: ").append(response.contentType()).append("\r\n")
                .append("Content-Length: ").append(response.body().length).append("\r\n")
                .append("Connection: close\r\n");
        if (response.contentType().startsWith("application/pdf")) {
            head.append("Content-Disposition: inline; filename=\"report.pdf\"\r\n");
        }
        head.append("\r\n");
        out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
        if (!method.equals("HEAD")) {
            out.write(response.body());
        }
        out.flush();
    }

    private static String reason(int status) {
        switch (status) {
            case 200: return "OK";
            case 400: return "Bad Request";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            default: return status >= 500 ? "Internal Server Error" : "Status";
        }
    }

    /** For the log: hide passwords and cut very long targets (a stone plan's JSON). */
    private static String shorten(String target) {
        String masked = target.replaceAll("(?i)(password=)[^&]*", "$1***");
        return masked.length() > 300 ? masked.substring(0, 300) + "..." : masked;
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }

    /** One parsed request: upper-case method, last path segment, and parameters by lower-case name. */
    static final class Request {
        private final String method;
        private final String route;
        private final Map<String, String> params;

        Request(String method, String route, Map<String, String> params) {
            this.method = method;
            this.route = route;
            this.params = params;
        }

        String method() {
            return method;
        }

        String route() {
            return route;
        }

        Map<String, String> params() {
            return params;
        }

        /** The parameter's value, or null if absent. Names match case-insensitively. */
        String p(String name) {
            return params.get(name.toLowerCase(Locale.ROOT));
        }
    }

    /** A complete answer: status, content type and body bytes. */
    static final class Response {
        private final int status;
        private final String contentType;
        private final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        int status() {
            return status;
        }

        String contentType() {
            return contentType;
        }

        byte[] body() {
            return body;
        }

        static Response json(int status, String json) {
            return new Response(status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Response error(int status, String message) {
            return json(status, "{\"status\":\"False\",\"data\":" + Api.GSON.toJson(message) + "}");
        }

        static Response pdf(byte[] bytes) {
            return new Response(200, "application/pdf", bytes);
        }
    }

    /** Lenient parameter parsing: the app does not URL-encode most values and sends empty pairs. */
    static final class Query {
        private Query() {
        }

        /** Adds the pairs of a query string (or form body); later pairs win, empty pairs are skipped. */
        static void parseInto(Map<String, String> params, String query) {
            for (String part : query.split("&")) {
                if (part.isEmpty()) {
                    continue;
                }
                int eq = part.indexOf('=');
                String key = decode(eq < 0 ? part : part.substring(0, eq)).trim().toLowerCase(Locale.ROOT);
                if (!key.isEmpty()) {
                    params.put(key, eq < 0 ? "" : decode(part.substring(eq + 1)));
                }
            }
        }

        /** A form body (Retrofit's @Field), or a flat JSON object, adds to the query's parameters. */
        static void parseBodyInto(Map<String, String> params, String contentType, String body) {
            String text = body.trim();
            if (text.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : Api.parseJson(new StringReader(text)).getAsJsonObject().entrySet()) {
                        if (e.getValue().isJsonPrimitive()) {
                            params.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().getAsString());
                        }
                    }
                } catch (RuntimeException ignored) {
                    // not JSON after all: no parameters from the body
                }
            } else if (contentType.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded") || text.contains("=")) {
                parseInto(params, text);
            }
        }

        /** Percent-decoding that never fails: '+' is a space, a malformed %xx is kept as typed. */
        static String decode(String s) {
            if (s.indexOf('%') < 0 && s.indexOf('+') < 0) {
                return s;
            }
            byte[] raw = s.getBytes(StandardCharsets.UTF_8);
            ByteArrayOutputStream out = new ByteArrayOutputStream(raw.length);
            for (int i = 0; i < raw.length; i++) {
                int hi = i + 2 < raw.length ? Character.digit(raw[i + 1], 16) : -1;
                int lo = i + 2 < raw.length ? Character.digit(raw[i + 2], 16) : -1;
                if (raw[i] == '+') {
                    out.write(' ');
                } else if (raw[i] == '%' && hi >= 0 && lo >= 0) {
                    out.write(hi * 16 + lo);
                    i += 2;
                } else {
                    out.write(raw[i]);
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
