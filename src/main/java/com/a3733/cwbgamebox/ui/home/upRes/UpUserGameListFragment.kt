/*
 * Shows one user's games as a paged list with pull-to-refresh and load-more. newInstance stores
 * the tab type and user id in the arguments, readArguments copies them into fields, and initViews
 * attaches the adapter. Refresh resets mPage to 1 and load-more keeps it. Both then call
 * requestList, whose shared listener hands results to the adapter, reports the outcome to the
 * recycler and advances mPage.
 */
package com.a3733.cwbgamebox.ui.home.upRes

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import app.api.ApiCallback
import app.api.GameApi

import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.bayuol.qqss.R

class UpUserGameListFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {

    companion object {
        /**
         * The keys "type" and "id" must match the ones readArguments reads back, or the fragment
         * falls back to its defaults.
         */
        fun newInstance(tabType: Int, userId: String?): UpUserGameListFragment {
            val fragment = UpUserGameListFragment()
            val bundle = Bundle()
            bundle.putInt("type", tabType)
            bundle.putString("id", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    var tabType = 0
    var userId: String? = null

    lateinit var mAdapter: UpGameListAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    override fun readArguments() {
        arguments?.let { bundle ->
            tabType = bundle.getInt("type", 0)
            userId = bundle.getString("id")
        }
    }

    override fun initViews(rootView: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(rootView, container, savedInstanceState)
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)

        mAdapter = UpGameListAdapter(mActivity)
        recyclerView.adapter = mAdapter
    }

    /**
     * 列表请求回调：成功时追加数据并将页码加一
     */
    private val listener = object : ApiCallback<BeanGameList?>() {
        override fun onSuccess(bean: BeanGameList?) {
            if (bean == null) {
                // A null body is reported to the list as a failure with code 0 and an empty
                // message.
                recyclerView?.onNg(0, "")
                return
            }

            val list = bean.data.gameList
            // The second argument is true only for the first page, so the adapter can tell a fresh
            // load from an appended page.
            mAdapter.addItems(list, mPage == 1)
            // Whether the page held any items is passed to the list. For example, an empty third
            // page reports false.
            recyclerView?.onOk(!list.isNullOrEmpty(), null)
            // The page number advances only after a non-null response, so a failed page is
            // requested again on the next load-more.
            mPage++
        }

        override fun onFail(errCode: Int, errMsg: String) {
            recyclerView?.onNg(errCode, errMsg)
        }
    }

    fun requestList() {
        when (tabType) {
            // Only tab type 1 maps to a request. Any other value leaves the list unchanged.
            1 -> GameApi.getInstance().getFrequentGames(mActivity, userId, mPage, listener)
        }
    }

    override fun onLoadMore() {
        requestList()
    }

    override fun onRefresh() {
        // The reset must come before the request so that the call and the listener's page-one
        // check both see page 1.
        mPage = 1
        requestList()
    }
}
