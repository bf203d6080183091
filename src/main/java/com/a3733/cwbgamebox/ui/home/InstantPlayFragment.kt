/*
 * Pages the played games from GameApi into a four-column grid. Refresh and load-more both call
 * loadGames, which requests the page held in lastPosition and advances it only on success.
 */
package com.a3733.cwbgamebox.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.api.ApiCallback
import app.api.GameApi
import com.a3733.cwbgamebox.adapter.InstantPlayAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.JBeanGameList
import com.a3733.gamebox.databinding.FragmentInstantPlayBinding
import com.bayuol.qqss.R

/**
 * App manager tab "instant play": the H5 (play-without-install) games the user has played, as a
 * grid; a tap opens the game's detail page.
 */
class InstantPlayFragment : BaseVBRecyclerFragment<FragmentInstantPlayBinding>() {

    companion object {
        const val SPAN_COUNT = 4

        fun newInstance(): InstantPlayFragment = InstantPlayFragment()
    }

    lateinit var mAdapter: InstantPlayAdapter

    override fun getLayoutId(): Int = R.layout.fragment_instant_play

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        mAdapter = InstantPlayAdapter(mActivity)
        recyclerView.layoutManager = GridLayoutManager(mActivity, SPAN_COUNT)
        recyclerView.adapter = mAdapter
    }

    /**
     * Resetting to 1 makes the next response replace the list instead of appending to it.
     */
    override fun onRefresh() {
        lastPosition = 1
        loadGames()
    }

    override fun onLoadMore() {
        loadGames()
    }

    fun loadGames() {
        // The page is copied before the request so that the callback compares the page it actually
        // asked for. Example: refresh asks for page 1 and replaces the items, lastPosition becomes
        // 2, and load more then asks for page 2 and appends.
        val page = lastPosition
        GameApi.getInstance().getDownloadedGamesPage(page, mActivity, true, object : ApiCallback<JBeanGameList?>() {
            // A failure leaves lastPosition unchanged, so the next load asks for the same page
            // again.
            override fun onFail(errCode: Int, errMsg: String?) {
                recyclerView.onNg(errCode, errMsg)
            }

            override fun onSuccess(bean: JBeanGameList?) {
                val list = bean?.data?.list
                mAdapter.addItems(list, page == 1)
                // An empty or missing list passes false to the list view.
                recyclerView.onOk(!list.isNullOrEmpty(), bean?.msg)
                lastPosition++
            }
        })
    }
}
