/*
 * Shows three swipeable pages of collection lists with a matching tab strip, where the middle (hot
 * collection) tab's title also opens and closes a sort panel. onCreate binds the sort options and
 * creates pagerAdapter before setupTabs fills the pages and tabs. The fold state in isFold and the
 * selected index in currentSelect are shared by the tab listener, the title click handler and the
 * sort callback. Tapping the hot title from another tab just selects that tab, and tapping it on
 * that tab toggles the panel. Leaving the tab folds the panel, and picking a sort folds it and
 * reloads the hot list.
 */
package com.a3733.cwbgamebox.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.user.AppPrefs
import cn.melsavio.libraries.base.HMFragmentPagerAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.gamebox.bean.BeanIdTitle
import com.a3733.gamebox.databinding.ActivityUpCollectionBinding
import com.a3733.gamebox.widget.NoScrollViewPager
import com.bayuol.qqss.R
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpCollectionActivity : BaseVBTabActivity<ActivityUpCollectionBinding>() {

    /**
     * Index of the selected tab, written by onTabSelected; onFoldClick compares it with 1 to
     * choose between switching tabs and toggling the sort panel.
     */
    var currentSelect = 0
    /**
     * True while the sort panel is hidden; only updateFoldIcon writes it, so the arrow icon and
     * the panel visibility stay in step.
     */
    var isFold = true
    /**
     * Kept so sort choices can reach the hot list; assigned in setupTabs during onCreate, before
     * any user-driven sort callback can run.
     */
    lateinit var upHotCollectionFragment : UpCollectionListFragment
    override fun getLayoutId(): Int {
        return R.layout.activity_up_collection
    }

    override fun initData() {

    }

    override fun setupTabs() {
        upHotCollectionFragment = UpCollectionListFragment.create("1")
        // The first tab's title comes from a string resource when custom recommendation is on,
        // otherwise from a fixed literal.
        val title =  if(AppPrefs.getInstance().isCustomRecommend){
            getString(R.string.quality_recommendation)
        }else{
            "精品游戏"
        }
        pagerAdapter.addItem(
            UpIndexFragment.newInstance("101"),
            title
        )
        pagerAdapter.addItem(upHotCollectionFragment,getString(R.string.hot_collection))
        pagerAdapter.addItem(UpCollectionListFragment.create("3"),
            getString(R.string.new_collection)
        )
        viewPager.adapter = pagerAdapter
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // rebuild the lists.
        viewPager.offscreenPageLimit = 3
        val count = pagerAdapter.count
        // One custom title view per page; only index 1 (hot collection) gets the fold arrow and
        // the click handling.
        for (i in 0..<count) {
            tabLayout.addTab(
                tabLayout.newTab().setCustomView(R.layout.tablayout_up_collection)
            )
            val tab = tabLayout.getTabAt(i)
            val view = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
            view?.text = pagerAdapter.getPageTitle(i)
            if (i == 1) {
                updateFoldIcon(view, isFold)
                view?.let {
                    // throttleFirst keeps only the first click in each 500 ms window, so a quick
                    // double tap cannot both switch to the tab and toggle the panel.
                    RxView.clicks(view)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe { onFoldClick(view, it) }
                }
            }
            // Tab 0 is styled as selected by hand, because the listener is attached only after the
            // loop and so never sees the first tab's initial selection.
            if (i == 0) view?.setTextAppearance(
                mActivity,
                R.style.tab_up_select_style_collection
            )
        }
        tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabUnselected(tab: Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_up_collection)
                }
                val tvTitle = tab.customView?.findViewById<TextView>(R.id.tvTitle)
                tvTitle?.setTextAppearance(mActivity, R.style.tab_up_normal_style_collection)

                // Leaving the hot tab forces the panel folded, so it never stays open over another
                // page.
                if (tab.position == 1) {
                    updateFoldIcon(tvTitle, true)
                }
            }

            override fun onTabSelected(tab: Tab) {
                currentSelect = tab.position
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_item_up)
                }
                val tvTitle = tab.customView?.findViewById<TextView?>(R.id.tvTitle)
                tvTitle?.setTextAppearance(mActivity, R.style.tab_up_select_style_collection)
                viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabReselected(tab: Tab) {

            }
        })
    }

    fun initSortOptions() {
        val arr: MutableList<BeanIdTitle?> = mutableListOf<BeanIdTitle?>()
        arr.add(BeanIdTitle("1", getString(R.string.up_collection_sort_hot)))
        arr.add(BeanIdTitle("2", getString(R.string.up_collection_sort_collet)))

        // Each option is an id/title pair; the lambda passes the picked one to onSortSelected.
        binding.sortType.initSortType(arr
        ) { position, bean -> this.onSortSelected(position, bean) }
    }

    private fun onSortSelected (position: Int,bean: BeanIdTitle? ) {
        // Clicking the hot collection tab title first, then applying the chosen sort
        val tab = tabLayout.getTabAt(1)
        val tvTitle = tab?.customView?.findViewById<TextView?>(R.id.tvTitle)
        // This runs the RxView listener, i.e. onFoldClick. On the hot tab with the panel open it
        // folds the panel; from another tab it selects the hot tab. A call within 500 ms of an
        // earlier title click is dropped.
        tvTitle?.performClick()
       if(bean!=null){
           binding.sortType.refreshStatus(bean.title)
           
           // The id is "1" or "2" from initSortOptions and goes straight to the hot list; a null
           // bean leaves both the label and the list unchanged.
           upHotCollectionFragment.changeData(bean.id)
           

       }
    }




    private fun onFoldClick(tvTitle: TextView?, ignored: Any?) {
        // Outside the hot collection tab the click only switches to it; on it, it toggles the sort panel
        if (currentSelect != 1) {
            val tab = tabLayout.getTabAt(1)
            tab?.select()
        } else {
            updateFoldIcon(tvTitle, !isFold)
        }
    }
    fun updateFoldIcon(tvTitle: TextView?, isFold: Boolean) {
        // For example, isFold true puts ic_up_collection_fold on the title's right side and hides
        // sortType, while false shows the unfold icon and the panel.
        val drawable =  if (isFold) resources.getDrawable(R.drawable.ic_up_collection_fold) else resources.getDrawable(R.drawable.ic_up_collection_unfold)
        val leftDrawable = null
        val rightDrawable = drawable
        val topDrawable = null
        val bottomDrawable =  null
        tvTitle?.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
        this.isFold = isFold
        if(isFold){
            binding.sortType.hide()
        }else{
            binding.sortType.show()
        }
    }



    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setTextTitle(getString(R.string.tab_collection))


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applySystemBars()
        setToolbarLineViewVisibility(View.GONE)
        // The sort options only fire on user input, and by then setupTabs has assigned
        // upHotCollectionFragment.
        initSortOptions()
        (viewPager as? NoScrollViewPager)?. setNoScroll(false)
        // setupTabs reads pagerAdapter, so the adapter must exist before that call.
        pagerAdapter = HMFragmentPagerAdapter(supportFragmentManager)
        setupTabs()
    }




    companion object {
        /**
         * Starts the screen with no extras, because none are read.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, UpCollectionActivity::class.java))
        }
    }

}
