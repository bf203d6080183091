/*
 * Shows a paged, sortable list of collections loaded from GameApi, with an add button that needs a
 * logged-in user. The sort value comes from the "order" argument set by create and read in
 * initViews. changeData can replace it later and reloads from page 1. onRefresh and onLoadMore
 * both go through getCollections, which reads and advances the inherited page counter. RxBus
 * subscriptions made in initViews refresh the list on user change or logout and update collect
 * state in place, and onDestroyView disposes them.
 */
package com.a3733.cwbgamebox.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import app.user.UserManager
import com.a3733.cwbgamebox.adapter.UpCollectionListAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.BeanHomeCollectIndex
import com.a3733.gamebox.bean.homepage.BeanHomeCollect
import com.a3733.gamebox.bean.rxbus.LogoutEvent
import com.a3733.gamebox.databinding.FragmentUpCollectionListBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.collect.AddCollectionActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

open class UpCollectionListFragment : BaseVBRecyclerFragment<FragmentUpCollectionListBinding>() {

    lateinit var mAdapter: UpCollectionListAdapter
    /**
     * Sent as the sort parameter of each request. initViews overwrites it with the "order"
     * argument, which can be null.
     */
    var sortType: String? = "0"
    lateinit var subscribe: Disposable
    lateinit var logoutDisposable: Disposable
    lateinit var collectDisposable: Disposable
    companion object {
        fun create(type: String?): UpCollectionListFragment {
            return UpCollectionListFragment().apply {
                Bundle().apply {
                    putString("order",type)
                    arguments = this
                }
            }
        }
    }
    override fun getLayoutId(): Int = R.layout.fragment_up_collection_list

    override fun initViews(view: View?,container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view,container,savedInstanceState)
        arguments?.apply {
            sortType = getString("order")
        }
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        // Must run before the view is destroyed, because onDestroyView disposes these lateinit
        // subscriptions without checking them.
        initRxBus()
        initList()
    }

    private fun onAddClick(o: Any) {
        if (!UserManager.getInstance().isLoggedIn) {
            LoginActivity.startForResult(mActivity)
            return
        }
        AddCollectionActivity.start(context)
    }

    fun initList() {
        mAdapter = UpCollectionListAdapter(mActivity)
        recyclerView.setAutoScrollToTop(false)
        recyclerView.setItemAnimator(null)
        recyclerView.setAdapter(mAdapter)
        // throttleFirst drops further taps within 1000 ms of an accepted one, so a double tap
        // opens only one screen.
        RxView.clicks(binding.ivAdd)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { o -> onAddClick(o) }
    }

    fun changeData(sortType: String) {
        // A value of "0" is ignored: the sort stays as it is and nothing reloads.
        if (sortType == "0") return
        this.sortType = sortType
        swipeRefreshLayout?.setRefreshing(true)
        onRefresh()
    }

    open fun getCollections() {
        GameApi.getInstance().getUpCollectList(mActivity,page, sortType, object : ApiCallback<BeanHomeCollectIndex>() {
            override fun onFail(errCode: Int, errMsg: String) {
                recyclerView?.onNg(errCode, errMsg)
            }

            override fun onSuccess(bean: BeanHomeCollectIndex?) {
                if (bean == null) {
                    // A null body is reported to the list as a failure with code 0 and no message.
                    recyclerView?.onNg(0, "")
                    return
                }
                val list = bean.data?.list
                // Page 1 replaces the items and later pages append. For example, after a refresh
                // page is 1, so the result replaces the list and page becomes 2, and the next
                // onLoadMore appends page 2.
                mAdapter.addItems(list, page == 1)
                // A null or empty page tells the list view there is nothing more to load.
                recyclerView?.onOk(!list.isNullOrEmpty(), null)
                // Advanced only on success, so a failed load asks for the same page again.
                page++
            }
        })
    }

    fun initRxBus() {
        subscribe = RxBus.getDefault().observeEvent(UserManager.UserChangedEvent::class.java)
            .subscribe { onRefresh() }
        logoutDisposable = RxBus.getDefault().observeEvent(LogoutEvent::class.java)
            .subscribe { onRefresh() }
        // Sync the collect state of matching items when a collection changes elsewhere
        collectDisposable = RxBus.getDefault().observeEvent(BeanHomeCollect::class.java)
            .subscribe { collect: BeanHomeCollect ->
                mAdapter.items?.forEachIndexed { index, beanHomeCollect ->
                    if (beanHomeCollect.id == collect.id) {
                        // Matching items are changed in place and redrawn one at a time, which
                        // keeps the scroll position and leaves the other rows untouched.
                        beanHomeCollect.collect = collect.collect
                        beanHomeCollect.collects = collect.collects
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxBus.dispose(subscribe)
        RxBus.dispose(logoutDisposable)
        RxBus.dispose(collectDisposable)
    }

    override fun onLoadMore() {
        getCollections()
    }

    override fun onRefresh() {
        // Reset before the request so the response replaces the list instead of appending to it.
        page = 1
        getCollections()
    }
}
