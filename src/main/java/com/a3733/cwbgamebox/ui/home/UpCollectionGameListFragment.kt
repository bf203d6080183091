/*
 * Shows a paged list of games for one category, fetched from GameApi and added to an
 * UpGameListAdapter. newInstance stores the category id in the arguments, readArguments copies it
 * into categoryId, and each refresh or load-more request sends it with the page number held in
 * lastPosition. A refresh resets the page to 1 so the next result replaces the list, and each
 * success moves on to the next page.
 */
package com.a3733.cwbgamebox.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.api.ApiCallback
import app.api.GameApi
import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.bayuol.qqss.R

class UpCollectionGameListFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {

    lateinit var mAdapter: UpGameListAdapter
    private var categoryId : String? = null
    override fun getLayoutId(): Int {
        return com.bayuol.qqss.R.layout.fragment_up_recycler
    }

    override fun readArguments() {
      

        // Reads the key written by newInstance; it stays null when no arguments were set.
        categoryId = arguments?.getString("id")
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        mAdapter = UpGameListAdapter(mActivity)
        recyclerView.setAdapter(mAdapter)

    }


    override fun onLoadMore() {
        getGameList()
    }

    override fun onRefresh() {
        // Pages start at 1, and page 1 results replace the adapter contents instead of being
        // appended.
        lastPosition = 1
        getGameList()
    }

    fun getGameList() {
        GameApi.getInstance().getCollectGameList(mActivity,categoryId, lastPosition,
            object : ApiCallback<BeanGameList?>() {
                // A failure leaves lastPosition unchanged, so the next load-more asks for the same
                // page again.
                override fun onFail(errCode: Int, errMsg: String?) {
                    recyclerView.onNg(errCode, errMsg)
                }

                override fun onSuccess(bean: BeanGameList?) {
                    // A null body counts as a failure with code 0, and the page number does not
                    // advance.
                    if (bean == null) {
                        recyclerView.onNg(0, "")
                        return
                    }
                    val list: MutableList<BeanGame?>? = bean.data?.getList()
                    mAdapter.addItems(list, lastPosition == 1)
                    // onOk gets false for a null or empty page and true otherwise. For example,
                    // after a refresh a filled page 1 replaces the list and lastPosition becomes 2
                    // for the next load-more.
                    val empty = list.isNullOrEmpty()
                    recyclerView.onOk(!empty, null)
                    lastPosition++
                }
            })
    }

    companion object{
        fun newInstance(id:String?):UpCollectionGameListFragment{
            val fragment = UpCollectionGameListFragment()
            val bundle = Bundle()
            bundle.putString("id",id)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
