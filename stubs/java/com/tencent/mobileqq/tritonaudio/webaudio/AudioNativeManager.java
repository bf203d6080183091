// Stand-in for the Triton web-audio bridge (com.tencent.mobileqq.tritonaudio.webaudio.AudioNativeManager).
// The native audio library is not part of this build: nothing plays, so every source counts as
// stopped and onAudioProcess answers -1 (no buffer); the other calls only log.
package com.tencent.mobileqq.tritonaudio.webaudio;

import android.util.Log;

public class AudioNativeManager {

    private static final String TAG = "AudioNativeManager";

    public static void initAudioContext() {
        Log.w(TAG, "initAudioContext: native web audio is not available");
    }

    public static void play(int channelId, int bufferId) {
        Log.w(TAG, "play " + channelId + "/" + bufferId + ": native web audio is not available");
    }

    public static void stopSource(int channelId) {
        Log.d(TAG, "stopSource " + channelId);
    }

    public static boolean isSourceStopped(int channelId) {
        return true;
    }

    public static int onAudioProcess(int channelId) {
        return -1;
    }
}
