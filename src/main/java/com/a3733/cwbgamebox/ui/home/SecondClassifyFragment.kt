/*
 * Loads a paged list of games for the current sort and ids into a UpGameListAdapter and feeds
 * paging state back to the recycler view. onRefresh restarts at page 1 and records which ids it
 * loaded. onLoadMore continues from mPage. The host calls refresh() after changing ids or sort,
 * and the list is cleared and reloaded only when ids differ from the last refresh. Each request
 * remembers the ids it was sent with, and both callbacks ignore the result if ids has changed
 * since.
 */
package com.a3733.cwbgamebox.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.api.ApiCallback
import app.api.GameApi
import app.ui.ext.requireNotNull
import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.bean.BeanClassifyCateGames
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.bayuol.qqss.R

class SecondClassifyFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {
    var mAdapter: UpGameListAdapter? = null
    /**
     * Set to ids at every onRefresh and null before the first one, so refresh() always loads at
     * least once.
     */
    private var lastIds: String? = null
    var vPosition: Int = 0
    var ids = ""
    var sort = ""

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        initAdapter()
    }


    private fun initAdapter() {
        swipeRefreshLayout.setBackgroundResource(R.color.white)
        mAdapter = UpGameListAdapter(mActivity)
        recyclerView.setAdapter(mAdapter)
    }

    private fun loadData() {
        // Snapshot compared in both callbacks; e.g. a request for "3" that returns after ids
        // became "5" is ignored.
        val requestIds = ids
        GameApi.getInstance()
            .getCateGames(getActivity(), sort, ids, mPage, object : ApiCallback<BeanClassifyCateGames?>() {
                override fun onSuccess(bean: BeanClassifyCateGames?) {
                    // A response for ids that have since been replaced is dropped.
                    if (requestIds != ids) {
                        return
                    }
                    bean?.requireNotNull()
                    // The flag is true only for page 1, the same page onRefresh resets to.
                    mAdapter?.addItems(bean?.data?.list, mPage == 1)
                    recyclerView.onOk(!bean?.data?.list.isNullOrEmpty(), null)
                    // The page only advances after a successful response, so after a failure the
                    // next onLoadMore asks for the same page again.
                    mPage++
                }

                override fun onFail(errCode: Int, errMsg: String?) {
                    if (requestIds != ids) {
                        return
                    }
                    recyclerView.onNg(errCode, errMsg)
                }
            })
    }

    override fun isAutoRefreshFirstTime(): Boolean {
        return vPosition == 0
    }

    override fun onRefresh() {
        // Recorded before the request is sent, so a refresh() with the same ids while this load is
        // still running returns early instead of starting a second load.
        lastIds = ids
        mPage = 1
        loadData()
    }

    override fun onLoadMore() {
        loadData()
    }


    override fun readArguments() {
    }

    fun refresh() {
        // ids unchanged since the last load: keep the current list
        if (null != lastIds && lastIds == ids) {
            return
        }
        // Both the view and the adapter are emptied before page 1 is requested, so old items never
        // show under the new ids.
        recyclerView?.clear()
        mAdapter?.clear()
        onRefresh()
    }

}
