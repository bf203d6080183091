/*
 * Forwards log messages from the Triton engine to QMLog and, for console logs, to an in-page
 * console kept per process. printLog and the logX helpers write only while MiniGameDebug.enabled
 * is set. printConsoleLog always writes warnings and errors to QMLog, but writes verbose, info and
 * debug only when QMLog.isColorLevel() holds. It then maps the level to a console name and escapes
 * the text. If a log manager is registered for the current process id, the line goes both to that
 * manager's bounded queue, locked on the VConsoleLogManager class, and to its console buffer,
 * locked on the buffer itself.
 */
package logging

import android.os.Process
import android.util.Pair
import com.tencent.mobileqq.triton.utils.LogDelegate
import com.tencent.qqmini.sdk.core.manager.ThreadManager
import com.tencent.qqmini.sdk.launcher.log.QMLog
import app.ui.action.console.vconsole.VConsoleLogManager
import debug.MiniGameDebug
import java.util.concurrent.ArrayBlockingQueue

class MiniGameLogDelegate : LogDelegate {
    override fun printLog(
        level: LogDelegate.Level,
        tag: String,
        text: String,
        log: Throwable?
    ) {
        if (MiniGameDebug.enabled) {
            when (level) {
                // VERBOSE is written at info level, the same as INFO.
                LogDelegate.Level.VERBOSE -> QMLog.i("[minigame] $tag", text, log)
                LogDelegate.Level.DEBUG -> QMLog.d("[minigame] $tag", text, log)
                LogDelegate.Level.INFO -> QMLog.i("[minigame] $tag", text, log)
                LogDelegate.Level.WARN -> QMLog.w("[minigame] $tag", text, log)
                LogDelegate.Level.ERROR -> QMLog.e("[minigame] $tag", text, log)
                else -> {}
            }
        }
    }

    override fun printConsoleLog(
        level: LogDelegate.Level,
        tag: String,
        text: String,
        log: Throwable?
    ) {
        when (level) {
            LogDelegate.Level.VERBOSE, LogDelegate.Level.INFO -> {
                if (QMLog.isColorLevel()) {
                    QMLog.i("[minigame] $tag", text, log)
                }
            }

            LogDelegate.Level.DEBUG -> {
                if (QMLog.isColorLevel()) {
                    QMLog.d("[minigame] $tag", text, log)
                }
            }

            LogDelegate.Level.WARN -> {
                QMLog.w("[minigame] $tag", text, log)
            }

            LogDelegate.Level.ERROR -> {
                QMLog.e("[minigame] $tag", text, log)
            }

            else -> {}
        }
        // VERBOSE and DEBUG both become "log", so the console cannot tell them apart.
        val consoleLevel = when (level) {
            LogDelegate.Level.VERBOSE -> "log"
            LogDelegate.Level.INFO -> "info"
            LogDelegate.Level.DEBUG -> "log"
            LogDelegate.Level.WARN -> "warn"
            LogDelegate.Level.ERROR -> "error"
            else -> "log"
        }
        // Null means no console is registered for this process, and the console step is skipped.
        val manager = ProcessLogRegistry.getInstance().getLogManager(Process.myPid())
        // Each already escaped \" is first turned back into " before every " is escaped, so it
        // ends as \" rather than \\\".
        manager?.let {
            // Escape line breaks and quotes before handing the message to the console
            var message = text
                .replace("\n", "\\r\\n")
                .replace("\\\"", "\"")
                .replace("\"", "\\\"")
            // A trailing backslash is doubled, so a\ becomes a\\.
            if (message.endsWith("\\")) {
                message += "\\";
            }
            synchronized(VConsoleLogManager::class.java) {
                try {
                    // The queue is created lazily with capacity 1000.
                    if (it.logQueue == null) {
                        it.logQueue = ArrayBlockingQueue(1000)
                    }

                    // ArrayBlockingQueue.add throws when the queue is full, so the oldest entry is
                    // dropped first.
                    if (it.logQueue!!.size == 1000) {
                        it.logQueue!!.poll()
                    }

                    it.logQueue!!.add(Pair(consoleLevel, message))
                    // If injection was requested but has not happened yet, the new line triggers
                    // it here.
                    if (it.pendingInject && !it.injected) {
                        it.injectLogs()
                    }
                } catch (e: Throwable) {
                    // Any failure while queueing or injecting is only logged, not rethrown to the
                    // engine.
                    QMLog.e("[minigame] VConsoleLogManager", "injectLog error", e)
                }
            }
            it.consoleLogBuffer?.let { buffer ->
                synchronized(buffer) {
                    buffer.lines.add(Pair(consoleLevel, message))
                    // Flush once enough lines are buffered; keep at most 200 lines
                    if (buffer.lines.size >= 20 && buffer.flushScheduled) {
                        buffer.flushScheduled = false
                        ThreadManager.runIOTask(FlushLogTask(buffer))
                    }

                    // When the add brings the list to 200, its first line is removed, leaving 199.
                    if (buffer.lines.size >= 200) {
                        buffer.lines.removeFirst()
                    }
                }
            }
        }
    }

    fun logError(tag: String, msg: String): Int {
        if (MiniGameDebug.enabled) {
            QMLog.e("[minigame] $tag", msg)
        }
        // The return value is always 0, whether or not anything was logged.
        return 0
    }

    fun logWarn(tag: String, msg: String): Int {
        if (MiniGameDebug.enabled) {
            QMLog.w("[minigame] $tag", msg)
        }
        return 0
    }

    fun logInfo(tag: String, msg: String): Int {
        if (MiniGameDebug.enabled) {
            QMLog.i("[minigame] $tag", msg)
        }
        return 0
    }

    fun logErrorWithThrowable(tag: String, msg: String, e: Throwable?): Int {
        if (MiniGameDebug.enabled) {
            QMLog.e("[minigame] $tag", msg, e)
        }
        return 0
    }

    companion object {
        @JvmField
        var instance: MiniGameLogDelegate? = null

        @JvmStatic
        fun getInstance(): MiniGameLogDelegate? {
            // Creates the delegate on the first call and returns the stored one after that.
            // Because instance is a public var, assigning it elsewhere changes what this returns.
            if (instance == null) {
                synchronized(MiniGameLogDelegate::class.java) { instance = MiniGameLogDelegate() }
            }
            return instance
        }
    }

}
