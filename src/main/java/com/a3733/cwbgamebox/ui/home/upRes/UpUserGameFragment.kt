/*
 * Container fragment showing two pages for one user: a played-games list at index 0 and the
 * collection list at index 1, both built from the same "id" argument. initViews builds the
 * adapter, links it to the TabLayout and subscribes to a sticky CollectionTabEvent that jumps to
 * the collection page. onDestroy clears that sticky event and disposes the subscription.
 */
package com.a3733.cwbgamebox.ui.home.upRes

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.RxBus
import app.model.CollectionTabEvent
import cn.melsavio.libraries.base.HMFragmentPagerAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBTabFragment
import com.a3733.gamebox.databinding.FragmentUpUserGameBinding
import com.bayuol.qqss.R
import com.google.android.material.tabs.TabLayout
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class UpUserGameFragment : BaseVBTabFragment<FragmentUpUserGameBinding>() {
    companion object GameFragmentFactory{
        fun newInstance(userId:String?):UpUserGameFragment{
            val fragment = UpUserGameFragment()
            val bundle = Bundle()
            bundle.putString("id", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_user_game
    }

    var userId: String? = null
    override fun readArguments() {
        userId = arguments?.getString("id")
    }

    @SuppressLint("RestrictedApi")
    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        pagerAdapter = HMFragmentPagerAdapter(childFragmentManager)
        // Page order matters: the RxBus handler below selects index 1, which is the collection
        // page added next.
        pagerAdapter.addItem(UpUserGameListFragment.newInstance(1, userId), getString(R.string.up_have_played))
        pagerAdapter.addItem(UpUserCollectionFragment.newInstance(userId), getString(R.string.tab_collection))

        setupTabs()
        initRxBus()
    }

    override fun setupTabs(){
        viewPager.adapter = pagerAdapter
        tabLayout.setupWithViewPager(viewPager)

        // Tab 0 is styled as selected at first, matching the pager's default page.
        for (i in 0 until pagerAdapter.count) {
            tabLayout.getTabAt(i)?.let { tab ->
                updateTabStyle(tab, i == 0)
            }
        }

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

    @SuppressLint("SetTextI18n")
    fun updateTabStyle(tab: TabLayout.Tab, isSelect: Boolean) {
        if (tab.customView == null)
            tab.setCustomView(R.layout.layout_tab_text)

        tab.customView?.findViewById<TextView>(android.R.id.text1)?.run {
            setTextColor(Color.parseColor(if (isSelect) "#32B768" else "#666666"))
            setTextSize(15f)
            // Bold is applied in both states, so only the colour tells selected and unselected
            // tabs apart.
            paint?.isFakeBoldText = true
        }
    }

    /**
     * Assigned in initRxBus from initViews, so onDestroy depends on initViews having run.
     */
    lateinit var mDisposable: Disposable
    fun initRxBus() {
        // the sticky event switches to the collection tab
        mDisposable = RxBus.getDefault().observeStickyEvent(CollectionTabEvent::class.java)
                .subscribe(Consumer {
                    // Because the event is sticky, one posted before this fragment subscribed is
                    // still delivered and moves the pager to the collection page.
                    if (pagerAdapter != null && pagerAdapter.count > 0)
                        viewPager?.currentItem = 1
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the sticky event stops a later instance of this fragment from jumping to the
        // collection page again on the same stored event.
        RxBus.getDefault().removeStickyEvent(CollectionTabEvent::class.java)
        RxBus.dispose(mDisposable)
    }

}
