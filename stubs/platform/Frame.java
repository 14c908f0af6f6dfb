/*
 * Stand-in for the fleet platform server (the HTTP API and the TCP centre that commands the
 * vehicles' trackers). That server is not rebuilt here; this plain stand-in answers the app from
 * platform-data.json so the app's own code can run. See the README (Stand-ins).
 */
package platform;

/**
 * One frame the TCP centre received from a client:
 * {@code 2D 2D | cmd | len | ip (6 BCD) | body | chk | 0D}.
 */
public final class Frame {

    /** Command byte, 0..255 (e.g. 0xA3 login, 0xB1 heartbeat, 0x34 ACC on). */
    public final int cmd;
    /** The 12 BCD digits of the ip field ("000000000000" for login and heartbeat). */
    public final String ip;
    /** The body bytes between the ip field and the checksum. */
    public final byte[] body;
    /** Whether the checksum byte was the XOR of cmd, both len bytes, the ip and the body. */
    public final boolean checksumOk;
    /** Whether the frame ended with 0D. */
    public final boolean endOk;
    /** The user logged in on the connection when the frame came, or null. */
    public final String user;

    Frame(int cmd, String ip, byte[] body, boolean checksumOk, boolean endOk, String user) {
        this.cmd = cmd;
        this.ip = ip;
        this.body = body;
        this.checksumOk = checksumOk;
        this.endOk = endOk;
        this.user = user;
    }

    public int getCmd() {
        return cmd;
    }

    public String getIp() {
        return ip;
    }

    public byte[] getBody() {
        return body.clone();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (byte b : body) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return String.format("Frame[cmd=%02x, ip=%s, body=%s, checksumOk=%s, endOk=%s, user=%s]",
                cmd, ip, sb, checksumOk, endOk, user);
    }
}
