/*
 * Shows up-resource categories in a two-column grid and, on a tap, posts bus messages so that
 * another screen can show the chosen category. initViews builds the adapter, and the base class's
 * refresh and load-more hooks both call loadCategories. Its result goes to addItems with a flag
 * that is true only when mPage is 1. The click handler is a singleton object with no link to the
 * fragment, so it reaches the rest of the app only through RxBus.
 */
package com.a3733.cwbgamebox.ui.home.upRes

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.a3733.cwbgamebox.adapter.UpResCateItemAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.bean.JBeanUpCate
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.bean.rxbus.RxBusClassifyMessage
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.bayuol.qqss.R
import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import display.DensityUtils

class UpResClassifyFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {
    companion object {
        fun newInstance(): UpResClassifyFragment {
            return UpResClassifyFragment()
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }
    /**
     * Assigned only in initRecyclerView, so a loadCategories callback that ran before that would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var mAdapter : UpResCateItemAdapter
    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        initRecyclerView()
    }

    fun loadCategories() {
         GameApi.getInstance().getUpCategories(activity,object : ApiCallback<JBeanUpCate>() {
             override fun onFail(errCode: Int, errMsg: String?) {
                 recyclerView.onNg(errCode,errMsg)
             }

             // A null bean ends the callback without calling onOk or onNg. onOk always gets false
             // here, while the game list fragments pass whether the page had items.
             override fun onSuccess(bean: JBeanUpCate?) {
                 bean?.let {
                     mAdapter.addItems(it.data.list, mPage == 1)
                     recyclerView.onOk(false, null)
                 }
             }

         })
    }
    fun initRecyclerView() {
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        mAdapter = UpResCateItemAdapter(mActivity)
        mAdapter.setNoMoreTip("")
        mAdapter.onItemClickListener = ItemClickHandler
        recyclerView.layoutManager = GridLayoutManager(mActivity,2)
        recyclerView.addItemDecoration(RecycleViewItemDecoration(DensityUtils.dp2px(20f),DensityUtils.dp2px(18f),true))
        recyclerView.adapter = mAdapter

    }

    // Switches to the classify tab and passes along the chosen category id
    object ItemClickHandler : (String)->Unit{
        override fun invoke(id: String) {
            // Two messages go out in this order: the classify message with "40" first, then code
            // 10004 carrying the tapped id.
            RxBus.getDefault().postSticky(RxBusClassifyMessage("40"))
            RxBus.getDefault().postSticky(RxBusBaseMessage(10004, id))
        }
    }

    override fun onLoadMore() {
        loadCategories()
    }

    /**
     * Resets to page 1, so the next result reaches addItems with the first-page flag set.
     */
    override fun onRefresh() {
        mPage = 1
        loadCategories()
    }
}
