/*
 * Waits for SearchKeywordMessage events on RxBus. Each event stores the keyword, clears the list,
 * shows loading and restarts paging; loadComments then fetches pages of matching comments for the
 * fragment's class id and source id. Refresh resets the inherited page to 1 and load more reuses
 * it; a successful response advances it. The subscription lives from initViews to onDestroyView.
 */
package com.a3733.cwbgamebox.ui.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import com.a3733.cwbgamebox.adapter.UpCommentAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.cy.JBeanCommentList
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.a3733.gamebox.ui.game.SearchActivity
import com.bayuol.qqss.R
import io.reactivex.disposables.Disposable

/**
 * Comment search tab of SearchActivity: lists the comments of one source (class id + source id)
 * whose text matches the keyword that SearchActivity broadcasts.
 */
class UpCommentSearchFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {

    companion object {
        /**
         * readArguments reads the same two keys, falling back to 0 and null when they are missing.
         */
        fun newInstance(classId: Int, sourceId: String?): UpCommentSearchFragment {
            val fragment = UpCommentSearchFragment()
            val bundle = Bundle()
            bundle.putInt("class_id", classId)
            bundle.putString("id", sourceId)
            fragment.arguments = bundle
            return fragment
        }
    }

    var classId = 0
    var sourceId: String? = null
    var keyword: String? = null
    lateinit var mAdapter: UpCommentAdapter
    var subscribe: Disposable? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    override fun readArguments() {
        super.readArguments()
        arguments?.apply {
            classId = getInt("class_id", 0)
            sourceId = getString("id")
        }
    }

    // Nothing is searched before SearchActivity sends a keyword.
    override fun isAutoRefreshFirstTime(): Boolean = false

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        mAdapter = UpCommentAdapter(mActivity, classId)
        recyclerView.setAdapter(mAdapter)
        // Subscribed once per view so events reach the current list; each new keyword discards the
        // old results before page 1 is requested.
        subscribe = RxBus.getDefault().observeEvent(SearchActivity.SearchKeywordMessage::class.java)
            .subscribe {
                keyword = it.keyword
                mAdapter.clear()
                emptyLayout.startLoading(true)
                onRefresh()
            }
    }

    fun loadComments() {
        // With no keyword yet, the list reports no comments without calling the server.
        if (TextUtils.isEmpty(keyword)) {
            recyclerView.onOk(false, getString(R.string.no_comment))
            return
        }
        GameApi.getInstance().getCommentsByText(mActivity, classId, sourceId, keyword, page,
            object : ApiCallback<JBeanCommentList>() {
                override fun onFail(errCode: Int, errMsg: String) {
                    recyclerView.onNg(errCode, errMsg)
                }

                override fun onSuccess(bean: JBeanCommentList?) {
                    bean?.data?.let {
                        val data = it.comments
                        // Page 1 replaces the items and later pages append; an empty or missing
                        // comment list passes false along with the no-comment text.
                        mAdapter.addItems(data, page == 1)
                        recyclerView.onOk(!data.isNullOrEmpty(), getString(R.string.no_comment))
                        page++
                    } ?: recyclerView.onNg(0, "")
                }
            })
    }

    override fun onRefresh() {
        page = 1
        loadComments()
    }

    override fun onLoadMore() {
        loadComments()
    }

    override fun onDestroyView() {
        // Disposed here because initViews subscribes again whenever the view is recreated; leaving
        // it in place would keep feeding the old views.
        RxBus.dispose(subscribe)
        super.onDestroyView()
    }
}
