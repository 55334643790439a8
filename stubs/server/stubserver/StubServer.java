/*
 * The app's backend stand-in (test code, not part of the app): a small HTTP server on 127.0.0.1
 * that answers every path the app calls, computed from stubs/server/seed.json and from the
 * requests it receives. Each answer is the bare JSON of the bean the app's caller asks for (an
 * array where the caller reads an ArrayList); an error is HTTP 4xx with {"code":..,"message":..}.
 * It calls no other host. See stubs/server/README.md.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** One request as the server saw it: tests of the app assert on these. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String token;
        public final String deviceId;

        Recorded(String method, String path, Map<String, String> params, String token) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
            this.token = token;
            this.deviceId = params.get("deviceId");
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + (token == null ? "" : " token=" + token);
        }
    }

    /** An error answer: HTTP code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A signed-in user, keyed by phone number. */
    static final class User {
        final String phone;
        String nickname;
        String headImgUrl = "";
        /** The WeChat openId bound to the account (bind-phone login, /bind), or null. */
        String openId;

        User(String phone) {
            this.phone = phone;
            this.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        }
    }

    /** One request being answered. */
    final class Req {
        final String method;
        final String path;
        final Map<String, String> params;
        final String token;
        final String[] segments;

        Req(String method, String path, Map<String, String> params, String token) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
            this.segments = path.substring(1).split("/");
        }

        String p(String name) {
            return params.get(name);
        }

        /** Segment counted from the end: 0 = the last one. */
        String seg(int fromEnd) {
            return segments[Math.max(0, segments.length - 1 - fromEnd)];
        }

        /** A key of a nested parameter (sent as JSON or as a Java map's toString). */
        String sub(String name, String key) {
            String value = params.get(name);
            if (value == null) {
                return null;
            }
            try {
                JsonElement json = JsonParser.parseString(value);
                if (json.isJsonObject() && json.getAsJsonObject().has(key)) {
                    return json.getAsJsonObject().get(key).getAsString();
                }
            } catch (RuntimeException notJson) {
                Matcher m = Pattern.compile("[{ ,]" + Pattern.quote(key) + "=([^,}]*)").matcher(value);
                if (m.find()) {
                    return m.group(1).trim();
                }
            }
            return null;
        }

        User user() {
            String phone = token == null ? null : tokens.get(token);
            return phone == null ? null : users.get(phone);
        }

        /** The signed-in user, else a 401 answer. */
        User me() {
            User user = user();
            if (user == null) {
                throw new Fail(401, "请先登录");
            }
            return user;
        }

        int pageNo(int fallback) {
            for (String name : new String[]{"pageNo", "pageNum", "page"}) {
                if (params.get(name) != null && params.get(name).matches("\\d+")) {
                    return Integer.parseInt(params.get(name));
                }
            }
            return fallback;
        }

        int pageSize() {
            String size = params.get("pageSize");
            return size != null && size.matches("\\d+") ? Integer.parseInt(size) : 20;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final HttpServer server;
    /** The upload storage (the app reaches it as "https://" + publicDomain of /sts/token/0): same answers, over TLS. */
    private final HttpsServer storage;
    private final LiveSocketServer liveSocket;
    private final JsonObject seed;
    private final Map<String, JsonObject> items = new LinkedHashMap<>();
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());
    final Map<String, User> users = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    /** Who marked what: "fav:ARTICLE:101", "wow:info:101", "sub:1101", "own:502", ... to the phones. */
    private final Map<String, Set<String>> marks = new HashMap<>();
    /** Stored lists: "comments", "rates", "posts", "liveComments", "feedback", "orders", "progress". */
    private final Map<String, List<JsonObject>> stored = new HashMap<>();
    private final Map<String, JsonObject> surveys = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** The last verification code "sent" to each phone. */
    private final Map<String, String> codes = new HashMap<>();
    private final java.util.Random random = new java.util.Random();
    private final AtomicInteger nextId = new AtomicInteger(5000);

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        seed = JsonParser.parseString(readSeed().replace("{base}", base)).getAsJsonObject();
        for (JsonElement element : seed.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            items.put(str(item, "id"), item);
        }
        for (JsonObject item : items.values()) {
            addAliases(item);
        }
        for (String list : new String[]{"posts", "liveComments"}) {
            for (JsonElement element : seed.getAsJsonArray(list)) {
                store(list).add(element.getAsJsonObject());
            }
        }
        routes();
        server.createContext("/", this::serve);
        server.start();
        storage = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        storage.setHttpsConfigurator(new HttpsConfigurator(tls()));
        storage.createContext("/", this::serve);
        storage.start();
        try {
            liveSocket = new LiveSocketServer(port == 0 ? 0 : port + 1);
        } catch (IOException e) {
            server.stop(0);
            throw e;
        }
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server: " + e.getMessage(), e);
        }
    }

    public void stop() {
        server.stop(0);
        storage.stop(0);
        liveSocket.stop();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The port of the live-room WebSocket: ws://127.0.0.1:<socketPort>/websocket/live/<liveId>. */
    public int socketPort() {
        return liveSocket.port();
    }

    /** Pushes one message (LiveSocketObject JSON) to the open sockets of a live room. */
    public void pushLive(String liveId, String messageType, Map<String, Object> data) {
        JsonObject message = obj("messageType", messageType, "liveId", liveId);
        message.add("data", GSON.toJsonTree(data));
        liveSocket.broadcast(liveId, message.toString());
    }

    /** Text frames the live-room sockets received from the app (its "heart" pings among them). */
    public List<String> liveSocketReceived() {
        return new ArrayList<>(liveSocket.received);
    }

    /** The base URL the app's api_base_url setting must name. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Every request received so far, oldest first. */
    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request whose path starts with the prefix, or null. */
    public Recorded last(String pathPrefix) {
        List<Recorded> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.startsWith(pathPrefix)) {
                return all.get(i);
            }
        }
        return null;
    }

    public void clearRequests() {
        requests.clear();
    }

    /** Signs a phone in as /user/login/phone does and gives its token (for tests). */
    public String login(String phone) {
        synchronized (this) {
            users.computeIfAbsent(phone, User::new);
            String token = "tk-" + UUID.randomUUID();
            tokens.put(token, phone);
            return token;
        }
    }

    /** The last code /send_*_secret "sent" to the phone (what its user would read), or null. */
    public String sentCode(String phone) {
        synchronized (this) {
            return codes.get(phone);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("app backend stand-in on " + stub.baseUrl()
                + ", live-room socket on ws://127.0.0.1:" + stub.socketPort() + "/websocket/live/");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- transport

    /**
     * TLS for the storage: the certificate for localhost (the storage SDK refuses an IP address) in stubs/server/stubserver-tls.p12 (password
     * "stubserver"); the tests trust it through javax.net.ssl.trustStore (pom, surefire).
     */
    private static javax.net.ssl.SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(new File(readSeedFile().getParentFile(), "stubserver-tls.p12").toPath())) {
            java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
            keys.load(in, "stubserver".toCharArray());
            javax.net.ssl.KeyManagerFactory factory = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, "stubserver".toCharArray());
            javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static File readSeedFile() throws IOException {
        if (System.getProperty("stubserver.seed") != null) {
            return new File(System.getProperty("stubserver.seed")).getAbsoluteFile();
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/server/seed.json");
            if (file.isFile()) {
                return file;
            }
        }
        throw new IOException("stubs/server/seed.json not found");
    }

    private static String readSeed() throws IOException {
        String configured = System.getProperty("stubserver.seed");
        if (configured != null) {
            return new String(Files.readAllBytes(new File(configured).toPath()), StandardCharsets.UTF_8);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File file = new File(dir, "stubs/server/seed.json");
            if (file.isFile()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            if (in == null) {
                throw new IOException("stubs/server/seed.json not found");
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> params = new TreeMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String token = exchange.getRequestHeaders().getFirst("token");
        String method = exchange.getRequestMethod();
        int code = 200;
        byte[] answer;
        String contentType = "application/json; charset=utf-8";
        if (("GET".equals(method) && uploads.containsKey(path)) || path.startsWith("/img/") || path.startsWith("/media/") || path.startsWith("/h5/")
                || path.startsWith("/share/") || (path.startsWith("/download/") && !"PUT".equals(method))) {
            requests.add(new Recorded(method, path, params, token));
            answer = uploads.containsKey(path) ? uploads.get(path) : path.startsWith("/img/") ? PNG
                    : path.startsWith("/h5/") ? "<html><body>h5</body></html>".getBytes(StandardCharsets.UTF_8) : new byte[16];
            contentType = path.startsWith("/img/") ? "image/png" : path.startsWith("/h5/") ? "text/html" : "application/octet-stream";
        } else if ("PUT".equals(method) || (body.length > 0 && !type.contains("form") && !type.contains("json"))) {
            // An upload (the storage credentials of /sts/token/0 point here): kept under its path.
            synchronized (this) {
                uploads.put(path, body);
            }
            requests.add(new Recorded(method, path, params, token));
            answer = "{}".getBytes(StandardCharsets.UTF_8);
            // the storage SDK reads the stored object's ETag from the answer
            exchange.getResponseHeaders().set("ETag", "\"" + UUID.nameUUIDFromBytes(body) + "\"");
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "null" : v.toString());
                }
            } else {
                parseForm(text, params);
            }
            requests.add(new Recorded(method, path, params, token));
            Object result;
            try {
                Function<Req, Object> route = route(path);
                if (route == null) {
                    throw new Fail(404, "no such path: " + path);
                }
                synchronized (this) {
                    result = route.apply(new Req(method, path, params, token));
                }
            } catch (Fail fail) {
                code = fail.code;
                JsonObject error = new JsonObject();
                error.addProperty("code", fail.code);
                error.addProperty("message", fail.getMessage());
                result = error;
            } catch (RuntimeException e) {
                code = 400;
                JsonObject error = new JsonObject();
                error.addProperty("code", 400);
                error.addProperty("message", String.valueOf(e));
                result = error;
            }
            answer = GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The handler of the longest route equal to the path, or a prefix of it ending in "/". */
    private Function<Req, Object> route(String path) {
        String best = null;
        for (String key : routes.keySet()) {
            if ((path.equals(key) || (key.endsWith("/") && path.startsWith(key))) && (best == null || key.length() > best.length())) {
                best = key;
            }
        }
        return best == null ? null : routes.get(best);
    }

    private void on(Function<Req, Object> handler, String... paths) {
        for (String path : paths) {
            routes.put(path, handler);
        }
    }

    // ---------------------------------------------------------------- the paths

    private void routes() {
        JsonObject empty = new JsonObject();
        // Reports, clicks, shares and settings the app only sends: an empty bean.
        on(r -> empty, "/ad/list/ad/click/", "/app/statistics/", "/banner/click/",
                "/care_mode/update_user/", "/dark_mode/update_user/", "/day_recommend/click/", "/error_log/upload",
                "/error_log/upload/app_url", "/layout/emma/plus_click", "/live/refresh/", "/live/share/",
                "/column_list/share/", "/plus/column_share/", "/plus/course/", "/plus/info/", "/course/add_play_count/",
                "/questionnaire/update_device/", "/questionnaire/update_user/", "/user/save_client_info",
                "/user/update_last_view", "/button_click");
        on(r -> {
            r.me();
            checkPhoneAndCode(r.p("phone"), r.p("smsCode"), r.p("area"));
            return empty;
        }, "/user/change/phone/validate");
        on(r -> {
            r.me();
            checkCode(r.p("paraValue"));
            return empty;
        }, "/user/apply/close_account");

        // Home and operation pages.
        on(r -> layout(find(seed.getAsJsonArray("activities"), "id", r.seg(0)).getAsJsonArray("layout"), r), "/activity/detail/");
        on(r -> layout(seed.getAsJsonObject("layouts").getAsJsonArray(r.seg(0)), r), "/layout/homepage", "/layout/course_page", "/layout/doctor_homepage",
                "/layout/famous_doctor_course_page");
        on(r -> array(seed.getAsJsonArray("banners")), "/banner/list/homepage");
        on(r -> ads(r.path.substring("/ad/list/".length())), "/ad/list/homepage", "/ad/list/info/article", "/ad/list/info/video");
        // an ad's show report answers with that ad (a page's ad image asks for its ad so)
        on(r -> { JsonObject ad = findOr(seed.getAsJsonArray("ads"), "id", r.seg(0)); return ad == null ? empty : ad; }, "/ad/list/ad/show/");
        on(r -> ads("play_page"), "/ad/list/play_page/ad");
        on(r -> {
            JsonObject nav = new JsonObject();
            nav.add("navigateDataList", categories(c -> c.has("nav")));
            return nav;
        }, "/home/navigate");
        on(r -> page(ofCategory(r.seg(1), null), r, intOr(r.seg(0), 1)), "/home/navigate/", "/info/list/category/");
        on(r -> {
            JsonArray data = new JsonArray();
            for (JsonElement c : categories(c -> c.has("nav"))) {
                JsonObject category = c.getAsJsonObject().deepCopy();
                JsonArray contents = new JsonArray();
                ofCategory(str(category, "categoryId"), null).stream().limit(4).forEach(i -> contents.add(view(i, r.user())));
                category.add("contentList", contents);
                data.add(category);
            }
            JsonObject recommend = new JsonObject();
            recommend.add("recommendData", data);
            return recommend;
        }, "/home/recommend");
        on(r -> seed.has("startAnimation") ? seed.get("startAnimation") : obj("isOpen", "0", "pagePath", "", "title", ""),
                "/home/start_animation");
        on(r -> categories(c -> "DOCTOR".equals(str(c, "type"))), "/info/category_list/SPECIALIST");
        on(r -> obj("id", "cm-" + r.p("deviceId")), "/care_mode/show", "/care_mode/switch", "/dark_mode/show", "/dark_mode/switch");
        on(r -> true, "/all_login_method/show_or_not/");
        on(r -> seed.get("version"), "/operation/check_version/android");
        on(r -> obj("content", seed.getAsJsonObject("agreements").has(r.seg(0))
                ? str(seed.getAsJsonObject("agreements"), r.seg(0)) : str(seed.getAsJsonObject("agreements"), "DEFAULT")), "/operation/iterms/");
        on(r -> seed.getAsJsonObject("shareConfigs").has(r.seg(0)) ? seed.getAsJsonObject("shareConfigs").get(r.seg(0))
                : seed.getAsJsonObject("shareConfigs").get("DEFAULT"), "/share_config/detail/");

        // Lists of items: all of a type, by category, group, menu, column, doctor.
        on(r -> page(ofType("ARTICLE"), r, 0), "/layout/all_article");
        on(r -> page(ofType("COMIC"), r, 0), "/layout/all_comic");
        on(r -> page(ofType("VIDEO"), r, 0), "/layout/all_video");
        on(r -> page(ofType("VLOG"), r, 0), "/layout/all_vlog");
        on(r -> page(r.p("categoryId") == null || r.p("categoryId").isEmpty() ? ofType("DOCTOR") : ofCategory(r.p("categoryId"), "DOCTOR"), r, 0),
                "/layout/all_specialist");
        on(r -> page(filter(ofType("COURSE"), i -> r.p("courseCategory") == null || r.p("courseCategory").equals(str(i, "courseCategory"))), r, 0),
                "/course/list");
        on(r -> page(r.p("categoryId") != null && !r.p("categoryId").isEmpty() ? ofCategory(r.p("categoryId"), null) : ofGroup(r.p("groupId")), r, 0),
                "/category_group/list");
        on(r -> page(r.p("groupId") != null && !r.p("groupId").isEmpty() ? ofGroup(r.p("groupId")) : ofCategory(r.p("categoryId"), null), r, 0),
                "/category_group/all");
        on(r -> {
            JsonObject menu = find(seed.getAsJsonArray("menus"), "id", r.seg(1));
            if (menu.has("urls")) {
                JsonObject urls = new JsonObject();
                urls.add("pageData", intOr(r.seg(0), 1) <= 1 ? menu.get("urls") : new JsonArray());
                urls.addProperty("pageNo", intOr(r.seg(0), 1));
                urls.addProperty("pageSize", 20);
                return urls;
            }
            return page(byIds(menu.getAsJsonArray("items")), r, intOr(r.seg(0), 1));
        }, "/menu_bar/list/");
        on(r -> {
            JsonObject list = find(seed.getAsJsonArray("topLists"), "id", r.seg(0)).deepCopy();
            JsonArray contents = new JsonArray();
            int index = 0;
            for (JsonObject item : byIds(list.getAsJsonArray("items"))) {
                JsonObject content = view(item, r.user());
                content.addProperty("index", ++index);
                content.addProperty("listTypeName", str(list, "listTypeName"));
                contents.add(content);
            }
            list.add("contentList", contents);
            return list;
        }, "/top_list/list/");
        on(r -> page(byIds(find(seed.getAsJsonArray("columns"), "id", r.seg(0)).getAsJsonArray("items")), r, 0), "/column/list/");
        on(r -> {
            JsonObject column = find(seed.getAsJsonArray("columns"), "id", r.seg(0)).deepCopy();
            JsonArray courses = new JsonArray();
            byIds(column.getAsJsonArray("items")).stream().filter(i -> "COURSE".equals(str(i, "type"))).forEach(i -> courses.add(view(i, r.user())));
            column.add("courseBriefList", courses);
            column.addProperty("myFollow", false);
            return column;
        }, "/column/summary/");
        on(r -> {
            JsonObject columnList = find(seed.getAsJsonArray("columnLists"), "id", r.sub("searchInput", "columnListId"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement c : columnList.getAsJsonArray("categoryList")) {
                String category = r.sub("searchInput", "columnListCategoryId");
                if (category == null || category.isEmpty() || category.equals(str(c.getAsJsonObject(), "categoryId"))) {
                    found.addAll(byIds(c.getAsJsonObject().getAsJsonArray("items")));
                }
            }
            if (columnList.has("items")) { // a column without categories lists its items flat
                found.addAll(byIds(columnList.getAsJsonArray("items")));
            }
            return page(found, r, 0);
        }, "/column_list/content_list");
        on(r -> columnList(r.seg(0), r.user()), "/column_list/detail/");
        on(r -> mark("sub:" + r.seg(0), r.me(), true), "/column_list/subscribe/");
        on(r -> mark("sub:" + r.seg(0), r.me(), false), "/column_list/unsubscribe/");
        on(r -> page(filter(ofType(r.seg(0).substring(0, r.seg(0).length() - 1).toUpperCase()), i -> String.valueOf(r.sub("searchInput", "doctorId")).equals(str(i, "doctorId"))), r, 0),
                "/doctor/homepage/articles", "/doctor/homepage/courses", "/doctor/homepage/videos", "/doctor/homepage/vlogs");
        on(r -> item(r.seg(0), r), "/doctor/homepage/");
        on(r -> {
            String key = r.sub("searchInput", "key");
            key = key == null ? String.valueOf(r.p("key")) : key;
            final String word = key;
            List<JsonObject> found = filter(new ArrayList<>(items.values()), i -> String.valueOf(str(i, "title")).contains(word)
                    || String.valueOf(str(i, "doctorName")).contains(word));
            JsonObject result = new JsonObject();
            result.add("infoOutputVo", page(filter(found, i -> !"COURSE".equals(str(i, "type")) && !"DOCTOR".equals(str(i, "type"))), r, 0));
            result.add("courseList", array(views(filter(found, i -> "COURSE".equals(str(i, "type"))), r.user())));
            result.add("specialList", array(views(filter(found, i -> "DOCTOR".equals(str(i, "type"))), r.user())));
            return result;
        }, "/search/all");
        on(r -> seed.get("searchTypes"), "/search/should_show");
        on(r -> {
            // One search tab: searchInput {dataSrc, key}; dataSrc article|comic|video|vlog|course|special (doctors).
            String dataSrc = String.valueOf(r.sub("searchInput", "dataSrc"));
            String type = "special".equals(dataSrc) ? "DOCTOR" : dataSrc.toUpperCase();
            String word = String.valueOf(r.sub("searchInput", "key"));
            return page(filter(ofType(type), i -> String.valueOf(str(i, "title")).contains(word)
                    || String.valueOf(str(i, "doctorName")).contains(word)), r, 0);
        }, "/search");

        // Info details, likes and favourites.
        on(r -> {
            JsonObject detail = item(r.seg(0), r);
            // where this user left a program (the last /info/update_play_progress), in seconds
            User user = r.user();
            filter(store("progress"), p -> user != null && user.phone.equals(str(p, "user")) && r.seg(0).equals(str(p, "infoId")))
                    .forEach(p -> detail.addProperty("playProgress", intOr(str(p, "progress"), 0)));
            return detail;
        }, "/info/detail/");
        on(r -> item(r.seg(0), r), "/course/info/");
        on(r -> r.user() != null && marked("wow:info:" + r.seg(0), r.user()), "/info/is_my_wow/");
        on(r -> mark("wow:info:" + r.seg(0), r.me(), true), "/info/wow/");
        on(r -> mark("wow:info:" + r.seg(0), r.me(), false), "/info/un_wow/");
        on(r -> {
            store("progress").add(obj("user", r.me().phone, "infoId", r.p("infoId"), "progress", r.p("progress")));
            return empty;
        }, "/info/update_play_progress");
        on(r -> mark("fav:" + r.p("typeName") + ":" + r.p("resourceId"), r.me(), true), "/user/fav/add_v1.3");
        on(r -> mark("fav:" + r.p("typeName") + ":" + r.p("resourceId"), r.me(), false), "/user/fav/delete_v1.3");
        on(r -> r.user() != null && marked("fav:" + r.p("typeName") + ":" + r.p("resourceId"), r.user()), "/user/fav/is_my_favorite_v1.3");
        on(r -> page(favorites(r.seg(0), r.me()), r, 0), "/my/favorite_new/");
        on(r -> {
            List<JsonObject> all = new ArrayList<>();
            for (String type : new String[]{"ARTICLE", "COMIC", "VIDEO"}) {
                all.addAll(favorites(type, r.me()));
            }
            return page(all, r, 0);
        }, "/my/favorite/info");
        on(r -> seed.get("favoriteTypes"), "/my/favorite/should_show");

        // Courses.
        on(r -> courseDetail(r.seg(0), r.user()), "/course/detail/");
        on(r -> item(r.seg(0), r), "/course/buy_info/");
        on(r -> courseFile(r.seg(1), r.seg(0), r.user()), "/course/play/");
        on(r -> {
            store("progress").add(obj("user", r.me().phone, "courseId", r.p("courseId"), "fileId", r.p("fileId"),
                    "progress", r.p("progress"), "isCompleted", r.p("isCompleted")));
            // hasStudyAll 1 once every lesson of the course is completed
            JsonObject course = items.get(String.valueOf(r.p("courseId")));
            if (course == null || !"COURSE".equals(str(course, "type"))) {
                return obj("hasStudyAll", 0);
            }
            JsonObject studied = view(course, r.me());
            fillStudy(studied, r.me());
            return obj("hasStudyAll", studyAll(studied) ? 1 : 0);
        }, "/course/update_study_progress");
        on(r -> page(filter(ofType("COURSE"), i -> marked("own:" + str(i, "id"), r.me())), r, 0), "/my/course");
        on(r -> {
            JsonObject course = course(r.seg(0));
            if (!course.get("freeNow").getAsBoolean()) {
                throw new Fail(400, "该课程不是免费课程");
            }
            return mark("own:" + r.seg(0), r.me(), true);
        }, "/order/get_free_course/");
        on(r -> order(r, "ALI", "orderData", ""), "/order/create/course/ali/");
        on(r -> order(r, "WECHAT", "prepayid", ""), "/order/create/course/wechat/");
        on(r -> obj("orderStatus", "UNPAID"), "/ali/order_status/", "/wx_pay/order_status/");
        on(r -> {
            List<JsonObject> mine = filter(store("orders"), o -> r.me().phone.equals(str(o, "user")));
            return page(mine, r, 0);
        }, "/my/order");
        on(r -> {
            JsonObject comment = obj("id", newId(), "courseId", r.p("courseId"), "courseFileId", r.p("courseFileId"),
                    "commentContent", r.p("commentContent"), "user", r.me().phone, "createTime", now(), "replyContent", "");
            store("comments").add(comment);
            return empty;
        }, "/course/comment/save");
        on(r -> {
            JsonObject list = new JsonObject();
            list.add("pageData", array(pageOf(comments(r, false), r, 0)));
            return list;
        }, "/course/comment/list");
        on(r -> array(comments(r, true)), "/course/my_comment/list");
        on(r -> {
            User me = r.me();
            store("comments").removeIf(c -> str(c, "id").equals(r.seg(0)) && me.phone.equals(str(c, "user")));
            return empty;
        }, "/course/comment/delete/");
        on(r -> mark("wow:comment:" + r.seg(0), r.me(), true), "/course/comment/wow/");
        on(r -> mark("wow:comment:" + r.seg(0), r.me(), false), "/course/comment/un_wow/");
        on(r -> {
            // a user has one rating per course: sending again replaces its score and text
            JsonObject rate = findOr(filter(store("rates"), o -> r.me().phone.equals(str(o, "user"))), "courseId", r.p("courseId"));
            if (rate == null) {
                rate = obj("id", newId(), "courseId", r.p("courseId"), "user", r.me().phone, "reply", "");
                store("rates").add(rate);
            }
            rate.addProperty("content", r.p("content"));
            rate.addProperty("score", intOr(r.p("score"), 5));
            rate.addProperty("createTime", now());
            return empty;
        }, "/course/evaluate/send");
        on(r -> array(pageOf(rates(r.seg(1), r.user()), r, intOr(r.seg(0), 1))), "/course/evaluate/list/");
        on(r -> {
            List<JsonObject> best = rates(r.seg(0), r.user());
            best.sort((a, b) -> b.get("wowCount").getAsInt() - a.get("wowCount").getAsInt());
            return array(best.subList(0, Math.min(3, best.size())));
        }, "/course/evaluate/best_list/");
        on(r -> mark("wow:rate:" + r.seg(0), r.me(), true), "/course/evaluate/wow/");
        on(r -> mark("wow:rate:" + r.seg(0), r.me(), false), "/course/evaluate/cancel_wow/");

        // Community.
        on(r -> page(objects(seed.getAsJsonArray("topics")), r, 0), "/topic/list");
        on(r -> find(seed.getAsJsonArray("topics"), "id", r.seg(0)), "/topic/detail/");
        on(r -> {
            // searchInput {topicId, orderType}: 1 = latest first, 2 = most wowed first
            String topicId = r.sub("searchInput", "topicId") != null ? r.sub("searchInput", "topicId") : r.p("topicId");
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : store("posts")) {
                if (topicId == null || topicId.equals(str(post, "topicId"))) {
                    posts.add(0, post(post, r.user()));
                }
            }
            if ("2".equals(r.sub("searchInput", "orderType"))) {
                posts.sort((a, b) -> b.get("wowCount").getAsInt() - a.get("wowCount").getAsInt());
            }
            return page(posts, r, 0);
        }, "/topic/post/list");
        on(r -> post(find(store("posts"), "postId", r.seg(0)), r.user()), "/topic/post/detail/");
        on(r -> {
            User me = r.me();
            JsonObject topic = find(seed.getAsJsonArray("topics"), "id", r.p("topicId"));
            JsonArray images = new JsonArray();
            for (String key : new String[]{"imageUrl", "imageUrls", "images"}) {
                // a list of {url, width, height} (the app reads each image as a map with "url")
                for (String entry : String.valueOf(r.p(key)).split("}")) {
                    Matcher url = Pattern.compile("url[=\":]+([^,}\"\\]]+)").matcher(entry);
                    Matcher width = Pattern.compile("width[=\":]+(\\d+)").matcher(entry);
                    Matcher height = Pattern.compile("height[=\":]+(\\d+)").matcher(entry);
                    if (url.find()) {
                        images.add(obj("url", url.group(1).trim(), "width", width.find() ? Integer.parseInt(width.group(1)) : 0,
                                "height", height.find() ? Integer.parseInt(height.group(1)) : 0));
                    }
                }
            }
            JsonObject post = obj("postId", newId(), "topicId", r.p("topicId"), "content", r.p("content"), "user", me.phone,
                    "createTime", now(), "videoUrl", r.p("videoUrl"), "topicTitle", str(topic, "topicTitle"),
                    "topicStyle", str(topic, "topicStyle"), "topicType", str(topic, "topicType"), "wowCount", 0);
            post.add("imageUrl", images);
            post.add("commentList", new JsonArray());
            store("posts").add(post);
            return empty;
        }, "/topic/post/send");
        on(r -> {
            User me = r.me();
            store("posts").removeIf(p -> str(p, "postId").equals(r.seg(0)) && me.phone.equals(str(p, "user")));
            return empty;
        }, "/topic/post/del/");
        on(r -> mark("wow:post:" + r.seg(0), r.me(), true), "/topic/wow/");
        on(r -> mark("wow:post:" + r.seg(0), r.me(), false), "/topic/un_wow/");

        // Live rooms.
        on(r -> {
            // userId is the viewer's own id (the app skips its own comments coming back on the socket).
            JsonObject live = find(seed.getAsJsonArray("lives"), "id", r.seg(0)).deepCopy();
            if (r.user() != null) {
                live.addProperty("userId", r.user().phone);
            }
            return live;
        }, "/live/detail/");
        on(r -> array(filter(store("liveComments"), c -> r.seg(0).equals(str(c, "liveId")))), "/live/comment/list/");
        on(r -> {
            JsonObject message = obj("liveId", r.p("liveId"), "userName", r.me().nickname, "content", r.p("content"));
            store("liveComments").add(message);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("liveId", r.p("liveId"));
            data.put("userId", r.me().phone);
            data.put("userName", r.me().nickname);
            data.put("content", r.p("content"));
            pushLive(r.p("liveId"), "comment", data);
            return message;
        }, "/live/comment/add");
        on(r -> {
            JsonObject live = find(seed.getAsJsonArray("lives"), "id", r.seg(0));
            live.addProperty("wowCount", live.get("wowCount").getAsInt() + 1);
            pushLive(r.seg(0), "wow", Collections.singletonMap("wowCount", live.get("wowCount").getAsInt()));
            return obj("wowCount", live.get("wowCount").getAsInt());
        }, "/live/wow/");

        // The user.
        on(r -> login(r.p("phone"), r.p("smsCode"), r.p("area"), null), "/user/login/phone");
        on(r -> obj("openId", "wx-" + r.p("code")), "/user/login/wx");
        on(r -> {
            r.me().openId = "wx-" + r.p("code");
            return empty;
        }, "/bind");
        on(r -> {
            r.me().openId = null;
            return empty;
        }, "/user/unbind/wx");
        on(r -> {
            // the code "sent" by SMS or voice call: one the sign-in rule accepts; data is the Base64 of {phone, timestamp[, area]}
            JsonObject data = JsonParser.parseString(new String(Base64.getDecoder().decode(String.valueOf(r.p("data"))),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            String code = String.format("%06d", random.nextInt(1000000));
            checkPhoneAndCode(str(data, "phone"), code, str(data, "area"));
            codes.put(str(data, "phone"), code);
            return empty;
        }, "/send_sms_secret", "/send_international_sms_secret", "/send_voice_sms_secret");
        on(r -> login(r.p("phone"), r.p("smsCode"), r.p("area"), r.p("openId")), "/user/login/wx/bind_phone");
        on(r -> {
            tokens.remove(r.token);
            return "ok";
        }, "/user/logout");
        on(r -> {
            User me = r.me();
            JsonObject info = obj("nickname", me.nickname, "headImgUrl", me.headImgUrl, "mobile", me.phone, "gender", "",
                    "realName", "", "idno", "", "vip", false, "hasBindWx", me.openId != null, "hasBindApple", false,
                    "realNameIdentification", false, "hasStudyAll", 0);
            return info;
        }, "/my/home");
        on(r -> {
            r.me().nickname = r.p("paraValue");
            return empty;
        }, "/user/update/nick_name");
        on(r -> {
            r.me().headImgUrl = r.p("paraValue");
            return empty;
        }, "/user/update/head_img");
        on(r -> {
            User me = r.me();
            checkPhoneAndCode(r.p("phone"), r.p("smsCode"), r.p("area"));
            users.remove(me.phone);
            User moved = new User(r.p("phone"));
            moved.nickname = me.nickname;
            moved.headImgUrl = me.headImgUrl;
            moved.openId = me.openId;
            users.put(moved.phone, moved);
            tokens.put(r.token, moved.phone);
            return empty;
        }, "/user/change/phone");
        on(r -> {
            r.me();
            return obj("unreadCount", seed.getAsJsonArray("messages").size());
        }, "/user_inbox/check");
        on(r -> {
            r.me();
            return page(objects(seed.getAsJsonArray("messages")), r, 0);
        }, "/user_inbox/list");
        on(r -> false, "/my/check_suggestion_feedback");
        on(r -> {
            JsonObject feedback = obj("user", r.me().phone, "userType", "0", "createTime", now(), "sessionId", "s-" + r.me().phone);
            for (String key : new String[]{"contentType", "content", "mediaUrl", "coverImageUrl", "width", "height", "courseFileId"}) {
                if (r.p(key) != null) {
                    feedback.addProperty(key, r.p(key));
                }
            }
            store("feedback").add(feedback);
            return feedback;
        }, "/my/submit_suggestion");
        on(r -> {
            User me = r.me();
            JsonArray session = new JsonArray();
            session.add(seed.get("feedbackGreeting"));
            filter(store("feedback"), f -> me.phone.equals(str(f, "user"))).forEach(session::add);
            return session;
        }, "/my/suggestion_session_detail");
        on(r -> {
            JsonObject survey = surveys.get(r.seg(0));
            return survey == null ? new JsonObject() : survey;
        }, "/questionnaire/detail/");
        on(r -> {
            for (JsonObject survey : surveys.values()) {
                if ((r.user() != null && r.user().phone.equals(str(survey, "user")))
                        || (r.p("deviceId") != null && r.p("deviceId").equals(str(survey, "deviceId")))) {
                    return survey;
                }
            }
            return new JsonObject();
        }, "/questionnaire/my");
        on(r -> {
            JsonObject survey = obj("qid", newId(), "gender", r.p("gender"), "age", r.p("age"), "content", r.p("content"),
                    "deviceId", r.p("deviceId"), "user", r.user() == null ? null : r.user().phone);
            surveys.put(str(survey, "qid"), survey);
            return survey;
        }, "/questionnaire/save");
        on(r -> obj("bucket", "uploads", "publicDomain", "localhost:" + storage.getAddress().getPort(), "accessKeyId", "stand-in",
                "accessKeySecret", "stand-in", "securityToken", "stand-in"), "/sts/token/0");
    }

    // ---------------------------------------------------------------- builders

    private JsonObject login(String phone, String code, String area, String openId) {
        checkPhoneAndCode(phone, code, area);
        JsonObject answer = obj("token", login(phone), "phone", phone, "vip", false);
        if (openId != null) {
            answer.addProperty("openId", openId);
            users.get(phone).openId = openId;
        }
        return answer;
    }

    private static void checkPhoneAndCode(String phone, String code, String area) {
        boolean mainland = area == null || area.isEmpty() || area.equals("+86") || area.equals("86");
        if (phone == null || !phone.matches(mainland ? "1\\d{10}" : "\\d{5,15}")) {
            throw new Fail(400, "手机号格式不正确");
        }
        checkCode(code);
    }

    private static void checkCode(String code) {
        if (code == null || !code.matches("\\d{4,6}")) {
            throw new Fail(400, "验证码不正确");
        }
    }

    private JsonObject order(Req r, String method, String payField, String payValue) {
        User me = r.me();
        // /order/create/course/{method}/{courseId}/{priceCode}; a path without the price code works too
        JsonObject course = course(items.containsKey(r.seg(0)) ? r.seg(0) : r.seg(1));
        String tradeNo = method + "-" + newId();
        store("orders").add(obj("user", me.phone, "orderNum", tradeNo, "businessName", str(course, "title"),
                "price", str(course, "price"), "payTime", "", "businessType", "COURSE", "businessTypeName", "课程",
                "goodsId", str(course, "id"), "orderStatus", "UNPAID", "payMethod", method));
        return obj("outTradeNo", tradeNo, payField, payValue);
    }

    private JsonArray layout(JsonArray layout, Req r) {
        JsonArray sections = new JsonArray();
        int index = 0;
        for (JsonElement element : layout == null ? new JsonArray() : layout) {
            JsonObject section = element.getAsJsonObject().deepCopy();
            JsonArray contents = new JsonArray();
            if (section.has("banners")) {
                for (JsonElement b : seed.getAsJsonArray("banners")) {
                    JsonObject banner = b.getAsJsonObject().deepCopy();
                    banner.addProperty("resourceTypeName", str(banner, "resourceType"));
                    banner.addProperty("resourceType", 0);
                    banner.addProperty("operateType", "TYPE_INTENT");
                    banner.addProperty("imagePath", str(banner, "imgUrl"));
                    contents.add(banner);
                }
            } else if (section.has("contents")) {
                contents = section.getAsJsonArray("contents");
            } else if (section.has("refs")) {
                for (JsonElement ref : section.getAsJsonArray("refs")) {
                    contents.add(ref(ref.getAsString()));
                }
            } else {
                for (JsonObject item : byIds(section.getAsJsonArray("items"))) {
                    contents.add(view(item, r.user()));
                }
            }
            if (section.has("lessons")) {
                // each course with its lessons as the sub-contents that the module's rows show
                for (JsonElement content : contents) {
                    JsonArray lessons = new JsonArray();
                    for (JsonElement file : course(str(content.getAsJsonObject(), "id")).getAsJsonArray("files")) {
                        lessons.add(obj("id", str(file.getAsJsonObject(), "courseFileId"), "title", str(file.getAsJsonObject(), "fileTitle"),
                                "imagePath", str(file.getAsJsonObject(), "fileImgUrl")));
                    }
                    content.getAsJsonObject().add("subContentList", lessons);
                }
            }
            section.remove("items");
            section.remove("banners");
            section.remove("lessons");
            section.remove("contents");
            section.remove("refs");
            section.add("contentList", contents);
            if (!section.has("categoryList")) {
                section.add("categoryList", new JsonArray());
            }
            section.addProperty("index", index++);
            sections.add(section);
        }
        return sections;
    }

    /** A layout's reference "TYPE:id" to a topic, top list or doctor column: a content that opens it. */
    private JsonObject ref(String ref) {
        String type = ref.substring(0, ref.indexOf(':'));
        String id = ref.substring(ref.indexOf(':') + 1);
        String list = Map.of("TOPIC", "topics", "TOP_LIST", "topLists", "COLUMN_LIST", "columnLists").get(type);
        JsonObject found = find(seed.getAsJsonArray(list), "id", id);
        JsonObject content = obj("id", id, "resourceId", id, "resourceTypeName", type);
        for (String key : new String[]{"title", "topicTitle"}) {
            putIfAbsent(content, "title", str(found, key));
        }
        for (String key : new String[]{"imageUrl", "coverImageUrl", "logoUrl"}) {
            putIfAbsent(content, "imagePath", str(found, key));
        }
        putIfAbsent(content, "topicViewCount", found.get("viewCount"));
        return content;
    }

    private JsonArray ads(String position) {
        return array(filter(objects(seed.getAsJsonArray("ads")), a -> position.equals(str(a, "position"))));
    }

    private JsonObject columnList(String id, User user) {
        JsonObject columnList = find(seed.getAsJsonArray("columnLists"), "id", id).deepCopy();
        columnList.remove("items");
        for (JsonElement c : columnList.getAsJsonArray("categoryList")) {
            c.getAsJsonObject().addProperty("columnListId", id);
            c.getAsJsonObject().remove("items");
        }
        columnList.addProperty("subscribe", user != null && marked("sub:" + id, user));
        return columnList;
    }

    /** Any item by id, with the user's marks. */
    private JsonObject item(String id, Req r) {
        JsonObject item = items.get(id);
        if (item == null) {
            throw new Fail(404, "no item " + id);
        }
        JsonObject view = view(item, r.user());
        if (item.has("columnListId")) {
            view.add("columnListInfo", columnList(str(item, "columnListId"), r.user()));
        }
        return view;
    }

    private JsonObject course(String id) {
        JsonObject course = items.get(id);
        if (course == null || !"COURSE".equals(str(course, "type"))) {
            throw new Fail(404, "no course " + id);
        }
        return course;
    }

    private JsonObject courseDetail(String id, User user) {
        JsonObject detail = view(course(id), user);
        boolean mine = detail.get("mine").getAsBoolean();
        detail.addProperty("hasEvaluate", user != null && !filter(store("rates"),
                rate -> id.equals(str(rate, "courseId")) && user.phone.equals(str(rate, "user"))).isEmpty() ? "1" : "0");
        detail.addProperty("starCommentCount", filter(store("rates"), rate -> id.equals(str(rate, "courseId"))).size());
        // studyAll "1" once every lesson is completed; studyProcess the percent of the course's seconds studied;
        // lastStudyFileId the lesson studied last ("0": none)
        List<String> studied = fillStudy(detail, user);
        detail.addProperty("studyAll", studyAll(detail) ? "1" : "0");
        detail.addProperty("studyProcess", studyProcess(detail));
        detail.addProperty("lastStudyFileId", studied.isEmpty() ? "0" : studied.get(studied.size() - 1));
        detail.addProperty("mine", mine);
        return detail;
    }

    /**
     * Sets each lesson's playProcess (where the user left it, in seconds) and isComplete ("1"/"0") in a course's
     * fileList from the user's stored /course/update_study_progress reports; gives the lessons studied, the last one last.
     */
    private List<String> fillStudy(JsonObject course, User user) {
        Map<String, JsonObject> studied = new LinkedHashMap<>();
        for (JsonObject p : store("progress")) {
            if (user != null && user.phone.equals(str(p, "user")) && str(course, "id").equals(str(p, "courseId"))) {
                JsonObject before = studied.remove(str(p, "fileId"));
                boolean complete = "1".equals(str(p, "isCompleted")) || (before != null && "1".equals(str(before, "isComplete")));
                studied.put(str(p, "fileId"), obj("playProcess", intOr(str(p, "progress"), 0), "isComplete", complete ? "1" : "0"));
            }
        }
        for (JsonObject file : objects(course.getAsJsonArray("fileList"))) {
            JsonObject study = studied.get(str(file, "courseFileId"));
            file.addProperty("playProcess", study == null ? 0 : study.get("playProcess").getAsInt());
            file.addProperty("isComplete", study == null ? "0" : str(study, "isComplete"));
        }
        return new ArrayList<>(studied.keySet());
    }

    /** The percent of a course's seconds studied, a completed lesson counting whole (its fileList filled by fillStudy). */
    private static int studyProcess(JsonObject course) {
        int seconds = 0;
        int done = 0;
        for (JsonObject file : objects(course.getAsJsonArray("fileList"))) {
            int duration = intOr(str(file, "fileDuration"), 0);
            seconds += duration;
            done += "1".equals(str(file, "isComplete")) ? duration : Math.min(duration, file.get("playProcess").getAsInt());
        }
        return seconds == 0 ? 0 : done * 100 / seconds;
    }

    /** Whether every lesson of a course filled by fillStudy is completed. */
    private static boolean studyAll(JsonObject course) {
        return course.getAsJsonArray("fileList").size() > 0
                && objects(course.getAsJsonArray("fileList")).stream().allMatch(f -> "1".equals(str(f, "isComplete")));
    }

    private JsonObject courseFile(String courseId, String fileId, User user) {
        JsonObject course = view(course(courseId), user);
        fillStudy(course, user);
        JsonObject file = find(course.getAsJsonArray("fileList"), "courseFileId", fileId).deepCopy();
        boolean open = course.get("mine").getAsBoolean() || course.get("freeNow").getAsBoolean() || "1".equals(str(file, "isTryPlay"));
        if (!open) {
            throw new Fail(403, "购买后可学习");
        }
        for (String key : new String[]{"courseTitle", "doctorName", "posterUrl", "shareImagePath", "detailImagePath",
                "courseBriefDesc", "freeNow", "mine", "specialCourse", "hasEvaluate"}) {
            if (course.has(key)) {
                file.add(key, course.get(key));
            }
        }
        file.addProperty("fileId", fileId);
        file.addProperty("courserId", courseId);
        file.addProperty("fileImg", str(file, "fileImgUrl"));
        file.addProperty("commentCount", filter(store("comments"), c -> fileId.equals(str(c, "courseFileId"))).size());
        file.add("fileList", course.get("fileList"));
        return file;
    }

    private List<JsonObject> comments(Req r, boolean onlyMine) {
        User user = onlyMine ? r.me() : r.user();
        // the full list nests its filter in searchInput {courseId, fileId}
        boolean nested = r.p("courseId") == null;
        String courseId = nested ? r.sub("searchInput", "courseId") : r.p("courseId");
        String fileId = nested ? r.sub("searchInput", "fileId") : r.p("fileId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject comment : store("comments")) {
            boolean mine = user != null && user.phone.equals(str(comment, "user"));
            if (String.valueOf(courseId).equals(str(comment, "courseId"))
                    && (fileId == null || fileId.equals(str(comment, "courseFileId"))) && mine == onlyMine) {
                JsonObject view = comment.deepCopy();
                User author = users.get(str(comment, "user"));
                view.addProperty("isMine", mine ? 1 : 0);
                view.addProperty("userName", author == null ? "" : author.nickname);
                view.addProperty("userImageUrl", author == null ? "" : author.headImgUrl);
                view.addProperty("isWow", user != null && marked("wow:comment:" + str(comment, "id"), user) ? 1 : 0);
                view.addProperty("wowCount", count("wow:comment:" + str(comment, "id")));
                view.remove("user");
                found.add(0, view);
            }
        }
        return found;
    }

    private List<JsonObject> rates(String courseId, User user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject rate : store("rates")) {
            if (courseId.equals(str(rate, "courseId"))) {
                JsonObject view = rate.deepCopy();
                User author = users.get(str(rate, "user"));
                view.addProperty("isMain", user != null && user.phone.equals(str(rate, "user")) ? 1 : 0);
                view.addProperty("userName", author == null ? "" : author.nickname);
                view.addProperty("userImageUrl", author == null ? "" : author.headImgUrl);
                view.addProperty("isWow", user != null && marked("wow:rate:" + str(rate, "id"), user) ? 1 : 0);
                view.addProperty("wowCount", count("wow:rate:" + str(rate, "id")));
                view.remove("user");
                found.add(0, view);
            }
        }
        // the user's own rating first: the rating screen reopens the first rating when it is the user's
        found.sort((a, b) -> b.get("isMain").getAsInt() - a.get("isMain").getAsInt());
        return found;
    }

    private JsonObject post(JsonObject post, User user) {
        JsonObject view = post.deepCopy();
        JsonObject topic = findOr(seed.getAsJsonArray("topics"), "id", str(post, "topicId"));
        for (String key : new String[]{"topicTitle", "topicStyle", "topicType"}) {
            putIfAbsent(view, key, str(topic, key));
        }
        User author = users.get(str(post, "user"));
        if (author != null) {
            view.addProperty("userName", author.nickname);
            view.addProperty("userHeadImg", author.headImgUrl);
        }
        view.addProperty("mine", user != null && user.phone.equals(str(post, "user")));
        view.addProperty("wow", user != null && marked("wow:post:" + str(post, "postId"), user));
        view.addProperty("wowCount", (post.has("wowCount") ? post.get("wowCount").getAsInt() : 0) + count("wow:post:" + str(post, "postId")));
        view.remove("user");
        return view;
    }

    private List<JsonObject> favorites(String type, User user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : ofType(type)) {
            if (marked("fav:" + type + ":" + str(item, "id"), user)) {
                found.add(item);
            }
        }
        return found;
    }

    /** An item as the beans read it, with this user's likes, favourite and ownership. */
    private JsonObject view(JsonObject item, User user) {
        JsonObject view = item.deepCopy();
        String id = str(item, "id");
        String type = str(item, "type");
        view.remove("files");
        view.addProperty("wowCount", (item.has("wowCount") ? item.get("wowCount").getAsInt() : 0) + count("wow:info:" + id));
        view.addProperty("isLiked", user != null && marked("wow:info:" + id, user));
        view.addProperty("isCollected", user != null && marked("fav:" + type + ":" + id, user));
        view.addProperty("mine", user != null && marked("own:" + id, user));
        if ("COURSE".equals(type)) {
            fillStudy(view, user);
            view.addProperty("studyProgress", String.valueOf(studyProcess(view)));
        }
        return view;
    }

    private List<JsonObject> views(List<JsonObject> list, User user) {
        List<JsonObject> found = new ArrayList<>();
        list.forEach(i -> found.add(view(i, user)));
        return found;
    }

    /** Fills, once, the other names the beans give an item's fields. */
    private void addAliases(JsonObject item) {
        String id = str(item, "id");
        String type = str(item, "type");
        String image = str(item, "imgUrl");
        Object[] same = {"resourceId", id, "resourceTypeName", type, "imagePath", image, "imageUrl", image,
                "listImageUrl", image, "coverImageUrl", image, "detailImagePath", image, "posterUrl", image,
                "shareImagePath", image, "desc", str(item, "courseBriefDesc"), "resourceType",
                "AUDIO".equals(str(item, "courseType")) ? 1 : 0, "specialCourse", 0,
                "mediaSrc", str(item, "mediaUrl") == null ? "" : str(item, "mediaUrl"), "mediaUrl", "", "content", "",
                "sourceUrl", "", "courseTag", "", "courseCategory", "", "freeDesc", "", "courseBuyNote", "", "courseNote", "",
                "specialCourseDesc", "", "famousDoctorLogoUrl", ""};
        for (int i = 0; i < same.length; i += 2) {
            putIfAbsent(item, (String) same[i], same[i + 1]);
        }
        JsonObject category = findOr(seed.getAsJsonArray("categories"), "categoryId", str(item, "categoryId"));
        putIfAbsent(item, "categoryName", str(category, "categoryName"));
        if ("DOCTOR".equals(type)) {
            putIfAbsent(item, "doctorId", id);
        }
        JsonObject doctor = items.get(str(item, "doctorId"));
        if (doctor != null && !"DOCTOR".equals(type)) {
            for (String key : new String[]{"doctorName", "doctorTitle", "doctorRank", "hospital", "doctorIntroduction", "doctorAchieve1", "doctorAchieve2"}) {
                putIfAbsent(item, key, str(doctor, key));
            }
            putIfAbsent(item, "hospitalName", str(doctor, "hospital"));
            putIfAbsent(item, "doctor", str(doctor, "doctorName"));
            putIfAbsent(item, "doctorImgUrl", str(doctor, "headImageUrl"));
            JsonObject author = obj("doctorId", str(doctor, "id"), "doctorImgUrl", str(doctor, "headImageUrl"));
            for (String key : new String[]{"doctorName", "doctorRank", "doctorTitle", "hospital", "doctorIntroduction"}) {
                author.addProperty(key, str(doctor, key));
            }
            JsonArray authors = new JsonArray();
            authors.add(author);
            item.add("authors", authors);
        }
        if ("COURSE".equals(type)) {
            putIfAbsent(item, "courseId", id);
            putIfAbsent(item, "courseTitle", str(item, "title"));
            JsonArray files = item.getAsJsonArray("files");
            item.add("fileList", files);
            putIfAbsent(item, "courseFileCount", files.size());
            putIfAbsent(item, "courseNum", files.size());
            putIfAbsent(item, "courseImageUrl", image);
        }
    }

    // ---------------------------------------------------------------- small helpers

    private List<JsonObject> store(String name) {
        return stored.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private boolean marked(String key, User user) {
        return marks.getOrDefault(key, Collections.emptySet()).contains(user.phone);
    }

    private int count(String key) {
        return marks.getOrDefault(key, Collections.emptySet()).size();
    }

    private JsonObject mark(String key, User user, boolean on) {
        Set<String> who = marks.computeIfAbsent(key, k -> new LinkedHashSet<>());
        if (on) {
            who.add(user.phone);
        } else {
            who.remove(user.phone);
        }
        return new JsonObject();
    }

    private List<JsonObject> ofType(String type) {
        return filter(new ArrayList<>(items.values()), i -> type.equals(str(i, "type")));
    }

    private List<JsonObject> ofCategory(String categoryId, String type) {
        return filter(new ArrayList<>(items.values()), i -> (String.valueOf(categoryId).equals(str(i, "categoryId"))
                || String.valueOf(categoryId).equals(str(i, "categoryName"))) && (type == null || type.equals(str(i, "type"))));
    }

    private List<JsonObject> ofGroup(String groupId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("categories")) {
            if (String.valueOf(groupId).equals(str(c.getAsJsonObject(), "groupId"))) {
                found.addAll(ofCategory(str(c.getAsJsonObject(), "categoryId"), null));
            }
        }
        return found;
    }

    private JsonArray categories(java.util.function.Predicate<JsonObject> test) {
        JsonArray found = new JsonArray();
        for (JsonObject c : objects(seed.getAsJsonArray("categories"))) {
            if (test.test(c)) {
                found.add(c);
            }
        }
        return found;
    }

    private List<JsonObject> byIds(JsonArray ids) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement id : ids == null ? new JsonArray() : ids) {
            if (items.containsKey(id.getAsString())) {
                found.add(items.get(id.getAsString()));
            }
        }
        return found;
    }

    /** A page bean: {pageData, pageNo, pageSize}; pageNo from the params, else from the path. */
    private JsonObject page(List<JsonObject> all, Req r, int pathPage) {
        int pageNo = r.pageNo(pathPage > 0 ? pathPage : 1);
        JsonObject page = new JsonObject();
        JsonArray data = new JsonArray();
        for (JsonObject item : pageOf(all, r, pageNo)) {
            data.add(item.has("type") && items.containsKey(str(item, "id")) ? view(item, r.user()) : item);
        }
        page.add("pageData", data);
        page.addProperty("pageNo", pageNo);
        page.addProperty("pageSize", r.pageSize());
        return page;
    }

    private static List<JsonObject> pageOf(List<JsonObject> all, Req r, int pathPage) {
        int pageNo = r.pageNo(pathPage > 0 ? pathPage : 1);
        int size = r.pageSize();
        int from = Math.min(all.size(), Math.max(0, (pageNo - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static List<JsonObject> filter(List<JsonObject> list, java.util.function.Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list) {
            if (test.test(o)) {
                found.add(o);
            }
        }
        return found;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> found = new ArrayList<>();
        array.forEach(e -> found.add(e.getAsJsonObject()));
        return found;
    }

    private static JsonArray array(Iterable<?> list) {
        JsonArray array = new JsonArray();
        for (Object o : list) {
            array.add((JsonElement) o);
        }
        return array;
    }

    private static JsonObject find(Iterable<?> list, String key, String value) {
        JsonObject found = findOr(list, key, value);
        if (found == null) {
            throw new Fail(404, "no " + key + " " + value);
        }
        return found;
    }

    private static JsonObject findOr(Iterable<?> list, String key, String value) {
        for (Object o : list) {
            JsonObject object = (JsonObject) o;
            if (value != null && value.equals(str(object, key))) {
                return object;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    private static void putIfAbsent(JsonObject o, String key, Object value) {
        if (!o.has(key) && value != null) {
            o.add(key, GSON.toJsonTree(value));
        }
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
            }
        }
        return o;
    }

    private static int intOr(String value, int fallback) {
        return value != null && value.matches("\\d+") ? Integer.parseInt(value) : fallback;
    }

    private String newId() {
        return String.valueOf(nextId.incrementAndGet());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
