/*
 * Five extensions, one for all margins and one for each side, and each does the same three steps:
 * cast the layout params, change the margin, assign the params back.
 */
package common

import android.view.View
import android.view.ViewGroup

/**
 * Margin setters for views whose layout params are [ViewGroup.MarginLayoutParams]. Values are in
 * pixels; a view with plain layout params (or none yet) is left unchanged. Each call only touches
 * the named side(s) and then re-applies the params so the parent lays the view out again.
 */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.setMargins(left, top, right, bottom)
    // Assigning the same object back goes through setLayoutParams, which requests a new layout;
    // changing the field alone would not be applied until something else laid the view out again.
    layoutParams = params
}

fun View.setMarginLeft(left: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.leftMargin = left
    layoutParams = params
}

fun View.setMarginTop(top: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = top
    layoutParams = params
}

fun View.setMarginRight(right: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.rightMargin = right
    layoutParams = params
}

fun View.setMarginBottom(bottom: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = bottom
    layoutParams = params
}
