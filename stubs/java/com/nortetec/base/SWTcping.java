// Stand-in for the play SDK's native TCP ping (libswtcping), which these machines lack: the probe
// is not available, so it pings nothing and answers an empty result (which the caller logs as a
// failed ping).
package com.nortetec.base;

public class SWTcping {
    public static String nativeTcping(String host, Integer port, int count) {
        return "";
    }
}
