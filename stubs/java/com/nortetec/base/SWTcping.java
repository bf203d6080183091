// Stand-in for the play SDK's native TCP ping (libswtcping), which these machines lack: answers
// that the probe is not available.
package com.nortetec.base;

public class SWTcping {
    public static String nativeTcping(String host, Integer port, int count) {
        return "";
    }
}
