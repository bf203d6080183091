/*
 * Shows the 648 gift card screen. It has a rules button in the toolbar and two pager tabs of
 * Gift648Fragment (types 1 and 2). A third Gift648Fragment (type 3) goes into a separate
 * container. onCreate styles the views, builds the pager, and then requests the claim log. The
 * server reply fills the claim count, a scrolling list of colored claim lines, the images and the
 * background color. It also stores the rule text that the rules dialog needs.
 */
package com.a3733.cwbgamebox.ui.welfareCenter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.api.ApiCallback
import app.api.GameApi
import app.image.ImageLoader
import cn.melsavio.libraries.base.HMFragmentPagerAdapter
import com.a3733.cwbgamebox.bean.BeanGift648Log
import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.gamebox.databinding.ActivityGift648Binding
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.bayuol.qqss.R
import com.blankj.utilcode.util.FragmentUtils

class Gift648Activity : BaseVBTabActivity<ActivityGift648Binding>() {
    /**
     * Stays null until loadGiftLog succeeds; until then tapping the rules button shows nothing.
     */
    var ruleText: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_gift_648
    }

    /**
     * Left empty because setup runs from onCreate instead.
     */
    override fun initData() {
    }

    /**
     * onFail is empty, so a failed request leaves the layout's default count, list and images.
     */
    fun loadGiftLog() {
        GameApi.getInstance().getGift648CardLog(activity, object : ApiCallback<BeanGift648Log?>() {
            override fun onSuccess(bean: BeanGift648Log?) {
                ruleText = bean?.data?.rule_text
                val tvNumber = binding!!.tvNumber
                // If the response has no count, Kotlin string concatenation inserts the word null
                // into the label.
                tvNumber.setText("今日已有" + bean?.data?.num + "人领")
                val datas: MutableList<String> = ArrayList<String>()
                val gameColor: String? = bean?.data?.configs?.get_game_color
                val timeColor: String? = bean?.data?.configs?.get_time_color
                val logs: List<BeanGift648Log.LogBean>? = bean?.data?.list
                if (logs != null) {
                    for (entry in logs) {
                        // Color values from the config are spliced into font tags, and the three
                        // %s receive nickname, game title and a fixed card label; with gameColor
                        // "#ff0000" and timeColor "#999999", user "A" and game "B" give "<font
                        // color=#ff0000>A</font><font color=#999999> 领取了 </font><font
                        // color=#ff0000>B</font> <font color=#999999>648充值卡</font>".
                        val format = "<font color=" + gameColor + ">%s</font><font color=" + timeColor +
                            "> 领取了 </font><font color=" + gameColor +
                            ">%s</font> <font color=" + timeColor + ">%s</font>"
                        val line: String = String.format(
                            format,
                            entry.nickname,
                            entry.game_title,
                            "648充值卡"
                        )
                        datas.add(line)
                    }
                }
                // Receives an empty list when the response has no log entries.
                binding!!.vst.setTextList(datas)
                // Each image loads only when its URL is present in the config.
                bean?.data?.configs?.titleimg
                    ?.let {
                        ImageLoader.loadPlain(activity, it,
                            binding!!.ivTopBg
                        )
                    }
                // Color.parseColor expects a "#RRGGBB" or "#AARRGGBB" string or a named color from
                // its short built-in list.
                binding!!.llContent.setBackgroundColor(
                    Color.parseColor(bean?.data?.configs?.bg_color)
                )
                bean?.data?.configs?.get_img
                    ?.let {
                        ImageLoader.loadPlain(activity, it,
                            binding!!.ivMask
                        )
                    }
            }

            override fun onFail(errCode: Int, errMsg: String?) {
            }
        })
    }

    fun initViewPager() {
        // The adapter is filled with both tabs before setupTabs is called.
        pagerAdapter = HMFragmentPagerAdapter(getSupportFragmentManager())
        val popularGames: String = getString(R.string.popular_games)
        pagerAdapter.addItem(Gift648Fragment.Companion.newInstance(1), popularGames)
        val myClaim: String = getString(R.string.my_claim)
        pagerAdapter.addItem(Gift648Fragment.Companion.newInstance(2), myClaim)
        setupTabs()

        // Type 3 lives outside the pager, added straight into the fl container.
        val fragment = Gift648Fragment.Companion.newInstance(3)
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.fl)
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitleText(getString(R.string.gift_648))
        setToolbarLineViewVisibility(View.GONE)
        initToolbarRight()
        // The toolbar is nullable, so these calls are skipped when it is absent.
        toolbar?.tv_right_title?.setVisibility(View.VISIBLE)
        toolbar?.tv_right_title?.setText(getString(R.string.rules))
        toolbar?.setRightTitleColor(R.color.text_999)
        toolbar?.setRightTitleClickListener(View.OnClickListener { view: View? ->
            showRules(
                this,
                view
            )
        })
    }

    /**
     * binding is used only after super.onCreate. initViewPager runs before loadGiftLog, so the
     * tabs exist before the network reply arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the scrolling text to size 10, normal weight, white.
        binding!!.vst.setTextStyle(10f, Typeface.NORMAL, getColor(R.color.white))
        binding!!.viewPager.setBackground(null)
        binding!!.viewPager.setNoScroll(false)
        initViewPager()
        loadGiftLog()
    }

    private fun showRules(
        giftActivity: Gift648Activity,
        view: View?
    ) {
        // Without loaded rule text the tap is ignored.
        if (giftActivity.ruleText != null) {
            val dialog = CommonDialog(giftActivity.activity)
            dialog.setMsg(giftActivity.ruleText)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setTitle(giftActivity.getString(R.string.activity_rules))
            dialog.setMsgGravity(Gravity.START)
            dialog.setPositiveBtnBg(R.drawable.shape_orange_radius16)
            dialog.show()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, Gift648Activity::class.java))
        }
    }
}
