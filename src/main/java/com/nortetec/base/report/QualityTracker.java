/*
 * Static, class-locked figures for one play: start and restart flags, restart count, current video
 * level, how often it changed, and whether any change was manual. reset() returns everything to
 * its initial state, with level -1 meaning no level has been recorded yet. updateLevel also
 * forwards each level to AppKeyManager.
 */
package com.nortetec.base.report;

/**
 * Video quality changes of the current play, for the session report.
 */
public class QualityTracker {
    private static boolean sStarted;
    private static boolean sRestarted;
    private static int sRestartCount;
    /**
     * -1 marks that no level has been recorded yet, so the first updateLevel never counts as a
     * change.
     */
    private static int sLevel = -1;
    private static int sLevelChanges;
    private static boolean sManualChange;

    public static synchronized void reset() {
        sStarted = false;
        sRestarted = false;
        sRestartCount = 0;
        sLevel = -1;
        sLevelChanges = 0;
        sManualChange = false;
    }

    public static synchronized void setStarted(boolean started) {
        sStarted = started;
    }

    public static synchronized void setRestarted(boolean restarted) {
        sRestarted = restarted;
    }

    public static synchronized void markRestart() {
        sRestartCount++;
    }

    /**
     * Records a level; a change from an earlier level counts once.
     */
    public static synchronized void updateLevel(boolean manual, int level) {
        // For example, levels 2, 2, 3, 2 after reset give 2 changes: the first call only sets the
        // level, and repeats do not count.
        if (sLevel >= 0 && sLevel != level) {
            sLevelChanges++;
        }
        sLevel = level;
        // Once any manual update is seen, the flag stays true until reset.
        sManualChange |= manual;
        AppKeyManager.setVideoLevel(level);
    }

    public static synchronized int getLevelChanges() {
        return sLevelChanges;
    }

    public static synchronized int getRestartCount() {
        return sRestartCount;
    }

    public static synchronized boolean isStarted() {
        return sStarted;
    }

    public static synchronized boolean isRestarted() {
        return sRestarted;
    }

    public static synchronized boolean isManualChange() {
        return sManualChange;
    }
}
