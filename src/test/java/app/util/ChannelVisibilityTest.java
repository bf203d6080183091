/*
 * Checks that isCpsChannelName accepts names starting with "cps" in any letter case, including the
 * bare prefix. It returns false for other names and for null. Runs under Robolectric, which
 * supplies the Android framework classes on the JVM.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelVisibilityTest {

    @Test
    public void cpsChannelsStartWithCps() {
        assertTrue(ChannelVisibility.isCpsChannelName("CPS_douyin01"));
        assertTrue(ChannelVisibility.isCpsChannelName("cps"));
        assertFalse(ChannelVisibility.isCpsChannelName("huawei"));
        assertFalse(ChannelVisibility.isCpsChannelName(null));
    }
}
