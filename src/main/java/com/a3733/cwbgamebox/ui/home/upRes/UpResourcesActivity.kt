/*
 * Screen that fetches a tab configuration through GameApi, turns each entry into a pager page
 * chosen by its tabId, and then links the pager to the TabLayout. onCreate wires throttled clicks
 * for the search bar and the upload icon, then calls loadTabs. The server reply drives
 * setupViewPager, which tags each tab with its tabId so that updateTabStyle can restyle tabs and
 * show or hide the upload icon whenever the selection changes.
 */
package com.a3733.cwbgamebox.ui.home.upRes

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.api.ApiCallback
import app.api.GameApi
import app.util2.ActivityUtils
import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.cwbgamebox.ui.home.UpIndexFragment
import com.a3733.gamebox.bean.BeanUpTab
import com.a3733.gamebox.databinding.ActivityUpResourcesBinding
import com.a3733.gamebox.ui.game.SearchActivity
import com.a3733.gamebox.ui.up.GoToUpActivity
import com.bayuol.qqss.R
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpResourcesActivity : BaseVBTabActivity<ActivityUpResourcesBinding>() {
    companion object ActivityStarter {
        /**
         * Launches this screen with an explicit intent that carries no extras.
         */
        fun start(context: Context) {
            val starter = Intent(context, UpResourcesActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_up_resources
    }

    /**
     * Pages are added later in loadTabs, once the tab list arrives, so nothing is built here.
     */
    override fun setupTabs() {

    }

    override fun initData() {
    }

    override fun initToolbar() {
        super.initToolbar()
        setTitleText(getString(R.string.up_res))
        setupToolbar()
        setToolbarLineViewVisibility(View.GONE)
    }


    @SuppressLint("CheckResult")
    fun initListener() {
        // throttleFirst lets only the first click in each 500 ms window through, so two taps 200
        // ms apart open the search screen once.
        RxView.clicks(binding.llSearch).
                throttleFirst(500, TimeUnit.MILLISECONDS).
                subscribe { v: Any -> onSearchClick(v) }

        RxView.clicks(binding.ivUp).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { onUpClick() }
    }

    private fun onUpClick() {
        ActivityUtils.startActivity(mActivity,GoToUpActivity::class.java)
    }

    private fun onSearchClick(v: Any) {
        SearchActivity.start(mActivity,binding.llSearch)
    }

    fun loadTabs(){
        // The page set depends entirely on this reply; until it succeeds the pager has no adapter
        // and no tabs.
        GameApi.getInstance().getUpTabList(mActivity,object : ApiCallback<BeanUpTab>() {
            override fun onFail(errCode: Int, errMsg: String) {

            }
            override fun onSuccess(bean: BeanUpTab?) {
                // With a null bean or null data nothing is added and setupViewPager is never
                // called.
                if(bean==null){
                    return
                }
                bean.data?.let {
                    // many tabs do not fit, so let the tab bar scroll
                    if(it.size >= 5){
                        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                    }
                    // Entry "2" and entry "5" pass their extra value, "1" and "3" share the
                    // game-list fragment and are told apart by their own tabId, and "4" takes no
                    // argument; any other tabId adds no page.
                    it.forEach {tabEntry->
                        when(tabEntry.tabId){
                            "2"->{
                                pagerAdapter.addItem(UpResSelectFragment.newInstance(tabEntry.extra),tabEntry.title)
                            }
                            "1",
                            "3"->{
                                pagerAdapter.addItem(UpResGameListFragment.newInstance(tabEntry.tabId),tabEntry.title)
                            }
                            "5"->{
                                pagerAdapter.addItem(UpIndexFragment.newInstance(tabEntry.extra),tabEntry.title)
                            }
                            "4"->{
                                pagerAdapter.addItem(UpResClassifyFragment.newInstance(),tabEntry.title)

                            }
                        }
                    }
                    // The pager is attached only after every page is added, and it receives the
                    // full entry list for tagging and initial selection.
                    setupViewPager(it)
                }
            }

        })
    }

    @SuppressLint("SetTextI18n")
    fun updateTabStyle(tab: TabLayout.Tab, isSelect: Boolean) {
        // The custom view is inflated once per tab, and later calls reuse it.
        if (tab.customView == null)
            tab.setCustomView(R.layout.layout_tab_text)

        tab.customView?.findViewById<TextView>(android.R.id.text1)?.run {
            setTextColor(Color.parseColor(if (isSelect) "#000000" else "#666666"))
            paint?.isFakeBoldText = isSelect
        }
        // the upload button is only shown on tabs "2" and "4"
        if(isSelect){
            // The tag is the tabId set in setupViewPager; an untagged tab reads as "null" and
            // hides the icon.
            when(tab.tag.toString()){
                "2","4"->{
                    binding.ivUp.visibility = View.VISIBLE
                }
                else->{
                    binding.ivUp.visibility = View.GONE
                }
            }
        }
    }

    fun setupViewPager(tabs: List<BeanUpTab.BeanUpConfigTab>) {
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)
        // Each tab is paired with the entry at the same index, and the tag is set before
        // updateTabStyle so the icon check can read it.
        tabs.forEachIndexed { index, beanUpConfigTab ->
            tabLayout.getTabAt(index)?.run {
                tag = beanUpConfigTab.tabId
                // The selection listener is not registered yet, so select() does not restyle the
                // tab; the explicit updateTabStyle call below does that.
                if(beanUpConfigTab.isSelect == 1){
                    select()
                }
                updateTabStyle(this,beanUpConfigTab.isSelect == 1)
            }
        }

        // Registered after the initial styling, it keeps the text style and the upload icon in
        // step with later tab changes.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
                viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }
        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Click listeners are set before the network request, so they work even if the tab list
        // never loads.
        initListener()
        loadTabs()

    }


}
