// Stands in for the G2E servers the app talks to (identity server `connect/token`, the G2E employee API,
// the application-links and device-registration services): a small HTTP server on the JDK's HttpServer,
// answering from the data files in stubs/backend/data and from what the app sent before.
package g2ebackend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class G2EBackend {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long TOKEN_LIFETIME_SECONDS = 3600;

    final Path dataDir;
    private final int port;
    private HttpServer server;

    // data files
    JsonArray users, employees;
    JsonObject office, applications, attendance, leaves, lookups, ticketRules;

    // what the app sent
    final Map<String, String> accessTokens = new ConcurrentHashMap<>();   // token -> username
    final Map<String, String> refreshTokens = new ConcurrentHashMap<>();  // token -> username
    final Map<String, String> languages = new ConcurrentHashMap<>();      // username -> language
    final List<JsonObject> registrations = new ArrayList<>();            // check-ins and check-outs
    final List<JsonObject> requests = new ArrayList<>();
    final List<JsonObject> incidents = new ArrayList<>();
    final List<JsonObject> devices = new ArrayList<>();

    final Employees employeesApi = new Employees(this);
    final Tickets tickets = new Tickets(this);

    public G2EBackend(int port, Path dataDir) {
        this.port = port;
        this.dataDir = dataDir;
        reset();
    }

    public static void main(String[] args) throws IOException {
        String port = args.length > 0 ? args[0] : System.getenv().getOrDefault("G2E_PORT", "8089");
        String data = args.length > 1 ? args[1] : System.getenv().getOrDefault("G2E_DATA", "stubs/backend/data");
        G2EBackend backend = new G2EBackend(Integer.parseInt(port), Paths.get(data));
        backend.start();
        System.out.println("G2E backend stand-in on http://127.0.0.1:" + port + "/ (data: " + data + ")");
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** Reloads the data files and forgets everything the app sent. */
    public synchronized void reset() {
        users = read("users.json").getAsJsonArray();
        employees = read("employees.json").getAsJsonArray();
        ticketRules = read("tickets.json").getAsJsonObject();
        office = read("office.json").getAsJsonObject();
        applications = read("applications.json").getAsJsonObject();
        attendance = read("attendance.json").getAsJsonObject();
        leaves = read("leaves.json").getAsJsonObject();
        lookups = read("lookups.json").getAsJsonObject();
        accessTokens.clear();
        refreshTokens.clear();
        languages.clear();
        registrations.clear();
        requests.clear();
        incidents.clear();
        devices.clear();
        for (JsonElement u : users)
            languages.put(str(u.getAsJsonObject(), "Username"), str(u.getAsJsonObject(), "Language"));
    }

    private JsonElement read(String file) {
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(dataDir.resolve(file)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + dataDir.resolve(file), e);
        }
    }

    // ---- accessors for tests -------------------------------------------------------------------------------

    public synchronized List<JsonObject> requests() { return new ArrayList<>(requests); }

    public synchronized List<JsonObject> incidents() { return new ArrayList<>(incidents); }

    public synchronized List<JsonObject> registrations() { return new ArrayList<>(registrations); }

    public synchronized List<JsonObject> devices() { return new ArrayList<>(devices); }

    public String language(String username) { return languages.get(username); }

    /** A data file as loaded (e.g. "applications"); changes last until the next reset(). */
    public JsonElement data(String name) {
        switch (name) {
            case "users": return users;
            case "employees": return employees;
            case "office": return office;
            case "applications": return applications;
            case "attendance": return attendance;
            case "leaves": return leaves;
            case "lookups": return lookups;
            case "tickets": return ticketRules;
            default: throw new IllegalArgumentException(name);
        }
    }

    // ---- HTTP ----------------------------------------------------------------------------------------------

    /** One incoming call: the user it is for, its query, body and language. */
    static class Call {
        String path, language;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String rawBody = "";
        JsonObject user;     // from users.json
        JsonObject employee; // from employees.json
    }

    /** An answer other than 200. */
    static class Failure extends RuntimeException {
        final int status;
        final JsonObject body;

        Failure(int status, String message) {
            this(status, message, null);
        }

        Failure(int status, String message, Integer errorNumber) {
            super(message);
            this.status = status;
            body = new JsonObject();
            body.addProperty("Message", message);
            if (status == 400 && errorNumber == null) body.addProperty("Code", "400");
            if (errorNumber != null) {
                JsonObject error = new JsonObject();
                error.addProperty("ErrorNumber", errorNumber);
                error.addProperty("ErrorMessage", message);
                JsonArray errors = new JsonArray();
                errors.add(error);
                body.add("EntityErrors", errors);
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String out;
        try {
            Call call = parse(exchange);
            synchronized (this) {
                out = GSON.toJson(route(call));
            }
        } catch (Failure f) {
            status = f.status;
            out = GSON.toJson(f.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = "{\"Message\":\"" + e + "\"}";
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private Call parse(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        call.query = form(exchange.getRequestURI().getRawQuery());
        call.rawBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (call.rawBody.trim().startsWith("{")) call.body = JsonParser.parseString(call.rawBody).getAsJsonObject();
        String lang = exchange.getRequestHeaders().getFirst("Accept-Language");
        call.language = lang == null ? null : lang.trim().toLowerCase().startsWith("ar") ? "ar" : "en";
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String username = auth != null && auth.startsWith("Bearer ") ? accessTokens.get(auth.substring(7).trim()) : null;
        if (username != null && expiry(auth.substring(7).trim()) > Instant.now().getEpochSecond()) {
            call.user = user(username);
            call.employee = employee(str(call.user, "EmployeeNo"));
            if (call.language == null) call.language = languages.get(username);
        }
        if (call.language == null) call.language = "en";
        return call;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private Object route(Call c) {
        String p = c.path;
        if (p.equals("connect/token")) return token(form(c.rawBody));
        if (p.matches("api/applications/\\d+/links")) {
            JsonElement app = applications.get(p.split("/")[2]);
            if (app == null) throw new Failure(404, "No application " + p.split("/")[2]);
            return items(app);
        }
        if (c.user == null) throw new Failure(401, "Authorization has been denied for this request.");
        String[] parts = p.split("/");
        switch (p) {
            case "employee/profile": return items(employeesApi.profile(c, c.employee, intArg(c, "mode", 1)));
            case "employee/dashboard": return items(employeesApi.dashboard(c));
            case "employee/leaves": return items(employeesApi.leaves(c));
            case "employee/staff": return items(employeesApi.staff(c));
            case "employee/analytics": return items(employeesApi.analytics(c));
            case "employee/attendanceregistration": return items(employeesApi.register(c));
            case "employee/changelanguage":
                languages.put(str(c.user, "Username"), c.language);
                return items(result("Language changed to " + c.language, null));
            case "prayertimings":
                return items(PrayerTimes.forToday(dbl(c, "lat"), dbl(c, "lon"), Employees.zone()));
            case "api/applicationdevices/register":
                JsonObject device = c.body.deepCopy();
                device.addProperty("Username", str(c.user, "Username"));
                devices.add(device);
                return items(result("Device registered", null));
            case "request/itrequest": return items(tickets.details(c, requests, "key"));
            case "incident/view": return items(tickets.details(c, incidents, "key"));
            case "request/approve":
            case "request/reject":
            case "request/resolve":
                return items(tickets.processRequest(c, parts[1]));
            case "incident/response":
            case "incident/resolve":
            case "incident/assigntosecondlevel":
            case "incident/returntohelpdesk":
                return items(tickets.processIncident(c, parts[1]));
            case "incident/saveincident": return items(tickets.saveIncident(c));
        }
        if (p.startsWith("request/save") || p.equals("request/itofficesequipments")) return items(tickets.saveRequest(c, parts[1]));
        if (p.matches("employee/transactions/[12]/[12]"))
            return tickets.list(c, parts[2].equals("1") ? incidents : requests, Integer.parseInt(parts[3]));
        if (parts.length == 3 && parts[0].equals("lookup"))
            return lookup(parts[1], parts[2], c.query.containsKey("type") ? c.query.get("type") : c.query.get("section"));
        throw new Failure(404, "No resource " + p);
    }

    private JsonObject lookup(String group, String name, String key) {
        JsonElement list = lookups.getAsJsonObject(group).get(name);
        if (list != null && list.isJsonObject()) list = key == null ? null : list.getAsJsonObject().get(key);
        if (list == null) throw new Failure(404, "No lookup " + group + "/" + name + (key == null ? "" : "?" + key));
        return items(list);
    }

    // ---- connect/token -------------------------------------------------------------------------------------

    private Object token(Map<String, String> form) {
        String grant = form.getOrDefault("grant_type", "");
        JsonObject user;
        if (grant.equals("password")) {
            String username = form.get("username"), password = form.get("password");
            if (username == null || username.isEmpty() || password == null || password.isEmpty())
                throw tokenError("1");
            user = user(username);
            if (user == null || !str(user, "Password").equals(password)) throw tokenError("2");
        } else if (grant.equals("refresh_token")) {
            String username = refreshTokens.remove(form.getOrDefault("refresh_token", ""));
            if (username == null) throw tokenError("5");
            user = user(username);
        } else {
            throw tokenError("5");
        }
        long now = Instant.now().getEpochSecond();
        JsonObject claims = new JsonObject();
        claims.addProperty("unique_id", str(user, "UniqueId"));
        claims.addProperty("nameid", str(user, "Username"));
        claims.add("role", user.get("Roles"));
        claims.addProperty("iss", "http://127.0.0.1:" + port);
        claims.addProperty("aud", "molapi");
        claims.addProperty("nbf", now);
        claims.addProperty("exp", now + TOKEN_LIFETIME_SECONDS);
        claims.addProperty("jti", UUID.randomUUID().toString());
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // The access token is an unsigned JWT ("alg":"none", empty third part), unlike the signed
        // tokens an identity server issues. Whether a token is accepted depends only on this
        // stub's accessTokens map and the exp claim, never on a signature.
        String accessToken = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".";
        String refreshToken = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(accessToken, str(user, "Username"));
        refreshTokens.put(refreshToken, str(user, "Username"));
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("expires_in", TOKEN_LIFETIME_SECONDS);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("refresh_token", refreshToken);
        return answer;
    }

    /** The identity server's answer to a refused grant; the app reads error_description as an ErrorMessage. */
    private static Failure tokenError(String errorDescription) {
        Failure f = new Failure(400, "invalid_grant");
        f.body.remove("Message");
        f.body.remove("Code");
        f.body.addProperty("error", "invalid_grant");
        f.body.addProperty("error_description", errorDescription);
        return f;
    }

    private static long expiry(String jwt) {
        String payload = new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1]), StandardCharsets.UTF_8);
        return JsonParser.parseString(payload).getAsJsonObject().get("exp").getAsLong();
    }

    // ---- helpers -------------------------------------------------------------------------------------------

    JsonObject user(String username) {
        for (JsonElement u : users)
            if (str(u.getAsJsonObject(), "Username").equalsIgnoreCase(username)) return u.getAsJsonObject();
        return null;
    }

    JsonObject userOfEmployee(String employeeNo) {
        for (JsonElement u : users)
            if (str(u.getAsJsonObject(), "EmployeeNo").equals(employeeNo)) return u.getAsJsonObject();
        return null;
    }

    JsonObject employee(String employeeNo) {
        for (JsonElement e : employees)
            if (str(e.getAsJsonObject(), "EmployeeNo").equalsIgnoreCase(employeeNo)) return e.getAsJsonObject();
        return null;
    }

    static boolean hasRole(JsonObject user, String role) {
        for (JsonElement r : user.getAsJsonArray("Roles")) if (r.getAsString().equals(role)) return true;
        return false;
    }

    /** The MohreResponse envelope: {"Body":{"Items":[...]}}. */
    static JsonObject items(Object items) {
        JsonElement element = GSON.toJsonTree(items);
        JsonArray array;
        if (element.isJsonArray()) {
            array = element.getAsJsonArray();
        } else {
            array = new JsonArray();
            array.add(element);
        }
        JsonObject body = new JsonObject();
        body.add("Items", array);
        body.addProperty("TotalCount", array.size());
        JsonObject response = new JsonObject();
        response.add("Body", body);
        return response;
    }

    /** A ReportResult item: Status 1 = done. */
    static JsonObject result(String message, String key) {
        JsonObject r = new JsonObject();
        r.addProperty("Status", 1);
        r.addProperty("Message", message);
        if (key != null) r.addProperty("Key", key);
        return r;
    }

    /** A member by name, ignoring case (the app's models name them in more than one style). */
    static JsonElement get(JsonObject o, String name) {
        if (o == null) return null;
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull()) return e.getValue();
        return null;
    }

    static String str(JsonObject o, String name) {
        JsonElement e = get(o, name);
        return e == null ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String required(JsonObject o, String... names) {
        for (String name : names) {
            String v = str(o, name);
            if (v != null && !v.trim().isEmpty()) return v;
        }
        throw new Failure(400, names[0] + " is required");
    }

    static String param(Call c, String name) {
        String v = c.query.get(name);
        if (v == null || v.isEmpty()) throw new Failure(400, name + " is required");
        return v;
    }

    static int intArg(Call c, String name, int otherwise) {
        String v = c.query.get(name);
        return v == null || v.isEmpty() ? otherwise : Integer.parseInt(v);
    }

    static double dbl(Call c, String name) {
        try {
            return Double.parseDouble(param(c, name));
        } catch (NumberFormatException e) {
            throw new Failure(400, name + " is not a number");
        }
    }
}
