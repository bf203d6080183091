/*
 * Builds two fragment pages and a matching row of radio buttons at runtime and keeps them in step
 * both ways: checking a button moves the pager, and swiping to a page checks its button. The
 * show-type extra defaults to 0.
 */
package com.a3733.cwbgamebox.ui.home

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewpager.widget.ViewPager
import cn.melsavio.libraries.base.HMFragmentPagerAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.cwbgamebox.ui.mine.UpCouponCenterGameFragment
import com.a3733.cwbgamebox.ui.mine.UpCouponCenterSVIPFragment
import com.a3733.gamebox.databinding.ActivityUpCouponCenterBinding
import com.bayuol.qqss.R

/**
 * Coupon center: the game coupon list and the SVIP coupon list as two pages, switched by the radio
 * row. showType picks the page that is shown first (0 game coupons, 1 SVIP coupons).
 */
class UpCouponCenterActivity : BaseVBActivity<ActivityUpCouponCenterBinding>() {

    companion object {
        const val EXTRA_SHOW_TYPE = "show_type"

        /**
         * The show type must be a page index, 0 or 1; any other value opens the first page.
         */
        fun start(activity: Activity, showType: Int) {
            val intent = Intent(activity, UpCouponCenterActivity::class.java)
            intent.putExtra(EXTRA_SHOW_TYPE, showType)
            activity.startActivity(intent)
        }
    }

    var showType = 0
    lateinit var pagerAdapter: HMFragmentPagerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_up_coupon_center
    }

    override fun readIntentExtras() {
        showType = intent.getIntExtra(EXTRA_SHOW_TYPE, 0)
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setTextTitle(getString(R.string.coupon_collection_center))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titles = arrayOf(getString(R.string.sb_game_coupon), getString(R.string.sb_svip_coupon))
        pagerAdapter = HMFragmentPagerAdapter(supportFragmentManager)
        pagerAdapter.addItem(UpCouponCenterGameFragment.newInstance(0, "0"), titles[0])
        pagerAdapter.addItem(UpCouponCenterSVIPFragment.newInstance(1, "1"), titles[1])
        binding.viewPager.adapter = pagerAdapter

        // Radio ids are page index + 1, so id 0 stays unused.
        binding.mRadioGroup.removeAllViews()
        // Removing the layout's views first leaves only the generated buttons, so their ids are
        // exactly 1 and 2.
        for (i in titles.indices) {
            val rb = RadioButton(this)
            rb.id = i + 1
            rb.text = titles[i]
            rb.gravity = Gravity.CENTER
            // A transparent drawable hides the radio circle so that only the text shows.
            rb.buttonDrawable = ColorDrawable(Color.TRANSPARENT)
            rb.setTextColor(resources.getColorStateList(R.color.selector_black_main))
            // Zero width with weight 1 gives each button an equal share of the row.
            rb.layoutParams = RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            binding.mRadioGroup.addView(rb)
        }
        // RadioGroup reports -1 when nothing is checked, and the check keeps that value from
        // reaching the pager. Tapping button 2 selects page 1, whose page listener checks id 2
        // again; the group ignores this because it is already checked, so the two listeners do not
        // loop.
        binding.mRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId > 0) {
                binding.viewPager.currentItem = checkedId - 1
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.mRadioGroup.check(position + 1)
            }
        })
        // Unknown show types fall back to the first page.
        val index = if (showType in titles.indices) showType else 0
        // Example: a show type of 1 checks id 2 and opens page 1; a show type of 5 falls back to
        // id 1 and page 0.
        binding.mRadioGroup.check(index + 1)
        binding.viewPager.currentItem = index
    }
}
