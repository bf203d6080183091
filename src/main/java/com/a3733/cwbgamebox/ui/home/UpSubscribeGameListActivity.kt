/*
 * Shows a paged list of the user's subscribed games under a fixed toolbar title. onCreate builds
 * the adapter. Refresh and load-more both call getOnlineSubscribeGames with the current mPage.
 * Each successful response replaces the items on page 1 or appends them on later pages, then moves
 * mPage forward.
 */
package com.a3733.cwbgamebox.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.databinding.ActivityUpRecycleBinding
import com.bayuol.qqss.R

import app.api.ApiCallback
import app.api.GameApi

class UpSubscribeGameListActivity : BaseVBRecyclerActivity<ActivityUpRecycleBinding>() {

    lateinit var mAdapter: UpGameListAdapter


    override fun getLayoutId(): Int {
        return R.layout.activity_up_recycle
    }

    /**
     * The screen takes no extras.
     */
    override fun readIntentExtras() {

    }

    /**
     * Reads data.list, not gameList, from the response. A null bean counts as a failure with code
     * 0, and an empty or null list reports that there is no more data. For example, after a
     * refresh mPage is 1, the items are replaced and mPage becomes 2.
     */
    private fun loadSubscribeList() {

        GameApi.getInstance().getOnlineSubscribeGames(mActivity, mPage, object : ApiCallback<BeanGameList>() {
            override fun onSuccess(bean: BeanGameList?) {
                if (bean == null) {
                    recyclerView.onNg(0, "")
                } else {
                    mAdapter.addItems(bean.data?.list, mPage == 1)
                    recyclerView.onOk(!bean.data?.list.isNullOrEmpty(), null)
                    ++mPage
                }
            }

            override fun onFail(errCode: Int, errMsg: String) {
                recyclerView.onNg(errCode, errMsg)
            }
        })

    }

    override fun initToolbar() {
        super.initToolbar()

        toolbar?.setTextTitle(getString(R.string.subscribe_game))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRecyclerView()
        setToolbarLineViewVisibility(View.GONE)
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        // mAdapter is lateinit and the load callback calls addItems on it, so it is created here
        // during onCreate.
        mAdapter = UpGameListAdapter(mActivity)
        recyclerView.setAdapter(mAdapter)
    }

    override fun onLoadMore() {
        loadSubscribeList()
    }

    override fun onRefresh() {
        // Resetting to page 1 makes the next response replace the list instead of appending to it.
        mPage = 1
        loadSubscribeList()
    }

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, UpSubscribeGameListActivity::class.java))
        }
    }
}
