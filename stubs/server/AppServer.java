package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server, which can't be had here: one small HTTP server on loopback
 * (the JDK's built-in server) serving only the endpoints the app's code calls. Each part of the app
 * has its endpoints in a class of its own, registered in {@link #start(int)}; they compute their
 * answers from what they are sent and what this server stores ({@link #store}).
 * The app reaches it through the base URL setting (res/values/settings.xml, api_base_url).
 */
public final class AppServer {
    public static final int DEFAULT_PORT = 18080;

    private static AppServer running;

    private final HttpServer http;
    /** What the server keeps while it runs: per user (or device) id, named values. */
    public final Map<String, Map<String, Object>> store = new ConcurrentHashMap<>();
    public final Gson gson = new Gson();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts the server on a loopback port, once; later calls hand back the running one. */
    public static synchronized AppServer start(int port) throws IOException {
        if (running != null) return running;
        AppServer server = new AppServer(port);
        WithdrawEndpoints.register(server);
        WithdrawalEndpoints.register(server);
        WifiEndpoints.register(server);
        ScanEndpoints.register(server);
        QuestionEndpoints.register(server);
        StartEndpoints.register(server);
        server.http.start();
        running = server;
        return server;
    }

    public static synchronized AppServer running() {
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** One endpoint: gets the request's query and form/JSON fields, gives the JSON body to answer. */
    public interface Endpoint {
        Object handle(Map<String, String> params, byte[] body) throws Exception;
    }

    public void register(String path, Endpoint endpoint) {
        http.createContext(path, exchange -> answer(exchange, endpoint));
    }

    public Map<String, Object> storeFor(String id) {
        return store.computeIfAbsent(id == null ? "" : id, k -> new ConcurrentHashMap<>());
    }

    private void answer(HttpExchange exchange, Endpoint endpoint) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.contains("json") && body.length > 0) {
            JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            json.entrySet().forEach(e -> params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
        }
        int status = 200;
        String out;
        try {
            Object result = endpoint.handle(params, body);
            out = result instanceof String ? (String) result : gson.toJson(result);
        } catch (Exception e) {
            status = 500;
            out = "{\"code\":500,\"msg\":\"" + e.getMessage() + "\"}";
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The usual answer: {"code":0,"msg":"ok","data":...}. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("msg", "ok");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }
}
