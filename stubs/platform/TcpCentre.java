/*
 * Stand-in for the fleet platform server (the HTTP API and the TCP centre that commands the
 * vehicles' trackers). That server is not rebuilt here; this plain stand-in answers the app from
 * platform-data.json so the app's own code can run. See the README (Stand-ins).
 */
package platform;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The platform's TCP centre. Frames: {@code 2D 2D | cmd | len (u16 BE) | ip (6 BCD) | body | chk | 0D},
 * len counting every byte after itself, chk the XOR of cmd, both len bytes, ip and body.
 * Answers: A3 login -> E3 (no ip, one byte, 1 accepted / 0 refused); B1 heartbeat -> B1 with the
 * same ip and no body; a vehicle command from a logged-in client whose ip is one of that user's
 * vehicles -> 85 with the same ip (the tracker's confirmation). Every frame received is recorded
 * after its answer has been written.
 */
final class TcpCentre {

    static final int HEADER = 0x2D;
    static final int END = 0x0D;

    static final int REQ_LOGIN = 0xA3;
    static final int RSP_LOGIN = 0xE3;
    static final int HEART_RATE = 0xB1;
    static final int RSP_TERMINAL_CONFIRM = 0x85;
    static final int LOCATION_NAME = 0x81;
    static final int LOCATION_BLIND = 0x8E;

    /** 34 ACC on, 70 ACC off, 3F overspeed, 18 timezone, 3A dispatch, 16 admin no, 25 config,
     *  38/39 oil on/off, 45 SMS switches, 20 ADC, 22 UTP. */
    private static final int[] VEHICLE_COMMANDS =
            {0x34, 0x70, 0x3F, 0x18, 0x3A, 0x16, 0x25, 0x38, 0x39, 0x45, 0x20, 0x22};

    private final PlatformData data;
    private final ServerSocket server;
    private final Thread acceptThread;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final List<Frame> received = new ArrayList<>();
    private final LinkedBlockingQueue<Frame> pending = new LinkedBlockingQueue<>();
    /** Metres driven as told by pushes, per ip, for the mileage field of 81. */
    private final Map<String, double[]> odometer = new HashMap<>();
    private volatile boolean running = true;

    TcpCentre(PlatformData data, int port) throws IOException {
        this.data = data;
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(PlatformServer.HOST), port));
        acceptThread = new Thread(this::acceptLoop, "platform-tcp-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    int port() {
        return server.getLocalPort();
    }

    void stop() {
        running = false;
        try {
            server.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Session s : sessions) {
            s.close();
        }
        sessions.clear();
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                Session session = new Session(socket);
                sessions.add(session);
                Thread t = new Thread(session, "platform-tcp-" + socket.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (running) {
                    System.err.println("platform: accept failed: " + e);
                }
            }
        }
    }

    // ---------------------------------------------------------------- received frames

    List<Frame> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    Frame nextFrame(long timeoutMs) {
        try {
            return pending.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    Frame awaitFrame(int cmd, long timeoutMs) {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        while (true) {
            long left = TimeUnit.NANOSECONDS.toMillis(deadline - System.nanoTime());
            if (left <= 0) {
                return null;
            }
            Frame f = nextFrame(left);
            if (f == null) {
                return null;
            }
            if (f.cmd == (cmd & 0xFF)) {
                return f;
            }
        }
    }

    private void record(Frame frame) {
        synchronized (received) {
            received.add(frame);
            pending.add(frame);
        }
    }

    int clients() {
        return sessions.size();
    }

    int loggedInClients() {
        int n = 0;
        for (Session s : sessions) {
            if (s.user != null) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- pushes

    /**
     * Sends 81 (ip + 34-byte block) or 8E (ip + its first 19 bytes) to every logged-in client
     * that may see the vehicle (every logged-in client when the ip is no vehicle's), and lets the
     * data know the tracker reported. Returns how many clients it went to.
     */
    int push(boolean blind, String ip, double lat, double lng, Date time, int speed) {
        LocalDateTime local = LocalDateTime.ofInstant(time.toInstant(), ZoneId.systemDefault()).withNano(0);
        byte[] block = locationBlock(ip, local, lat, lng, speed);
        byte[] body = blind ? java.util.Arrays.copyOf(block, 19) : block;
        byte[] frame = encode(blind ? LOCATION_BLIND : LOCATION_NAME, ip, body);
        JsonObject vehicle = data.vehicleByIp(ip);
        if (vehicle != null) {
            data.trackerReport(vehicle, local, lat, lng, speed, !blind);
        }
        int vehNo = vehicle == null ? -1 : PlatformData.vehNo(vehicle.get("id").getAsString());
        int sent = 0;
        for (Session s : sessions) {
            String user = s.user;
            if (user == null) {
                continue;
            }
            PlatformData.User u = data.user(user);
            if (vehicle != null && (u == null || !data.canSee(u, vehNo))) {
                continue;
            }
            if (s.write(frame)) {
                sent++;
            }
        }
        return sent;
    }

    /**
     * The 34-byte location block as the app's LocationMessage reads it: BCD yyMMddHHmmss (0-5),
     * BCD lat (6-9) and lng (10-13) as DDDMMmmm with bit 7 of the first byte set when negative,
     * 2 bytes BCD speed (14-15) and 2 bytes BCD direction (16-17), status byte (18), u24 mileage
     * (19-21), u32 vehicle status (22-25), u64 terminal settings (26-33).
     */
    private byte[] locationBlock(String ip, LocalDateTime time, double lat, double lng, int speed) {
        byte[] b = new byte[34];
        System.arraycopy(bcd(time.format(DateTimeFormatter.ofPattern("yyMMddHHmmss")), 6), 0, b, 0, 6);
        System.arraycopy(latLngBcd(lat), 0, b, 6, 4);
        System.arraycopy(latLngBcd(lng), 0, b, 10, 4);
        System.arraycopy(bcd(String.format("%04d", Math.max(0, Math.min(9999, speed))), 2), 0, b, 14, 2);
        System.arraycopy(bcd("0000", 2), 0, b, 16, 2);
        // GPS fix, sky line 2, power high, logged in by ACC on: no alert in LocationStatus
        b[18] = 0x59;
        int metres = odometer(ip, lat, lng);
        b[19] = (byte) (metres >> 16);
        b[20] = (byte) (metres >> 8);
        b[21] = (byte) metres;
        // ACC on and every active-at-0 alert flag at 1; GPRS registered, acknowledged, csq 20
        b[22] = (byte) 0xFF;
        b[23] = (byte) 0xF3;
        b[24] = (byte) 0xD4;
        b[25] = 0;
        return b;
    }

    private synchronized int odometer(String ip, double lat, double lng) {
        double[] o = odometer.get(ip);
        if (o == null) {
            odometer.put(ip, new double[]{lat, lng, 0});
            return 0;
        }
        o[2] += metresBetween(o[0], o[1], lat, lng);
        o[0] = lat;
        o[1] = lng;
        return (int) Math.min(0xFFFFFF, Math.round(o[2]));
    }

    private static double metresBetween(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * DDD MM mmm (degrees, minutes x 1000) packed as 8 BCD digits; negative sets bit 7 of the
     * first byte. (The app loses the sign when the first byte is 0x80, i.e. |value| < 10.)
     */
    static byte[] latLngBcd(double value) {
        double abs = Math.abs(value);
        int deg = (int) Math.floor(abs);
        long milliMinutes = Math.round((abs - deg) * 60000);
        if (milliMinutes >= 60000) {
            deg++;
            milliMinutes -= 60000;
        }
        byte[] b = bcd(String.format("%03d%05d", deg, milliMinutes), 4);
        if (value < 0) {
            b[0] |= (byte) 0x80;
        }
        return b;
    }

    // ---------------------------------------------------------------- frames

    /** A frame as the app's TcpMessage encodes it; ip null = a message without the ip field. */
    static byte[] encode(int cmd, String ip, byte[] body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] ipBytes = ip == null ? new byte[0] : bcd(ip, 6);
        int len = ipBytes.length + body.length + 2;
        int chk = cmd ^ (len >> 8) ^ len;
        for (byte b : ipBytes) {
            chk ^= b;
        }
        for (byte b : body) {
            chk ^= b;
        }
        out.write(HEADER);
        out.write(HEADER);
        out.write(cmd);
        out.write(len >> 8);
        out.write(len);
        out.write(ipBytes, 0, ipBytes.length);
        out.write(body, 0, body.length);
        out.write(chk);
        out.write(END);
        return out.toByteArray();
    }

    /** Digits packed two a byte, left-aligned in length bytes, zero-filled (an odd count gets a leading 0). */
    static byte[] bcd(String digits, int length) {
        String s = digits.length() % 2 != 0 ? "0" + digits : digits;
        byte[] b = new byte[length];
        for (int i = 0; i + 1 < s.length() && i / 2 < length; i += 2) {
            b[i / 2] = (byte) ((s.charAt(i) - '0') << 4 | (s.charAt(i + 1) - '0'));
        }
        return b;
    }

    static String bcdString(byte[] bytes, int offset, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + length; i++) {
            sb.append(String.format("%02x", bytes[i] & 0xFF));
        }
        return sb.toString();
    }

    private static boolean isVehicleCommand(int cmd) {
        for (int c : VEHICLE_COMMANDS) {
            if (c == cmd) {
                return true;
            }
        }
        return false;
    }

    /** One client connection. */
    private final class Session implements Runnable {
        private final Socket socket;
        private final OutputStream out;
        volatile String user;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        boolean write(byte[] frame) {
            synchronized (out) {
                try {
                    out.write(frame);
                    out.flush();
                    return true;
                } catch (IOException e) {
                    close();
                    return false;
                }
            }
        }

        void close() {
            sessions.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
        }

        @Override
        public void run() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (running) {
                    // find the two header bytes
                    int last = -1;
                    while (true) {
                        int b = in.read();
                        if (b < 0) {
                            throw new EOFException();
                        }
                        if (b == HEADER && last == HEADER) {
                            break;
                        }
                        last = b;
                    }
                    int cmd = in.readUnsignedByte();
                    int len = in.readUnsignedShort();
                    byte[] rest = new byte[len];
                    in.readFully(rest);
                    // every app -> centre message carries the ip field
                    int ipLen = len >= 8 ? 6 : 0;
                    String ip = ipLen == 6 ? bcdString(rest, 0, 6) : null;
                    int bodyLen = Math.max(0, len - ipLen - 2);
                    byte[] body = java.util.Arrays.copyOfRange(rest, ipLen, ipLen + bodyLen);
                    int chk = cmd ^ (len >> 8) ^ (len & 0xFF);
                    for (int i = 0; i < ipLen + bodyLen; i++) {
                        chk ^= rest[i] & 0xFF;
                    }
                    boolean checksumOk = len >= 2 && (rest[len - 2] & 0xFF) == (chk & 0xFF);
                    boolean endOk = len >= 1 && (rest[len - 1] & 0xFF) == END;
                    answer(cmd, ip, body);
                    record(new Frame(cmd, ip, body, checksumOk, endOk, user));
                }
            } catch (IOException e) {
                // client went away
            } finally {
                close();
            }
        }

        private void answer(int cmd, String ip, byte[] body) {
            if (cmd == REQ_LOGIN) {
                boolean ok = false;
                if (body.length >= 40) {
                    String name = new String(body, 0, 20, StandardCharsets.US_ASCII).trim();
                    String pwd = new String(body, 20, 20, StandardCharsets.US_ASCII).trim();
                    PlatformData.User u = data.user(name);
                    ok = u != null && u.password.equals(pwd);
                    user = ok ? u.name : null;
                }
                write(encode(RSP_LOGIN, null, new byte[]{(byte) (ok ? 1 : 0)}));
            } else if (cmd == HEART_RATE) {
                write(encode(HEART_RATE, ip == null ? "000000000000" : ip, new byte[0]));
            } else if (isVehicleCommand(cmd) && ip != null) {
                String name = user;
                PlatformData.User u = name == null ? null : data.user(name);
                JsonObject vehicle = data.vehicleByIp(ip);
                if (u != null && vehicle != null
                        && data.canSee(u, PlatformData.vehNo(vehicle.get("id").getAsString()))) {
                    write(encode(RSP_TERMINAL_CONFIRM, ip, new byte[0]));
                }
            }
        }
    }
}
