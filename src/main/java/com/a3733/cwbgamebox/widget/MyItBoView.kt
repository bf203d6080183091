/*
 * A horizontal picker that shows the chosen question's title beside an icon and opens a full-width
 * drop-down list of questions when tapped. Construction builds and adds the text view and icon.
 * Each tap hides the keyboard, builds a new popup and fills its RecyclerView with the questions
 * from HomeConfig. Picking a row stores the bean, shows its title and dismisses the popup; callers
 * then read the choice through select. The icon stays selected only while a popup is open.
 */
package com.a3733.cwbgamebox.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melsavio.libraries.util.CommonPopupWindowUtils

import com.a3733.cwbgamebox.adapter.MyItBoAdapter
import com.a3733.gamebox.bean.JBeanIndexExtra
import com.bayuol.qqss.R

import app.user.HomeConfig

import display.DensityUtils
import ui.KeyboardUtils

class MyItBoView : LinearLayout {

    lateinit var tvContent: TextView

    lateinit var icon: ImageView

    /**
     * Null until the user picks a row; it is set only by the adapter callback below.
     */
    var questionBean: JBeanIndexExtra.QuestionBean? = null

    /**
     * Replaced on every tap, and the item callback dismisses whichever popup this field holds at
     * that moment.
     */
    var pop: CommonPopupWindowUtils? = null

    val select: JBeanIndexExtra.QuestionBean?
        get() = questionBean

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.shape_fbfbfb_str_co6)
        setPadding(
            DensityUtils.dpToPx(11f),
            DensityUtils.dpToPx(11f),
            DensityUtils.dpToPx(11f),
            DensityUtils.dpToPx(11f)
        )

        tvContent = TextView(context).apply {
            layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            gravity = Gravity.CENTER_VERTICAL
            hint = "请选择问题"
            setLines(1)
            textSize = 14f
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(Color.parseColor("#10141F"))
            setHintTextColor(Color.parseColor("#10141F"))
        }
        icon = ImageView(context).apply {
            // The wrap-content params go to the text view; the icon keeps addView's defaults
            tvContent.layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setImageResource(R.drawable.selector_my_it_bo_icon)
        }
        addView(tvContent)
        addView(icon)
        (tvContent.layoutParams as LayoutParams).weight = 1f

        setOnClickListener {
            // The context is cast to Activity, so this view must be built with an Activity context
            // or a tap throws ClassCastException.
            KeyboardUtils.hideSoftInput((context as Activity))
            // This drives the selector drawable's selected state, and the dismiss listener below
            // clears it again.
            icon.isSelected = true
            pop = CommonPopupWindowUtils.Builder(context)
                .setLayoutId(R.layout.pop_my_it_bo)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setOutsideTouchable(true)
                .setOnViewBindListener { view, _ ->
                    val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                    recyclerView.layoutManager = LinearLayoutManager(context)
                    val adapter = MyItBoAdapter(context as Activity) {
                        questionBean = it
                        tvContent.text = it.title
                        pop?.dismiss()
                    }
                    adapter.setEnableFooter(false)
                    adapter.addItems(HomeConfig.getInstance().getQuestionList(), true)
                    recyclerView.adapter = adapter
                }
                .build()
            // Registered after build, so the icon is reset however the popup closes, including by
            // an outside touch.
            pop?.setOnDismissListener { icon.isSelected = false }
            pop?.showAsDropDown(this)
        }
    }
}
