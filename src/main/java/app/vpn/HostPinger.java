/*
 * Runs ping for PING_COUNT packets, waiting one second for each reply, and parses its summary into
 * {sent, received, average ms}. pingHost collects the tool's output and parsePingOutput reads it.
 */
package app.vpn;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pings a host with the system ping tool.
 */
public class HostPinger {
    static final int PING_COUNT = 4;
    private static final Pattern PACKETS = Pattern.compile("(\\d+) packets transmitted, (\\d+) (packets )?received");
    private static final Pattern RTT = Pattern.compile("= [\\d.]+/([\\d.]+)/");

    /**
     * {sent, received, average time in ms}; the time is 0 when nothing came back.
     */
    public static Integer[] pingHost(String host) {
        StringBuilder out = new StringBuilder();
        try {
            Process process = new ProcessBuilder("ping", "-c", String.valueOf(PING_COUNT), "-W", "1", host)
                    .redirectErrorStream(true).start();
            // The output is read to the end before waitFor, with stderr merged into it, so the
            // tool never stalls on a full pipe.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    out.append(line).append('\n');
                }
            }
            process.waitFor();
        } catch (Exception e) {
            // On failure the output read so far is still parsed. If there is none, the result
            // stays {4, 0, 0}.
            e.printStackTrace();
        }
        return parsePingOutput(out.toString());
    }

    static Integer[] parsePingOutput(String output) {
        Integer[] result = new Integer[]{PING_COUNT, 0, 0};
        Matcher packets = PACKETS.matcher(output);
        if (packets.find()) {
            result[0] = Integer.parseInt(packets.group(1));
            result[1] = Integer.parseInt(packets.group(2));
        }
        Matcher rtt = RTT.matcher(output);
        // The RTT pattern takes the middle value of min/avg/max: "= 10.1/20.7/30.2" gives 20,
        // truncated. Without replies the time stays 0.
        if (result[1] > 0 && rtt.find()) {
            result[2] = (int) Double.parseDouble(rtt.group(1));
        }
        return result;
    }
}
