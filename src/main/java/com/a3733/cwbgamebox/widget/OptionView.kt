/*
 * Option label view that shows one choice and switches between a selected and an unselected look.
 * setOptionText sets text, padding, 14sp size and the unselected color. setSelectedStatus then
 * swaps text color and background drawable together.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import com.bayuol.qqss.R
import app.util2.DisplayUtil2

/**
 * 选项view
 */
class OptionView(context: Context) : AppCompatTextView(context) {
    private val unselectedTextColor: Int
    private val selectedTextColor: Int

    init {
        unselectedTextColor = Color.parseColor("#555555")
        selectedTextColor = Color.parseColor("#5ABF73")
    }

    fun setOptionText(text: String) {
        setText(text)
        setPadding(
            DisplayUtil2.dpToPx(12f), DisplayUtil2.dpToPx(5f),
            DisplayUtil2.dpToPx(12f), DisplayUtil2.dpToPx(5f)
        )
        setTextSize(14f)
        setTextColor(unselectedTextColor)
    }

    /**
     * Color and background change together so the two states never mix; padding and text size stay
     * as setOptionText left them.
     */
    fun setSelectedStatus(select: Boolean) {
        if (select) {
            setTextColor(selectedTextColor)
            setBackgroundResource(R.drawable.button_select_gray_rp50)
        } else {
            setTextColor(unselectedTextColor)
            setBackgroundResource(R.drawable.button_unselect_gray_rp50)
        }
    }
}
