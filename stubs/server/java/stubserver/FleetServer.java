/*
 * Stand-in for the fleet-tracking server, written for this project's tests and start command.
 * It is not the real server: it answers the client's single endpoint, POST rest/mobile/
 * (form fields, dispatched on "method"), from the data in /fleet.json, on the loopback address.
 */
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server. {@code FleetServer.start(0)} binds a free loopback port; {@link #stop()}
 * ends it. Hooks for tests: {@link #expireSessions()}, {@link #touchList(String)},
 * {@link #addPacket(long)}, {@link #getRequestCount(String)}, {@link #getConfirmationCount(String)}.
 */
public class FleetServer {

    static final int PAGE = 1000;
    static final int CONFIRMATION = 0xFFFF;
    private static final List<String> LISTS = Arrays.asList("groups", "vehicles", "drivers", "poi", "notifications");
    private static final List<String> METHODS = Arrays.asList("systemAuthorization", "systemDrivers",
            "systemVehicles", "systemPoi", "systemGroups", "systemLiveData", "systemRouteData",
            "systemMileageData", "systemReportSummaryData");

    private static final class Session {
        final JsonNode account;
        Instant lastUse;
        boolean expired;

        Session(JsonNode account, Instant now) {
            this.account = account;
            this.lastUse = now;
        }
    }

    /** A refusal: HTTP status and the fields of {"Error":{…}}. */
    private static final class Fault extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final String actor;
        final String detail;

        Fault(int status, String code, String actor, String text, String detail) {
            super(text);
            this.status = status;
            this.code = code;
            this.actor = actor;
            this.detail = detail;
        }
    }

    private final ObjectMapper json = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private final JsonNode data;
    private final Fleet fleet;
    private final Duration sessionTime;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> listTimes = new LinkedHashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private final Map<String, Integer> confirmations = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    /** Loads /fleet.json from the class path and makes the packets, dated from today (Warsaw). */
    public FleetServer() throws IOException {
        try (InputStream in = FleetServer.class.getResourceAsStream("/fleet.json")) {
            if (in == null) throw new IOException("/fleet.json is not on the class path");
            data = json.readTree(in);
        }
        Instant now = now();
        fleet = new Fleet(data, now);
        sessionTime = Duration.ofMinutes(data.path("session_minutes").asLong(30));
        String listTime = Fleet.format(now.minus(1, ChronoUnit.HOURS));
        for (String list : LISTS) listTimes.put(list, listTime);
    }

    /** Starts a server on the loopback address; port 0 takes any free port. */
    public static FleetServer start(int port) throws IOException {
        FleetServer s = new FleetServer();
        s.listen(port);
        return s;
    }

    /** Binds the loopback address and serves until {@link #stop()}; port 0 takes any free port. */
    public synchronized void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fleet-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** {@code http://127.0.0.1:<port>/}, the base URL the client's Retrofit takes. */
    public String getBaseUrl() {
        String host = server.getAddress().getAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    /** Runs as a program: {@code FleetServer [port]}, port 8080 by default. */
    public static void main(String[] args) throws IOException {
        FleetServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        StringBuilder accounts = new StringBuilder();
        for (JsonNode a : s.data.path("accounts")) {
            accounts.append(' ').append(a.path("login").asText()).append('/').append(a.path("password").asText());
        }
        System.out.println("Fleet stand-in server at " + s.getBaseUrl() + "rest/mobile/ ; accounts:" + accounts);
    }

    // ---- hooks for tests ----

    /** Every session handed out so far answers ERR_SESSION_EXPIRED from now on. */
    public synchronized void expireSessions() {
        for (Session s : sessions.values()) s.expired = true;
    }

    /**
     * Gives a list ("groups", "vehicles", "drivers", "poi" or "notifications") a new timestamp in
     * systemLiveData's parameters, so the client downloads it again; returns the new value.
     */
    public synchronized String touchList(String list) {
        String key = list.replace("_datetime", "");
        if (!listTimes.containsKey(key)) throw new IllegalArgumentException("No list " + list);
        Instant t = now();
        Instant old = LocalDateTime.parse(listTimes.get(key), Fleet.DATE_TIME).atZone(Fleet.WARSAW).toInstant();
        if (!t.isAfter(old)) t = old.plusSeconds(1);
        listTimes.put(key, Fleet.format(t));
        return listTimes.get(key);
    }

    /** Adds a packet dated now to the vehicle (a copy of its newest); returns its packet_id. */
    public synchronized long addPacket(long vehicleId) {
        return fleet.addPacket(vehicleId, now());
    }

    /** Data requests received for a method (confirmations, offset 65535, not counted). */
    public synchronized int getRequestCount(String method) {
        return requests.getOrDefault(method, 0);
    }

    /** Confirmations (offset 65535) received for a method. */
    public synchronized int getConfirmationCount(String method) {
        return confirmations.getOrDefault(method, 0);
    }

    // ---- HTTP ----

    private static Instant now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS);
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status;
        JsonNode body;
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.equals("/rest/mobile/") && !path.equals("/rest/mobile")) {
                throw new Fault(404, "ERR_METHOD_NO_EXIST", "", "No such path", path);
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                throw new Fault(405, "ERR_METHOD_NO_REQUEST", "", "Only POST is served", ex.getRequestMethod());
            }
            byte[] raw = ex.getRequestBody().readAllBytes();
            Map<String, String> form = parseForm(new String(raw, StandardCharsets.UTF_8));
            synchronized (this) {
                body = dispatch(form);
            }
            status = 200;
        } catch (Fault f) {
            status = f.status;
            body = error(f.code, f.actor, f.getMessage(), f.detail);
        } catch (RuntimeException e) {
            status = 500;
            body = error("ERR_INVALID_INPUT_DATA", "", "Server error", String.valueOf(e));
        }
        byte[] out = json.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    private ObjectNode error(String code, String actor, String text, String detail) {
        ObjectNode e = json.createObjectNode();
        e.put("faultcode", code);
        e.put("faultactor", actor);
        e.put("faultstring", text);
        e.put("detail", detail == null ? "" : detail);
        ObjectNode o = json.createObjectNode();
        o.set("Error", e);
        return o;
    }

    private JsonNode dispatch(Map<String, String> f) {
        String method = f.get("method");
        if (method == null || method.isEmpty()) {
            throw new Fault(400, "ERR_METHOD_NO_REQUEST", "", "No method in the request", "field 'method' is missing");
        }
        boolean confirmation = String.valueOf(CONFIRMATION).equals(f.getOrDefault("offset", "").trim());
        (confirmation ? confirmations : requests).merge(method, 1, Integer::sum);
        if (!METHODS.contains(method)) {
            throw new Fault(404, "ERR_METHOD_NO_EXIST", method, "Unknown method", method);
        }
        if (method.equals("systemAuthorization")) return login(f);
        session(f, method);
        int offset = offset(f, method);
        if (offset == CONFIRMATION) return accept(method, f);
        Instant now = now();
        switch (method) {
            case "systemDrivers":
                return page(method, drivers(), offset);
            case "systemVehicles":
                return page(method, vehicles(), offset);
            case "systemPoi":
                return page(method, pois(), offset);
            case "systemGroups":
                if (offset != 0) throw noData(method);
                return groups();
            case "systemLiveData":
                return liveData(method, offset, now);
            default:
                return ranged(method, f, offset, now);
        }
    }

    private static int offset(Map<String, String> f, String method) {
        String s = f.get("offset");
        if (s == null || s.isEmpty()) throw new Fault(400, "ERR_INPUT_DATA_NULL", method, "No offset", "offset");
        try {
            int o = Integer.parseInt(s.trim());
            if (o < 0) throw new NumberFormatException();
            return o;
        } catch (NumberFormatException e) {
            throw new Fault(400, "ERR_INVALID_INPUT_DATA", method, "Bad offset", s);
        }
    }

    private static Fault noData(String method) {
        return new Fault(404, "ERR_NO_OUTPUT_DATA", method, "No output data", "");
    }

    private JsonNode login(Map<String, String> f) {
        String actor = "systemAuthorization";
        String login = f.getOrDefault("user_login", "");
        if (!webApiKey(login).equals(f.getOrDefault("webapi_key", ""))) {
            throw new Fault(401, "ERR_WEBAPI_KEY", actor, "Invalid web API key", "webapi_key");
        }
        JsonNode account = null;
        for (JsonNode a : data.path("accounts")) {
            if (a.path("login").asText().equals(login)
                    && a.path("password").asText().equals(f.getOrDefault("user_password", ""))) {
                account = a;
            }
        }
        if (account == null) throw new Fault(401, "ERR_USER_PASSWD", actor, "Wrong login or password", login);
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder handle = new StringBuilder();
        for (byte x : b) handle.append(String.format("%02x", x & 0xFF));
        Instant now = now();
        sessions.put(handle.toString(), new Session(account, now));
        ObjectNode u = json.createObjectNode();
        u.put("session_handle_part", handle.toString());
        u.put("user_id", account.path("user_id").asLong());
        u.put("profile_type", account.path("profile_type").asInt());
        u.put("profile_id", account.path("profile_id").asLong());
        u.put("server_datetime", Fleet.format(now));
        u.put("info", account.path("info").asText(""));
        return u;
    }

    /** The key the client derives from the login: MD5 of "1mobile2" + login, each hex digit d as 15 - d. */
    static String webApiKey(String login) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(("1mobile2" + login).getBytes(StandardCharsets.UTF_8));
            StringBuilder s = new StringBuilder();
            for (byte x : hash) {
                s.append(Integer.toHexString(15 - ((x >> 4) & 0xF))).append(Integer.toHexString(15 - (x & 0xF)));
            }
            return s.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void session(Map<String, String> f, String method) {
        Session s = sessions.get(f.getOrDefault("session_handle", ""));
        if (s == null) throw new Fault(401, "ERR_NO_SESSION", method, "No such session", "session_handle");
        Instant now = now();
        if (s.expired || s.lastUse.plus(sessionTime).isBefore(now)) {
            s.expired = true;
            throw new Fault(401, "ERR_SESSION_EXPIRED", method, "Session expired", "session_handle");
        }
        s.lastUse = now;
    }

    private ObjectNode accept(String method, Map<String, String> f) {
        ObjectNode a = json.createObjectNode();
        a.put("acceptcode", "ACC_DATA_CONFIRMED");
        a.put("acceptactor", method);
        a.put("acceptstring", "OK");
        a.put("detail", f.containsKey("vehicle_id")
                ? f.get("vehicle_id") + " " + f.get("date_start") + " - " + f.get("date_end") : "");
        ObjectNode o = json.createObjectNode();
        o.set("Accept", a);
        return o;
    }

    private ArrayNode page(String method, List<? extends JsonNode> all, int offset) {
        ArrayNode out = json.createArrayNode();
        long from = (long) offset * PAGE;
        for (long i = from; i < Math.min(all.size(), from + PAGE); i++) out.add(all.get((int) i));
        if (out.size() == 0) throw noData(method);
        return out;
    }

    private List<ObjectNode> vehicles() {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode v : fleet.vehicles.values()) {
            ObjectNode o = json.createObjectNode();
            for (String k : Arrays.asList("vehicle_id", "registration", "identifier", "make", "model", "year", "type", "color_body")) {
                o.set(k, v.get(k));
            }
            o.put("deleted", 0);
            out.add(o);
        }
        return out;
    }

    private List<ObjectNode> drivers() {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode d : fleet.drivers.values()) {
            ObjectNode o = d.deepCopy();
            o.put("deleted", 0);
            out.add(o);
        }
        return out;
    }

    private List<ObjectNode> pois() {
        List<ObjectNode> out = new ArrayList<>();
        for (JsonNode p : fleet.pois.values()) {
            ObjectNode o = p.deepCopy();
            o.remove("fuel");
            o.put("deleted", 0);
            out.add(o);
        }
        return out;
    }

    private ObjectNode groups() {
        Map<Long, Long> parents = new LinkedHashMap<>();
        ArrayNode names = json.createArrayNode();
        for (JsonNode g : data.path("groups")) {
            long id = g.get("group_id").asLong();
            parents.put(id, g.hasNonNull("parent") ? g.get("parent").asLong() : null);
            names.addObject().put("group_id", id).put("name", g.path("name").asText())
                    .put("company", g.path("company").asInt(0)).put("deleted", 0);
        }
        ArrayNode nested = json.createArrayNode();
        long rowId = 0;
        for (Long child : parents.keySet()) {
            int depth = 0;
            for (Long anc = child; anc != null; anc = parents.get(anc)) {
                nested.addObject().put("id", ++rowId).put("parent_id", anc).put("child_id", child).put("depth", depth++);
            }
        }
        ArrayNode members = json.createArrayNode();
        rowId = 0;
        for (JsonNode v : fleet.vehicles.values()) {
            members.addObject().put("id", ++rowId).put("group_id", v.get("group_id").asLong())
                    .put("vehicle_id", v.get("vehicle_id").asLong());
        }
        ObjectNode o = json.createObjectNode();
        o.put("root_group_id", data.path("root_group_id").asLong());
        o.set("groups_names", names);
        o.set("groups_nesteds", nested);
        o.set("groups_vehicles", members);
        return o;
    }

    private ObjectNode liveData(String method, int offset, Instant now) {
        List<ObjectNode> newest = new ArrayList<>();
        for (Long vid : fleet.vehicles.keySet()) {
            List<Fleet.Pkt> seen = fleet.visible(vid, now);
            if (!seen.isEmpty()) newest.add(packet(seen.get(seen.size() - 1)));
        }
        ArrayNode packets = json.createArrayNode();
        for (int i = offset * PAGE; i < Math.min(newest.size(), (offset + 1) * PAGE); i++) packets.add(newest.get(i));
        if (offset > 0 && packets.size() == 0) throw noData(method);
        ArrayNode params = json.createArrayNode();
        for (Map.Entry<String, String> e : listTimes.entrySet()) {
            params.addObject().put("name", e.getKey() + "_datetime").put("value", e.getValue());
        }
        ObjectNode o = json.createObjectNode();
        o.set("packets", packets);
        o.set("parameters", params);
        return o;
    }

    private ObjectNode packet(Fleet.Pkt p) {
        ObjectNode o = json.createObjectNode();
        o.put("packet_id", p.id);
        o.put("vehicle_id", p.vehicleId);
        o.put("driver_id", p.driverId);
        o.put("poi_id", p.poiId);
        o.put("datetime", Fleet.format(p.time));
        o.put("creation_datetime", Fleet.format(p.created));
        o.put("event_name", p.event);
        o.put("mode", p.mode);
        o.put("roaming", 0);
        o.put("fix", p.fix);
        o.put("longitude", p.lon);
        o.put("latitude", p.lat);
        o.put("position_descriptions", p.desc);
        o.put("angle", p.angle);
        o.put("speed", p.speed);
        o.put("ignition", p.ignition);
        o.put("move", p.move);
        o.put("mileage", p.mileage);
        o.put("distance", p.distance);
        o.put("power_voltage", p.voltage);
        o.put("expands", p.expands);
        o.put("deleted", 0);
        return o;
    }

    private JsonNode ranged(String method, Map<String, String> f, int offset, Instant now) {
        String v = f.get("vehicle_id");
        if (v == null || v.isEmpty()) throw new Fault(400, "ERR_INPUT_DATA_NULL", method, "No vehicle_id", "vehicle_id");
        long vid;
        try {
            vid = Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Fault(400, "ERR_INVALID_VEHICLE_ID_FORMAT", method, "Bad vehicle_id", v);
        }
        if (!fleet.vehicles.containsKey(vid)) throw new Fault(404, "ERR_NO_VEHICLES", method, "No such vehicle", v);
        Instant from = date(f, "date_start", method), to = date(f, "date_end", method);
        if (to.isBefore(from)) throw new Fault(400, "ERR_INVALID_INPUT_DATA", method, "date_end before date_start", "");
        List<Fleet.Pkt> seen = fleet.visible(vid, now);
        List<ObjectNode> rows = new ArrayList<>();
        if (method.equals("systemRouteData")) {
            for (Fleet.Pkt p : seen) {
                if (!p.time.isBefore(from) && !p.time.isAfter(to)) rows.add(packet(p));
            }
        } else if (method.equals("systemMileageData")) {
            rows = Reports.mileage(json, vid, seen, from, to);
        } else {
            rows = Reports.summary(json, vid, seen, from, to);
        }
        // A period without any data is an empty answer; a page past the last of some rows is [].
        if (rows.isEmpty()) throw noData(method);
        ArrayNode out = json.createArrayNode();
        for (int i = offset * PAGE; i < Math.min(rows.size(), (offset + 1) * PAGE); i++) out.add(rows.get(i));
        return out;
    }

    private static Instant date(Map<String, String> f, String field, String method) {
        String s = f.get(field);
        if (s == null || s.isEmpty()) throw new Fault(400, "ERR_INPUT_DATA_NULL", method, "No " + field, field);
        try {
            return LocalDateTime.parse(s.trim(), Fleet.DATE_TIME).atZone(Fleet.WARSAW).toInstant();
        } catch (DateTimeParseException e) {
            throw new Fault(400, "ERR_INVALID_INPUT_DATA", method, "Bad " + field, s);
        }
    }
}
