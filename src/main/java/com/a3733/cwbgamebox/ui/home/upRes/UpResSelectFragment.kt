/*
 * Shows a paged game list for one id, with up to two banner images and a row of sort tabs above
 * it. initViews sets up the adapter and tab listener, then loadHeaderData fetches the header, and
 * bindData fills the banners and builds one tab per returned sort type. The order field is shared
 * state: while it is -1, onRefresh reloads the header; once bindData sets it, refreshes and
 * load-more fetch list pages with that sort type. lastPosition is the page number: it is reset to
 * 1 on refresh and goes up by one after each successful page.
 */
package com.a3733.cwbgamebox.ui.home.upRes

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ApiCallback
import app.api.GameApi
import app.image.ImageLoader
import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.cwbgamebox.ui.home.UpCollectionDetailsActivity
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.bean.JBeanGameList
import com.a3733.gamebox.bean.homepage.BeanHomeCollect
import com.a3733.gamebox.databinding.FragmentUpResSelectBinding
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class UpResSelectFragment : BaseVBRecyclerFragment<FragmentUpResSelectBinding>() {

    var extraId: String? = null
    /**
     * -1 means no sort type is known yet, so onRefresh reloads the header instead of asking for a
     * list page.
     */
    var order = -1
    lateinit var mAdapter: UpGameListAdapter

    companion object {
        /**
         * The id is stored under "id". readArguments reads it back into extraId, and getGameList
         * sends it with every list request.
         */
        fun newInstance(extraId: String): UpResSelectFragment = UpResSelectFragment().apply {
            arguments = Bundle().apply {
                putString("id", extraId)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_res_select
    }

    override fun readArguments() {
        extraId = arguments?.getString("id")
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        initAdapter()
        initTabListener()
        loadHeaderData()
    }

    fun initAdapter() {
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        mAdapter = UpGameListAdapter(mActivity).apply {
            type = 3
        }
        recyclerView.adapter = mAdapter
    }

    fun loadHeaderData() {
        // This runs from initViews and from onRefresh while order is -1. A null response shows the
        // error state with code 0.
        GameApi.getInstance().getUpList(mActivity, "2", lastPosition, object :
            ApiCallback<BeanGameList>() {
            override fun onSuccess(data: BeanGameList?) {
                if (data == null) {
                    recyclerView.onNg(0, "")
                    return
                }
                bindData(data)
            }

            override fun onFail(errCode: Int, errMsg: String) {
                recyclerView.onNg(errCode, errMsg)
            }
        })
    }

    fun initTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                styleTab(tab, true)
                if (tab.tag != null) {
                    // The tag holds the sort type set in bindData. A tab without a tag keeps the
                    // previous order.
                    order = tab.tag.toString().toInt()
                }
                // This shows the spinner and restarts from page 1 with the newly chosen sort type.
                swipeRefreshLayout.isRefreshing = true
                onRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                styleTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    fun bindData(data: BeanGameList) {
        val gameList = data.data?.gameList
        val collectList = data.data?.collectList

        // The header block is hidden only when both banner lists are null or empty.
        binding.clTop.visibility = if ((gameList.isNullOrEmpty() && collectList.isNullOrEmpty())) View.GONE else View.VISIBLE
        // Both slots start hidden, so a slot with no banner stays hidden. With a single game, only
        // ivImage1 shows.
        binding.ivImage1.visibility = View.INVISIBLE
        binding.ivImage2.visibility = View.INVISIBLE

        // 如果只有一种banner则可能有俩
        if (!gameList.isNullOrEmpty()) {
            val size = gameList.size
            // Only the first two entries are bound. The game list wins, and collectList is used
            // only when there are no games.
            for (i in 0 until size) {
                if (i == 0 || i == 1) {
                    bindGameBanner(i, gameList[i])
                } else {
                    break
                }
            }
        } else if (!collectList.isNullOrEmpty()) {
            val size = collectList.size
            for (i in 0 until size) {
                if (i == 0 || i == 1) {
                    bindCollectBanner(i, collectList[i])
                } else {
                    break
                }
            }
        }

        // This local shadows the field; this.order below is the field.
        val order = data.data?.order
        // Tabs show only with two or more sort types. A single type still sets the field and loads
        // its list.
        binding.tabLayout.visibility =
            if (order.isNullOrEmpty() || order.size == 1) View.GONE else View.VISIBLE
        if (!order.isNullOrEmpty()) {
            // The field is set before the tabs are added, so the refresh fired by the first tab
            // goes to getGameList and not back to the header.
            this.order = order[0].orderType
        } else {
            // With no sort types, loading ends with no more data and order keeps its previous
            // value.
            recyclerView.onOk(false, "")
        }

        order?.forEachIndexed { index, orderType ->
            val checked = index == 0
            val tab = binding.tabLayout.newTab().apply {
                // Adding the first tab as selected fires onTabSelected, which calls onRefresh: that
                // requests the first page of the list.
                binding.tabLayout.addTab(this, checked)
                text = orderType.title
                tag = orderType.orderType
                styleTab(this, checked)
            }
        }
    }

    fun bindGameBanner(index: Int, banner: BeanGame) {
        // Index 0 uses ivImage1; any other index uses ivImage2.
        val ivImage = if (index == 0) binding.ivImage1 else binding.ivImage2
        ImageLoader.loadRounded(mActivity,
            banner.videoThumb,
            ivImage,
            8.0f,
            R.drawable.shape_place_holder)
        ivImage.visibility = View.VISIBLE
        // throttleFirst drops taps within 500 ms of the first, so a quick double tap opens the
        // detail screen once.
        RxView.clicks(ivImage).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            openGameDetail(this, banner, it)
        }
    }

    fun openGameDetail(fragment: UpResSelectFragment, banner: BeanGame, it: Any) {
        GameDetailActivity.start(fragment.mActivity, banner)
    }

    fun bindCollectBanner(index: Int, banner: BeanHomeCollect) {
        val ivImage = if (index == 0) binding.ivImage1 else binding.ivImage2
        ImageLoader.loadRounded(mActivity,
            banner.listBanner,
            ivImage,
            8.0f,
            R.drawable.shape_place_holder)
        ivImage.visibility = View.VISIBLE
        // The same 500 ms throttle applies, here opening the collection page with the banner's id
        // and title.
        RxView.clicks(ivImage).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe {
            openCollectDetail(this, banner, it)
        }
    }

    fun openCollectDetail(fragment: UpResSelectFragment, banners: BeanHomeCollect, it: Any) {
        UpCollectionDetailsActivity.launch(fragment.mActivity,
            banners.getId(),
            banners.title)
    }

    fun styleTab(tab: TabLayout.Tab, checked: Boolean) {
        // The custom view is inflated once per tab; later calls only restyle its text1 view.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.layout_tab_text)
        }
        val view = tab.customView
        val textView = view?.findViewById<TextView>(android.R.id.text1)
        // A selected tab gets darker, fake-bold text; an unselected one gets lighter, regular
        // text.
        textView?.setTextColor(Color.parseColor(if (checked) "#333333" else "#666666"))
        val paint = textView?.paint
        paint?.isFakeBoldText = checked
    }

    fun getGameList() {
        GameApi.getInstance().getIndexGameList(mActivity, extraId, order, lastPosition, object :
            ApiCallback<JBeanGameList>() {
            override fun onSuccess(data: JBeanGameList?) {
                if (data == null) {
                    recyclerView.onNg(0, "")
                    return
                }
                val list = data.data?.list
                // The second argument tells the adapter whether this is page 1. Page 1 also
                // scrolls the list back to the top.
                mAdapter.addItems(list, lastPosition == 1)
                // The more-data flag is true when the page had items, so an empty page ends
                // load-more.
                recyclerView.onOk(!list.isNullOrEmpty(), null)
                if (lastPosition == 1) {
                    scrollToTop()
                }
                // The page number only advances on success, so a failed page is asked for again
                // with the same number.
                lastPosition++
            }

            override fun onFail(errCode: Int, errMsg: String) {
                recyclerView.onNg(errCode, errMsg)
            }
        })
    }

    override fun onRefresh() {
        lastPosition = 1
        // For example, before the header arrives, order is -1 and a pull-to-refresh calls
        // loadHeaderData again.
        if (order != -1) getGameList() else loadHeaderData()
    }

    override fun onLoadMore() {
        getGameList()
    }

    override fun isAutoRefreshFirstTime(): Boolean {
        // Returning false stops the base class from refreshing on its own; the first load comes
        // from loadHeaderData in initViews.
        return false
    }
}
