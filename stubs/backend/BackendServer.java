// Stand-in for the app's own backend: the HTTP service behind the Retrofit interfaces in
// com.galvanor.android.api (login, campaigns, effort data, interactions, push registration).
// Serves those routes on 127.0.0.1 from seed.json, keeping what the app posts in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final String PREFIX = "/_ah/api/"; // BaseInterceptor puts every route under it

    private final HttpServer http;
    private final Map<String, Object> seed;
    private final Map<String, String> tokens = new HashMap<>(); // issued custom token -> user id
    private final List<Map<String, Object>> interactions = new ArrayList<>();
    private final Map<String, Map<String, Object>> registrations = new LinkedHashMap<>(); // by device
    private final Map<String, String> subscriptions = new LinkedHashMap<>(); // device -> effort id

    private static final class HttpError extends RuntimeException {
        final int code;

        HttpError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(int port, Map<String, Object> seed) throws IOException {
        this.seed = seed;
        for (Object i : list(seed.get("interactions"))) interactions.add(map(i));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        System.out.println("Backend stand-in listening on " + baseUrl());
    }

    public static BackendServer start(int port) {
        return start(port, null);
    }

    private static BackendServer start(int port, String seedPath) {
        try (InputStream resource = BackendServer.class.getResourceAsStream("seed.json");
             InputStream in = resource != null ? resource
                     : new FileInputStream(seedPath != null ? seedPath : "stubs/backend/seed.json");
             Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<String, Object> seed = GSON.fromJson(reader, new TypeToken<Map<String, Object>>() { }.getType());
            return new BackendServer(port, seed);
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in could not start: " + e.getMessage(), e);
        }
    }

    /** Usage: BackendServer [port (0: any free port)] [path of seed.json when not on the class path]. */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : null);
        // the server's own non-daemon thread keeps the process running until it is killed
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized List<Map<String, Object>> interactions() {
        return GSON.fromJson(GSON.toJson(interactions), new TypeToken<List<Map<String, Object>>>() { }.getType());
    }

    public synchronized Map<String, Map<String, Object>> registrations() {
        return GSON.fromJson(GSON.toJson(registrations), new TypeToken<Map<String, Map<String, Object>>>() { }.getType());
    }

    public synchronized Map<String, String> subscriptions() {
        return new LinkedHashMap<>(subscriptions);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            synchronized (this) {
                body = route(ex);
            }
        } catch (HttpError e) {
            code = e.code;
            body = error(e.getMessage());
        } catch (RuntimeException e) { // unreadable or incomplete request body
            code = 400;
            body = error(String.valueOf(e));
        }
        byte[] bytes = body == null ? new byte[0] : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length); // 200 with no body: Retrofit 2.9 fails a suspend Unit call on 204
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (!path.startsWith(PREFIX)) throw new HttpError(404, "No route " + path);
        String[] p = path.substring(PREFIX.length()).split("/");
        String method = ex.getRequestMethod();
        if (p.length < 3 || !p[0].equals("mobile")) throw new HttpError(404, "No route " + path);
        String route = p[1] + "/" + p[2];
        if (route.equals("v3/login") && p.length == 3) {
            expect(method, "POST");
            return login(readBody(ex));
        }
        Map<String, Object> user = authorize(ex);
        if (route.equals("v2/campaigns") && p.length == 3) {
            expect(method, "GET");
            return items(campaignsFor(user));
        }
        if (route.equals("v2/campaigns") && p.length >= 7 && p[4].equals("efforts")) {
            String campaignId = p[3], effortId = p[5];
            checkEffort(user, campaignId, effortId);
            String what = p[6];
            if (p.length == 7 && what.equals("interaction")) {
                expect(method, "POST");
                return addInteraction(campaignId, effortId, readBody(ex));
            }
            expect(method, "GET");
            if (p.length == 7 && what.equals("locations")) return items(byEffort("locations", effortId));
            if (p.length == 7 && what.equals("dispositions")) return items(byEffort("dispositions", effortId));
            if (p.length == 7 && what.equals("personfields")) {
                Object fields = map(seed.get("personFields")).get(effortId);
                if (fields != null) return fields;
                Map<String, Object> empty = new LinkedHashMap<>();
                empty.put("effortId", effortId);
                return empty;
            }
            if (p.length == 7 && what.equals("survey")) {
                Object survey = map(seed.get("surveys")).get(effortId);
                if (survey == null) throw new HttpError(404, "No survey for effort " + effortId);
                return survey;
            }
            if (p.length == 10 && what.equals("persons") && p[8].equals("surveyInteractions") && p[9].equals("last")) {
                return lastInteraction(effortId, p[7]);
            }
        }
        if (route.equals("v2/registration") && p.length == 3) {
            if (!method.equals("PUT")) expect(method, "POST");
            Map<String, Object> token = readBody(ex);
            Object device = token.get("deviceId");
            if (device == null || token.get("token") == null) throw new HttpError(400, "deviceId and token are required");
            registrations.put(device.toString(), token);
            return null;
        }
        if (route.equals("v2/registration") && p.length == 4) {
            expect(method, "DELETE");
            registrations.remove(p[3]);
            return null;
        }
        if (route.equals("v2/subscribe") && p.length == 3) {
            expect(method, "POST");
            Map<String, Object> sub = readBody(ex);
            if (sub.get("deviceId") == null || sub.get("effortId") == null) throw new HttpError(400, "deviceId and effortId are required");
            subscriptions.put(sub.get("deviceId").toString(), sub.get("effortId").toString());
            return null;
        }
        throw new HttpError(404, "No route " + method + " " + path);
    }

    private Object login(Map<String, Object> request) {
        for (Object o : list(seed.get("users"))) {
            Map<String, Object> user = map(o);
            String password = (String) user.get("password");
            Object given = request.get("password");
            boolean passwordOk = password == null ? given == null || given.toString().isEmpty() : password.equals(given);
            if (user.get("campaignCode").equals(request.get("campaignCode"))
                    && user.get("username").equals(request.get("username")) && passwordOk) {
                String token = "custom:" + user.get("id") + ":" + UUID.randomUUID();
                tokens.put(token, (String) user.get("id"));
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("token", token);
                return answer;
            }
        }
        throw new HttpError(401, "Unknown campaign code, username or password");
    }

    private Map<String, Object> authorize(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        String bearer = "Bearer id.";
        String uid = header != null && header.startsWith(bearer) ? tokens.get(header.substring(bearer.length())) : null;
        if (uid != null) {
            for (Object o : list(seed.get("users"))) {
                if (uid.equals(map(o).get("id"))) return map(o);
            }
        }
        throw new HttpError(401, "Missing or unknown token");
    }

    private List<Object> campaignsFor(Map<String, Object> user) {
        Map<String, Object> worker = new LinkedHashMap<>();
        worker.put("workerId", user.get("id"));
        worker.put("firstName", user.get("firstName"));
        worker.put("lastName", user.get("lastName"));
        worker.put("workerName", user.get("firstName") + " " + user.get("lastName"));
        List<Object> result = new ArrayList<>();
        for (Object o : list(seed.get("campaigns"))) {
            if (!user.get("campaignCode").equals(map(o).get("campaignCode"))) continue;
            Map<String, Object> campaign = new LinkedHashMap<>(map(o));
            campaign.put("worker", worker);
            result.add(campaign);
        }
        return result;
    }

    private void checkEffort(Map<String, Object> user, String campaignId, String effortId) {
        for (Object c : campaignsFor(user)) {
            if (!campaignId.equals(map(c).get("campaignId"))) continue;
            for (Object e : list(map(c).get("efforts"))) {
                if (effortId.equals(map(e).get("effortId"))) return;
            }
        }
        throw new HttpError(404, "No effort " + effortId + " in campaign " + campaignId + " for this user");
    }

    private List<Object> byEffort(String key, String effortId) {
        Map<String, Object> all = map(seed.get(key));
        if (all.get(effortId) == null) all.put(effortId, new ArrayList<>());
        return list(all.get(effortId));
    }

    private Object addInteraction(String campaignId, String effortId, Map<String, Object> interaction) {
        Map<String, Object> person = map(interaction.get("person"));
        String guid = (String) interaction.get("personGuid");
        Object dispositionId = interaction.get("dispositionId");
        if (guid == null || dispositionId == null) throw new HttpError(400, "personGuid and dispositionId are required");
        Object id = interaction.get("interactionId");
        interaction.put("campaignId", campaignId);
        interaction.put("effortId", effortId);
        interactions.removeIf(i -> id != null && id.equals(i.get("interactionId")));
        interactions.add(interaction);

        Map<String, Object> stored = findPerson(effortId, guid);
        if (stored == null) { // a person added on the device
            stored = new LinkedHashMap<>(person);
            stored.put("guid", guid);
            stored.put("newPerson", false);
            stored.put("modified", false);
            placeNewPerson(effortId, stored, interaction);
        } else if (person.get("fields") != null && !map(person.get("fields")).isEmpty()) {
            stored.put("fields", person.get("fields"));
        }
        String status = "visited";
        for (Object d : byEffort("dispositions", effortId)) {
            if (dispositionId.equals(map(d).get("id")) && "RETRY".equals(map(d).get("removeType"))) status = "retry";
        }
        if (!(status.equals("retry") && "visited".equals(stored.get("status")))) stored.put("status", status);
        stored.put("disposition", dispositionId);
        stored.put("workerDisposition", dispositionId);
        stored.put("timestamp", iso(interaction.get("submissionTimestamp")));

        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("surveyInteractionId", id != null ? id : UUID.randomUUID().toString());
        answer.put("personGuid", guid);
        return answer;
    }

    private Map<String, Object> findPerson(String effortId, String guid) {
        for (Object l : byEffort("locations", effortId)) {
            for (Object a : list(map(l).get("addresses"))) {
                List<Object> people = new ArrayList<>(list(map(a).get("people")));
                for (Object s : list(map(a).get("subAddresses"))) people.addAll(list(map(s).get("people")));
                for (Object person : people) {
                    if (guid.equals(map(person).get("guid"))) return map(person);
                }
            }
        }
        return null;
    }

    /** Puts a new person at the address it names, or at a new location where the device stood. */
    private void placeNewPerson(String effortId, Map<String, Object> person, Map<String, Object> interaction) {
        Object addressId = person.get("addressId");
        for (Object l : byEffort("locations", effortId)) {
            for (Object a : list(map(l).get("addresses"))) {
                if (addressId != null && addressId.equals(map(a).get("id"))) {
                    if (map(a).get("people") == null) map(a).put("people", new ArrayList<>());
                    list(map(a).get("people")).add(person);
                    return;
                }
            }
        }
        Map<String, Object> fields = person.get("fields") == null ? new HashMap<>() : map(person.get("fields"));
        Object lat = interaction.get("deviceLat"), lng = interaction.get("deviceLng");
        Map<String, Object> location = new LinkedHashMap<>();
        location.put("id", effortId + "-" + lat + "-" + lng);
        location.put("effortId", effortId);
        location.put("lat", lat);
        location.put("lng", lng);
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("id", addressId != null ? addressId : UUID.randomUUID().toString());
        address.put("locationId", location.get("id"));
        address.put("effortId", effortId);
        String number = fields.get("street_number") == null ? "" : fields.get("street_number").toString();
        String street = fields.get("street_name") == null ? "" : fields.get("street_name").toString();
        address.put("addressName", (number + " " + street).trim());
        address.put("streetNumber", number);
        address.put("streetName", street);
        person.put("addressId", address.get("id"));
        List<Object> people = new ArrayList<>();
        people.add(person);
        address.put("people", people);
        address.put("subAddresses", new ArrayList<>());
        List<Object> addresses = new ArrayList<>();
        addresses.add(address);
        location.put("addresses", addresses);
        byEffort("locations", effortId).add(location);
    }

    private Object lastInteraction(String effortId, String guid) {
        Map<String, Object> last = null;
        for (Map<String, Object> i : interactions) {
            if (effortId.equals(i.get("effortId")) && guid.equals(i.get("personGuid"))
                    && (last == null || millis(i.get("submissionTimestamp")) >= millis(last.get("submissionTimestamp")))) last = i;
        }
        if (last == null) throw new HttpError(404, "No interaction for person " + guid);
        Map<String, Object> person = findPerson(effortId, guid);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("interactionId", last.get("interactionId"));
        r.put("effortId", effortId);
        r.put("campaignId", last.get("campaignId"));
        r.put("personGuid", guid);
        r.put("submissionTimestamp", iso(last.get("submissionTimestamp")));
        r.put("dispositionId", last.get("dispositionId"));
        r.put("workerId", last.get("workerId"));
        r.put("status", person != null ? person.get("status") : "visited");
        r.put("notes", last.get("notes") != null ? last.get("notes") : "");
        r.put("deviceLat", last.get("deviceLat"));
        r.put("deviceLng", last.get("deviceLng"));
        r.put("accuracy", last.get("accuracy"));
        List<Object> answers = new ArrayList<>();
        for (Object o : list(last.get("answers"))) {
            Map<String, Object> a = map(o);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("answerId", last.get("interactionId") + ":" + a.get("questionId"));
            d.put("questionId", a.get("questionId"));
            d.put("interactionId", last.get("interactionId"));
            d.put("timestampDate", iso(a.get("timestampDate")));
            d.put("questionType", a.get("questionType"));
            d.put("options", a.get("options") != null ? a.get("options") : new ArrayList<>());
            answers.add(d);
        }
        r.put("answers", answers);
        return r;
    }

    private static void expect(String method, String wanted) {
        if (!method.equals(wanted)) throw new HttpError(405, method + " not allowed here");
    }

    private static Map<String, Object> readBody(HttpExchange ex) throws IOException {
        Map<String, Object> body = GSON.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
        if (body == null) throw new HttpError(400, "A JSON object body is required");
        return body;
    }

    private static Map<String, Object> items(List<Object> list) {
        Map<String, Object> wrapper = new LinkedHashMap<>();
        wrapper.put("items", list);
        return wrapper;
    }

    private static Map<String, Object> error(String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("error", message);
        return e;
    }

    private static long millis(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    /** The "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" text that DateConverter.getTimeinMilliseconds reads. */
    private static String iso(Object epochMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(epochMillis instanceof Number ? millis(epochMillis) : System.currentTimeMillis()));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o == null ? new HashMap<>() : (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Object>) o;
    }
}
