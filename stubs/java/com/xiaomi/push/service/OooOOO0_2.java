// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
// The SDK ships this class under a shrunk name, which the app's code uses; it is kept here.
package com.xiaomi.push.service;

import java.util.concurrent.CopyOnWriteArrayList;

/** The clients bound to the push service and their state. */
public final class OooOOO0_2 {
    /** A client's bind state. */
    public enum OooO0OO_2 {
        unbind, binding, binded
    }

    private OooOOO0_2() {
    }

    /** One client's login info; listeners hear its state changes. */
    public static class OooO0O0_2 {
        /** Told when the client's state changes. */
        public interface OooO00o_2 {
            void OooO00o(OooO0OO_2 oldState, OooO0OO_2 newState, int reason);
        }

        /** The client (package) this info belongs to. */
        public String OooO0O0;
        /** The channel id. */
        public String OooO0oo;
        public OooO0OO_2 status = OooO0OO_2.unbind;
        private final CopyOnWriteArrayList<OooO00o_2> listeners = new CopyOnWriteArrayList<>();

        public void OooO(OooO00o_2 listener) {
            listeners.addIfAbsent(listener);
        }

        public void OooOOO(OooO00o_2 listener) {
            listeners.remove(listener);
        }

        /** Moves to newState and tells the listeners. */
        public void setStatus(OooO0OO_2 newState, int reason) {
            OooO0OO_2 old = status;
            status = newState;
            for (OooO00o_2 l : listeners) {
                l.OooO00o(old, newState, reason);
            }
        }
    }
}
