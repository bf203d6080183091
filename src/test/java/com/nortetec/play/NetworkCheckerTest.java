/*
 * Checks which code NetworkChecker keeps after onDisconnected. An ordinary code such as 201 is
 * kept as given. 262254 becomes 10008 when a trace address is set but cannot be reached, and stays
 * 262254 when no trace address is set. Each test reads the code straight after the call, so it
 * expects the result to be settled when onDisconnected returns.
 */
package com.nortetec.play;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {

    @Test
    public void keepsTheDisconnectCode() {
        NetworkChecker checker = new NetworkChecker(null);
        checker.onDisconnected(201);
        assertEquals(201, checker.getDisconnectErrorCode());
    }

    @Test
    public void unreachableTraceServerTurnsTimeoutInto10008() {
        NetworkChecker checker = new NetworkChecker(null);
        // Nothing listens on port 1 of localhost, so a connection to the trace address is refused
        // at once.
        checker.setTraceUrl("http://localhost:1/trace");
        checker.onDisconnected(262254);
        assertEquals(10008, checker.getDisconnectErrorCode());
    }

    @Test
    public void withoutTraceServerTimeoutStays() {
        NetworkChecker checker = new NetworkChecker(null);
        checker.onDisconnected(262254);
        assertEquals(262254, checker.getDisconnectErrorCode());
    }
}
