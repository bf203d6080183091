/*
 * Shows a paged coupon list in a pull-to-refresh recycler view backed by UpCouponNewAdapter.
 * initViews builds the list once, and both the refresh and load-more callbacks from the base class
 * go through loadData. loadData requests page mPage from GameApi with the fixed arguments 0 and 0.
 * The shared mPage counter is reset to 1 only by onRefresh and advanced only after a successful
 * response, so a failed request is retried on the same page.
 */
package com.a3733.cwbgamebox.ui.mine

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.a3733.cwbgamebox.adapter.UpCouponNewAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.CouponCenterData
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.bayuol.qqss.R
import app.api.ApiCallback
import app.api.GameApi
import util.DisplayUtil

class UpCouponCenterGameFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {

    companion object {
        /**
         * Builds the fragment with type stored under the key "order" and actionCode under "action"
         * in its arguments bundle.
         */
        fun newInstance(actionCode: Int, type: String): UpCouponCenterGameFragment {
            val fragment = UpCouponCenterGameFragment()
            val bundle = Bundle()
            bundle.putString("order", type)
            bundle.putInt("action", actionCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var mAdapter: UpCouponNewAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    override fun initViews(
        view: View?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.initViews(view, container, savedInstanceState)
        initRecyclerView()
    }

    fun initRecyclerView() {
        swipeRefreshLayout.setBackgroundResource(R.color.white)
        recyclerView.setPadding(
            0,
            DisplayUtil.dpToPx(17f),
            0,
            DisplayUtil.dpToPx(8f)
        )
        recyclerView.setClipToPadding(false)
        // mAdapter is lateinit and is assigned only here, so loadData must not run before
        // initViews.
        mAdapter = UpCouponNewAdapter(mActivity)
        recyclerView.setAdapter(mAdapter)
    }

    fun loadData() {
        GameApi.getInstance().getSpecialOrderCouponList(
            mActivity,
            mPage,
            0,
            0,
            object : ApiCallback<CouponCenterData>() {
                override fun onFail(errCode: Int, errMsg: String) {
                    recyclerView.onNg(errCode, errMsg)
                }

                override fun onSuccess(bean: CouponCenterData) {
                    val list = bean.data.list
                    // The mPage == 1 flag marks the first page. After onRefresh this call gets
                    // true and mPage becomes 2, so the next onLoadMore sends page 2 with false.
                    mAdapter.addItems(list, mPage == 1)
                    // A null or empty page reports false here.
                    recyclerView.onOk(list != null && list.isNotEmpty(), null)
                    mPage++
                }
            })
    }

    override fun onLoadMore() {
        loadData()
    }

    override fun onRefresh() {
        mPage = 1
        loadData()
    }
}
