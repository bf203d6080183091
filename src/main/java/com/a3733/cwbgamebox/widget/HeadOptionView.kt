/*
 * A text option in HeadOptionSelectView's row: setOptionText applies the text, padding and a base
 * 16sp dark style, and setSelectedStatus switches between 20sp fake-bold and 16sp regular.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.graphics.Color
import androidx.appcompat.widget.AppCompatTextView
import app.util2.DisplayUtil2

class HeadOptionView(context: Context) : AppCompatTextView(context) {

    private val selectedTextSize = 20F
    private val normalTextSize = 16F

    fun setOptionText(text: String) {
        setText(text)
        setPadding(DisplayUtil2.dpToPx(0F), DisplayUtil2.dpToPx(5F), DisplayUtil2.dpToPx(12F), DisplayUtil2.dpToPx(5F))
        setTextSize(normalTextSize)
        setTextColor(Color.parseColor("#333333"))
    }

    /**
     * Only the size and fake-bold flag change. The colour stays as setOptionText set it.
     */
    fun setSelectedStatus(select: Boolean) {
        if (select) {
            setTextSize(selectedTextSize)
            paint.isFakeBoldText = true
        } else {
            setTextSize(normalTextSize)
            paint.isFakeBoldText = false
        }
    }

}
