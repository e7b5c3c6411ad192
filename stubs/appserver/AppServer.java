// Stand-in for the app's server (http://api.appserver.example and the other plain-HTTP hosts that ApiService and
// the presenters name). The app is not changed to reach it: the JVM's proxy settings
// (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>) send its requests here in absolute form
// ("POST http://api.appserver.example/user/login HTTP/1.1"), and the server dispatches on host + path through a
// table of routes. It keeps users, SMS codes and tokens in memory and reads its catalogue (courses,
// organisations, banners, notices) from catalogue.json beside this file. Answers are computed from that state and
// the request, in the envelopes the app parses: {code, message, data} or {returnCode, returnMessage, object};
// 0 = success, 500 = error with a message, 501 = short token (authToken) expired, 502 = log in again.
// SMS codes go nowhere: each is printed on the console and kept for tests (lastSmsCode).
// HTTPS requests come through the proxy's CONNECT: see ProxyFront, which holds the port.
package appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AppServer {

    /** The main host: user/*, order/*, goods/*, common/*. */
    static final String MAIN = "api.appserver.example";
    /** Hosts the presenters send SMS-code requests to (www.sms-host.example over HTTPS, see ProxyFront). */
    static final String[] SMS_HOSTS = {"www.login-api.example", "www.register-service.example", "app.example",
            "www.sms-host.example", "app-host.example"};

    /** System property naming the catalogue file; otherwise stubs/appserver/catalogue.json under the working
     *  directory or under ${basedir}. */
    public static final String CATALOGUE_PROPERTY = "appserver.catalogue";

    private static final String JSON_TYPE = "application/json;charset=UTF-8";
    private static final String PHONE_PATTERN = "1\\d{10}";

    /** Envelope shapes. */
    enum Envelope {
        /** {code, message, data} */
        A("code", "message", "data"),
        /** {returnCode, returnMessage, object} */
        B("returnCode", "returnMessage", "object");

        final String codeKey;
        final String messageKey;
        final String dataKey;

        Envelope(String codeKey, String messageKey, String dataKey) {
            this.codeKey = codeKey;
            this.messageKey = messageKey;
            this.dataKey = dataKey;
        }
    }

    interface Handler {
        /** Returns the envelope's data (any Gson-serialisable value, or null) or throws ApiFailure. */
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final Set<String> hosts;
        final String[] segments;
        final Envelope envelope;
        final Handler handler;

        Route(String method, Set<String> hosts, String pattern, Envelope envelope, Handler handler) {
            this.method = method;
            this.hosts = hosts;
            this.segments = pattern.substring(1).split("/", -1);
            this.envelope = envelope;
            this.handler = handler;
        }

        /** Fills call's path parameters and returns true when method, host and path fit. */
        boolean matches(Call call) {
            if (!method.equals(call.method) || !hosts.contains(call.host)) {
                return false;
            }
            String[] parts = call.path.substring(1).split("/", -1);
            if (parts.length != segments.length) {
                return false;
            }
            Map<String, String> found = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    found.put(segment.substring(1, segment.length() - 1), parts[i]);
                } else if (!segment.equals(parts[i])) {
                    return false;
                }
            }
            call.pathParams.putAll(found);
            return true;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ProxyFront front;
    private final JsonObject catalogue;

    // state
    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<String, User> usersById = new HashMap<>();
    /** phone + "/" + type → the code last sent. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSmsCodes = new HashMap<>();
    /** Every short token of a live session → its user. */
    private final Map<String, User> authTokens = new HashMap<>();
    private int nextUserId = 10001;
    private final long authTokenLifetimeMillis = 2 * 60 * 60 * 1000L;
    /** Each area's routes with its state, set as the area registers: for the test accessors and the other areas. */
    HomeRoutes homeRoutes;
    MoneyRoutes moneyRoutes;
    CourseRoutes courseRoutes;
    HoldingRoutes holdingRoutes;
    InviteRoutes inviteRoutes;
    OrganRoutes organRoutes;
    ProfileRoutes profileRoutes;

    private AppServer(int port, JsonObject catalogue) throws IOException {
        this.catalogue = catalogue;
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::exchange);
        server.start();
        front = new ProxyFront(port, server.getAddress().getPort());
    }

    /** The route table. */
    private void routes() {
        on("GET", hosts(SMS_HOSTS), "/common/sms/{phone}/{type}", Envelope.A, this::sendSmsCode);
        on("POST", hosts(MAIN), "/user/login", Envelope.A, this::login);
        on("POST", hosts(MAIN), "/user/token", Envelope.A, this::refreshToken);
        on("POST", hosts(MAIN), "/user/personal/info", Envelope.A, this::personalInfo);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        CourseRoutes.register(this);
        HoldingRoutes.register(this);
        ProfileRoutes.register(this);
        InviteRoutes.register(this);
        MoneyRoutes.register(this);
        OrganRoutes.register(this);
    }

    void on(String method, Set<String> hosts, String pattern, Envelope envelope, Handler handler) {
        routes.add(new Route(method, hosts, pattern, envelope, handler));
    }

    static Set<String> hosts(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    // ---------------------------------------------------------------------------------------------------------
    // Starting and stopping

    /** Starts the server on 127.0.0.1:port (0 = a free port) with the catalogue file found as described at
     *  CATALOGUE_PROPERTY. */
    public static AppServer start(int port) throws IOException {
        return start(port, catalogueFile());
    }

    public static AppServer start(int port, File catalogueFile) throws IOException {
        String text = new String(Files.readAllBytes(catalogueFile.toPath()), StandardCharsets.UTF_8);
        return new AppServer(port, JsonParser.parseString(text).getAsJsonObject());
    }

    public int port() {
        return front.port();
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
            // already closed
        }
        server.stop(0);
    }

    private static File catalogueFile() {
        String named = System.getProperty(CATALOGUE_PROPERTY);
        if (named != null) {
            return new File(named);
        }
        File local = new File("stubs/appserver/catalogue.json");
        if (local.isFile()) {
            return local;
        }
        File underBase = new File(System.getProperty("basedir", "."), "stubs/appserver/catalogue.json");
        if (underBase.isFile()) {
            return underBase;
        }
        throw new IllegalStateException("catalogue.json not found; set -D" + CATALOGUE_PROPERTY + "=<file>");
    }

    // ---------------------------------------------------------------------------------------------------------
    // Accessors for tests (plain Java, no HTTP)

    /** The catalogue as read from the data file. */
    public JsonObject catalogue() {
        return catalogue;
    }

    /** The orders of the user with this phone number, oldest first, as field maps. */
    public synchronized List<Map<String, Object>> orders(String phone) {
        return courseRoutes.ordersOf(usersByPhone.get(phone).userId);
    }

    /** Reports the user's unpaid order as paid (the pay services here never do). */
    public synchronized void orderPaid(String phone, String orderId) {
        courseRoutes.paid(usersByPhone.get(phone).userId, orderId);
    }

    /** The last SMS code sent to phone (any type), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSmsCodes.get(phone);
    }

    /** The user with this phone number, or null. */
    public synchronized User user(String phone) {
        return usersByPhone.get(phone);
    }

    /** Makes the user's current short token expired: authorised requests with it get 501 until /user/token. */
    public synchronized void expireAuthToken(String phone) {
        usersByPhone.get(phone).authTokenExpired = true;
    }

    /** Ends the user's session: /user/token and authorised requests get 502 until the next login. */
    public synchronized void expireAccessToken(String phone) {
        endSession(usersByPhone.get(phone));
    }

    /** Credits money that reaches the user outside the app's jobs: kind "userMoney", "commissionMoney" or
     *  "scholarship". */
    public synchronized void credit(String phone, String kind, double money) {
        moneyRoutes.credit(usersByPhone.get(phone), kind, money);
    }

    /** Lists a copy of a catalogue course under another number, or (copyOf null) takes that number off again. */
    public synchronized void listCourse(String proNum, String copyOf) {
        courseRoutes.list(proNum, copyOf);
    }

    /** Records a course payment the user made; returns its deductionId. */
    public synchronized int addCoursePayment(String phone, String institutionName, double money) {
        return moneyRoutes.addPayment(usersByPhone.get(phone), institutionName, money);
    }

    /** The user's balance as the server keeps it ("userMoney", "commissionMoney" or "scholarship"). */
    public synchronized double money(String phone, String kind) {
        return moneyRoutes.money(usersByPhone.get(phone), kind);
    }

    /** Sends the user a message to the notice inbox (see HomeRoutes), as a push from the server. */
    public synchronized void sendNotice(String phone, String title, String content) {
        homeRoutes.addNotice(usersByPhone.get(phone), title, content);
    }

    /** Publishes a new version of the app (see HomeRoutes): the version check offers it, forced or not, and its
     *  package is served for download. */
    public synchronized void publishUpdate(int versionCode, boolean forced) {
        homeRoutes.publishUpdate(versionCode, forced);
    }

    /** Files served as they are: host + path → content (an update package). */
    final Map<String, byte[]> files = new HashMap<>();

    // ---------------------------------------------------------------------------------------------------------
    // Routes

    /** GET /common/sms/{phone}/{type}; type 1 = login/register, 2 = forgotten password, 3 = real name, 4 = bank card. */
    private Object sendSmsCode(Call call) {
        String phone = call.text("phone");
        String type = call.text("type");
        if (!phone.matches(PHONE_PATTERN)) {
            throw new ApiFailure(500, "手机号格式不正确");
        }
        if (!type.matches("[1-4]")) {
            throw new ApiFailure(500, "验证码类型不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + type, code);
        lastSmsCodes.put(phone, code);
        System.out.println("[appserver] SMS to " + phone + " (type " + type + "): " + code);
        return null;
    }

    /** POST /user/login {phone, sms_code, device_token, device_type, recommend_code}: signs in with a type-1 SMS
     *  code (or, from the password login screen, the user's password in sms_code), creating the user on the first
     *  login; starts a new session. */
    private Object login(Call call) {
        String phone = call.text("phone");
        String smsCode = call.text("sms_code");
        if (!phone.matches(PHONE_PATTERN)) {
            throw new ApiFailure(500, "手机号格式不正确");
        }
        User known = usersByPhone.get(phone);
        if (!useSmsCode(phone, "1", smsCode) && (known == null || !smsCode.equals(known.password))) {
            throw new ApiFailure(500, "验证码错误");
        }
        return sessionData(signIn(phone, call.text("recommend_code"), call.text("device_token")));
    }

    /** The user of phone, created on the first sign-in (with the inviter of a non-empty recommendCode), with a
     *  new session. */
    User signIn(String phone, String recommendCode, String deviceToken) {
        User user = usersByPhone.get(phone);
        if (user == null) {
            String inviterId = null;
            if (!recommendCode.isEmpty()) {
                User inviter = byInvitationCode(recommendCode);
                if (inviter == null) {
                    throw new ApiFailure(500, "邀请码不存在");
                }
                inviterId = inviter.userId;
            }
            user = new User(String.valueOf(nextUserId++), phone, newInvitationCode(), inviterId,
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
            usersByPhone.put(phone, user);
            usersById.put(user.userId, user);
        }
        user.deviceToken = deviceToken;
        endSession(user);
        user.accessToken = newToken();
        issueAuthToken(user);
        return user;
    }

    /** POST /user/token {userPhone, accessToken, userId}: a new short token for the session of accessToken. */
    private Object refreshToken(Call call) {
        User user = null;
        for (User candidate : usersByPhone.values()) {
            if (candidate.accessToken != null && candidate.accessToken.equals(call.text("accessToken"))) {
                user = candidate;
            }
        }
        if (user == null || !user.userId.equals(call.text("userId"))
                || !user.phone.equals(call.text("userPhone"))) {
            throw new ApiFailure(502, "登录已失效，请重新登录");
        }
        issueAuthToken(user);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("authToken", user.authToken);
        return data;
    }

    /** POST /user/personal/info (authorised): the profile fields the "mine" page stores. */
    private Object personalInfo(Call call) {
        User user = authorise(call);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isBinding", user.isBinding);
        data.put("isVip", user.isVip);
        data.put("nickName", user.nickName);
        data.put("headIcon", user.headIcon);
        data.put("authenticationStatus", "1".equals(user.userAuthentication) ? 1 : 0);
        return data;
    }

    // ---------------------------------------------------------------------------------------------------------
    // Sessions

    /**
     * The user of an authorised request (its authToken parameter). A short token of no live session gives 502;
     * one that is expired, or older than the session's current one, gives 501.
     */
    User authorise(Call call) {
        String token = call.text("authToken");
        User user = authTokens.get(token);
        if (user == null) {
            throw new ApiFailure(502, "登录已失效，请重新登录");
        }
        boolean fresh = token.equals(user.authToken) && !user.authTokenExpired
                && System.currentTimeMillis() - user.authTokenIssuedAt < authTokenLifetimeMillis;
        if (!fresh) {
            throw new ApiFailure(501, "token已过期");
        }
        return user;
    }

    /** Uses up the SMS code of this type last sent to phone; false when it is not that code. */
    boolean useSmsCode(String phone, String type, String code) {
        String sent = smsCodes.get(phone + "/" + type);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(phone + "/" + type);
        return true;
    }

    private void issueAuthToken(User user) {
        user.authToken = newToken();
        user.authTokenIssuedAt = System.currentTimeMillis();
        user.authTokenExpired = false;
        user.sessionAuthTokens.add(user.authToken);
        authTokens.put(user.authToken, user);
    }

    private void endSession(User user) {
        for (String token : user.sessionAuthTokens) {
            authTokens.remove(token);
        }
        user.sessionAuthTokens.clear();
        user.accessToken = null;
        user.authToken = null;
    }

    /** The signed-in user's fields, as the login screens store them. */
    Map<String, Object> sessionData(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userId", user.userId);
        data.put("userAccount", user.phone);
        data.put("accessToken", user.accessToken);
        data.put("authToken", user.authToken);
        data.put("isBinding", user.isBinding);
        data.put("unionId", user.unionId);
        data.put("nickName", user.nickName);
        data.put("headIcon", user.headIcon);
        data.put("realName", user.realName);
        data.put("idCard", user.idCard);
        data.put("userAuthentication", user.userAuthentication);
        data.put("invitationCode", user.invitationCode);
        data.put("qrcodeUrl", InviteRoutes.link(user));
        data.put("userLabel", "0");
        return data;
    }

    private User byInvitationCode(String code) {
        for (User user : usersByPhone.values()) {
            if (user.invitationCode.equalsIgnoreCase(code)) {
                return user;
            }
        }
        return null;
    }

    /** Six digits, as the login screen's invite field takes them. */
    private String newInvitationCode() {
        while (true) {
            String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
            if (byInvitationCode(code) == null) {
                return code;
            }
        }
    }

    private String newToken() {
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            token.append(Character.forDigit(random.nextInt(16), 16));
        }
        return token.toString();
    }

    // ---------------------------------------------------------------------------------------------------------
    // HTTP

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost();
            if (host == null) {
                String header = exchange.getRequestHeaders().getFirst("Host");
                host = header == null ? "" : header.replaceFirst(":\\d+$", "");
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Call call = new Call(exchange.getRequestMethod(), host.toLowerCase(Locale.ROOT),
                    uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath(), uri.getRawQuery(), body);
            String answer;
            synchronized (this) {
                answer = dispatch(call);
            }
            byte[] file = files.get(call.host + call.path);
            if (answer == null && file != null) {
                System.out.println("[appserver] " + call.method + " " + uri + " -> file of " + file.length + " bytes");
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(file);
                }
            } else if (answer == null) {
                System.out.println("[appserver] " + call.method + " " + uri + " -> no route");
                send(exchange, 404, "text/plain;charset=UTF-8", "no route for " + call.method + " " + uri);
            } else {
                System.out.println("[appserver] " + call.method + " " + uri + " -> " + answer);
                send(exchange, 200, JSON_TYPE, answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain;charset=UTF-8", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** The JSON answer of the first route that fits, or null when none does. */
    private String dispatch(Call call) {
        for (Route route : routes) {
            if (route.matches(call)) {
                JsonObject envelope = new JsonObject();
                try {
                    Object data = route.handler.handle(call);
                    envelope.addProperty(route.envelope.codeKey, 0);
                    envelope.addProperty(route.envelope.messageKey, "success");
                    if (data instanceof Paged) {
                        ((Paged) data).top.forEach((key, value) -> envelope.add(key, gson.toJsonTree(value)));
                        data = ((Paged) data).data;
                    }
                    envelope.add(route.envelope.dataKey, gson.toJsonTree(data));
                } catch (ApiFailure failure) {
                    envelope.addProperty(route.envelope.codeKey, failure.code);
                    envelope.addProperty(route.envelope.messageKey, failure.getMessage());
                    envelope.add(route.envelope.dataKey, JsonNull.INSTANCE);
                }
                return gson.toJson((JsonElement) envelope);
            }
        }
        return null;
    }

    /** A route's answer with fields beside data at the envelope's top level (totalPage and the like). */
    static final class Paged {
        final Object data;
        final Map<String, Object> top = new LinkedHashMap<>();

        Paged(Object data) {
            this.data = data;
        }

        Paged with(String key, Object value) {
            top.put(key, value);
            return this;
        }

        /** Page number page (from 1) of size rows of all, with totalPage. */
        static Paged of(List<?> all, int page, int size) {
            return new Paged(slice(all, page, size)).with("totalPage", (all.size() + size - 1) / size);
        }
    }

    /** The rows of page number page (from 1) of size rows each. */
    static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
