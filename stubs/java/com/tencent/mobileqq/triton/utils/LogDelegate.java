// Stand-in for the Triton log sink (com.tencent.mobileqq.triton.utils.LogDelegate).
// Interface only: implemented by our MiniGameLogDelegate.
package com.tencent.mobileqq.triton.utils;

public interface LogDelegate {

    void printLog(Level level, String tag, String text, Throwable throwable);

    void printConsoleLog(Level level, String tag, String text, Throwable throwable);

    enum Level {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR
    }
}
