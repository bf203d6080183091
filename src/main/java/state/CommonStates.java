/*
 * Holds one play session's settings and progress as public volatile fields, so a write on one
 * thread is seen by readers on others. The setters and getters, some of them under a second name,
 * work on the same fields. The host's switches sit beside the connection, error, reconnect and
 * decoder-switch fields, and the nested PlayState tracks the session's calls. Besides these
 * values, the object owns only the shared LinkState.
 */
package state;

import control.LinkState;

/**
 * Switches and running state of one cloud play session, shared by the play manager and its data
 * source. Error code -1 and times of -1 mean "none".
 */
public class CommonStates {

    // ---- switches set by the host ----
    /** Whether usage counts are reported. */
    public volatile boolean evaData;
    /** When true, a resolution change does not reset the black borders that carry it. */
    public volatile boolean notScreenRotation;
    /** Whether the SDK watches decoded frames for a black picture. */
    public volatile boolean checkYuvCut;
    /** Whether control events are handled. */
    public volatile boolean controlEvent;
    /** Business (online) type of the session, handed to the data source. */
    public volatile int onlineType;
    /** Whether the game may reconnect after a drop. */
    public volatile boolean reconnectable;
    /** When true, the audio of the stream is not decoded or played. */
    public volatile boolean audioDisabled;
    /** Control units the session logs in with (0: none). */
    public volatile int controlUnits;
    /** Why the session was stopped, as the stream reported it (0: not stopped). */
    public volatile int stopCode;
    /** State of the session's link, shared with the network checker. */
    public final LinkState linkState = new LinkState();

    // ---- session state ----
    public volatile boolean connected;
    /** Set once an error has been passed to the listener, so it is reported only once. */
    public volatile boolean errorReported;
    /**
     * -1 means no error; setErrorCode keeps lastErrorTime in step with it.
     */
    public volatile int errorCode = -1;
    /** When the last error code was set (ms), or -1. */
    public volatile long lastErrorTime = -1;
    /** When reconnecting started (ms), or -1. */
    public volatile long reconnectingTime = -1;
    /**
     * -1 until setResumeTime sets it.
     */
    public volatile long resumeTime = -1;
    /** True while the decoder is being switched (hard to soft or back). */
    public volatile boolean decodeSwitching;
    /** True when the hard decoder must be restarted on resume. */
    public volatile boolean needHardDecodeRestart;

    /**
     * Final, so callers that keep the PlayState see later changes; resetState clears it in place
     * rather than replacing it.
     */
    public final PlayState playState = new PlayState();

    /**
     * Progress of the pause, resume, stop and release calls: 0 none, 1 started, 2 done (as the play
     * manager sets them).
     */
    public static class PlayState {
        /**
         * Each holds 0, 1 or 2. Only pauseState has a getter, so the other three are read as
         * fields.
         */
        public volatile int pauseState;
        public volatile int resumeState;
        public volatile int stopState;
        /**
         * releaseState is the one isReleased checks: any non-zero value counts as released.
         */
        public volatile int releaseState;

        public int getPauseState() {
            return pauseState;
        }

        public void setPauseState(int pauseState) {
            this.pauseState = pauseState;
        }

        public void setResumeState(int resumeState) {
            this.resumeState = resumeState;
        }

        public void setStopState(int stopState) {
            this.stopState = stopState;
        }

        public void setReleaseState(int releaseState) {
            this.releaseState = releaseState;
        }

        /** Back to "none" for all four, for a new session. */
        public void resetState() {
            pauseState = 0;
            resumeState = 0;
            stopState = 0;
            releaseState = 0;
        }
    }

    public void setEvaData(boolean evaData) {
        this.evaData = evaData;
    }

    public void setNotScreenRotation(boolean notScreenRotation) {
        this.notScreenRotation = notScreenRotation;
    }

    public void setCheckYuvCut(boolean checkYuvCut) {
        this.checkYuvCut = checkYuvCut;
    }

    public void setControlEvent(boolean controlEvent) {
        this.controlEvent = controlEvent;
    }

    public void setOnlineType(int onlineType) {
        this.onlineType = onlineType;
    }

    /** The business type is the online type set by the host. */
    public int getBusinessType() {
        return onlineType;
    }

    public void setReconnectable(boolean reconnectable) {
        this.reconnectable = reconnectable;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** Set by the play manager when the player is created, cleared on stop and release. */
    public boolean isConnected() {
        return connected;
    }

    public boolean isErrorReported() {
        return errorReported;
    }

    public void setErrorReported(boolean errorReported) {
        // setErrorCode leaves this flag unchanged; clearing it is up to the caller.
        this.errorReported = errorReported;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Sets the current error; a real code (not -1) also stamps lastErrorTime, while -1 clears both.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        // For example, setErrorCode(1003) records the current wall clock time in lastErrorTime,
        // and a later setErrorCode(-1) puts both back to -1. Only -1 clears; any other negative
        // code is stamped like an error.
        this.lastErrorTime = errorCode == -1 ? -1 : System.currentTimeMillis();
    }

    public long getLastErrorTime() {
        return lastErrorTime;
    }

    public long getReconnectingTime() {
        return reconnectingTime;
    }

    public void setReconnectingTime(long reconnectingTime) {
        // Stored as given; -1 means reconnecting has not started.
        this.reconnectingTime = reconnectingTime;
    }

    public void setResumeTime(long resumeTime) {
        this.resumeTime = resumeTime;
    }

    /** The switch state is whether a decoder switch is under way. */
    public void setSwitchState(boolean switching) {
        // Writes the decodeSwitching flag, which is read back with isDecodeSwitching.
        this.decodeSwitching = switching;
    }

    /**
     * A volatile read, so a thread polling this sees the end of a switch without locking.
     */
    public boolean isDecodeSwitching() {
        return decodeSwitching;
    }

    public void setNeedHardDecodeRestart(boolean needHardDecodeRestart) {
        this.needHardDecodeRestart = needHardDecodeRestart;
    }

    /**
     * Reads needHardDecodeRestart, which is set with setNeedHardDecodeRestart.
     */
    public boolean isNeedRestartHardDecode() {
        return needHardDecodeRestart;
    }

    public PlayState getPlayState() {
        return playState;
    }

    public void setAudioDisabled(boolean audioDisabled) {
        this.audioDisabled = audioDisabled;
    }

    public boolean isAudioDisabled() {
        return audioDisabled;
    }

    /** The host asked for no screen rotation, so the current orientation is kept. */
    public boolean isRotationLocked() {
        return notScreenRotation;
    }

    public boolean isControlEnabled() {
        // Reads the controlEvent flag; isEvaEnabled likewise reads evaData.
        return controlEvent;
    }

    public boolean isEvaEnabled() {
        return evaData;
    }

    /** True once release has started (release state 1) or finished (2). */
    public boolean isReleased() {
        return playState.releaseState != 0;
    }

    public void setReconnectTime(long reconnectTime) {
        // Another name for setReconnectingTime; both write reconnectingTime.
        setReconnectingTime(reconnectTime);
    }

    /**
     * stopCode has no getter; the field is read directly.
     */
    public void setStopCode(int stopCode) {
        this.stopCode = stopCode;
    }

    public int getControlUnits() {
        return controlUnits;
    }

    public void setControlUnits(int controlUnits) {
        this.controlUnits = controlUnits;
    }

    public LinkState getLinkState() {
        // The same instance for the whole life of this object, so the network checker and the
        // session share it.
        return linkState;
    }
}
