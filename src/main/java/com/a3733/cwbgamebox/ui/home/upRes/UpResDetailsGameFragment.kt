/*
 * Lists the games tied to one id passed in through the arguments, paging them with the base
 * class's mPage counter. newInstance stores the id and readArguments reads it back. initViews
 * builds the adapter, and refresh or load-more then call getGameList. On the first page, if any
 * games came back, a header view is attached to the adapter once and kept for later refreshes.
 */
package com.a3733.cwbgamebox.ui.home.upRes

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.bayuol.qqss.R
import app.api.ApiCallback
import app.api.GameApi

class UpResDetailsGameFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    companion object {
        fun newInstance(id : String): UpResDetailsGameFragment {
            val fragment = UpResDetailsGameFragment()
            val bundle = Bundle()
            bundle.putString("id",id)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Read from the "id" argument in readArguments; stays null if no arguments were set.
     */
    var id : String? = null
    /**
     * Inflated lazily in addHeaderView and kept, so the null check there stops the header holder
     * from being set more than once.
     */
    var headerView : View? = null
    override fun readArguments() {
        id = arguments?.getString("id")
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        initRecyclerView()
    }

    fun addHeaderView() {
        if (headerView == null) {
            // Inflated with no parent, so the view gets no layout params of its own; the next line
            // sets them to fill the width and wrap the height.
            headerView = View.inflate(mActivity, R.layout.view_up_res_details_res_header,null)
            headerView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            mAdapter.setHeaderViewHolder(object : HMBaseViewHolder(headerView) {
                // Left empty, so the header's content is never rebound per position.
                override fun onBind(position: Int) {
                }
            })
        }
    }
    lateinit var mAdapter : UpGameListAdapter
    fun initRecyclerView(){
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        mAdapter = UpGameListAdapter(mActivity)
        // Type 4 is the same value UpResGameListFragment picks for tab "10".
        mAdapter.type = 4
        recyclerView.adapter = mAdapter

    }

    fun getGameList(){
        GameApi.getInstance().getUpOwnerGames(mActivity,id,mPage,object : ApiCallback<BeanGameList>() {
            override fun onFail(errCode: Int, errMsg: String) {
                recyclerView.onNg(errCode,errMsg)
            }

            override fun onSuccess(bean: BeanGameList?) {

                 bean?.let {
                     val gameList = it.data?.list
                     mAdapter.addItems(gameList, mPage == 1)
                     if (mPage == 1){
                         if (!gameList.isNullOrEmpty()) {
                             addHeaderView()
                         }
                     }
                     recyclerView.onOk(!gameList.isNullOrEmpty(), null)
                     // The page advances after every non-null response, even an empty one. For
                     // example, refresh sets 1, and ten games then give addItems(list, true), the
                     // header, onOk(true) and mPage 2. An empty page 2 then gives onOk(false) and
                     // mPage 3.
                     mPage++
                 }?: run {
                     // A null bean counts as a failure with code 0 and an empty message, and the
                     // page does not move.
                     recyclerView.onNg(0,"")
                 }
            }

        })
    }

    override fun onLoadMore() {
        getGameList()
    }

    override fun onRefresh() {
        mPage = 1
        getGameList()
    }
}
