/*
 * Shows a list of email suffix strings as single-line TextViews built in code, highlights the one
 * that matches currentInput, and reports taps through onItemClick. The caller updates currentInput
 * and the item list. Colors are chosen only while binding, so a change to currentInput appears
 * only after the rows are bound again.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import display.DensityUtils
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class EmailSuffixAdapter(
    val activity: Activity,
    val onItemClick: (String) -> Unit
) : BaseVBAdapter<String>(activity) {

    /**
     * Compared case-insensitively with each suffix in onBind. An empty value matches only an empty
     * suffix.
     */
    var currentInput: String = ""

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val textView = TextView(activity)
        return CardPassHolder(textView)
    }

    inner class CardPassHolder(val textView: TextView) : HMBaseViewHolder(textView) {

        override fun onBind(position: Int) {
            val suffix = getItem(position)

            textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // 设置样式
            textView.setPadding(
                DensityUtils.dp(15f), DensityUtils.dp(8f),
                DensityUtils.dp(15f), DensityUtils.dp(8f)
            )
            textView.setTextSize(15f)
            textView.setLines(1)
            textView.setEllipsize(TextUtils.TruncateAt.MIDDLE)
            // For example, currentInput @QQ.com against suffix @qq.com picks colorPrimary, and
            // every other suffix gets text_333.
            val colorRes = if (currentInput.equals(suffix, ignoreCase = true)) R.color.colorPrimary else R.color.text_333
            textView.setTextColor(activity.getColor(colorRes))
            textView.text = suffix

            // 点击： 500ms 内不重复消费
            RxView.clicks(textView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { onItemClick(suffix) }
        }
    }
}
