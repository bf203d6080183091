/*
 * Checks that sortByDelay puts lines with no loss first, ordered by delay, then lossy lines, and
 * last a line that sent no pings. Also checks that parsePingOutput pulls the sent count, received
 * count and the whole part of the average round trip from ping's summary lines.
 */
package app.vpn;

import static org.junit.Assert.assertEquals;

import com.zx.a2_quickfox.bean.line.SocksDefaultListBean.LineListBean.RegionNameListBean.LineInfoListBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineShufflerTest {

    /**
     * localdelay holds sent, received and delay in that order, the same three values
     * parsePingOutput returns.
     */
    private static LineInfoListBean line(int id, int sent, int received, int delay) {
        LineInfoListBean line = new LineInfoListBean();
        line.setLineId(id);
        line.setLocaldelay(new int[]{sent, received, delay});
        return line;
    }

    @Test
    public void ordersByLossThenDelay() {
        List<LineInfoListBean> lines = new ArrayList<>(Arrays.asList(
                line(1, 4, 2, 20),
                line(2, 4, 4, 90),
                line(3, 0, 0, 0),
                line(4, 4, 4, 30)));
        LineShuffler.sortByDelay(lines);
        assertEquals(4, lines.get(0).getLineId());
        assertEquals(2, lines.get(1).getLineId());
        assertEquals(1, lines.get(2).getLineId());
        assertEquals(3, lines.get(3).getLineId());
    }

    @Test
    public void readsPacketsAndAverageFromPingOutput() {
        Integer[] r = HostPinger.parsePingOutput(
                "4 packets transmitted, 3 received, 25% packet loss, time 3004ms\n"
                        + "rtt min/avg/max/mdev = 10.1/37.9/80.2/5.0 ms\n");
        assertEquals(Integer.valueOf(4), r[0]);
        assertEquals(Integer.valueOf(3), r[1]);
        // The average 37.9 comes back as 37, so the fraction is dropped rather than rounded.
        assertEquals(Integer.valueOf(37), r[2]);
    }
}
