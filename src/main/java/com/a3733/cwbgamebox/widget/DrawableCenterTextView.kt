/*
 * Centers a TextView's text and its left or right drawable as one block by shifting the canvas
 * before the normal draw.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

// 使TextView的文字与drawableLeft或drawableRight整体居中显示
class DrawableCenterTextView : AppCompatTextView {
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {}

    /**
     * Example: 80px of text, 8px of padding and a 24px icon make a 112px block, so in a 200px view
     * the canvas moves right by 44px. A left drawable wins when both are set.
     */
    override fun onDraw(canvas: Canvas) {
        val drawables = compoundDrawables
        val drawableLeft = drawables[0]
        val drawableRight = drawables[2]
        if (drawableLeft != null || drawableRight != null) {
            //获取文字的宽度
            val bodyWidth = paint.measureText(text.toString())
            val compoundDrawablePadding = compoundDrawablePadding
            val contentWidth: Float
            if (drawableLeft != null) {
                contentWidth = bodyWidth + compoundDrawablePadding + drawableLeft.intrinsicWidth
            } else {
                contentWidth = bodyWidth + compoundDrawablePadding + drawableRight!!.intrinsicWidth
                // With only a right drawable, the right padding is set to the unused width so the
                // icon is drawn right after the text instead of at the view's edge.
                setPadding(0, 0, (width - contentWidth).toInt(), 0)
            }
            canvas.translate((width - contentWidth) / 2, 0f)
        }
        super.onDraw(canvas)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}
    constructor(context: Context?) : super(context!!) {}
}
