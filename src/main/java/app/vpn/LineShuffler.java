/*
 * Measures each line with HostPinger, writes the results into the line itself and sorts the list
 * in place, so callers see their own list reordered best first. INSTANCE is one shared object that
 * holds no state of its own.
 */
package app.vpn;

import com.zx.a2_quickfox.bean.line.SocksDefaultListBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Pings lines and orders them best first.
 */
public class LineShuffler {
    /** Delay given to a line from which no reply came back. */
    static final int LOST_DELAY = 1000;
    private static final LineShuffler INSTANCE = new LineShuffler();

    public static LineShuffler getInstance() {
        return INSTANCE;
    }

    /**
     * Pings each line's endpoint `rounds` times and stores {sent, received, average ms} in its
     * local delay and the average in its test speed, then sorts the list.
     */
    public void pingLines(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lines, int rounds) {
        for (SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line : lines) {
            int sent = 0;
            int received = 0;
            long total = 0;
            // A rounds value below 1 still pings once.
            for (int i = 0; i < Math.max(rounds, 1); i++) {
                Integer[] r = HostPinger.pingHost(line.getEndpointIp());
                sent += r[0];
                received += r[1];
                // Weighting each round's average by its replies keeps the overall average per
                // reply: rounds {4,4,20} and {4,2,50} give a total of 180 over 6 replies, so 30
                // ms.
                total += (long) r[2] * r[1];
            }
            int average = received > 0 ? (int) (total / received) : LOST_DELAY;
            line.setLocaldelay(new int[]{sent, received, average});
            line.setTestSpeedMs(average);
        }
        sortByDelay(lines);
    }

    /**
     * Ascending by loss rate, then by average delay; a line without results counts as lost.
     */
    static void sortByDelay(List<SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean> lines) {
        Collections.sort(lines, Comparator
                .comparingDouble(LineShuffler::lossRate)
                .thenComparingInt(line -> line.getLocaldelay()[2]));
    }

    static double lossRate(SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean line) {
        int[] delay = line.getLocaldelay();
        // A missing array or zero sent counts as full loss and ties with lines that got nothing
        // back. 4 sent and 3 received gives 0.25.
        if (delay == null || delay[0] <= 0) {
            return 1d;
        }
        return 1d - (double) delay[1] / delay[0];
    }
}
