package app.jsengine

import android.webkit.ValueCallback
import com.tencent.mobileqq.triton.script.Argument
import com.tencent.qqmini.sdk.launcher.core.IJsService
import logging.ApiCallLogger
import logging.MiniGameLogDelegate

// Bridges the Triton script Argument (JS ↔ native engine IPC) to IJsService.
//      evaluateCallbackJs:  native-side → called when the engine has a result for an API call.
//      evaluateSubscribeJS: a named event to be delivered to the JS side.
internal class NativeJsService(
    private val arguments: Argument,
    private val logger: ApiCallLogger,
) : IJsService {

    /**
     * Intentionally empty: this bridge never runs raw script, so callers passing a ValueCallback
     * never get it invoked.
     */
    override fun evaluateJs(js: String, result: ValueCallback<*>?) {}

    /**
     * The result is always forwarded to the engine, whether or not the call was tracked; both map
     * entries are removed so an id is logged once.
     */
    override fun evaluateCallbackJs(callbackId: Int, result: String) {
        // Log the end of a pending API call with its cost and result.
        if (logger.pendingNames.containsKey(callbackId)) {
            val apiName   = logger.pendingNames.remove(callbackId)
            val startTime = logger.startTimes.remove(callbackId)
            // A missing or non-positive start time yields 0 ms, which also drops the "cost:" part
            // from the message.
            val costMs    = if (startTime != null && startTime > 0) System.currentTimeMillis() - startTime else 0L
            val msg = "end " + (if (costMs > 0) "cost:$costMs ms " else "") + "$apiName R=[${logger.formatResult(result)}]"
            // With debug logging off, only calls slower than 20 ms are logged, as warnings; e.g.
            // 35 ms logs, 12 ms does not.
            if (logger.isDebugEnabled()) {
                MiniGameLogDelegate.getInstance()?.logInfo("<API>", msg)
            } else if (costMs > 20) {
                MiniGameLogDelegate.getInstance()?.logWarn("<API>", msg)
            }
            logger.recordResult(result, msg)
        }
        // Deliver result back to the JS engine.
        arguments.callback(result)
    }

    override fun evaluateSubscribeJS(subscribe: String?, jsonParams: String, webViewId: Int) {
        // A null event name is dropped silently: nothing is logged or delivered.
        if (subscribe != null) {
            // Log the subscribed event.
            logger.logSubscribe(subscribe, jsonParams)
            // Deliver the event to the JS engine.
            arguments.subscribe(subscribe, jsonParams)
        }
    }

    override fun createNativeBuffer(buffer: ByteArray, byteOffset: Long, length: Long): Int =
        arguments.createBuffer(buffer, byteOffset, length)

    override fun getNativeBuffer(bufferId: Int): ByteArray? = arguments.getBuffer(bufferId)
}
