/*
 * Stand-in for the fleet platform server (the HTTP API and the TCP centre that commands the
 * vehicles' trackers). That server is not rebuilt here; this plain stand-in answers the app from
 * platform-data.json so the app's own code can run. See the README (Stand-ins).
 */
package platform;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The platform the app talks to, on loopback only: the HTTP API on one port and the TCP centre on
 * another, both answering from platform-data.json (class path resource
 * {@value #DATA_RESOURCE}, or a file). Port 0 takes any free port; the bound ports are
 * {@link #getHttpPort()} and {@link #getTcpPort()}.
 */
public final class PlatformServer {

    public static final String HOST = "127.0.0.1";
    public static final int DEFAULT_HTTP_PORT = 18080;
    public static final int DEFAULT_TCP_PORT = 18081;
    public static final String DATA_RESOURCE = "platform/platform-data.json";

    private final PlatformData data;
    private final HttpApi api;
    private final HttpServer http;
    private final ExecutorService httpThreads;
    private final TcpCentre centre;

    /** Starts both servers with the data from the class path resource. */
    public PlatformServer(int httpPort, int tcpPort) throws IOException {
        this(httpPort, tcpPort, PlatformData.fromResource());
    }

    /** Starts both servers with the data from a file. */
    public PlatformServer(int httpPort, int tcpPort, Path dataFile) throws IOException {
        this(httpPort, tcpPort, PlatformData.fromFile(dataFile));
    }

    private PlatformServer(int httpPort, int tcpPort, PlatformData data) throws IOException {
        this.data = data;
        api = new HttpApi(data);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), httpPort), 0);
        http.createContext("/", api);
        httpThreads = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "platform-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(httpThreads);
        http.start();
        try {
            centre = new TcpCentre(data, tcpPort);
        } catch (IOException e) {
            http.stop(0);
            httpThreads.shutdownNow();
            throw e;
        }
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getTcpPort() {
        return centre.port();
    }

    /** "http://127.0.0.1:port/" */
    public String getBaseUrl() {
        return "http://" + HOST + ":" + getHttpPort() + "/";
    }

    public void stop() {
        centre.stop();
        http.stop(0);
        httpThreads.shutdownNow();
    }

    // ---------------------------------------------------------------- HTTP

    /** Makes every token given so far invalid, so the next call gets code 6 (and the app logs in again). */
    public void expireTokens() {
        api.expireTokens();
    }

    /** What setoil stored, by vehicle number: {Vehs, StealOil, Oils, Names}. */
    public Map<Integer, JsonObject> oilSettings() {
        return data.oilSettings();
    }

    // ---------------------------------------------------------------- TCP centre

    /** Every frame received so far, oldest first (a copy). A frame is recorded after its answer was sent. */
    public List<Frame> received() {
        return centre.received();
    }

    /** Takes frames until one with this cmd comes (others are dropped from the wait queue, not from received()). */
    public Frame awaitFrame(int cmd, long timeoutMs) {
        return centre.awaitFrame(cmd, timeoutMs);
    }

    public int connectedClients() {
        return centre.clients();
    }

    public int loggedInClients() {
        return centre.loggedInClients();
    }

    /**
     * A tracker reports in: sends a location frame 81 (ip + 34-byte block, speed in km/h,
     * direction 0, ACC on) to the logged-in clients that may see the vehicle, makes it the
     * vehicle's latest position (getposition, also for ticks up to now) and adds it to the
     * vehicle's history. Returns how many clients it went to.
     */
    public int pushLocation(String ipaddress, double lat, double lng, Date time, int speed) {
        return centre.push(false, ipaddress, lat, lng, time, speed);
    }

    /** Like pushLocation with a blind frame 8E (ip + first 19 bytes); the point joins the history only. */
    public int pushBlind(String ipaddress, double lat, double lng, Date time, int speed) {
        return centre.push(true, ipaddress, lat, lng, time, speed);
    }

    /** The ipaddress of a vehicle id ("V12" or "12"), or null. */
    public String ipOf(String vehicleId) {
        JsonObject v = data.vehicle(PlatformData.vehNo(vehicleId));
        return v == null ? null : v.get("ipaddress").getAsString();
    }

    // ---------------------------------------------------------------- main

    /**
     * {@code java platform.PlatformServer [httpPort [tcpPort [dataFile]]]} (defaults 18080, 18081,
     * the class path resource, else stubs/platform/platform-data.json under the working directory).
     * Runs until killed.
     */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_HTTP_PORT;
        int tcpPort = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_TCP_PORT;
        PlatformServer server;
        if (args.length > 2) {
            server = new PlatformServer(httpPort, tcpPort, Paths.get(args[2]));
        } else if (PlatformServer.class.getClassLoader().getResource(DATA_RESOURCE) != null) {
            server = new PlatformServer(httpPort, tcpPort);
        } else {
            Path file = Paths.get("stubs", "platform", "platform-data.json");
            if (!Files.exists(file)) {
                System.err.println("platform: no " + DATA_RESOURCE + " on the class path and no " + file
                        + "; give the data file as the third argument");
                System.exit(2);
                return;
            }
            server = new PlatformServer(httpPort, tcpPort, file);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("platform stand-in: http port " + server.getHttpPort() + ", tcp port " + server.getTcpPort()
                + " on " + HOST);
        System.out.flush();
        Thread.currentThread().join();
    }
}
