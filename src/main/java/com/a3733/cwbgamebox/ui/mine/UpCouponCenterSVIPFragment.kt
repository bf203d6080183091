/*
 * Lists coupons page by page in a pull-to-refresh recycler view backed by UpCouponSVIPAdapter. It
 * follows the same flow as the game coupon fragment, but calls getSpecialOrderCouponList with the
 * fixed arguments 1 and 1 and reads couponList from the response instead of list. mPage is shared
 * with the base class: onRefresh sets it to 1, and each successful response moves it on by one.
 */
package com.a3733.cwbgamebox.ui.mine

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.a3733.cwbgamebox.adapter.UpCouponSVIPAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.CouponCenterData
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.bayuol.qqss.R
import app.api.ApiCallback
import app.api.GameApi
import util.DisplayUtil

class UpCouponCenterSVIPFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {

    companion object {
        /**
         * Stores type under "order" and actionCode under "action" in the arguments bundle of a new
         * fragment.
         */
        fun newInstance(actionCode: Int, type: String): UpCouponCenterSVIPFragment {
            val fragment = UpCouponCenterSVIPFragment()
            val bundle = Bundle()
            bundle.putString("order", type)
            bundle.putInt("action", actionCode)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var mAdapter: UpCouponSVIPAdapter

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
        // Top padding is 11dp here, against 17dp in the game coupon fragment. With clipToPadding
        // off, items scroll through the padded area.
        recyclerView.setPadding(
            0,
            DisplayUtil.dpToPx(11f),
            0,
            DisplayUtil.dpToPx(8f)
        )
        recyclerView.setClipToPadding(false)
        // Assigned once in initViews; the callbacks in loadData depend on it being set.
        mAdapter = UpCouponSVIPAdapter(mActivity)
        recyclerView.setAdapter(mAdapter)
    }

    fun loadData() {
        GameApi.getInstance().getSpecialOrderCouponList(
            mActivity,
            mPage,
            1,
            1,
            object : ApiCallback<CouponCenterData>() {
                override fun onFail(errCode: Int, errMsg: String) {
                    recyclerView.onNg(errCode, errMsg)
                }

                override fun onSuccess(bean: CouponCenterData) {
                    val couponList = bean.data.couponList
                    // On page 1 the adapter gets true. Later pages get false, so they are added to
                    // what was already loaded.
                    mAdapter.addItems(couponList, mPage == 1)
                    recyclerView.onOk(couponList != null && couponList.isNotEmpty(), null)
                    // The counter is advanced only on success, so a failure followed by load-more
                    // asks for the same page again.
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
