/*
 * A horizontally scrolling row of single-choice OptionView chips built from one Category, with an
 * optional leading chip for the category name. addOptionString rebuilds the chips and picks the
 * first selection. A chip tap updates selectText and selectId, notifies onOptionSelectListener and
 * re-highlights the row. selectId is looked up by title in dataBean, the unfiltered category, so
 * setFilter can narrow the chips without losing that source.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

import com.a3733.cwbgamebox.bean.BeanClassifyCateAll

import java.util.HashMap

import app.util2.DisplayUtil2

class OptionSelectView : HorizontalScrollView, SelectIdProvider {

    lateinit var mContentView: LinearLayout
    var dataBean: BeanClassifyCateAll.Category? = null
    var filterDataBean: BeanClassifyCateAll.Category? = null
    var selectText: String? = null
    var onOptionSelectListener: ((String?, String) -> Unit)? = null
    var selectId: String? = null
    var key = ""

    /**
     * The value is null while no listed item is selected, for example after cleanSelect.
     */
    override fun getOpSelectId(): Map<String, String?> {
        val map = HashMap<String, String?>()
        map[key] = selectId
        return map
    }

    constructor(context: Context) : super(context) {
        isHorizontalScrollBarEnabled = false
        mContentView = LinearLayout(context)
        mContentView.orientation = LinearLayout.HORIZONTAL
        mContentView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        addView(mContentView)
    }

    fun createOptionView(text: String): OptionView {
        val optionView = OptionView(context)
        optionView.setOptionText(text)

        // Syncs selectId with the first selection while chips are built; the name chip usually
        // matches no item, which gives null.
        if (text == selectText) {
            selectId = dataBean?.list?.find { it.title == selectText }?.id?.toString()
        }

        optionView.setSelectedStatus(text == selectText)
        optionView.setOnClickListener {
            // A tap on the chip that is already selected does nothing, so the listener fires only
            // on a change.
            if (selectText != (it as OptionView).text.toString()) {
                selectText = (it as OptionView).text.toString()

                selectId = dataBean?.list?.find { it.title == selectText }?.id?.toString()
                // The name chip reports a null id; the !! holds because selectText was just
                // assigned.
                onOptionSelectListener?.invoke(selectId, selectText!!)

                refreshSelectedStatus()
            }
        }
        return optionView
    }

    fun refreshSelectedStatus() {
        for (i in 0 until mContentView.childCount) {
            val optionView = mContentView.getChildAt(i) as OptionView
            optionView.setSelectedStatus(optionView.text.toString() == selectText)
        }
    }

    // 添加选项
    fun addOptionString(bean: BeanClassifyCateAll.Category, isFilter: Boolean = false) {
        // The key is stored before the empty check, so even an empty category updates it.
        key = bean.key
        if (bean.list.isEmpty()) {
            visibility = GONE
            return
        } else {
            visibility = VISIBLE
        }

        // Filtered calls leave dataBean as the full list, so each setFilter starts again from all
        // items.
        if (!isFilter) {
            this.dataBean = bean
        }

        mContentView.removeAllViews()

        // An earlier choice is kept by id, and if that id is missing no chip is highlighted.
        // Example: with an empty name, items A (id 5) and B, and no selectId, selectText is "A"
        // and building A's chip sets selectId to "5".
        selectText = if (selectId != null) {
            bean.list.find { it.id.toString() == selectId }?.title
        } else {
            var defaultText = bean.name
            if (defaultText.isEmpty()) {
                defaultText = bean.list[0].title
            }
            defaultText
        }

        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(0, 0, DisplayUtil2.dpToPx(10f), 0)
        }

        mContentView.setPadding(
            0,
            DisplayUtil2.dpToPx(10f),
            0,
            DisplayUtil2.dpToPx(10f)
        )

        if (bean.name.isNotEmpty()) {
            mContentView.addView(createOptionView(bean.name), layoutParams)
        }

        for (item in bean.list) {
            mContentView.addView(createOptionView(item.title), layoutParams)
        }
    }


    fun cleanSelect() {
        selectId = null
        selectText = dataBean?.name
        refreshSelectedStatus()
    }

    // Only the category with id 2 is narrowed down by the given pid
    fun setFilter(pid: String) {
        if (dataBean?.id != 2) {
            return
        }
        var list = dataBean?.list
        var filteredList: List<BeanClassifyCateAll.CategoryItem>? = null
        if (list != null) {
            // Keeps items whose pid_list contains pid as an Int: pid "3" keeps an item with [1, 3]
            // and drops one with [2] or a null list. A non-numeric pid throws
            // NumberFormatException.
            filteredList = list.mapNotNull {
                if (it.pid_list?.contains(pid.toInt()) == true) {
                    it
                } else {
                    null
                }
            }
        }
        filterDataBean = filteredList?.let {
            dataBean?.let { category -> BeanClassifyCateAll.Category(category.id, category.name, it, category.key) }
        }
        // Shows a copy with the same id, name and key; if no item is left, the row is hidden.
        addOptionString(filterDataBean!!, true)
    }

}
