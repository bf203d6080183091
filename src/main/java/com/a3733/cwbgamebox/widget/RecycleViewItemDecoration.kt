/*
 * Item decoration that sets spacing offsets for grid, linear and staggered grid RecyclerView
 * layouts. getItemOffsets caches the parent's layout manager on its first call and picks a branch
 * by its type. includeEdge decides whether spacing also lines the outer edges or only sits between
 * items. For multi-column layouts, horizontal spacing is first rounded by adjustSpacing to a
 * multiple of the column count so that each column's share is a whole number.
 */
package com.a3733.cwbgamebox.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class RecycleViewItemDecoration : RecyclerView.ItemDecoration {

    /**
     * Taken from the parent on the first getItemOffsets call and kept for every later call.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var verticalSpacing = 0
    private var horizontalSpacing = 0
    private var includeEdge = true
    private var spanCount = 0

    constructor(spacing: Int, includeEdge: Boolean) {
        verticalSpacing = spacing
        horizontalSpacing = spacing
        this.includeEdge = includeEdge
    }

    constructor(verticalSpacing: Int, horizontalSpacing: Int, includeEdge: Boolean) {
        this.verticalSpacing = verticalSpacing
        this.horizontalSpacing = horizontalSpacing
        this.includeEdge = includeEdge
    }

    /**
     * Rounds spacing to the nearest multiple of spanCount. Example: spanCount 3 and spacing 10
     * give remainder 1, returning 9; spacing 11 gives remainder 2, returning 12. A tie rounds up.
     */
    private fun adjustSpacing(spanCount: Int, spacing: Int): Int {
        var spacing = spacing
        val remainder = spacing % spanCount
        if (remainder == 0) {
            return spacing
        }
        spacing = if (remainder < spanCount - remainder) {
            spacing - remainder
        } else {
            spacing + (spanCount - remainder)
        }
        return spacing
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (layoutManager == null) {
            layoutManager = parent.layoutManager
        }

        when (layoutManager) {
            is GridLayoutManager -> {
                val gridLayoutManager: GridLayoutManager = layoutManager as GridLayoutManager
                val position = parent.getChildAdapterPosition(view)
                val spanSize = gridLayoutManager.spanSizeLookup.getSpanSize(position)
                // Columns available at this item's span size; for example, 4 spans with span size
                // 2 gives 2.
                val spanCount = gridLayoutManager.spanCount / spanSize
                val spanIndex = gridLayoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                // Writes back into the field, so later items start from the already rounded value.
                horizontalSpacing = adjustSpacing(spanCount, horizontalSpacing)
                val column = spanIndex % spanCount
                if (includeEdge) {
                    if (spanCount > 1) {
                        // Example with 3 columns and spacing 9: left/right are 9/3, 6/6 and 3/9.
                        // Every item gives up 12 pixels, so widths stay equal, and each inner gap
                        // is 3+6=9, matching the outer edges.
                        outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
                        outRect.right = (column + 1) * horizontalSpacing / spanCount
                    } else {
                        outRect.left = horizontalSpacing
                        outRect.right = horizontalSpacing
                    }

                    // 第一行顶部间距
                    if (position < spanCount) outRect.top = verticalSpacing
                    // 每个item底部间距
                    outRect.bottom = verticalSpacing
                } else {
                    if (spanCount > 1) {
                        // Same 3 columns and 9: left/right are 0/6, 3/3 and 6/0. Each item gives
                        // up 6 pixels, inner gaps are 9 and the outer edges stay flush.
                        outRect.left = column * horizontalSpacing / spanCount
                        outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
                    } else {
                        outRect.left = 0
                        outRect.right = 0
                    }

                    // 从第二行开始设置顶部间距
                    if (position >= spanCount) outRect.top = verticalSpacing
                }
            }
            is LinearLayoutManager -> {
                val linearLayoutManager: LinearLayoutManager = layoutManager as LinearLayoutManager
                val position = parent.getChildAdapterPosition(view)
                // With edges, only the first item gets a leading offset and every item gets a
                // trailing one, so each gap between items is exactly one spacing wide.
                if (linearLayoutManager.orientation == RecyclerView.HORIZONTAL) {
                    if (includeEdge) {
                        if (position == 0) {
                            // 第一个头部间距
                            outRect.left = horizontalSpacing
                        }

                        // 每个item上、右、下间距
                        outRect.top = verticalSpacing
                        outRect.right = horizontalSpacing
                        outRect.bottom = verticalSpacing
                    } else {
                        // 从第二个item开始设置item头部左间距
                        if (position != 0) outRect.left = horizontalSpacing
                    }
                } else {
                    // Vertical lists mirror the horizontal case, with top and bottom in place of
                    // left and right.
                    if (includeEdge) {
                        if (position == 0) {
                            // 第一个头部间距
                            outRect.top = verticalSpacing
                        }

                        // 每个item左右及底部间距
                        outRect.right = horizontalSpacing
                        outRect.left = horizontalSpacing
                        outRect.bottom = verticalSpacing
                    } else {
                        // 从第二个item开始设置item头部上间距
                        if (position != 0) outRect.top = verticalSpacing
                    }
                }
            }
            is StaggeredGridLayoutManager -> {
                val staggeredLayoutManager: StaggeredGridLayoutManager = layoutManager as StaggeredGridLayoutManager
                // The column count is read, and the spacing rounded, only once, on the first
                // staggered item measured by this instance.
                if (spanCount == 0) {
                    spanCount = staggeredLayoutManager.spanCount
                    horizontalSpacing = adjustSpacing(spanCount, horizontalSpacing)
                }
                val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                // The column the staggered layout placed this item in, read from its layout params
                // rather than from the adapter position.
                val spanIndex: Int = layoutParams.spanIndex
                // Every staggered item gets a top offset, the first row included, whatever
                // includeEdge is.
                outRect.top = verticalSpacing

                // 设置申请空白空间
                if (includeEdge) {
                    // Same per-column split as the grid branch, using the staggered column index.
                    outRect.left = horizontalSpacing - spanIndex * horizontalSpacing / spanCount
                    outRect.right = (spanIndex + 1) * horizontalSpacing / spanCount
                } else {
                    outRect.left = spanIndex * horizontalSpacing / spanCount
                    outRect.right = horizontalSpacing - (spanIndex + 1) * horizontalSpacing / spanCount
                }
            }
        }
    }
}
