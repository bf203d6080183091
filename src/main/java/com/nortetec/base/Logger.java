/*
 * Logging callback interface with plain, tagged and flagged variants and a query of whether a
 * level is enabled.
 */
package com.nortetec.base;

/**
 * 日志回调接口
 */
public interface Logger {
    /**
     * 日志打印
     */
    void log(String log);

    void logWithTag(String tag, String log);

    void logWithTagAndFlag(String tag, String log, boolean flag);

    boolean isLevelEnabled(int level);

    void logMessage(String log);
}
