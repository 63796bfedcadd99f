/*
 * Serves the app's REST calls from one in-memory Store. Every request enters handle, which answers
 * 503 while the server is set down. Otherwise it picks the first registered Route whose regex
 * matches the whole path, without its leading slash, and whose method matches; it answers 405 when
 * only the path matched and 404 when nothing did. Each matched call runs its handler while holding
 * the store's monitor, so handlers on the pool's threads never interleave, and it carries a time
 * equal to the system clock plus the passTime offset. Routes that need a sign-in first turn the
 * "Token" Authorization header into a device and its user, or answer 401. Handlers return JSON or
 * throw ApiError, whose status and message become the answer; any other exception becomes a 500
 * with its text, and every body is written as UTF-8 JSON with nulls kept.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.Store.App;
import stubserver.Store.Device;
import stubserver.Store.Launch;
import stubserver.Store.Unlock;
import stubserver.Store.User;

/**
 * A stand-in for the app's HTTP server, written from the app's own calls (the Retrofit interface
 * ServerApi.kt, AccountDeserializer.kt and the entities they read), for running and testing the
 * app on this machine. It is not the real server: it keeps its state in memory, listens on
 * 127.0.0.1 only, and answers exactly the endpoints ServerApi declares, computing every answer
 * from what it was sent. {@link #start(int)} it, point the app's base URL at {@link #url()}, and
 * {@link #stop()} it when done.
 *
 * <p>Rules it follows where the app's code leaves the server's side open:
 * <ul>
 *   <li>access_personal_account signs a device in: an unknown device_id gets a new anonymous user
 *       and a token; a known one gets its current token back. Every token stands for one device
 *       of one user, and the calls that carry no device_id (apps/upload, stats/update,
 *       unlocks/update, ...) act on that device.</li>
 *   <li>A device_id sent with a token must be a device of that token's user (else 400).</li>
 *   <li>Group codes: a code is valid when it is exactly eight digits (e.g. 12345678; the app
 *       itself refuses codes shorter than eight); any other non-empty code is unknown (404); an
 *       empty or missing one is malformed (400).</li>
 *   <li>need_set_pin is the opposite of has_pin, as the app itself keeps them.</li>
 *   <li>The trial lasts {@link Store#TRIAL_MS} (7 days) from the user's registration.</li>
 *   <li>An app's block state changes through apps/update_block (stamped with the server's time);
 *       apps/upload takes a sent block state only for a new app or when its block_updated_at is
 *       newer than the stored one, so resending a list changes nothing.</li>
 * </ul>
 */
public final class StubServer {

    private static final Pattern GROUP_CODE = Pattern.compile("[0-9]{8}");
    private static final Pattern PIN = Pattern.compile("[0-9]{4,8}");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final Pattern LANGUAGE = Pattern.compile("[A-Za-z]{2,3}([-_][A-Za-z0-9]{2,8})?");
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    /** The languages get_languages offers; names come from the JDK's locale data. */
    private static final String[] LANGUAGES = {"en", "ru", "uk", "de", "fr", "es", "it", "pt", "tr", "ar", "he"};
    private static final List<String> RIGHT_TO_LEFT = List.of("ar", "he", "fa", "ur");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor;
    /** How far the server's clock is ahead of this machine's (see {@link #passTime(long)}). */
    private volatile long clockOffset;
    /** While true the server is down (see {@link #setDown(boolean)}). */
    private volatile boolean down;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        addRoutes();
    }

    /** Starts a server on 127.0.0.1 at the port, or at a free port when port is 0. */
    public static StubServer start(int port) {
        try {
            StubServer stub = new StubServer(port);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for the app, with its trailing slash: http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Moves the server's clock ahead, as the days of a trial passing would. */
    public void passTime(long millis) {
        clockOffset += millis;
    }

    /** Takes the server down, or back up: while down, every call is answered 503, keeping the state. */
    public void setDown(boolean down) {
        this.down = down;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Runs the server at the port given as the only argument (8000 without one) until killed. */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8000;
        StubServer stub = start(port);
        System.out.println(stub.url());
        System.out.flush();
        new CountDownLatch(1).await();
    }

    // region Routing

    private interface Handler {
        JsonElement handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean signedIn;
        final Handler handler;

        Route(String method, String path, boolean signedIn, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.signedIn = signedIn;
            this.handler = handler;
        }
    }

    /** An answer other than 200, with {"message": ...} as its body. */
    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static ApiError badRequest(String message) {
        return new ApiError(400, message);
    }

    private void get(String path, Handler handler) {
        routes.add(new Route("GET", path, true, handler));
    }

    private void post(String path, Handler handler) {
        routes.add(new Route("POST", path, true, handler));
    }

    private void addRoutes() {
        routes.add(new Route("GET", "api/get_languages/", false, this::getLanguages));
        routes.add(new Route("POST", "api/access_personal_account/", false, this::accessPersonalAccount));
        get("api/account_info/", call -> account(call.device, call.now));
        get("api/check_trial_status/", this::checkTrial);

        post("api/user/block/(scheduler|limit|timer|disable|none)/", this::setBlockingMode);
        get("api/apps/", this::getApps);
        post("api/apps/upload/", call -> uploadApps(call, "POST"));
        routes.add(new Route("PATCH", "api/apps/upload/", true, call -> uploadApps(call, "PATCH")));
        routes.add(new Route("DELETE", "api/apps/upload/", true, call -> uploadApps(call, "DELETE")));
        post("api/apps/update_block/", this::updateAppsBlock);
        post("api/apps/upload_icons/", this::uploadIcons);

        get("api/stats/hourly/(today|yesterday)/", call -> hourly(call, "usage"));
        get("api/stats/launches/hourly/(today|yesterday)/", call -> hourly(call, "launches"));
        get("api/stats/unlocks/hourly/(today|yesterday)/", call -> hourly(call, "unlocks"));
        get("api/stats/daily/(week|month)/", call -> daily(call, "usage"));
        get("api/stats/launches/daily/(week|month)/", call -> daily(call, "launches"));
        get("api/stats/unlocks/daily/(week|month)/", call -> daily(call, "unlocks"));
        post("api/stats/unlocks/update/", this::sendUnlocks);
        get("api/stats/used_limit_mode/", this::usedLimit);
        post("api/stats/update/", this::sendLaunchedApp);
        post("api/stats/update_many/", this::sendLaunchedApps);
        get("api/stats/update_many/", this::statisticUpdateTime);

        get("api/stats/main/", call -> Stats.main(store, call.device, call.now));
        post("api/feedback/", this::feedback);
        post("api/report/share/", this::share);

        post("api/user/change_group/", this::setGroup);
        routes.add(new Route("DELETE", "api/user/change_group/", true, this::deleteGroup));
        post("api/user/set_pin/", this::setPin);
        post("api/user/check_pin/", this::checkPin);
        post("api/user/forgot_pin/", this::forgotPin);
        post("api/user/", this::updateUser);
        post("api/user/device/", this::updateDevice);
        routes.add(new Route("DELETE", "api/user/delete/", true, this::deleteUser));
        post("api/convert_anonymous/", this::convertAnonymous);

        post("fcm/v2/devices/(android|ios)/", this::registerFcm);
    }

    private void handle(HttpExchange exchange) {
        int status = 200;
        JsonElement body;
        try {
            if (down) {
                throw new ApiError(503, "Service unavailable");
            }
            String path = exchange.getRequestURI().getRawPath().replaceFirst("^/", "");
            Route route = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route candidate : routes) {
                Matcher m = candidate.path.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (candidate.method.equals(exchange.getRequestMethod())) {
                        route = candidate;
                        matcher = m;
                        break;
                    }
                }
            }
            if (route == null) {
                throw new ApiError(pathKnown ? 405 : 404, pathKnown ? "Method not allowed" : "Not found");
            }
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            synchronized (store) {
                Call call = new Call(exchange, matcher, bytes, System.currentTimeMillis() + clockOffset);
                if (route.signedIn) {
                    call.signIn();
                }
                body = route.handler.handle(call);
            }
        } catch (ApiError e) {
            status = e.status;
            body = message(e.getMessage());
        } catch (Exception e) {
            status = 500;
            body = message("Server error: " + e);
        }
        try {
            byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException ignored) {
            // The client went away.
        } finally {
            exchange.close();
        }
    }

    /** One request: its path groups, query, body, and the device and user its token signs in. */
    private final class Call {
        final HttpExchange exchange;
        final Matcher path;
        final byte[] body;
        final long now;
        Device device;
        User user;
        private Map<String, String> form;

        Call(HttpExchange exchange, Matcher path, byte[] body, long now) {
            this.exchange = exchange;
            this.path = path;
            this.body = body;
            this.now = now;
        }

        void signIn() {
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            if (header == null || !header.startsWith("Token ")) {
                throw new ApiError(401, "Authentication credentials were not provided");
            }
            device = store.tokens.get(header.substring("Token ".length()).trim());
            if (device == null) {
                throw new ApiError(401, "Invalid token");
            }
            user = device.user;
        }

        String query(String name) {
            String raw = exchange.getRequestURI().getRawQuery();
            String value = raw == null ? null : decode(raw).get(name);
            if (value == null) {
                throw badRequest("'" + name + "' is required");
            }
            return value;
        }

        Map<String, String> form() {
            if (form == null) {
                form = decode(new String(body, StandardCharsets.UTF_8));
            }
            return form;
        }

        /** A form field that must be sent, possibly empty. */
        String field(String name) {
            String value = form().get(name);
            if (value == null) {
                throw badRequest("'" + name + "' is required");
            }
            return value;
        }

        JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (!element.isJsonObject()) {
                    throw badRequest("The body must be a JSON object");
                }
                return element.getAsJsonObject();
            } catch (JsonParseException e) {
                throw badRequest("The body is not valid JSON");
            }
        }

        /** The device_id query parameter or field, which must be a device of the signed-in user. */
        Device ownDevice(String deviceId) {
            Device own = store.devices.get(deviceId);
            if (own == null || own.user != user) {
                throw badRequest("Unknown device_id");
            }
            return own;
        }

        double tz(String text) {
            try {
                double tz = Double.parseDouble(text);
                if (Double.isFinite(tz) && tz >= -14 && tz <= 14) {
                    return tz;
                }
            } catch (NumberFormatException ignored) {
                // Falls through to the error.
            }
            throw badRequest("'tz' must be an offset in hours between -14 and 14");
        }
    }

    private static Map<String, String> decode(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text.isEmpty()) {
            return values;
        }
        try {
            for (String pair : text.split("&")) {
                int equals = pair.indexOf('=');
                String name = equals < 0 ? pair : pair.substring(0, equals);
                String value = equals < 0 ? "" : pair.substring(equals + 1);
                values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            throw badRequest("Malformed form or query encoding");
        }
        return values;
    }

    // endregion

    // region JSON helpers

    private static JsonObject message(String text) {
        JsonObject body = new JsonObject();
        body.addProperty("message", text);
        return body;
    }

    private static JsonObject ok() {
        JsonObject body = new JsonObject();
        body.addProperty("status", "ok");
        return body;
    }

    private static JsonPrimitive primitive(JsonObject object, String key, boolean required) {
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            if (required) {
                throw badRequest("'" + key + "' is required");
            }
            return null;
        }
        if (!element.isJsonPrimitive()) {
            throw badRequest("'" + key + "' has the wrong type");
        }
        return element.getAsJsonPrimitive();
    }

    private static String string(JsonObject object, String key, boolean required) {
        JsonPrimitive value = primitive(object, key, required);
        if (value != null && !value.isString()) {
            throw badRequest("'" + key + "' must be a string");
        }
        return value == null ? null : value.getAsString();
    }

    private static Long number(JsonObject object, String key, boolean required) {
        JsonPrimitive value = primitive(object, key, required);
        if (value == null) {
            return null;
        }
        try {
            if (value.isNumber()) {
                return new BigDecimal(value.getAsString()).longValueExact();
            }
        } catch (ArithmeticException | NumberFormatException ignored) {
            // Falls through to the error.
        }
        throw badRequest("'" + key + "' must be a whole number");
    }

    private static double decimal(JsonObject object, String key) {
        JsonPrimitive value = primitive(object, key, true);
        if (!value.isNumber()) {
            throw badRequest("'" + key + "' must be a number");
        }
        return value.getAsDouble();
    }

    private static boolean bool(JsonObject object, String key, boolean fallback) {
        JsonPrimitive value = primitive(object, key, false);
        if (value == null) {
            return fallback;
        }
        if (!value.isBoolean()) {
            throw badRequest("'" + key + "' must be true or false");
        }
        return value.getAsBoolean();
    }

    private static JsonObject object(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null || element.isJsonNull()) {
            return new JsonObject();
        }
        if (!element.isJsonObject()) {
            throw badRequest("'" + key + "' must be an object");
        }
        return element.getAsJsonObject();
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement element = object.get(key);
        if (element == null || !element.isJsonArray()) {
            throw badRequest("'" + key + "' must be a list");
        }
        return element.getAsJsonArray();
    }

    private static JsonObject item(JsonElement element, String list) {
        if (!element.isJsonObject()) {
            throw badRequest("Each item of '" + list + "' must be an object");
        }
        return element.getAsJsonObject();
    }

    private static int integer(String text, String name) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw badRequest("'" + name + "' must be a whole number");
        }
    }

    // endregion

    // region Common

    private JsonElement getLanguages(Call call) {
        String asked = call.exchange.getRequestHeaders().getFirst("Accept-Language");
        Locale reader = Locale.forLanguageTag(asked == null ? "en" : asked.split("[,;]")[0].trim());
        JsonArray languages = new JsonArray();
        for (String code : LANGUAGES) {
            Locale locale = Locale.forLanguageTag(code);
            JsonObject language = new JsonObject();
            language.addProperty("name_translated", locale.getDisplayLanguage(reader));
            language.addProperty("code", code);
            language.addProperty("name", locale.getDisplayLanguage(Locale.ENGLISH));
            language.addProperty("bidi", RIGHT_TO_LEFT.contains(code));
            language.addProperty("name_local", locale.getDisplayLanguage(locale));
            languages.add(language);
        }
        JsonObject answer = ok();
        answer.add("languages", languages);
        return answer;
    }

    private JsonElement accessPersonalAccount(Call call) {
        String deviceId = call.field("device_id").trim();
        String deviceName = call.field("device_name");
        if (deviceId.isEmpty()) {
            throw badRequest("'device_id' must not be empty");
        }
        boolean known = store.devices.containsKey(deviceId);
        Device device = store.access(deviceId, deviceName, call.now);
        JsonObject answer = ok();
        answer.addProperty("has_personal_info", known && device.user.hasPersonalInfo());
        answer.addProperty("token", device.token);
        return answer;
    }

    /** The Account AccountDeserializer reads, as it stands for the signed-in device now. */
    private JsonElement account(Device device, long now) {
        User user = device.user;
        JsonObject account = ok();
        account.addProperty("blocking_date", user.blockingDate);
        account.addProperty("blocking_type", user.blockingType);
        account.add("blocking_obj", blockingObject(device, now));
        account.addProperty("need_set_pin", user.pin == null);
        account.addProperty("has_pin", user.pin != null);
        JsonObject profile = new JsonObject();
        profile.addProperty("email", user.email);
        profile.addProperty("username", user.username);
        profile.addProperty("is_default_name", true);
        profile.addProperty("is_email_verified", user.emailVerified);
        profile.addProperty("user_role", user.role);
        profile.addProperty("sex", user.sex);
        profile.addProperty("country", user.country);
        profile.addProperty("language", user.language);
        profile.addProperty("age", user.age);
        profile.addProperty("user_group", user.group);
        account.add("user", profile);
        return account;
    }

    private JsonElement blockingObject(Device device, long now) {
        User user = device.user;
        if (user.blockingType == null) {
            return JsonNull.INSTANCE;
        }
        JsonObject object = new JsonObject();
        switch (user.blockingType) {
            case "scheduler":
                for (String day : DAYS) {
                    JsonArray hours = new JsonArray();
                    user.schedule.getOrDefault(day, List.of()).forEach(hours::add);
                    object.add(day, hours);
                }
                break;
            case "limit":
                object.addProperty("limit", user.limit);
                object.addProperty("used", Stats.limitUsed(device, device.tz, now));
                break;
            case "timer":
                object.addProperty("time_left", Math.max(0, user.timerEnd - now));
                break;
            default:
                break;
        }
        return object;
    }

    private JsonElement checkTrial(Call call) {
        JsonObject answer = ok();
        answer.addProperty("finished_trial", call.now >= call.user.registeredAt + Store.TRIAL_MS);
        return answer;
    }

    // endregion

    // region Blocking

    private JsonElement setBlockingMode(Call call) {
        String type = call.path.group(1);
        JsonObject body = call.json();
        String deviceId = string(body, "device_id", true);
        call.ownDevice(deviceId);
        JsonObject settings = object(body, "blocking_obj");
        User user = call.user;
        switch (type) {
            case "scheduler": {
                Map<String, List<Integer>> schedule = new LinkedHashMap<>();
                for (String day : DAYS) {
                    List<Integer> hours = new ArrayList<>();
                    JsonElement element = settings.get(day);
                    if (element != null && !element.isJsonNull()) {
                        if (!element.isJsonArray()) {
                            throw badRequest("'" + day + "' must be a list of hours");
                        }
                        for (JsonElement hour : element.getAsJsonArray()) {
                            int value;
                            try {
                                value = hour.getAsJsonPrimitive().isNumber() ? hour.getAsInt() : -1;
                            } catch (RuntimeException e) {
                                value = -1;
                            }
                            if (value < 0 || value > 23) {
                                throw badRequest("'" + day + "' must hold hours from 0 to 23");
                            }
                            if (!hours.contains(value)) {
                                hours.add(value);
                            }
                        }
                    }
                    hours.sort(null);
                    schedule.put(day, hours);
                }
                user.schedule.clear();
                user.schedule.putAll(schedule);
                break;
            }
            case "limit": {
                long limit = number(settings, "limit", true);
                if (limit < 0 || limit > Stats.DAY) {
                    throw badRequest("'limit' must be between 0 and one day in ms");
                }
                user.limit = limit;
                break;
            }
            case "timer": {
                long timeLeft = number(settings, "time_left", true);
                if (timeLeft < 0) {
                    throw badRequest("'time_left' must not be negative");
                }
                user.timerEnd = call.now + timeLeft;
                break;
            }
            default:
                break;
        }
        user.blockingType = type;
        user.blockingDate = call.now;
        user.blockingDeviceId = deviceId;
        return ok();
    }

    private JsonObject appJson(App app, Device device, long now) {
        long from = Stats.dayStart(now, device.tz);
        JsonObject item = new JsonObject();
        item.addProperty("name", app.name);
        item.addProperty("package", app.packageName);
        item.addProperty("icon", app.icon);
        item.addProperty("block_updated_at", app.blockUpdatedAt);
        item.addProperty("time_spent", Stats.usage(List.of(device), from, from + Stats.DAY,
                launch -> launch.packageName.equals(app.packageName)));
        item.addProperty("is_blocked", app.blocked);
        return item;
    }

    private JsonArray appsJson(Device device, long now) {
        JsonArray apps = new JsonArray();
        for (App app : device.apps.values()) {
            apps.add(appJson(app, device, now));
        }
        return apps;
    }

    private JsonElement getApps(Call call) {
        Device device = call.ownDevice(call.query("device_id"));
        JsonObject answer = new JsonObject();
        answer.add("applications", appsJson(device, call.now));
        return answer;
    }

    /** The apps of an {applications: [App]} body. */
    private static List<App> sentApps(JsonObject body) {
        List<App> apps = new ArrayList<>();
        for (JsonElement element : array(body, "applications")) {
            JsonObject item = item(element, "applications");
            String packageName = string(item, "package", true);
            if (packageName.isBlank()) {
                throw badRequest("'package' must not be empty");
            }
            String name = string(item, "name", false);
            App app = new App(packageName, name == null ? packageName : name);
            app.icon = string(item, "icon", false);
            app.blocked = bool(item, "is_blocked", false);
            Long updated = number(item, "block_updated_at", false);
            app.blockUpdatedAt = updated == null ? 0 : updated;
            apps.add(app);
        }
        return apps;
    }

    /** Puts a sent app into the device's list, keeping a newer server-side block state. */
    private static App merge(App stored, App sent) {
        if (stored == null) {
            return sent;
        }
        stored.name = sent.name;
        if (sent.icon != null) {
            stored.icon = sent.icon;
        }
        if (sent.blockUpdatedAt > stored.blockUpdatedAt) {
            stored.blocked = sent.blocked;
            stored.blockUpdatedAt = sent.blockUpdatedAt;
        }
        return stored;
    }

    /** POST replaces the device's list, PATCH adds or updates, DELETE removes; each idempotent. */
    private JsonElement uploadApps(Call call, String method) {
        List<App> sent = sentApps(call.json());
        Map<String, App> apps = call.device.apps;
        switch (method) {
            case "POST": {
                Map<String, App> list = new LinkedHashMap<>();
                for (App app : sent) {
                    list.put(app.packageName, merge(list.containsKey(app.packageName)
                            ? list.get(app.packageName) : apps.get(app.packageName), app));
                }
                apps.clear();
                apps.putAll(list);
                break;
            }
            case "PATCH":
                for (App app : sent) {
                    apps.put(app.packageName, merge(apps.get(app.packageName), app));
                }
                break;
            default:
                for (App app : sent) {
                    apps.remove(app.packageName);
                }
                break;
        }
        JsonObject answer = ok();
        answer.addProperty("message", apps.size() + " applications stored for this device");
        answer.add("applications", appsJson(call.device, call.now));
        return answer;
    }

    private JsonElement updateAppsBlock(Call call) {
        JsonObject body = call.json();
        Device device = call.ownDevice(string(body, "device_id", true));
        for (App app : sentApps(body)) {
            App stored = device.apps.get(app.packageName);
            if (stored == null) {
                stored = app;
                device.apps.put(app.packageName, app);
            }
            stored.blocked = app.blocked;
            stored.blockUpdatedAt = call.now;
        }
        return ok();
    }

    /** Stores each sent icon on the signed-in device's app and answers it as a data: URL. */
    private JsonElement uploadIcons(Call call) {
        Map<String, String> icons = new LinkedHashMap<>();
        for (JsonElement element : array(call.json(), "icons")) {
            JsonObject item = item(element, "icons");
            String packageName = string(item, "package", true);
            String base64 = string(item, "icon", true).replaceAll("\\s", "");
            byte[] image;
            try {
                image = Base64.getDecoder().decode(base64);
            } catch (IllegalArgumentException e) {
                throw badRequest("The icon of " + packageName + " is not base64");
            }
            if (image.length == 0) {
                throw badRequest("The icon of " + packageName + " is empty");
            }
            icons.put(packageName, "data:" + imageType(image) + ";base64," + Base64.getEncoder().encodeToString(image));
        }
        JsonArray answered = new JsonArray();
        for (Map.Entry<String, String> entry : icons.entrySet()) {
            App app = call.device.apps.get(entry.getKey());
            if (app != null) {
                app.icon = entry.getValue();
            }
            JsonObject icon = new JsonObject();
            icon.addProperty("package", entry.getKey());
            icon.addProperty("icon", entry.getValue());
            answered.add(icon);
        }
        JsonObject answer = ok();
        answer.add("icons", answered);
        return answer;
    }

    private static String imageType(byte[] image) {
        if (image.length > 3 && (image[0] & 0xff) == 0x89 && image[1] == 'P' && image[2] == 'N' && image[3] == 'G') {
            return "image/png";
        }
        if (image.length > 2 && (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (image.length > 11 && new String(image, 8, 4, StandardCharsets.US_ASCII).equals("WEBP")) {
            return "image/webp";
        }
        return "application/octet-stream";
    }

    // endregion

    // region Statistics

    private JsonElement hourly(Call call, String kind) {
        Device device = call.ownDevice(call.query("device_id"));
        double tz = call.tz(call.query("tz"));
        return Stats.hourly(kind, device, call.path.group(1).equals("yesterday"), tz, call.now);
    }

    private JsonElement daily(Call call, String kind) {
        Device device = call.ownDevice(call.query("device_id"));
        double tz = call.tz(call.query("tz"));
        return Stats.daily(kind, device, call.path.group(1).equals("week") ? 7 : 30, tz, call.now);
    }

    private JsonElement usedLimit(Call call) {
        Device device = call.ownDevice(call.query("device_id"));
        double tz = call.tz(call.query("tz"));
        JsonObject limit = new JsonObject();
        limit.addProperty("limit", "limit".equals(call.user.blockingType) ? call.user.limit : 0);
        limit.addProperty("used", Stats.limitUsed(device, tz, call.now));
        JsonObject answer = new JsonObject();
        answer.addProperty("blocking_date", String.valueOf(call.user.blockingDate));
        answer.add("blocking_obj", limit);
        answer.add("top_apps", Stats.limitTopApps(device, tz, call.now));
        return answer;
    }

    private JsonElement sendUnlocks(Call call) {
        double tz = call.tz(call.field("tz"));
        int delta = integer(call.field("delta"), "delta");
        if (delta < 0) {
            throw badRequest("'delta' must not be negative");
        }
        call.device.unlocks.add(new Unlock(call.now, tz, delta));
        call.device.tz = tz;
        return ok();
    }

    private Launch launch(Call call, JsonObject item) {
        String packageName = string(item, "app_package", true);
        long finish = number(item, "finish_time", true);
        long usage = number(item, "usage_time", true);
        double tz = call.tz(String.valueOf(decimal(item, "tz")));
        if (packageName.isBlank()) {
            throw badRequest("'app_package' must not be empty");
        }
        if (finish <= 0 || usage < 0 || usage > finish) {
            throw badRequest("'finish_time' and 'usage_time' must be ms with usage_time <= finish_time");
        }
        return new Launch(packageName, finish, usage, bool(item, "is_limit_mode", false), tz);
    }

    private void record(Device device, List<Launch> launches) {
        for (Launch launch : launches) {
            device.launches.put(launch.packageName + "@" + launch.finishTime, launch);
            device.tz = launch.tz;
        }
    }

    private JsonElement sendLaunchedApp(Call call) {
        record(call.device, List.of(launch(call, call.json())));
        return ok();
    }

    private JsonElement sendLaunchedApps(Call call) {
        JsonObject body = call.json();
        long upTo = number(body, "statistics_up_to", true);
        List<Launch> launches = new ArrayList<>();
        for (JsonElement element : array(body, "stats")) {
            launches.add(launch(call, item(element, "stats")));
        }
        record(call.device, launches);
        call.device.statisticsUpTo = upTo;
        return ok();
    }

    private JsonElement statisticUpdateTime(Call call) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statistics_up_to", call.device.statisticsUpTo);
        return answer;
    }

    // endregion

    // region Profile

    private JsonElement feedback(Call call) {
        String name = call.field("name").trim();
        String fromEmail = call.field("from_email").trim();
        String text = call.field("text").trim();
        if (text.isEmpty()) {
            throw badRequest("'text' must not be empty");
        }
        if (!fromEmail.isEmpty() && !EMAIL.matcher(fromEmail).matches()) {
            throw badRequest("'from_email' is not an email address");
        }
        Store.Feedback item = store.addFeedback(call.user, name, fromEmail, text, call.now);
        JsonObject answer = ok();
        answer.addProperty("message", "Thank you" + (name.isEmpty() ? "" : ", " + name)
                + ". Your feedback #" + item.number + " has been received.");
        return answer;
    }

    /** A picture URL on this server made from the user's name and today's figures. */
    private JsonElement share(Call call) {
        double tz = call.device.tz;
        long today = Stats.dayStart(call.now, tz);
        long usage = Stats.usage(call.user.devices, today, today + Stats.DAY, launch -> true);
        int unlocks = Stats.unlocks(call.user.devices, today, today + Stats.DAY);
        String date = Instant.ofEpochMilli(today + Math.round(tz * Stats.HOUR)).atOffset(ZoneOffset.UTC).toLocalDate().toString();
        JsonObject answer = ok();
        answer.addProperty("image_url", url() + "media/share/" + call.user.username + "/" + date + "-"
                + usage / Stats.MINUTE + "min-" + unlocks + "unlocks.png");
        return answer;
    }

    // endregion

    // region Security and user

    private JsonElement setGroup(Call call) {
        String code = call.field("group_code").trim();
        if (code.isEmpty()) {
            throw badRequest("'group_code' must not be empty");
        }
        if (!GROUP_CODE.matcher(code).matches()) {
            throw new ApiError(404, "Unknown group code");
        }
        call.user.group = code;
        return ok();
    }

    private JsonElement deleteGroup(Call call) {
        call.user.group = null;
        return ok();
    }

    private JsonElement setPin(Call call) {
        String pin = call.field("pin");
        if (pin.isEmpty()) {
            call.user.pin = null;
        } else if (PIN.matcher(pin).matches()) {
            call.user.pin = pin;
        } else {
            throw badRequest("A PIN code is 4 to 8 digits");
        }
        return ok();
    }

    private JsonElement checkPin(Call call) {
        String pin = call.field("pin");
        JsonObject answer = ok();
        answer.addProperty("message", call.user.pin != null && call.user.pin.equals(pin));
        return answer;
    }

    private JsonElement forgotPin(Call call) {
        User user = call.user;
        if (user.pin == null) {
            throw badRequest("No PIN code is set");
        }
        if (user.email == null) {
            throw badRequest("Add an email address to the account to restore the PIN code");
        }
        store.outbox.add("To " + user.email + ": your PIN code is " + user.pin);
        JsonObject answer = ok();
        answer.addProperty("message", "The PIN code was sent to " + user.email);
        return answer;
    }

    /** Changes the profile fields that were sent; an empty field clears it (language excepted). */
    private JsonElement updateUser(Call call) {
        Map<String, String> form = call.form();
        User user = call.user;
        Map<String, Object> changes = new HashMap<>();
        if (form.containsKey("email")) {
            String email = form.get("email").trim();
            if (!email.isEmpty() && !EMAIL.matcher(email).matches()) {
                throw badRequest("'email' is not an email address");
            }
            User owner = email.isEmpty() ? null : store.userByEmail(email);
            if (owner != null && owner != user) {
                throw badRequest("This email address is already in use");
            }
            changes.put("email", email.isEmpty() ? null : email);
        }
        if (form.containsKey("sex")) {
            String sex = form.get("sex").trim();
            if (!sex.isEmpty() && !sex.equals("male") && !sex.equals("female")) {
                throw badRequest("'sex' must be male or female");
            }
            changes.put("sex", sex.isEmpty() ? null : sex);
        }
        if (form.containsKey("country")) {
            String country = form.get("country").trim();
            changes.put("country", country.isEmpty() ? null : country);
        }
        if (form.containsKey("language")) {
            String language = form.get("language").trim();
            if (!LANGUAGE.matcher(language).matches()) {
                throw badRequest("'language' must be a language code");
            }
            changes.put("language", language);
        }
        if (form.containsKey("age")) {
            String age = form.get("age").trim();
            Integer value = age.isEmpty() ? null : integer(age, "age");
            if (value != null && (value < 0 || value > 150)) {
                throw badRequest("'age' is out of range");
            }
            changes.put("age", value);
        }
        if (changes.containsKey("email") && !Objects.equals(changes.get("email"), user.email)) {
            user.email = (String) changes.get("email");
            user.emailVerified = false;
        }
        if (changes.containsKey("sex")) {
            user.sex = (String) changes.get("sex");
        }
        if (changes.containsKey("country")) {
            user.country = (String) changes.get("country");
        }
        if (changes.containsKey("language")) {
            user.language = (String) changes.get("language");
        }
        if (changes.containsKey("age")) {
            user.age = (Integer) changes.get("age");
        }
        return ok();
    }

    private JsonElement updateDevice(Call call) {
        Map<String, String> form = call.form();
        Integer height = form.containsKey("screen_height") ? integer(form.get("screen_height"), "screen_height") : null;
        Integer width = form.containsKey("screen_width") ? integer(form.get("screen_width"), "screen_width") : null;
        if ((height != null && height <= 0) || (width != null && width <= 0)) {
            throw badRequest("Screen sizes must be positive");
        }
        Device device = call.device;
        device.manufacturer = form.getOrDefault("phone_manufacturer", device.manufacturer);
        device.model = form.getOrDefault("phone_model", device.model);
        device.carrier = form.getOrDefault("carrier_network", device.carrier);
        device.screenHeight = height != null ? height : device.screenHeight;
        device.screenWidth = width != null ? width : device.screenWidth;
        return ok();
    }

    private JsonElement deleteUser(Call call) {
        store.delete(call.user);
        return ok();
    }

    private JsonElement convertAnonymous(Call call) {
        String email = string(call.json(), "email", true).trim();
        if (!EMAIL.matcher(email).matches()) {
            throw badRequest("'email' is not an email address");
        }
        User user = call.user;
        if (!user.role.equals("anonymous")) {
            throw badRequest("This account is not anonymous");
        }
        User owner = store.userByEmail(email);
        if (owner != null && owner != user) {
            throw badRequest("This email address is already in use");
        }
        user.email = email;
        user.emailVerified = false;
        user.role = "default";
        call.device.token = store.newToken(call.device);
        JsonObject answer = ok();
        answer.addProperty("token", call.device.token);
        answer.addProperty("message", "The account now belongs to " + email);
        return answer;
    }

    private JsonElement registerFcm(Call call) {
        String deviceId = call.field("device_id").trim();
        String registrationId = call.field("registration_id").trim();
        String name = call.form().getOrDefault("name", "");
        if (registrationId.isEmpty()) {
            throw badRequest("'registration_id' must not be empty");
        }
        call.ownDevice(deviceId);
        store.fcm.put(registrationId, new Store.FcmRegistration(call.path.group(1), deviceId, registrationId, name, call.user.id));
        JsonObject answer = ok();
        answer.addProperty("registration_id", registrationId);
        answer.addProperty("device_id", deviceId);
        return answer;
    }

    // endregion
}
