/*
 * A Kotlin extension that passes the view and the height to DisplayUtil2.setViewHeight.
 */
package util

import android.view.View
import app.util2.DisplayUtil2

/**
 * Sets the view's layout height in pixels; the width stays as it is.
 */
fun View.setViewHeight(height: Int) {
    DisplayUtil2.setViewHeight(this, height)
}
