/*
 * Times a single TCP connect with a one-second timeout and reports it in the {sent, received, ms}
 * shape that HostPinger uses. The socket is closed right after it connects, and any failure reads
 * as lost at TIMEOUT_MS.
 */
package app.vpn;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * One TCP connect probe of a line endpoint.
 */
public class TcpProbe {
    static final int TIMEOUT_MS = 1000;

    /**
     * {1 probe sent, 1 if it connected else 0, connect time in ms or the timeout}.
     */
    public static int[] check(String ip, int port) {
        long start = System.currentTimeMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), TIMEOUT_MS);
            return new int[]{1, 1, (int) (System.currentTimeMillis() - start)};
        } catch (Exception e) {
            return new int[]{1, 0, TIMEOUT_MS};
        }
    }
}
