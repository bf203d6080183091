/*
 * Holds two integer mode codes: 0 for collapsed, 1 for expanded.
 */
package com.a3733.cwbgamebox.widget.floating

object CloudFloatConstants {
    const val MODE_COLLAPSED = 0
    const val MODE_EXPANDED = 1
}
