/*
 * Stand-in for the fleet platform server (the HTTP API and the TCP centre that commands the
 * vehicles' trackers). That server is not rebuilt here; this plain stand-in answers the app from
 * platform-data.json so the app's own code can run. See the README (Stand-ins).
 */
package platform;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The data the stand-in answers from: users, groups, vehicles, latest positions, history points
 * and report rows, loaded from platform-data.json. Positions and history also take what the
 * centre is told to push (a tracker reporting in). Keys starting with '_' are for the stand-in
 * only and are stripped from every answer.
 */
final class PlatformData {

    static final DateTimeFormatter DASH = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");

    static final class User {
        final String name;
        final String password;
        final int type;
        final String group;

        User(JsonObject o) {
            name = o.get("name").getAsString();
            password = o.get("password").getAsString();
            type = o.get("type").getAsInt();
            group = o.get("group").getAsString();
        }
    }

    /** How a report table names its vehicle id and its time. */
    private static final class Table {
        final String vehKey;
        final String timeKey;

        Table(String vehKey, String timeKey) {
            this.vehKey = vehKey;
            this.timeKey = timeKey;
        }
    }

    private static final Map<String, Table> TABLES = new HashMap<>();

    static {
        TABLES.put("history", new Table("_VehID", "Time"));
        TABLES.put("overspeed", new Table("id", "StartTime"));
        TABLES.put("alarm", new Table("id", "time"));
        TABLES.put("acc", new Table("id", "StartTime"));
        TABLES.put("summary", new Table("VehID", null)); // date + " " + t
        TABLES.put("trip", new Table("id", "time"));
        TABLES.put("oil", new Table("vehID", "time"));
        TABLES.put("mileage", new Table("VehID", "StartTime"));
    }

    private final List<User> users = new ArrayList<>();
    private final List<JsonObject> groups = new ArrayList<>();
    private final List<JsonObject> vehicles = new ArrayList<>();
    private final List<String> alarmNames = new ArrayList<>();
    private final Set<LocalDate> holidays = new LinkedHashSet<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** Latest position per vehicle number, and the epoch millisecond each was last updated. */
    private final Map<Integer, JsonObject> positions = new HashMap<>();
    private final Map<Integer, Long> positionUpdated = new HashMap<>();
    private final Map<Integer, JsonObject> oilSettings = new HashMap<>();

    static PlatformData fromResource() throws IOException {
        InputStream in = PlatformData.class.getClassLoader()
                .getResourceAsStream(PlatformServer.DATA_RESOURCE);
        if (in == null) {
            throw new IOException("resource " + PlatformServer.DATA_RESOURCE + " is not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new PlatformData(r);
        }
    }

    static PlatformData fromFile(Path file) throws IOException {
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new PlatformData(r);
        }
    }

    private PlatformData(Reader reader) {
        JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("users")) {
            users.add(new User(e.getAsJsonObject()));
        }
        for (JsonElement e : root.getAsJsonArray("groups")) {
            groups.add(e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("vehicles")) {
            vehicles.add(e.getAsJsonObject());
        }
        for (JsonElement e : root.getAsJsonArray("alarmNames")) {
            alarmNames.add(e.getAsString());
        }
        if (root.has("holidays")) {
            for (JsonElement e : root.getAsJsonArray("holidays")) {
                holidays.add(LocalDate.parse(e.getAsString()));
            }
        }
        List<JsonObject> history = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray("history")) {
            history.add(e.getAsJsonObject());
        }
        tables.put("history", history);
        JsonObject reports = root.getAsJsonObject("reports");
        for (String name : TABLES.keySet()) {
            if (name.equals("history")) {
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            if (reports.has(name)) {
                for (JsonElement e : reports.getAsJsonArray(name)) {
                    rows.add(e.getAsJsonObject());
                }
            }
            tables.put(name, rows);
        }
        for (JsonElement e : root.getAsJsonArray("positions")) {
            JsonObject p = e.getAsJsonObject();
            int veh = p.get("VehID").getAsInt();
            positions.put(veh, p);
            LocalDateTime t = parseTime(p.get("Time").getAsString());
            positionUpdated.put(veh, t == null ? 0L : t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        }
    }

    // ---------------------------------------------------------------- users, groups, vehicles

    User user(String name) {
        for (User u : users) {
            if (u.name.equals(name)) {
                return u;
            }
        }
        return null;
    }

    List<String> alarmNames() {
        return alarmNames;
    }

    Set<LocalDate> holidays() {
        return holidays;
    }

    /** The user's own group and every group under it; the user's group is the one marked Root. */
    List<JsonObject> groupsOf(User user) {
        Set<String> ids = groupIdsOf(user);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject g : groups) {
            String id = g.get("id").getAsString();
            if (ids.contains(id)) {
                JsonObject copy = g.deepCopy();
                copy.addProperty("Root", id.equals(user.group) ? 1 : 0);
                copy.addProperty("HasChild", hasChild(id) ? 1 : 0);
                result.add(copy);
            }
        }
        return result;
    }

    private boolean hasChild(String id) {
        for (JsonObject g : groups) {
            if (id.equals(g.get("PID").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private Set<String> groupIdsOf(User user) {
        Set<String> ids = new LinkedHashSet<>();
        ids.add(user.group);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject g : groups) {
                if (ids.contains(g.get("PID").getAsString()) && ids.add(g.get("id").getAsString())) {
                    grew = true;
                }
            }
        }
        return ids;
    }

    List<JsonObject> vehiclesOf(User user) {
        Set<String> ids = groupIdsOf(user);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject v : vehicles) {
            if (ids.contains(v.get("GID").getAsString())) {
                result.add(v);
            }
        }
        return result;
    }

    boolean canSee(User user, int vehNo) {
        for (JsonObject v : vehiclesOf(user)) {
            if (vehNo(v.get("id").getAsString()) == vehNo) {
                return true;
            }
        }
        return false;
    }

    JsonObject vehicle(int vehNo) {
        for (JsonObject v : vehicles) {
            if (vehNo(v.get("id").getAsString()) == vehNo) {
                return v;
            }
        }
        return null;
    }

    JsonObject vehicleByIp(String ip) {
        for (JsonObject v : vehicles) {
            if (v.get("ipaddress").getAsString().equals(ip)) {
                return v;
            }
        }
        return null;
    }

    /** "V12" and "12" both give 12; anything else gives -1. */
    static int vehNo(String id) {
        if (id == null) {
            return -1;
        }
        String s = id.startsWith("V") ? id.substring(1) : id;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // ---------------------------------------------------------------- positions and history

    /** The user's vehicles' latest positions; with ticks > 0 only those updated at or after ticks (epoch ms). */
    synchronized List<JsonObject> positionsOf(User user, long ticks) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject v : vehiclesOf(user)) {
            int no = vehNo(v.get("id").getAsString());
            JsonObject p = positions.get(no);
            if (p == null) {
                continue;
            }
            if (ticks > 0 && positionUpdated.getOrDefault(no, 0L) < ticks) {
                continue;
            }
            result.add(p.deepCopy());
        }
        return result;
    }

    /**
     * A tracker reported in (the centre pushed 81 or 8E): its point joins the history, and an 81
     * also becomes the vehicle's latest position.
     */
    synchronized void trackerReport(JsonObject vehicle, LocalDateTime time, double lat, double lng,
                                    int speed, boolean latest) {
        int no = vehNo(vehicle.get("id").getAsString());
        String timeText = time.format(SLASH);
        // the tracker sends no address: its coordinates stand in for one
        String place = String.format(java.util.Locale.ROOT, "%.5f, %.5f", lat, lng);
        JsonObject h = new JsonObject();
        h.addProperty("_VehID", no);
        h.addProperty("Time", timeText);
        h.addProperty("Longitude", lng);
        h.addProperty("Latitude", lat);
        h.addProperty("Angle", 0);
        h.addProperty("Velocity", speed);
        h.addProperty("Component", place);
        h.addProperty("Locate", 1);
        h.addProperty("OwnerName", str(vehicle, "ownername"));
        h.addProperty("SimNo", str(vehicle, "sim"));
        h.addProperty("Depart", "");
        h.addProperty("Task", "");
        tables.get("history").add(h);
        if (!latest) {
            return;
        }
        JsonObject p = positions.get(no);
        p = p == null ? new JsonObject() : p.deepCopy();
        p.addProperty("VehID", no);
        p.addProperty("addressIp", str(vehicle, "ipaddress"));
        p.addProperty("vehicleName", str(vehicle, "name"));
        p.addProperty("Time", timeText);
        p.addProperty("ReceiveTime", LocalDateTime.now().withNano(0).format(SLASH));
        p.addProperty("Longitude", lng);
        p.addProperty("Latitude", lat);
        p.addProperty("Velocity", speed);
        p.addProperty("Acc", true);
        p.addProperty("Locate", true);
        p.addProperty("Angle", 0);
        p.addProperty("Component", place);
        if (!p.has("Alarm")) {
            p.addProperty("Alarm", "");
        }
        positions.put(no, p);
        long at = time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        positionUpdated.put(no, Math.max(System.currentTimeMillis(), at));
    }

    // ---------------------------------------------------------------- report rows

    /** Rows of a table for one vehicle whose time lies in [from, to], oldest first (copies). */
    synchronized List<JsonObject> rows(String table, int vehNo, LocalDateTime from, LocalDateTime to) {
        Table t = TABLES.get(table);
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject row : tables.get(table)) {
            if (row.get(t.vehKey).getAsInt() != vehNo) {
                continue;
            }
            LocalDateTime time = rowTime(table, row);
            if (time == null || time.isBefore(from) || time.isAfter(to)) {
                continue;
            }
            result.add(row.deepCopy());
        }
        result.sort(Comparator.comparing(r -> rowTime(table, r)));
        return result;
    }

    static LocalDateTime rowTime(String table, JsonObject row) {
        if (table.equals("summary")) {
            return parseTime(row.get("date").getAsString() + " " + row.get("t").getAsString());
        }
        return parseTime(row.get(TABLES.get(table).timeKey).getAsString());
    }

    synchronized void setOil(int vehNo, JsonObject setting) {
        oilSettings.put(vehNo, setting);
    }

    synchronized Map<Integer, JsonObject> oilSettings() {
        Map<Integer, JsonObject> copy = new HashMap<>();
        oilSettings.forEach((k, v) -> copy.put(k, v.deepCopy()));
        return copy;
    }

    // ---------------------------------------------------------------- helpers

    /** Parses "yyyy-MM-dd HH:mm:ss" or "yyyy/MM/dd HH:mm:ss"; null if neither fits. */
    static LocalDateTime parseTime(String text) {
        if (text == null) {
            return null;
        }
        String s = text.trim();
        try {
            return LocalDateTime.parse(s, s.indexOf('/') > 0 ? SLASH : DASH);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    /** A copy of the row without the stand-in's own ('_') keys. */
    static JsonObject publicCopy(JsonObject row) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (!e.getKey().startsWith("_")) {
                copy.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return copy;
    }

    static JsonArray publicArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(publicCopy(row));
        }
        return array;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
