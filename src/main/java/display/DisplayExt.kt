/*
 * Top-level helpers for screen width, dp conversion on Float, margins and horizontal padding. None
 * of them keep state, so each reads the current system metrics or the view's current params.
 */
package display

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import app.util2.DisplayUtil2

/**
 * Width of the screen in pixels, read from the system display metrics at each access, so it
 * follows rotation.
 */
val screenWidth: Int
    get() = Resources.getSystem().displayMetrics.widthPixels

/**
 * dp to px, e.g. `18f.dp()`; same rounding as [DisplayUtil2.dpToPx] (0 stays 0, anything else is at
 * least 1 px).
 */
fun Float.dp(): Int = DisplayUtil2.dpToPx(this)

/**
 * Sets all four margins (px) in one go. Used to reset a recycled holder's spacing before a section
 * type applies its own; views without margin params are left as they are.
 */
fun View.setMMarginPadding(left: Int, top: Int, right: Int, bottom: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left, top, right, bottom)
    // Assigning the params back requests a new layout, so the new margins take effect.
    layoutParams = params
}

/**
 * Sets the left and right padding to [padding] (px) and keeps the top and bottom padding.
 */
fun View.setPaddingHorizontal(padding: Int) {
    // setPadding replaces all four sides, so the current top and bottom padding are passed back
    // in.
    setPadding(padding, paddingTop, padding, paddingBottom)
}
