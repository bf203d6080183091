/*
 * A vertical LinearLayout that builds one filter row per category in dataBean and reports the
 * combined selection. Setting dataBean rebuilds the rows, then hides every OptionSelectView row
 * except the one at selectIndex; the head row's layout-status callback shows or hides them again.
 * Any selection change, and the end of each rebuild, passes the map from getIds() to the matching
 * listener. key and value are read during the rebuild, so they must be set before dataBean to
 * preselect a row.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.a3733.cwbgamebox.bean.BeanClassifyCateAll
import util.ParamsUtils

class MultiFilterView : LinearLayout {

    var onFinishInflateListener: ((HashMap<String, String>) -> Unit)? = null
    var onSelectListener: ((HashMap<String, String>) -> Unit)? = null

    /**
     * Child index of the row whose category id matched key; starts at 0 and only changes when a
     * row matches.
     */
    var selectIndex = 0
    var value: String? = null
    var key: String? = null

    /**
     * Row for the category with id 2; a selection in the id 1 row pushes its filter into this row.
     */
    var featureOptionView: OptionSelectView? = null
    var dataBean: BeanClassifyCateAll? = null
        set(value) {
            // Assigned before inflateItem because the rebuild reads dataBean through this field.
            field = value
            inflateItem()
            setOtherOptionsVisible(false)
        }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
    }

    constructor(context: Context) : super(context) {
        orientation = VERTICAL
    }

    /**
     * Each child must implement IOptionSelectView, or the cast throws; the last child holding sort
     * or size wins, while every ids value is collected.
     */
    fun getIds(): HashMap<String, String> {
        val count = childCount
        var sort: String? = null
        var size: String? = null
        var ids = ""
        for (i in 0 until count) {
            val child = getChildAt(i) as IOptionSelectView
            if (child.getOpSelectId().containsKey("sort")) {
                sort = child.getOpSelectId()["sort"] as String?
            }
            if (child.getOpSelectId().containsKey("size")) {
                size = child.getOpSelectId()["size"] as String?
            }
            if (child.getOpSelectId().containsKey("ids")) {
                val value = child.getOpSelectId()["ids"] as String?
                if (value != null) {
                    // Builds a comma-joined list, e.g. children giving "3" and "7" yield "3,7,"
                    // before trimming.
                    ids = ids + value + ","
                }
            }
        }
        if (ids.isNotEmpty()) {
            // Drops the trailing comma, turning "3,7," into "3,7".
            ids = ids.substring(0, ids.length - 1)
        }
        val ret = HashMap<String, String>()
        if (sort != null) {
            ret["sort"] = sort
        }
        if (size != null) {
            ret["size"] = size
        }
        if (ids != null) {
            // ids is put every time, as an empty string when no child supplied one.
            ret["ids"] = ids
        }
        ParamsUtils.process(ret)
        return ret
    }

    fun inflateItem() {
        removeAllViews()
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // The !! throws NullPointerException when dataBean, its data or its list is null.
        val count = dataBean?.data?.list?.size!!
        for (i in 0 until count) {
            val category = dataBean?.data?.list?.get(i)
            // The first category always becomes the head row and is never compared with key.
            if (i == 0) {
                val headOptionSelectView = HeadOptionSelectView(context)
                category?.let {
                    headOptionSelectView.addOptionString(it)
                }
                headOptionSelectView.onLayoutStatusChangeListener = {
                    setOtherOptionsVisible(it)
                }
                headOptionSelectView.onOptionSelectListener = { _, _ ->
                    onSelectListener?.invoke(getIds())
                }
                addView(headOptionSelectView, lp)
            } else {
                // Matches by text, so key "2" selects the category with id 2; a null category
                // compares as "null".
                val flag = key == category?.id.toString()
                if (flag) {
                    val optionSelectView = OptionSelectView(context)
                    optionSelectView.selectId = value
                    category?.let {
                        optionSelectView.addOptionString(it)
                    }
                    // Child index equals i because removeAllViews ran first and each category adds
                    // exactly one view.
                    selectIndex = i
                    addView(optionSelectView, lp)
                    if (category?.id == 2) {
                        featureOptionView = optionSelectView
                    }
                    optionSelectView.onOptionSelectListener = { filter, _ ->
                        //排序切换,重置其他类型。
                        if (category?.id == 1) {
                            for (j in 0 until childCount) {
                                val childAt = getChildAt(j)
                                if (childAt is OptionSelectView) {
                                    // Skipping id 1 keeps the sort row's own choice while the
                                    // other rows are cleared.
                                    if (childAt.dataBean?.id != 1) {
                                        childAt.cleanSelect()
                                    }
                                }
                            }
                            //同步到特色选项
                            filter?.let {
                                // featureOptionView is read when the callback fires, so it finds
                                // the id 2 row even when that row was added after this one.
                                featureOptionView?.setFilter(it)
                            }
                        }
                        onSelectListener?.invoke(getIds())
                    }
                } else {
                    // Same wiring as the matched branch, without the preselected value and without
                    // touching selectIndex.
                    val optionSelectView = OptionSelectView(context)
                    category?.let {
                        optionSelectView.addOptionString(it)
                    }
                    addView(optionSelectView, lp)
                    if (category?.id == 2) {
                        featureOptionView = optionSelectView
                    }
                    optionSelectView.onOptionSelectListener = { filter, _ ->
                        //排序切换,重置其他类型。
                        if (category?.id == 1) {
                            for (j in 0 until childCount) {
                                val childAt = getChildAt(j)
                                if (childAt is OptionSelectView) {
                                    if (childAt.dataBean?.id != 1) {
                                        childAt.cleanSelect()
                                    }
                                }
                            }
                            //同步到特色选项
                            filter?.let {
                                featureOptionView?.setFilter(it)
                            }
                        }
                        onSelectListener?.invoke(getIds())
                    }
                }
            }
        }
        // Runs after all rows are added, so getIds sees the complete set.
        onFinishInflateListener?.invoke(getIds())
    }

    fun setOtherOptionsVisible(it: Boolean) {
        val count = childCount
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child is OptionSelectView && i != selectIndex) {
                // GONE rather than INVISIBLE, so hidden rows take no space in the layout.
                child.visibility = if (it) VISIBLE else GONE
            }
        }
    }
}
