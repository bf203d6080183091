/*
 * Layout helpers built on the system display metrics and on changing a view's margins, padding or
 * height in place. dp rounds half up: 1.5 at density 2.75 is 4.125 + 0.5, truncated to 4 px.
 */
package app.ui.ext

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

/** The screen width in pixels. */
val screenWidth: Int
    get() = Resources.getSystem().displayMetrics.widthPixels

/** This many dp in pixels, rounded. */
fun Float.dp(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Runs block on the view's margins when its layout params have margins. */
private inline fun View.updateMargins(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    // Params without margins, or no params at all, leave the view unchanged.
    val lp = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    lp.block()
    // Setting the params again makes the view request a new layout, so the change shows.
    layoutParams = lp
}

fun View.setMarginTop(px: Int) = updateMargins { topMargin = px }

fun View.setMarginBottom(px: Int) = updateMargins { bottomMargin = px }

fun View.setMarginLeft(px: Int) = updateMargins { leftMargin = px }

fun View.setMarginRight(px: Int) = updateMargins { rightMargin = px }

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) =
    updateMargins { setMargins(left, top, right, bottom) }

/** Sets the four margins (the view's outer spacing). */
fun View.setMMarginPadding(left: Int, top: Int, right: Int, bottom: Int) = setMargins(left, top, right, bottom)

/** The same padding on the left and the right; top and bottom stay. */
fun View.setPaddingHorizontal(px: Int) = setPadding(px, paddingTop, px, paddingBottom)

/** The same padding on all four sides. */
fun View.setPadding(px: Int) = setPadding(px, px, px, px)

/** A fixed height in pixels. */
fun View.setViewHeight(px: Int) {
    // A view that has no layout params yet is left alone.
    val lp = layoutParams ?: return
    lp.height = px
    layoutParams = lp
}
