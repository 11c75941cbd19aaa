// Stand-in for the app's back-end: HTTP front door, action dispatch, envelope and token gate.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Replacement back-end for local runs and tests. Every action is POSTed as JSON to
 * /api/&lt;ActionName&gt; and answered from an in-memory store loaded from stubs/server/seed.json
 * (path relative to the working directory, which must be the repo root). Stored files are served
 * by GET /files/&lt;relative path&gt; from dataDir/files, then from stubs/server/files.
 * <p>
 * Every reply carries Result/ErrorNumber/ErrorMessage. Error numbers: 9357 token unknown or
 * expired, 1001 bad request, 1002 not found, 1003 visitor may not write, 1004 not the owner or
 * not allowed, 1005 agent not audited.
 */
public final class BackendServer {
    static final File SEED = new File("stubs/server/seed.json");
    static final File SEED_FILES = new File("stubs/server/files");

    /** Actions that carry no token or must not be answered with 9357 (ActionConfig.hasCoreActions, the JsonAction-only ones, and the dictionaries the app's start loads before login). */
    private static final Set<String> TOKENLESS = new HashSet<>(Arrays.asList(
            "UtilLogAction", "FingerprintLoginAgentAction", "LoginAgentAction", "RegisterAgentAction", "ResetAgentAction",
            "VerifyTokenAction", "RequestTelephoneAuthAction", "HelloWorldAction", "UploadFileAction", "UploadAvatarAction",
            "DownloadFileBytesAction", "PrepareUpdaterAction", "PrepareDictionaryAction",
            "GetGarageForSellAction", "GetGarageForRentAction"));
    private static final String[] WRITES = {"Update", "Delete", "Refresh", "Forward", "Mark", "UnMark", "AddReply"};

    /** One action: reads the call, writes its result keys into out (the envelope is already there). */
    interface Handler {
        void handle(Call c, JsonObject out) throws IOException;
    }

    /** A refusal: answered as Result false with this number and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its action name, JSON body and the token's member (null on token-less actions). */
    static final class Call {
        final String action;
        final JsonObject req;
        final JsonObject member;

        Call(String action, JsonObject req, JsonObject member) {
            this.action = action;
            this.req = req;
            this.member = member;
        }

        String str(String key) {
            return Store.str(req, key);
        }

        int integer(String key) {
            return (int) Store.num(str(key));
        }

        double dbl(String key) {
            return Store.num(str(key));
        }

        boolean bool(String key) {
            return str(key).equals("true") || str(key).equals("1");
        }

        /** A JSON array of strings or numbers; a single value counts as a one-item list. */
        List<String> list(String key) {
            List<String> out = new ArrayList<>();
            JsonElement v = req.get(key);
            if (v == null || v.isJsonNull()) return out;
            if (v.isJsonArray()) {
                for (JsonElement e : v.getAsJsonArray())
                    if (!e.isJsonNull()) out.add(Store.asString(e));
            } else if (!str(key).isEmpty()) {
                out.add(str(key));
            }
            return out;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final HttpServer http;
    private final Map<String, Handler> handlers = new HashMap<>();

    private BackendServer(int port, File dataDir) throws IOException {
        store = new Store(SEED, dataDir);
        MemberHandlers.register(handlers, store);
        FileHandlers.register(handlers, store);
        DictionaryHandlers.register(handlers, store);
        ListingHandlers.register(handlers, store);
        ContentHandlers.register(handlers, store);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store.imgBase = "http://127.0.0.1:" + http.getAddress().getPort() + "/files/";
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::files);
    }

    /** Loads the seed and listens on 127.0.0.1:port (0 picks a free port); dataDir keeps uploads and logs. */
    public static BackendServer start(int port, File dataDir) throws IOException {
        BackendServer s = new BackendServer(port, dataDir);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last confirmation code made for this telephone (there is no SMS gateway), or null. */
    public String lastCode(String telephone) {
        synchronized (store) {
            String[] c = store.codes.get(telephone);
            return c == null ? null : c[0];
        }
    }

    /** Runs until killed, on the port of src/main/res/raw/config.json's "api"; data in target/stubserver-data. */
    public static void main(String[] args) throws IOException {
        JsonObject config = JsonParser.parseString(new String(Files.readAllBytes(
                new File("src/main/res/raw/config.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        int port = URI.create(config.get("api").getAsString()).getPort();
        BackendServer s = start(port, new File("target/stubserver-data"));
        System.out.println("stand-in back-end on http://127.0.0.1:" + s.port());
    }

    private void api(HttpExchange ex) throws IOException {
        String action = ex.getRequestURI().getPath().substring("/api/".length());
        Handler h = handlers.get(action);
        if (h == null || !ex.getRequestMethod().equals("POST")) {
            send(ex, 404, "text/plain", "no such action".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("Result", true);
        out.addProperty("ErrorNumber", 0);
        out.addProperty("ErrorMessage", "");
        try (InputStream in = ex.getRequestBody()) {
            JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (!body.isJsonObject()) throw new Fail(1001, "请求格式错误");
            synchronized (store) {
                JsonObject member = null;
                if (!TOKENLESS.contains(action)) {
                    member = store.memberByToken(Store.str(body.getAsJsonObject(), "Token"));
                    if (member == null) throw new Fail(9357, "登录已过期，请重新登录");
                    if (store.isVisitor(member))
                        for (String w : WRITES)
                            if (action.startsWith(w)) throw new Fail(1003, "游客不能进行此操作，请先注册");
                }
                h.handle(new Call(action, body.getAsJsonObject(), member), out);
            }
        } catch (Fail f) {
            out = new JsonObject();
            out.addProperty("Result", false);
            out.addProperty("ErrorNumber", f.code);
            out.addProperty("ErrorMessage", f.getMessage());
        } catch (RuntimeException | IOException e) {
            out = new JsonObject();
            out.addProperty("Result", false);
            out.addProperty("ErrorNumber", 1001);
            out.addProperty("ErrorMessage", "请求无效: " + e);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private void files(HttpExchange ex) throws IOException {
        String rel = ex.getRequestURI().getPath().substring("/files/".length());
        File f = FileHandlers.resolve(store.filesDir, rel);
        if (f == null || !f.isFile())
            f = FileHandlers.resolve(SEED_FILES, rel);
        if (f == null || !f.isFile() || !ex.getRequestMethod().equals("GET")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = Files.probeContentType(f.toPath());
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
