/*
 * Shows a paged list of game collections for the theme passed in the fragment arguments. initViews
 * reads theme and name back, hands the fragment to the layout binding and attaches the adapter, so
 * it has to run before any load. onRefresh resets lastPosition to 1 and onLoadMore keeps it. Both
 * call getCollections, whose success callback fills the adapter and advances lastPosition.
 */
package com.a3733.cwbgamebox.ui.gamedetail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.api.ApiCallback
import app.api.GameApi
import com.a3733.cwbgamebox.adapter.UpCollectionListAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.BeanHomeCollectIndex
import com.a3733.gamebox.databinding.FragmentUpGameDetailCollectionListBinding
import com.bayuol.qqss.R
import io.reactivex.disposables.Disposable

class UpGameDetailCollectionListFragment : BaseVBRecyclerFragment<FragmentUpGameDetailCollectionListBinding>() {

    var theme: String? = null
    var name: String? = null

    lateinit var mAdapter: UpCollectionListAdapter

    lateinit var subscribe: Disposable
    lateinit var subscribe1: Disposable
    lateinit var subscribe2: Disposable

    companion object {
        /**
         * Both values travel in the arguments bundle so that initViews can read them, and the
         * arguments survive when the fragment is recreated.
         */
        fun newInstance(theme: String?, name: String?): UpGameDetailCollectionListFragment {
            val fragment = UpGameDetailCollectionListFragment()
            val args = Bundle()
            args.putString("theme", theme)
            args.putString("name", name)
            fragment.arguments = args

            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_up_game_detail_collection_list

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        val args = arguments
        if (args != null) {
            theme = args.getString("theme")
            name = args.getString("name")
        }
        // This gives the layout's data binding a reference to this fragment.
        binding.fragment = this

        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        initAdapter()
    }

    fun initAdapter() {
        mAdapter = UpCollectionListAdapter(mActivity)
        recyclerView.setAutoScrollToTop(false)
        recyclerView.itemAnimator = null
        recyclerView.adapter = mAdapter
    }

    fun getCollections() {
        GameApi.getInstance().getGameCollect(mActivity, lastPosition, theme,
            object : ApiCallback<BeanHomeCollectIndex>() {
                override fun onFail(errCode: Int, errMsg: String) {
                    recyclerView?.onNg(errCode, errMsg)
                }

                override fun onSuccess(bean: BeanHomeCollectIndex?) {
                    // A null body goes down the same failure path as onFail and leaves
                    // lastPosition unchanged.
                    if (null == bean) {
                        recyclerView?.onNg(0, "")
                        return
                    }

                    val list = bean.data?.list
                    // The items are replaced when the first position is loaded and appended
                    // otherwise.
                    mAdapter.addItems(list, lastPosition == 1)
                    // Paging continues only while a page returns a non-empty list.
                    recyclerView?.onOk(list != null && list.isNotEmpty(), null)
                    // lastPosition is advanced only here, so after a failure the next load
                    // requests the same position again.
                    lastPosition++
                }
            })
    }

    override fun onLoadMore() {
        getCollections()
    }

    override fun onRefresh() {
        lastPosition = 1
        getCollections()
    }
}
