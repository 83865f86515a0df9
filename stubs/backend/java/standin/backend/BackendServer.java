// Stand-in for the app's backend (the real server is not available): a loopback HTTP server that
// speaks the app's protocol (see com.galdefen.base.net.NetUtil and volley.MyStringRequest).
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * API calls: POST /API20X/&lt;path&gt; with a JSON object body and the header "token". The answer is
 * always HTTP 200 with the envelope {"code":200,"msg":..,"status":0, ...bean fields}; failures carry
 * code != 200. /Token answers the new token in the response header "token". A missing or unknown
 * token answers code 401 with msg "用户令牌无效…", which makes NetUtil fetch /Token and repeat.
 * H5 pages: GET /API20XAPPWAP/H5/&lt;page&gt; answers a small HTML page naming the page.
 */
public class BackendServer {

    public static final String API_PREFIX = "/API20X";
    public static final String WEB_PREFIX = "/API20XAPPWAP/H5";
    public static final String DOWNLOAD_PREFIX = "/API20XAPPWAP/download";
    public static final String TOKEN_PATH = "/Token";
    public static final String MSG_BAD_TOKEN = "用户令牌无效，请重新获取";

    private final HttpServer server;
    private final ExecutorService executor;
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private final Gson gson = new Gson();

    private BackendServer(int port, State state) throws IOException {
        this.state = state;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-backend");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    dispatch(exchange);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    exchange.close();
                }
            }
        });
        registerAll();
    }

    /** The one place where every area registers its paths. */
    private void registerAll() {
        StartPaths.register(this);
        DatadictPaths.register(this);
        UserPaths.register(this);
        MediaPaths.register(this);
        AccountPaths.register(this);
        ArticlePaths.register(this);
        ProjectPaths.register(this);
        ContestPaths.register(this);
        ExpertPaths.register(this);
        InvestorPaths.register(this);
        EntsvcPaths.register(this);
        FinancingPaths.register(this);
        WalletPaths.register(this);
        ChatPaths.register(this);
        SocialPaths.register(this);
        HomePaths.register(this);
    }

    /** Starts on loopback with a fresh state from seed.json; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port, State.fromSeed());
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend stand-in on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8080/API20X (the app's WebInfo.URL_PRE_STRING). */
    public String apiBase() {
        return "http://127.0.0.1:" + port() + API_PREFIX;
    }

    /** e.g. http://127.0.0.1:8080/API20XAPPWAP/H5 (the app's WebInfo.URL_PRE_STRING_WEB). */
    public String webBase() {
        return "http://127.0.0.1:" + port() + WEB_PREFIX;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public State state() {
        return state;
    }

    /** The answer another path gives to this request (for pages made of other areas' lists). */
    public JsonObject answer(String path, JsonObject req, Session session) throws ApiException {
        return routes.get(path).handle(req, session);
    }

    /** Adds or replaces the handler of an API path such as "/App/Startup". */
    public void register(String path, Handler handler) {
        synchronized (routes) {
            routes.put(path, handler);
        }
    }

    /** Serves raw HTTP under prefix (e.g. the upload host's "/mkblk"), outside the API envelope. */
    public void serve(String prefix, HttpHandler handler) {
        server.createContext(prefix, handler);
    }

    /** Makes every token unknown: the next call answers "用户令牌无效" and the app re-requests /Token. */
    public void expireAllTokens() {
        state.expireAllTokens();
    }

    /** The release /App/Version/Check reports (default: versionCode 1, no forced update). */
    public void setLatestVersion(int versionCode, String versionName, boolean forceUpdate) {
        state.setLatestVersion(versionCode, versionName, forceUpdate);
    }

    /** How many times path was called so far (answered or refused). */
    public int callCount(String path) {
        synchronized (calls) {
            return Collections.frequency(calls, path);
        }
    }

    /** All API paths called so far, in order. */
    public List<String> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    // ---- request handling

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(WEB_PREFIX + "/")) {
            servePage(exchange, path.substring(WEB_PREFIX.length() + 1));
        } else if (path.startsWith(DOWNLOAD_PREFIX + "/")) {
            send(exchange, 200, "application/vnd.android.package-archive", "stand-in apk".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith(API_PREFIX + "/")) {
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject answer = api(exchange, path.substring(API_PREFIX.length()));
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(HttpExchange exchange, String path) throws IOException {
        calls.add(path);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
        try {
            JsonObject req = parseBody(body);
            JsonObject answer;
            if (TOKEN_PATH.equals(path)) {
                String token = state.newToken();
                exchange.getResponseHeaders().set("token", token);
                answer = Replies.ok();
            } else {
                String token = exchange.getRequestHeaders().getFirst("token");
                if (!state.isValidToken(token)) {
                    throw new ApiException(ApiException.BAD_TOKEN, MSG_BAD_TOKEN);
                }
                Handler handler;
                synchronized (routes) {
                    handler = routes.get(path);
                }
                if (handler == null) {
                    throw ApiException.notFound("接口不存在: " + path);
                }
                synchronized (state) {
                    answer = handler.handle(req, new Session(state, token));
                }
                if (answer == null) {
                    answer = Replies.ok();
                }
            }
            if (!answer.has("code")) {
                answer.addProperty("code", 200);
            }
            if (!answer.has("msg")) {
                answer.addProperty("msg", "成功");
            }
            if (!answer.has("status")) {
                answer.addProperty("status", 0);
            }
            return answer;
        } catch (ApiException e) {
            return failure(e.getCode(), e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return failure(500, "服务器内部错误: " + e);
        }
    }

    private JsonObject parseBody(String body) throws ApiException {
        if (body.isEmpty()) {
            return new JsonObject();
        }
        JsonElement e;
        try {
            e = gson.fromJson(body, JsonElement.class);
        } catch (JsonSyntaxException ex) {
            throw ApiException.badRequest("请求参数格式错误");
        }
        if (e == null || e.isJsonNull()) {
            return new JsonObject();
        }
        if (!e.isJsonObject()) {
            throw ApiException.badRequest("请求参数格式错误");
        }
        return e.getAsJsonObject();
    }

    private static JsonObject failure(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("status", code);
        return o;
    }

    /** A tiny page naming what it is, e.g. "detailLink" with its query "id=3". */
    private void servePage(HttpExchange exchange, String page) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String title = escape(page);
        String params = query == null ? "" : escape(URLDecoder.decode(query, "UTF-8"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p id=\"query\">" + params + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Starts on the port in args[0] (default 8080), prints both base URLs and blocks. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("API: " + s.apiBase());
        System.out.println("H5:  " + s.webBase());
        System.out.println("Upload (galdefen.qiniu): " + MediaPaths.uploadHost(s));
        Thread.currentThread().join();
    }
}
