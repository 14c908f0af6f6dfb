/*
 * Stand-in for the fleet platform server (the HTTP API and the TCP centre that commands the
 * vehicles' trackers). That server is not rebuilt here; this plain stand-in answers the app from
 * platform-data.json so the app's own code can run. See the README (Stand-ins).
 */
package platform;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform's HTTP API: every GET the app's API.Service declares, answered in the envelope
 * {"code":0,"err":"","data":[...]} (login adds "token"; setoil has no "data"). Always HTTP 200;
 * failures are told by "code" (the app's ApiErrorCode) and "err".
 */
final class HttpApi implements HttpHandler {

    static final int SUCCEED = 0;
    static final int ERR_NO_METHOD = 1;
    static final int ERR_ILLEGAL_ARGUMENT = 2;
    static final int ERR_EXCEPTION = 3;
    static final int ERR_PERMISSION_DENIED = 4;
    static final int ERR_ILLEGAL_ACCOUNT = 5;
    static final int ERR_ILLEGAL_TOKEN = 6;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final PlatformData data;
    /** token -> user name */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    HttpApi(PlatformData data) {
        this.data = data;
    }

    void expireTokens() {
        tokens.clear();
    }

    /** A request failed: its code and its error text. */
    private static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject answer;
        String path = exchange.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        boolean zh = isChinese(exchange.getRequestHeaders().getFirst("Accept-Language"));
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            answer = answer(exchange, path, query, zh);
        } catch (Failure f) {
            answer = envelope(f.code, f.getMessage());
            if (path.equals("login")) {
                answer.addProperty("token", "");
            } else if (!path.equals("setoil")) {
                answer.add("data", new JsonArray());
            }
        } catch (RuntimeException e) {
            answer = envelope(ERR_EXCEPTION, text(zh, "Server error: " + e, "服务器异常: " + e));
            answer.add("data", new JsonArray());
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonObject answer(HttpExchange exchange, String path, Map<String, String> q, boolean zh)
            throws Failure {
        if (!"GET".equals(exchange.getRequestMethod())) {
            throw new Failure(ERR_NO_METHOD, text(zh, "Only GET is served: " + exchange.getRequestMethod(),
                    "只支持GET: " + exchange.getRequestMethod()));
        }
        switch (path) {
            case "login":
            case "getallvehgroup":
            case "getallvehicle":
            case "getposition":
            case "gethistorydata":
            case "getoverspeed":
            case "getalarmreport":
            case "getaccreport":
            case "getreportsummary":
            case "getreporttrip":
            case "getreportoil":
            case "getmileage":
            case "setoil":
                break;
            default:
                throw new Failure(ERR_NO_METHOD, text(zh, "No such method: " + path, "没有此方法: " + path));
        }
        if (path.equals("login")) {
            return login(q, zh);
        }
        PlatformData.User user = userOf(exchange.getRequestHeaders().getFirst("Token"), zh);
        switch (path) {
            case "getallvehgroup":
                return list(data.groupsOf(user));
            case "getallvehicle":
                return list(data.vehiclesOf(user));
            case "getposition":
                return position(user, q, zh);
            case "setoil":
                return setOil(user, q, zh);
            case "getmileage":
                return mileage(user, q, zh);
            default:
                return report(path, user, q, zh);
        }
    }

    // ---------------------------------------------------------------- login and token

    private JsonObject login(Map<String, String> q, boolean zh) throws Failure {
        String name = required(q, "username", zh);
        String pwd = required(q, "pwd", zh);
        int type = intParam(q, "loginDefaultType", zh);
        PlatformData.User user = data.user(name);
        if (user == null || !user.password.equals(pwd)) {
            throw new Failure(ERR_ILLEGAL_ACCOUNT, text(zh, "Wrong user name or password", "用户名或密码错误"));
        }
        if (user.type != type) {
            throw new Failure(ERR_ILLEGAL_ACCOUNT, text(zh,
                    "This account cannot log in with login type " + type,
                    "该账号不能以登录类型" + type + "登录"));
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.name);
        JsonObject answer = envelope(SUCCEED, "");
        answer.addProperty("token", token);
        return answer;
    }

    private PlatformData.User userOf(String token, boolean zh) throws Failure {
        String name = token == null ? null : tokens.get(token.trim());
        PlatformData.User user = name == null ? null : data.user(name);
        if (user == null) {
            throw new Failure(ERR_ILLEGAL_TOKEN, text(zh, "Invalid or expired token, please log in again",
                    "令牌无效或已过期，请重新登录"));
        }
        return user;
    }

    // ---------------------------------------------------------------- positions

    private JsonObject position(PlatformData.User user, Map<String, String> q, boolean zh) throws Failure {
        long ticks = q.containsKey("ticks") ? longParam(q, "ticks", zh) : 0L;
        JsonObject tick = new JsonObject();
        tick.addProperty("Ticks", System.currentTimeMillis());
        tick.add("lstData", PlatformData.publicArray(data.positionsOf(user, ticks)));
        JsonArray array = new JsonArray();
        array.add(tick);
        JsonObject answer = envelope(SUCCEED, "");
        answer.add("data", array);
        return answer;
    }

    // ---------------------------------------------------------------- per-vehicle reports

    private JsonObject report(String path, PlatformData.User user, Map<String, String> q, boolean zh)
            throws Failure {
        int veh = vehicleParam(user, q, zh);
        LocalDateTime from = timeParam(q, "BeginTime", zh);
        LocalDateTime to = timeParam(q, "EndTime", zh);
        List<JsonObject> rows;
        switch (path) {
            case "gethistorydata":
                rows = data.rows("history", veh, from, to);
                break;
            case "getoverspeed": {
                int maxSpeed = intParam(q, "MaxSpeed", zh);
                int duration = intParam(q, "DurationTime", zh);
                // 0 means the platform's default of 10 seconds
                double minSeconds = duration <= 0 ? 10 : duration;
                rows = new ArrayList<>();
                for (JsonObject r : data.rows("overspeed", veh, from, to)) {
                    if (r.get("MaxVelocity").getAsInt() > maxSpeed
                            && r.get("TimeSecond").getAsDouble() >= minSeconds) {
                        rows.add(r);
                    }
                }
                break;
            }
            case "getalarmreport":
                rows = alarms(veh, from, to, q.getOrDefault("Alarm", ""));
                break;
            case "getaccreport": {
                int state = intParam(q, "AccState", zh);
                rows = new ArrayList<>();
                for (JsonObject r : data.rows("acc", veh, from, to)) {
                    // 1 on, 2 off, 3 (or anything else) both
                    if (state != 1 && state != 2 || r.get("_AccState").getAsInt() == state) {
                        rows.add(r);
                    }
                }
                break;
            }
            case "getreportsummary":
                intParam(q, "AccOn", zh);
                intParam(q, "AccOff", zh);
                rows = data.rows("summary", veh, from, to);
                break;
            case "getreporttrip":
                rows = data.rows("trip", veh, from, to);
                break;
            case "getreportoil":
                rows = data.rows("oil", veh, from, to);
                break;
            default:
                throw new Failure(ERR_NO_METHOD, text(zh, "No such method: " + path, "没有此方法: " + path));
        }
        return list(rows);
    }

    /**
     * Alarm names (comma-joined) are looked up in the data's alarmNames; bit i of a row's
     * alarmtype stands for alarmNames[i]. A row is kept when it has any asked-for alarm. An empty
     * Alarm keeps every row.
     */
    private List<JsonObject> alarms(int veh, LocalDateTime from, LocalDateTime to, String alarm) {
        List<JsonObject> all = data.rows("alarm", veh, from, to);
        Set<Integer> wanted = new HashSet<>();
        boolean any = false;
        for (String name : alarm.split(",")) {
            String n = name.trim();
            if (n.isEmpty()) {
                continue;
            }
            any = true;
            int index = data.alarmNames().indexOf(n);
            if (index >= 0) {
                wanted.add(index);
            }
        }
        if (!any) {
            return all;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : all) {
            String bits = r.get("alarmtype").getAsString();
            for (int i : wanted) {
                if (i < bits.length() && bits.charAt(i) == '1') {
                    rows.add(r);
                    break;
                }
            }
        }
        return rows;
    }

    /**
     * Mileage rows (one a day in the data) of the vehicle that start in [BeginTime, EndTime].
     * bWorkTime=true keeps the rows that start between the times of day of sWorkStart and
     * sWorkEnd. Filter: empty or holding 3 (unlimited) keeps every day; else 0 keeps Saturdays,
     * 1 Sundays, 2 the data's holidays. DataType 0 answers a row a day; any other value answers
     * one row summed over the range.
     */
    private JsonObject mileage(PlatformData.User user, Map<String, String> q, boolean zh) throws Failure {
        int veh = vehicleParam(user, q, zh);
        LocalDateTime from = timeParam(q, "BeginTime", zh);
        LocalDateTime to = timeParam(q, "EndTime", zh);
        int dataType = intParam(q, "DataType", zh);
        boolean workTime = Boolean.parseBoolean(required(q, "bWorkTime", zh));
        LocalTime workStart = timeParam(q, "sWorkStart", zh).toLocalTime();
        LocalTime workEnd = timeParam(q, "sWorkEnd", zh).toLocalTime();
        Set<Integer> days = new HashSet<>();
        for (String s : q.getOrDefault("Filter", "").split(",")) {
            if (!s.trim().isEmpty()) {
                try {
                    days.add(Integer.parseInt(s.trim()));
                } catch (NumberFormatException e) {
                    throw new Failure(ERR_ILLEGAL_ARGUMENT, badParam(zh, "Filter"));
                }
            }
        }
        boolean allDays = days.isEmpty() || days.contains(3);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : data.rows("mileage", veh, from, to)) {
            LocalDateTime start = PlatformData.rowTime("mileage", r);
            LocalTime tod = start.toLocalTime();
            if (workTime && (tod.isBefore(workStart) || tod.isAfter(workEnd))) {
                continue;
            }
            if (!allDays) {
                boolean keep = days.contains(0) && start.getDayOfWeek() == DayOfWeek.SATURDAY
                        || days.contains(1) && start.getDayOfWeek() == DayOfWeek.SUNDAY
                        || days.contains(2) && data.holidays().contains(start.toLocalDate());
                if (!keep) {
                    continue;
                }
            }
            rows.add(r);
        }
        if (dataType != 0 && rows.size() > 1) {
            JsonObject first = rows.get(0);
            JsonObject last = rows.get(rows.size() - 1);
            JsonObject sum = first.deepCopy();
            sum.add("EndTime", last.get("EndTime"));
            sum.add("EndMile", last.get("EndMile"));
            double total = 0;
            double oil = 0;
            double price = 0;
            for (JsonObject r : rows) {
                total += r.get("TotalMile").getAsDouble();
                oil += r.get("Oil").getAsDouble();
                price += r.get("OilPrice").getAsDouble();
            }
            sum.addProperty("TotalMile", total);
            sum.addProperty("Oil", oil);
            sum.addProperty("OilPrice", price);
            rows = new ArrayList<>();
            rows.add(sum);
        }
        return list(rows);
    }

    // ---------------------------------------------------------------- setoil

    /** Vehs (vehicle number), StealOil (int), Oils ("scale,fuel;scale,fuel"), Names. */
    private JsonObject setOil(PlatformData.User user, Map<String, String> q, boolean zh) throws Failure {
        int veh = intParam(q, "Vehs", zh);
        checkVehicle(user, veh, String.valueOf(veh), zh);
        int limit = intParam(q, "StealOil", zh);
        String oils = q.getOrDefault("Oils", "");
        for (String pair : oils.split(";")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] parts = pair.split(",");
            try {
                if (parts.length != 2) {
                    throw new NumberFormatException(pair);
                }
                Integer.parseInt(parts[0].trim());
                Integer.parseInt(parts[1].trim());
            } catch (NumberFormatException e) {
                throw new Failure(ERR_ILLEGAL_ARGUMENT, badParam(zh, "Oils"));
            }
        }
        JsonObject setting = new JsonObject();
        setting.addProperty("Vehs", veh);
        setting.addProperty("StealOil", limit);
        setting.addProperty("Oils", oils);
        setting.addProperty("Names", q.getOrDefault("Names", ""));
        data.setOil(veh, setting);
        return envelope(SUCCEED, "");
    }

    // ---------------------------------------------------------------- parameters

    private int vehicleParam(PlatformData.User user, Map<String, String> q, boolean zh) throws Failure {
        String id = required(q, "VehID", zh);
        int veh = PlatformData.vehNo(id);
        checkVehicle(user, veh, id, zh);
        return veh;
    }

    private void checkVehicle(PlatformData.User user, int veh, String id, boolean zh) throws Failure {
        if (veh < 0 || data.vehicle(veh) == null) {
            throw new Failure(ERR_ILLEGAL_ARGUMENT, text(zh, "No such vehicle: " + id, "没有此车辆: " + id));
        }
        if (!data.canSee(user, veh)) {
            throw new Failure(ERR_PERMISSION_DENIED, text(zh,
                    "Vehicle " + id + " is not in this account's groups", "车辆" + id + "不在此账号的车组中"));
        }
    }

    private static String required(Map<String, String> q, String name, boolean zh) throws Failure {
        String value = q.get(name);
        if (value == null) {
            throw new Failure(ERR_ILLEGAL_ARGUMENT, badParam(zh, name));
        }
        return value;
    }

    private static int intParam(Map<String, String> q, String name, boolean zh) throws Failure {
        try {
            return Integer.parseInt(required(q, name, zh).trim());
        } catch (NumberFormatException e) {
            throw new Failure(ERR_ILLEGAL_ARGUMENT, badParam(zh, name));
        }
    }

    private static long longParam(Map<String, String> q, String name, boolean zh) throws Failure {
        try {
            return Long.parseLong(required(q, name, zh).trim());
        } catch (NumberFormatException e) {
            throw new Failure(ERR_ILLEGAL_ARGUMENT, badParam(zh, name));
        }
    }

    private static LocalDateTime timeParam(Map<String, String> q, String name, boolean zh) throws Failure {
        LocalDateTime time = PlatformData.parseTime(required(q, name, zh));
        if (time == null) {
            throw new Failure(ERR_ILLEGAL_ARGUMENT, badParam(zh, name));
        }
        return time;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String key = eq < 0 ? part : part.substring(0, eq);
            String value = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---------------------------------------------------------------- envelope and texts

    private static JsonObject envelope(int code, String err) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("err", err);
        return o;
    }

    private static JsonObject list(List<JsonObject> rows) {
        JsonObject o = envelope(SUCCEED, "");
        o.add("data", PlatformData.publicArray(rows));
        return o;
    }

    private static boolean isChinese(String acceptLanguage) {
        return acceptLanguage != null && acceptLanguage.trim().toLowerCase().startsWith("zh");
    }

    private static String text(boolean zh, String en, String chinese) {
        return zh ? chinese : en;
    }

    private static String badParam(boolean zh, String name) {
        return text(zh, "Missing or invalid parameter: " + name, "参数缺失或无效: " + name);
    }
}
