/*
 * Image view that derives one side of its size from the other using a fixed width-to-height ratio.
 * The ratio comes from the layout attribute or from setRatio, and onMeasure turns the derived side
 * into an EXACTLY spec. A ratio of 0 leaves measuring unchanged.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.a3733.gamebox.R

/**
 * 根据宽高比设置图片View
 */
class RatioImageView : AppCompatImageView {

    private var ratio = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView)
        // Index 0 is the first attribute declared in the RatioImageView styleable; when it is
        // absent the ratio stays 0, which turns the ratio off.
        ratio = styleable.getFloat(0, 0f)
        styleable.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Example: width 300 with ratio 1.5 forces height 200; if the width size is 0 or less,
        // height 200 yields width 300 instead.
        if (ratio != 0f) {
            if (width <= 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (height * ratio).toInt(), MeasureSpec.EXACTLY
                )
            } else {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (width / ratio).toInt(), MeasureSpec.EXACTLY
                )
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Takes effect on the next measure pass.
     */
    fun setRatio(ratio: Float) {
        this.ratio = ratio
    }
}
