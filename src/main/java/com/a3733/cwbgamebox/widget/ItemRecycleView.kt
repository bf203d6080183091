/*
 * A RecyclerView that, while canScroll is true, asks its parent chain not to intercept touches
 * whenever its own intercept check runs. With canScroll false it behaves as a plain RecyclerView.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ItemRecycleView : RecyclerView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * Defaults to false, so owners must set it before the disallow request is ever made.
     */
    var canScroll = false

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        if (canScroll) {
            this.parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.onInterceptTouchEvent(e)
    }
}
