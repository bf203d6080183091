/*
 * Checks ClickGuard's static debounce: a click counts as fast when it comes within the interval
 * after the last accepted click.
 */
package app.util2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class ClickGuardTest {

    /**
     * lastClickTime is static and shared by every test, so it is zeroed first. With 0, the first
     * click always lies far outside the interval and is accepted.
     */
    @Before
    public void reset() {
        ClickGuard.lastClickTime = 0;
    }

    @Test
    public void secondClickWithinIntervalIsBlockedAndLaterOnePasses() throws Exception {
        assertFalse(ClickGuard.isFastClick(200L));
        assertTrue(ClickGuard.isFastClick(200L));
        Thread.sleep(250);
        assertFalse(ClickGuard.isFastClick(200L));
    }

    @Test
    public void rejectedClickDoesNotExtendTheWindow() throws Exception {
        assertFalse(ClickGuard.isFastClick(300L));
        Thread.sleep(200);
        assertTrue(ClickGuard.isFastClick(300L));
        Thread.sleep(150);
        // 350 ms after the accepted click, though only 150 ms after the rejected one.
        assertFalse(ClickGuard.isFastClick(300L));
    }
}
