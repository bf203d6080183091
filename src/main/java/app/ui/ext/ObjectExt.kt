/*
 * Logs a message tagged with the caller's class and returns normally; nothing is thrown.
 */
package app.ui.ext

import android.util.Log

/**
 * Reports a value that should have been there but was not (for example a missing download
 * address): the message is logged as an error under the reporting object's class name, and the
 * caller goes on with its own fallback.
 */
object ObjectExtKt {
    @JvmStatic
    fun requireNotNullWithTag(owner: Any, message: String) {
        // Anonymous classes have an empty simple name, so they log under ObjectExt.
        Log.e(owner.javaClass.simpleName.ifEmpty { "ObjectExt" }, message)
    }
}
