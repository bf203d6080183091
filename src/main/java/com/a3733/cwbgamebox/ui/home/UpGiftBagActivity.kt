/*
 * Hosts two gift-bag lists as swipeable pages under a tab strip, and adds a toolbar shortcut to
 * the user's own gift bags. onCreate fills the pager adapter with two UpGiftBagListFragment pages,
 * typed "1" and "2", and only then calls setupTabs, which binds the adapter and builds one custom
 * tab per page. Two listeners then keep the pager and the tabs in step, and the tab listener
 * restyles each tab's title as it gains or loses selection.
 */
package com.a3733.cwbgamebox.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.gamebox.bean.BeanMySelfFunction
import com.a3733.gamebox.databinding.ActivityUpGiftBagBinding
import com.bayuol.qqss.R
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView

import app.util.ActionNavigator

import cn.melsavio.libraries.base.HMFragmentPagerAdapter

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class UpGiftBagActivity : BaseVBTabActivity<ActivityUpGiftBagBinding>() {
    override fun getLayoutId() = R.layout.activity_up_gift_bag

    /**
     * Must run after the adapter has all its pages, because the tab count and the titles are read
     * from it here.
     */
    override fun setupTabs() {
        viewPager.adapter = pagerAdapter
        // Adds one tab per page, so two tabs, each inflated with the custom title layout.
        repeat((0 until pagerAdapter.count).count()) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tablayout_up_bt))
            val tvTitle = tabLayout.getTabAt(it)?.customView?.findViewById<TextView>(R.id.tvTitle)
            tvTitle?.text = pagerAdapter.getPageTitle(it)
            // The first tab added becomes selected automatically, but the selection listener is
            // not attached yet, so its selected style has to be applied by hand.
            if (it == 0) {
                tvTitle?.setTextAppearance(mActivity, R.style.tab_up_select_style_collection)
            }
        }
        // 设置下划线
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Moves the tab indicator smoothly with the swipe offset, so it follows the finger
                // rather than jumping.
                tabLayout.setScrollPosition(position, positionOffset, true, true)
            }

            override fun onPageSelected(position: Int) {
                // Selecting the tab fires onTabSelected below, which restyles the title and asks
                // the pager for the page it already shows.
                tabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_item_up)
                }
                val tvTitle = tab.customView?.findViewById<TextView>(R.id.tvTitle)
                // Selected and unselected tabs use different text styles, so each title's look
                // matches its selection state.
                tvTitle?.setTextAppearance(mActivity, R.style.tab_up_select_style_collection)
                viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_up_collection)
                }
                val tvTitle = tab.customView?.findViewById<TextView>(R.id.tvTitle)
                tvTitle?.setTextAppearance(mActivity, R.style.tab_up_normal_style_rank)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setTextTitle(getString(R.string.tab_gift))
        toolbar?.setTextRightTitle(getString(R.string.my_gift_bag))
        toolbar?.tv_right_title?.setTextColor(resources.getColor(R.color.colorPrimary))

        toolbar?.tv_right_title?.let {
            // throttleFirst keeps only the first tap in any 500 ms window, so a quick double tap
            // opens the screen once.
            RxView.clicks(it).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object : Consumer<Any?> {
                override fun accept(o: Any?) {
                    ActionNavigator.dispatchMySelfFunction(this@UpGiftBagActivity, BeanMySelfFunction(4))
                }
            })
        }
    }

    override fun initListeners() {

    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UpGiftBagActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        setToolbarLineViewVisibility(View.GONE)
        pagerAdapter = HMFragmentPagerAdapter(supportFragmentManager)
        pagerAdapter.addItem(UpGiftBagListFragment.newInstance("1"), getString(R.string.have_played))
        pagerAdapter.addItem(UpGiftBagListFragment.newInstance("2"), getString(R.string.privilege_package))
        setupTabs()
    }
}
