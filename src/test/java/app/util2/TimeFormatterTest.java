/*
 * Checks that format gives relative Chinese text against a fixed now: under a minute is "just
 * now", then whole minutes, hours and days ago. MINUTE, HOUR and DAY are offsets in the same
 * milliseconds as now.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatterTest {

    @Test
    public void recentTimesAreRelative() {
        long now = 1_700_000_000_000L;
        TimeFormatter f = new TimeFormatter();
        assertEquals("刚刚", f.format(now - 30_000L, now));
        assertEquals("5分钟前", f.format(now - 5 * TimeFormatter.MINUTE, now));
        assertEquals("3小时前", f.format(now - 3 * TimeFormatter.HOUR, now));
        assertEquals("2天前", f.format(now - 2 * TimeFormatter.DAY, now));
    }
}
