/*
 * Passes both arguments on to clickEventNoFast and leaves its other parameters at their defaults.
 */
package app.ui.ext

import android.view.View

/** A click that is throttled and reported under clickId, as clickEventNoFast. */
fun View.setTrackedClick(clickId: String?, listener: (() -> Unit)?) {
    clickEventNoFast(clickId, listener = listener)
}
