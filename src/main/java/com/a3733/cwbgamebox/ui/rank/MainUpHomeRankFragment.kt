/*
 * Builds its pages lazily. initViews only finds the views and makes an empty adapter, and the
 * ranking tabs are requested the first time the fragment is shown with no pages. The response adds
 * one UpRankListFragment per tab, in the server's order and keyed by the tab's order value, then
 * attaches the pager and ties the tab strip to it.
 */
package com.a3733.cwbgamebox.ui.rank

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.api.ApiCallback
import app.api.GameApi
import cn.melsavio.libraries.base.HMFragmentPagerAdapter
import com.a3733.cwbgamebox.ui.home.UpRankListFragment
import com.a3733.gamebox.bean.BeanUpRankingTab
import com.a3733.gamebox.ui.BaseFragment
import com.bayuol.qqss.R
import com.google.android.material.tabs.TabLayout

/**
 * The rank tab of the main screen: one list per ranking the server configures (ranking tabs of
 * action 1047, as UpRankActivity shows them), under a tab strip.
 */
class MainUpHomeRankFragment : BaseFragment() {

    companion object {
        const val ACTION_RANK = 1047

        fun newInstance(): MainUpHomeRankFragment = MainUpHomeRankFragment()
    }

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var pagerAdapter: HMFragmentPagerAdapter

    override fun getLayoutId(): Int = R.layout.fragment_main_home_rank

    override fun readArguments() {}

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        // The layout's tab strip over its pager, which fills the rest.
        tabLayout = view!!.findViewById(R.id.tabLayout)
        viewPager = view.findViewById(R.id.viewPager)
        // childFragmentManager keeps the rank pages owned by this fragment.
        pagerAdapter = HMFragmentPagerAdapter(childFragmentManager)
    }

    override fun onShownChanged(shown: Boolean, firstShown: Boolean) {
        super.onShownChanged(shown, firstShown)
        // An empty adapter means no response has built pages yet, so a failed or ignored load is
        // retried on the next show.
        if (shown && pagerAdapter.count == 0) {
            loadRankingTabs()
        }
    }

    fun loadRankingTabs() {
        GameApi.getInstance().getRankingTab(mActivity, object : ApiCallback<BeanUpRankingTab>() {
            override fun onSuccess(bean: BeanUpRankingTab?) {
                val tabList = bean?.data?.tabList ?: return
                // Skipped when the fragment is no longer attached, or when pages already exist
                // because an earlier request finished first.
                if (!isAdded || pagerAdapter.count > 0) return
                // More than five rankings do not fit side by side.
                if (tabList.size > 5) {
                    // Example: six rankings switch the strip to scrolling, while five keep its
                    // default mode.
                    tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                }
                for (item in tabList) {
                    pagerAdapter.addItem(UpRankListFragment.create(ACTION_RANK, item.order), item.title)
                }
                viewPager.adapter = pagerAdapter
                // Linked after the adapter is set so that the tabs take the page titles.
                tabLayout.setupWithViewPager(viewPager)
            }

            override fun onFail(errCode: Int, errMsg: String) {}
        })
    }
}
