/*
 * logStart records each call's name and start time under its callback id in two concurrent maps,
 * and logs the start only when MiniGameDebug is enabled. recordResult logs through QMLog whether
 * or not debug is on, matching ":fail" anywhere in the result text. formatResult caps payload text
 * for the debug lines, and logSubscribe uses it for event parameters.
 */
package logging

import com.tencent.qqmini.sdk.launcher.log.QMLog
import debug.MiniGameDebug
import java.util.concurrent.ConcurrentHashMap

/**
 * Tracks the mini game's pending API calls (name and start time by callback id) so their end can
 * be logged with the cost, and logs the events sent to the JS side.
 */
class ApiCallLogger {

    val pendingNames = ConcurrentHashMap<Int, String>()
    val startTimes = ConcurrentHashMap<Int, Long>()

    /** Called when an API call is sent to the native side. */
    fun logStart(callbackId: Int, apiName: String) {
        pendingNames[callbackId] = apiName
        // A repeated callback id overwrites both the stored name and the start time.
        startTimes[callbackId] = System.currentTimeMillis()
        if (isDebugEnabled()) {
            MiniGameLogDelegate.getInstance()?.logInfo("<API>", "start $apiName")
        }
    }

    /** Results longer than [MAX_RESULT_LENGTH] characters are cut, so a big payload stays one log line. */
    fun formatResult(result: String?): String {
        if (result == null) return ""
        // A 300-character result becomes its first 256 characters plus "...", 259 characters in
        // all, and null becomes an empty string.
        return if (result.length > MAX_RESULT_LENGTH) result.substring(0, MAX_RESULT_LENGTH) + "..." else result
    }

    fun isDebugEnabled(): Boolean = MiniGameDebug.enabled

    /** Results that report a failure are logged as errors even with debug logging off. */
    fun recordResult(result: String?, msg: String) {
        if (result != null && result.contains(":fail")) {
            QMLog.e("[minigame] <API>", msg)
        }
    }

    fun logSubscribe(event: String, jsonParams: String?) {
        if (isDebugEnabled()) {
            MiniGameLogDelegate.getInstance()?.logInfo("<SUBSCRIBE>", "$event P=[${formatResult(jsonParams)}]")
        }
    }

    companion object {
        const val MAX_RESULT_LENGTH = 256
    }
}
