/*
 * Shows one gift-bag list, picking its API request from the type string it was created with.
 * newInstance stores the type in the arguments, and readArguments restores it into listType.
 * Refresh resets the page counter to 1, and load-more keeps it. The shared callback fills the
 * adapter and advances the page number after each successful load.
 */
package com.a3733.cwbgamebox.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import app.api.ApiCallback
import app.api.GameApi

import com.a3733.cwbgamebox.adapter.UpGiftBagAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.JBeanCardList
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.bayuol.qqss.R

class UpGiftBagListFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {
    private var listType: String? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    override fun readArguments() {
        arguments?.let {
            listType = it.getString(TYPE)
        }
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        initAdapter()
    }

    lateinit var mAdapter: UpGiftBagAdapter
    private fun initAdapter() {
        mAdapter = UpGiftBagAdapter(mActivity)
        recyclerView.adapter = mAdapter
    }

    // "1" 玩过的游戏礼包，"2" 特权礼包
    private fun loadData() {
        // A type other than "1" or "2" sends no request.
        when (listType) {
            "1" -> {
                GameApi.getInstance()
                    .getPlayedCardList(activity, 1, lastPosition, requestCallback)
            }
            "2" -> {
                GameApi.getInstance()
                    .loadCardIndex(null, null, null, lastPosition, "10", mActivity, requestCallback)
            }
        }
    }

    companion object {
        fun newInstance(type: String): UpGiftBagListFragment {
            val fragment = UpGiftBagListFragment()
            val bundle = Bundle()
            bundle.putString(TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onLoadMore() {
        loadData()
    }

    override fun onRefresh() {
        // Resetting to page 1 makes the callback treat the next result as the first page.
        lastPosition = 1
        loadData()
    }

    private var requestCallback: ApiCallback<JBeanCardList> =
        object : ApiCallback<JBeanCardList>() {
            override fun onFail(errCode: Int, errMsg: String) {
                recyclerView?.onNg(errCode, errMsg)
            }

            override fun onSuccess(bean: JBeanCardList?) {
                // A null body is reported as a failure with code 0 and an empty message, and the
                // page counter stays where it was.
                if (bean == null) {
                    recyclerView?.onNg(0, "")
                    return
                }
                // lastPosition == 1 marks the first page, and the adapter gets this as its reset
                // flag.
                mAdapter.addItems(bean.data.list, lastPosition == 1)
                // An empty or null list reports that no more data is available, which stops
                // further load-more.
                recyclerView?.onOk(!bean.data.list.isNullOrEmpty(), null)
                // The counter only advances on success, so a failed page is requested again next
                // time.
                lastPosition++
            }
        }
}

/**
 * This same key is used for writing in newInstance and for reading in readArguments.
 */
private const val TYPE = "type"
