// Stand-in for the quickfox native tunnel library (libquickfox JNI), which these machines lack.
// Every call reports that the tunnel is not available.
package com.zx.a2_quickfox.tunnelvpn.QuickFoxJni;

public final class QuickFoxJni {
    public static final String UNAVAILABLE = "quickfox tunnel not available";

    private QuickFoxJni() {
    }

    public static String GetInfo(String cmd) {
        return UNAVAILABLE;
    }

    public static int SetConfig(String config) {
        return -1;
    }
}
