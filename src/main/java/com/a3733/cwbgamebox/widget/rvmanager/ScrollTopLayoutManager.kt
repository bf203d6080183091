/*
 * Replaces the default smooth scroll with a LinearSmoothScroller that aligns the target item with
 * the start of the list and sets its own pace. All other layout behaviour is inherited unchanged.
 */
package com.a3733.cwbgamebox.widget.rvmanager

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager whose smoothScrollToPosition brings the target item to the top
 * of the list (not merely into view), at a quick, even speed.
 */
class ScrollTopLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // SNAP_TO_START aligns the item's top with the list's top even when the item is
            // already partly visible.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    companion object {
        const val MILLISECONDS_PER_INCH = 50f
    }
}
