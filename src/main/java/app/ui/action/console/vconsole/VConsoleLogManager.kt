/*
 * Builds one script of console calls from the queued logs and runs it through the JS service.
 */
package app.ui.action.console.vconsole

import android.util.Pair
import com.tencent.qqmini.sdk.launcher.core.IJsService
import logging.ConsoleLogBuffer
import java.util.concurrent.ArrayBlockingQueue

/**
 * The vConsole log panel of mini games, one per game process. Its class is the one lock that every
 * log delegate holds while it creates its queue and injects queued logs, so two delegates never
 * inject at once.
 *
 * Console logs wait in [logQueue] as (level, escaped message) pairs until the page asks for them
 * ([pendingInject]); [injectLogs] then replays them into the page's console.
 */
class VConsoleLogManager(private val jsService: IJsService) {

    @JvmField
    var logQueue: ArrayBlockingQueue<Pair<String, String>>? = null

    @JvmField
    var pendingInject: Boolean = false

    @JvmField
    var injected: Boolean = false

    @JvmField
    var consoleLogBuffer: ConsoleLogBuffer? = null

    /**
     * Replays the queued logs as console calls in the page; the messages are already escaped for
     * a double-quoted JS string.
     */
    fun injectLogs() {
        // Before a queue exists nothing happens, and injected stays unchanged.
        val queue = logQueue ?: return
        val js = StringBuilder()
        while (true) {
            // poll does not block and gives null once the queue is empty, which ends the loop.
            val entry = queue.poll() ?: break
            // Each entry becomes one call. For example, ("warn", "x") gives console.warn("x");
            js.append("console.").append(entry.first).append("(\"").append(entry.second).append("\");")
        }
        // All the calls go to the page in a single evaluateJs call, and none is made when nothing
        // was queued.
        if (js.isNotEmpty()) {
            jsService.evaluateJs(js.toString(), null)
        }
        // Set even when the queue was empty, as long as a queue exists.
        injected = true
    }
}
