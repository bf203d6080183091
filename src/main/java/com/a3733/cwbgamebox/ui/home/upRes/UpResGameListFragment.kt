/*
 * Pages through the game list for one tab id. The id comes from the arguments and serves both as
 * the request parameter and as the choice of the adapter's display type. Refresh resets mPage to
 * 1, while load-more keeps the current page. Both call getGameList, which hands results to the
 * adapter and moves the page forward on each non-null response.
 */
package com.a3733.cwbgamebox.ui.home.upRes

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

class UpResGameListFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {
    companion object {
        fun newInstance(tabId: String?): UpResGameListFragment {
            val fragment = UpResGameListFragment()
            val bundle = Bundle()
            bundle.putString("id",tabId)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    /**
     * Null when no arguments were given; it is then sent to getUpList as null and gives adapter
     * type 0.
     */
    var tabId : String? = null
    override fun readArguments() {
        tabId = arguments?.getString("id")
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        initAdapter()
    }
    lateinit var mAdapter : UpGameListAdapter
    fun initAdapter(){

        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        mAdapter = UpGameListAdapter(mActivity)
        // Tab "3" maps to adapter type 1, tab "10" to type 4, and any other or a null tab to 0.
        // tabId is set in readArguments before this runs.
        mAdapter.type = if (tabId == "3") 1 else if (tabId == "10") 4 else 0
        recyclerView.adapter = mAdapter

    }


    fun getGameList(){
      GameApi.getInstance().getUpList(mActivity,tabId,mPage,object : ApiCallback<BeanGameList>() {
          override fun onFail(errCode: Int, errMsg: String) {
              recyclerView.onNg(errCode,errMsg)
          }

          override fun onSuccess(bean: BeanGameList?) {

              bean?.let {
                  // Reads data.gameList, a different field from the data.list that
                  // UpResDetailsGameFragment reads on the same bean type.
                  val gameList = it.data?.gameList
                  mAdapter.addItems(gameList, mPage == 1)
                  recyclerView.onOk(!gameList.isNullOrEmpty(), null)
                  // Advances even on an empty page: from page 2, an empty reply calls onOk(false)
                  // and leaves mPage at 3.
                  mPage++
              }?: run {
                  // A null bean is reported as failure code 0 with an empty message, and the page
                  // does not move.
                  recyclerView.onNg(0, "")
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
