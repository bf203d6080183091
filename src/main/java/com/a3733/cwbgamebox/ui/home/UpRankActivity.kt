/*
 * Shows a ranked game list split across tabs, with one UpRankListFragment per tab in a ViewPager.
 * The action code from the launching intent decides how the tabs are built. For 5, two fixed tabs
 * are built in onCreate. For 1047, the tab list is fetched from the server and the tabs are built
 * in the callback. setupTabs keeps the pager and the TabLayout in step in both directions and
 * styles the selected and unselected titles. Once the tabs exist, a RankTabEvent subscription can
 * switch the pager to a requested page, and onDestroy releases that subscription.
 */
package com.a3733.cwbgamebox.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import cn.melsavio.libraries.base.HMFragmentPagerAdapter

import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.gamebox.bean.BeanConfigRankingTab
import com.a3733.gamebox.bean.BeanUpRankingTab
import com.a3733.gamebox.databinding.ActivityUpRankBinding
import com.a3733.gamebox.widget.NoScrollViewPager
import com.bayuol.qqss.R
import com.google.android.material.tabs.TabLayout

import io.reactivex.disposables.Disposable

import app.core.RxBus

import app.model.RankTabEvent

import app.api.ApiCallback
import app.api.GameApi

@SuppressLint("MissingInflatedId")
class UpRankActivity : BaseVBTabActivity<ActivityUpRankBinding>() {

    /**
     * Title from the intent; when it is null or empty, initToolbar picks a title from actionCode
     * instead.
     */
    var title: String? = null

    /**
     * Chooses how tabs are built in onCreate and which title the toolbar uses, and is handed to
     * every fragment; a code other than 5 or 1047 leaves the pager with no pages.
     */
    var actionCode = 0

    /**
     * Assigned only in initRxBus, which runs after the tabs are set up, so a failed or empty tab
     * load leaves it uninitialized.
     */
    lateinit var mDisposable: Disposable

    override fun getLayoutId(): Int {
        return R.layout.activity_up_rank
    }

    /**
     * Missing extras give a null title and an actionCode of 0.
     */
    override fun readIntentExtras() {
        val starter= intent
        title = starter.getStringExtra("title")
        actionCode = starter.getIntExtra("action", 0)
    }

    /**
     * Needs pagerAdapter already filled: one custom tab is added per page and labeled with that
     * page's title, and only tab 0 starts in the selected style.
     */
    override fun setupTabs() {
        viewPager.adapter = pagerAdapter
        val count: Int = pagerAdapter.count
        for (i in 0 until count) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tablayout_up_bt))
            val tabAt = tabLayout.getTabAt(i)
            val view: TextView? = tabAt?.customView?.findViewById(R.id.tvTitle)
            view?.text = pagerAdapter.getPageTitle(i)
            if (i == 0 && view != null) {
                view.setTextAppearance(mActivity, R.style.tab_up_select_style_collection)
            }
        }

        // Pager to tabs: a selected page selects its tab, and while swiping the tab indicator
        // follows the page offset.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {

                tabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
            ) {
                tabLayout.setScrollPosition(position, positionOffset, true, true)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Tabs to pager: selecting a tab gives its title the selected style and scrolls the pager
        // to it, and unselecting restores the normal style; a tab with no custom view gets one
        // before it is styled.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_item_up)
                }
                val view: TextView? = tab.customView?.findViewById(R.id.tvTitle)

                view?.setTextAppearance(mActivity, R.style.tab_up_select_style_collection)
                viewPager.setCurrentItem(tab.position, true)

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_up_collection)
                }
                val tvTab = tab.customView?.findViewById<TextView>(R.id.tvTitle)
                tvTab?.setTextAppearance(mActivity, R.style.tab_up_normal_style_rank)
            }
        })

        // Only set a current item when there is at least one page to show.
        if (pagerAdapter.count > 0) {
            viewPager.currentItem = 0
        }
    }

    /**
     * Each tab entry becomes a fragment built from actionCode and the entry's order, and is
     * labeled with the entry's title. A null bean, null data, a null list or a failure leave the
     * pager empty with no bus subscription.
     */
    private fun loadRankingTabs() {

        GameApi.getInstance().getRankingTab(mActivity,
                object : ApiCallback<BeanUpRankingTab>() {
                    override fun onSuccess(bean: BeanUpRankingTab?) {
                        if (bean == null) {
                            return
                        }
                        bean.data?.let {
                            val tabList: List<BeanConfigRankingTab>? = it.tabList
                            if (tabList != null) {
                                // Too many tabs to fit: let the tab strip scroll
                                if (tabList.size > 5) {
                                    // For example, six tabs switch the strip to scrolling, while
                                    // five or fewer keep the layout's own mode.
                                    tabLayout.tabMode=TabLayout.MODE_SCROLLABLE
                                }

                                // Pages are added in the order the server returns them, so the
                                // first entry becomes the initially selected tab.
                                for (item in tabList) {
                                    pagerAdapter.addItem(
                                        UpRankListFragment.create(actionCode, item.order),
                                        item.title)
                                }
                                setupTabs()
                                initRxBus()
                            }
                        }
                    }

                    override fun onFail(errCode: Int, errMsg: String) {}
                })
    }

    private fun initRxBus() {

        // A position is applied only when it is non-null and inside the current page count. For
        // example, with 2 pages, position 1 switches the pager, while 2 or -1 is ignored.
        mDisposable = RxBus.getDefault()
            .observeStickyEvent(RankTabEvent::class.java)
            .subscribe { holder: RankTabEvent ->
                holder.position?.let { position ->
                    pagerAdapter.count.takeIf { count ->
                        count > position && position >= 0
                    }?.let {
                        viewPager?.setCurrentItem(position)
                    }
                }
            }
    }

    override fun initToolbar() {
        super.initToolbar()
        // An intent title takes priority. Otherwise 5 and 1047 each get their own string, and any
        // other code keeps whatever super.initToolbar set.
        if (title.isNullOrEmpty()) {
            when (actionCode) {
                5 -> toolbar?.setTextTitle(getString(R.string.up_online_rank))
                1047 -> toolbar?.setTextTitle(getString(R.string.up_bt_rank))
            }
        } else toolbar?.setTextTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        setToolbarLineViewVisibility(View.GONE)
        (viewPager as? NoScrollViewPager)?.setNoScroll(false)
        // The adapter must exist before setupTabs or loadRankingTabs read pagerAdapter.
        pagerAdapter = HMFragmentPagerAdapter(supportFragmentManager)
        // For 5, the two tabs pass orders "1" and "2" and are wired at once. For 1047, wiring
        // waits for the tab request to answer.
        when (actionCode) {
            5 -> {
                pagerAdapter.addItem(
                        UpRankListFragment.create(actionCode, "1"),
                        getString(R.string.new_tour_list)
                )
                pagerAdapter.addItem(
                        UpRankListFragment.create(actionCode, "2"),
                        getString(R.string.rank_popular)
                )
                setupTabs()
                initRxBus()
            }
            1047 -> {
                loadRankingTabs()
            }
        }
    }

    override fun onDestroy() {
        // Removes the sticky RankTabEvent, then disposes the subscription only if initRxBus ever
        // ran.
        RxBus.getDefault().removeStickyEvent(RankTabEvent::class.java)
        if (::mDisposable.isInitialized) {
            RxBus.dispose(mDisposable)
        }
        super.onDestroy()
    }

    companion object {

        /**
         * The extra keys "action" and "title" must match the ones readIntentExtras reads.
         */
        fun start(context: android.content.Context, actionCode: Int, title: String?) {
            context.startActivity(Intent(context, UpRankActivity::class.java).apply {
                putExtra("action", actionCode)
                putExtra("title", title)
            })
        }
    }
}
