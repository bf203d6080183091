/*
 * A paged game list for one ranking tab. create stores an order value and an action code as
 * arguments, and initViews reads them back and builds the adapter. Refresh and load-more both go
 * through loadList, which picks the API by action code. Both endpoints share requestCallback,
 * which fills the adapter and advances mPage.
 */
package com.a3733.cwbgamebox.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.bayuol.qqss.R

import app.api.ApiCallback
import app.api.GameApi

@SuppressLint("MissingInflatedId")
class UpRankListFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {
    /**
     * Order value from the arguments, passed unchanged as the list request's type argument.
     */
    var type: String? = null
    lateinit var mAdapter: UpGameListAdapter
    /**
     * Read from the arguments in initViews; if no arguments were set, it stays 0.
     */
    var actionCode: Int? = 0


    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    override fun initViews(parent: View?, viewGroup: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(parent, viewGroup, savedInstanceState)
        arguments?.let {
            type = it.getString("order")
            actionCode = it.getInt("action")
        }
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        setupAdapter()
    }

    private fun loadList() {

        // Only 5 and 1047 send a request; with any other code nothing is loaded and the list gets
        // no result.
        when (actionCode) {
            5 -> GameApi.getInstance().getZxwTopList(
                mActivity,
                type,
                mPage,
                requestCallback
            )

            1047 -> GameApi.getInstance().getRankGameList(
                mActivity,
                type,
                mPage,
                requestCallback
            )
        }
    }

    /**
     * Page 1 replaces the items and later pages append. For example, a refresh sets mPage to 1,
     * and a successful response replaces the list and raises mPage to 2 for the next load-more. An
     * empty or null gameList reports no more data, and a null bean is reported as a failure with
     * code 0.
     */
    private val requestCallback: ApiCallback<BeanGameList> =
        object : ApiCallback<BeanGameList>() {
            override fun onSuccess(bean: BeanGameList?) {
                if (bean == null) {
                    recyclerView.onNg(0, "")
                } else {
                    mAdapter.addItems(bean.data?.gameList, mPage == 1)
                    recyclerView.onOk(!bean.data?.gameList.isNullOrEmpty(), null)
                    ++mPage
                }
            }

            override fun onFail(errCode: Int, errMsg: String) {
                recyclerView.onNg(errCode, errMsg)
            }
        }

    private fun setupAdapter() {
        mAdapter = UpGameListAdapter(mActivity)

        // Only action code 5 switches the adapter to type 1; other codes keep the adapter's
        // default.
        if (actionCode == 5) {
            mAdapter.type = 1
        }
        recyclerView.setAdapter(mAdapter)
    }

    override fun onLoadMore() {
        loadList()
    }

    override fun onRefresh() {
        mPage = 1
        loadList()
    }

    companion object {
        /**
         * The argument keys "order" and "action" must match the ones initViews reads.
         */
        fun create(actionCode: Int, type: String): UpRankListFragment {
            return UpRankListFragment().apply {
                arguments = Bundle().apply {
                    putString("order", type)
                    putInt("action", actionCode)
                }
            }
        }
    }
}
