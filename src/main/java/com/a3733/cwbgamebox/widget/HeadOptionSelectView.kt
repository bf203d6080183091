/*
 * Builds a horizontally scrolling row of text options from a category bean, with a title and an
 * icon at the right edge that toggle an open/closed state. addOptionString fills the row: it picks
 * the first highlighted text, clears selectId and creates one HeadOptionView per entry, each wired
 * to onOptionClick. A tap stores the tapped text and the matching list item's id, reports both
 * through onOptionSelectListener and restyles every option. getOpSelectId exposes the current id
 * under the category's key. setFilter rebuilds the row from a subset of dataBean's list, so it
 * does nothing until addOptionString has stored dataBean.
 */
package com.a3733.cwbgamebox.widget

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import classify.CategoryHolder
import com.a3733.cwbgamebox.bean.BeanClassifyCateAll
import com.bayuol.qqss.R
import app.util2.DisplayUtil2

class HeadOptionSelectView(context: Context) : RelativeLayout(context), SelectIdProvider {

    /**
     * Open/closed state. Only onToggleClick flips it together with the icon, and it starts closed.
     */
    var isShow = false

    /**
     * Holds the full category. Filtered calls to addOptionString never overwrite it, so every
     * setFilter call filters the complete list rather than the previous subset.
     */
    var dataBean: BeanClassifyCateAll.Category? = null
    var filterDataBean: BeanClassifyCateAll.Category? = null

    /**
     * Text of the highlighted option. Selection is matched by string, so two options with the same
     * title are both shown as selected.
     */
    var selectText: String? = null

    /**
     * Receives (id, title). The id is "" when no list item has the tapped title, for example when
     * the tapped option is the category name shown in front of the list.
     */
    var onOptionSelectListener: ((String, String) -> Unit)? = null

    /**
     * Stays null until the user taps an option, and addOptionString resets it.
     */
    var selectId: String? = null

    var onLayoutStatusChangeListener: ((Boolean) -> Unit)? = null

    var key = ""

    /**
     * updateSelectedStatus casts every child to HeadOptionView, so only option views may be added
     * here.
     */
    lateinit var mContentView: LinearLayout

    init {
        val mSvContent = HorizontalScrollView(context)
        mSvContent.isHorizontalScrollBarEnabled = false
        mSvContent.overScrollMode = OVER_SCROLL_NEVER

        // The 68dp right margin keeps the scrolling row clear of the title and icon on the right.
        var layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.rightMargin = DisplayUtil2.dpToPx(68F)
        addView(mSvContent, layoutParams)

        mContentView = LinearLayout(context)
        mContentView.orientation = LinearLayout.HORIZONTAL
        mContentView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mSvContent.addView(mContentView)

        val mTvTitle = TextView(context)
        mTvTitle.text = "筛选"
        mTvTitle.textSize = 16F
        mTvTitle.setTextColor(Color.parseColor("#32B768"))
        mTvTitle.gravity = Gravity.RIGHT
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(ALIGN_PARENT_RIGHT)
        layoutParams.addRule(CENTER_VERTICAL)
        // The 22dp margin leaves room for the 20dp icon, which is also aligned to the parent's
        // right edge.
        layoutParams.rightMargin = DisplayUtil2.dpToPx(22F)
        addView(mTvTitle, layoutParams)

        val mLayoutOpenToClose = ImageView(context)
        var iconLayoutParams =
            RelativeLayout.LayoutParams(DisplayUtil2.dpToPx(20F), DisplayUtil2.dpToPx(20F))
        mLayoutOpenToClose.setImageResource(R.drawable.ic_classify_to_open)
        iconLayoutParams.addRule(ALIGN_PARENT_RIGHT)
        mLayoutOpenToClose.setPadding(
            DisplayUtil2.dpToPx(3F),
            DisplayUtil2.dpToPx(3F),
            DisplayUtil2.dpToPx(3F),
            DisplayUtil2.dpToPx(3F)
        )
        iconLayoutParams.addRule(CENTER_VERTICAL)

        // Chooses the icon and the reported value from the state before flipping: when closed, it
        // shows the close icon, reports true, and then isShow becomes true.
        fun onToggleClick() {
            if (isShow) {
                mLayoutOpenToClose.setImageResource(R.drawable.ic_classify_to_open)
                onLayoutStatusChangeListener?.invoke(false)
            } else {
                mLayoutOpenToClose.setImageResource(R.drawable.ic_classify_to_close)
                onLayoutStatusChangeListener?.invoke(true)
            }
            isShow = !isShow
        }
        mLayoutOpenToClose.setOnClickListener {
            onToggleClick()
        }
        mTvTitle.setOnClickListener {
            onToggleClick()
        }
        addView(mLayoutOpenToClose, iconLayoutParams)
    }

    private fun onOptionClick(view: View) {
        val optionView = view as HeadOptionView
        // Tapping the option that is already selected returns early, so the listener fires only on
        // a change.
        if (selectText == optionView.text.toString()) {
            return
        }
        selectText = optionView.text.toString()

        // 获取选中的id
        val id = dataBean?.list?.firstOrNull {
            it.title == selectText
        }?.id?.toString()
        selectId = id

        onOptionSelectListener?.invoke(id ?: "", selectText!!)
        updateSelectedStatus()
    }

    private fun createOptionView(title: String): HeadOptionView {
        val context = context
        val optionView = HeadOptionView(context)
        optionView.setOptionText(title)
        // addOptionString sets selectText before creating views, so the initial option is
        // highlighted as soon as it is built.
        optionView.setSelectedStatus(title == selectText)
        optionView.setOnClickListener { view -> onOptionClick(view) }
        return optionView
    }

    // 更新选项卡选中状态
    private fun updateSelectedStatus() {
        for (i in 0 until mContentView.childCount) {
            val optionView = mContentView.getChildAt(i) as HeadOptionView
            optionView.setSelectedStatus(optionView.text.toString() == selectText)
        }
    }

    // 新增一个选项卡文本
    fun addOptionString(bean: BeanClassifyCateAll.Category, isFilter: Boolean = false) {
        // The key and CategoryHolder are updated before the empty check, so even an empty bean
        // changes what getOpSelectId reports.
        key = bean.key
        if (bean.id == 2) {
            CategoryHolder.setCategory(bean)
        }
        // An empty list hides the whole view and leaves the existing options and selection
        // untouched.
        if (bean.list.isEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        if (!isFilter) {
            this.dataBean = bean
        }
        mContentView.removeAllViews()
        val name = bean.name
        // If name is non-empty it is added as a leading option and highlighted. Otherwise the
        // first list item is highlighted: with name "" and titles ["A","B"], "A" is shown
        // selected.
        selectText = if (name.isEmpty()) {
            bean.list[0].title
        } else {
            name
        }
        // Cleared even though a text is highlighted, so getOpSelectId yields null for the key
        // until the user taps.
        selectId = null

        val optionLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        optionLayoutParams.setMargins(0, 0, DisplayUtil2.dpToPx(10F), 0)
        mContentView.setPadding(0, DisplayUtil2.dpToPx(10F), 0, DisplayUtil2.dpToPx(10F))

        if (bean.name.isNotEmpty()) {
            val optionView = createOptionView(bean.name)
            mContentView.addView(optionView, optionLayoutParams)
        }

        for (item in bean.list) {
            val optionView = createOptionView(item.title)
            mContentView.addView(optionView, optionLayoutParams)
        }
    }

    /**
     * Returns a new single-entry map {key: selectId} on each call.
     */
    override fun getOpSelectId(): MutableMap<String, String?> {
        val map = HashMap<String, String?>()
        map[key] = selectId
        return map
    }

    fun setFilter(pid: Int) {
        // Acts only when the stored category's id is 2; otherwise the row is left as it is.
        if (dataBean?.id == 2) {
            // Keeps the items whose pid equals the argument. If none match, addOptionString
            // receives an empty list and hides the view.
            val filterList = dataBean?.list?.filter {
                it.pid == pid
            }
            val newList = if (filterList == null) {
                null
            } else {
                // Copies id, name and key from dataBean, so key and the leading name option stay
                // the same after filtering.
                BeanClassifyCateAll.Category(dataBean!!.id, dataBean!!.name, filterList, dataBean!!.key)
            }
            filterDataBean = newList

            addOptionString(filterDataBean!!, true)
        }
    }
}
