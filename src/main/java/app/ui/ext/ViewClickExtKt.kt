/*
 * Adds a throttled click extension that runs the listener, then logs eventId against an Activity.
 */
@file:JvmName("ViewClickExtKt")

package app.ui.ext

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import app.user.EventLogger
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * 点击事件
 */
fun View.clickEventNoFast(eventId: String?, isNeedLogin: Boolean = false, context: Context? = null, listener: (() -> Unit)?) {
    // Only the first click in each 1000 ms window passes, so taps at 0, 400 and 1100 ms fire
    // twice.
    RxView.clicks(this).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
        listener?.invoke()
        var act: Activity? = context as? Activity
        if (act == null) {
            /** 没有传入Activity参数，取View上下文作为Activity */
            (this.context as? Activity)?.let {
                act = it
            }
        }
        // A passed context takes precedence over the view's own; if neither is an Activity,
        // nothing is logged.
        if (act != null) {
            EventLogger.getInstance().logEvent(act!!, eventId)
        } else {
            Log.e("clickEventNoFast", "Activity为空，eventId=$eventId")
        }
    }
}
