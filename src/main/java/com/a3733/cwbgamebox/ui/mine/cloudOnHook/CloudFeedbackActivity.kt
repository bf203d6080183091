/*
 * Shows the cloud FAQ as one unpaged list in a recycler view, with an entry that opens customer
 * service. onCreate binds the activity into the layout and builds the list. Each pull-to-refresh
 * then fetches the whole FAQ through getCloudFaq and hands it to CloudFeedbackAdapter. Load-more
 * and the footer are turned off, so onLoadMore has nothing to fetch.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.a3733.cwbgamebox.adapter.CloudFeedbackAdapter
import com.a3733.cwbgamebox.bean.BeanCloudFeedback
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.databinding.ActivityCloudFeedbackBinding
import com.a3733.gamebox.ui.etc.ServiceCenterActivity
import com.bayuol.qqss.R
import app.api.ApiCallback
import app.api.GameApi
import display.DensityUtils

class CloudFeedbackActivity : BaseVBRecyclerActivity<ActivityCloudFeedbackBinding>() {


    lateinit var adapter: CloudFeedbackAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_cloud_feedback
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CloudFeedbackActivity::class.java))
        }
    }

    override fun initEvent() {
    }

    override fun initRecyclerView() {
        adapter = CloudFeedbackAdapter(this)
        adapter.setEnableFooter(false)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        recyclerView?.addItemDecoration(
            RecycleViewItemDecoration(
                DensityUtils.dpToPx(16f), DensityUtils.dpToPx(18f), true
            )
        )
        recyclerView?.adapter = adapter
        recyclerView?.setAutoScrollToTop(false)
        recyclerView?.setLoadMoreEnabled(false)
        // With no item animator, replacing the whole list on refresh redraws it without change
        // animations.
        recyclerView?.itemAnimator = null

    }


    /**
     * Takes a View so the layout can use it as a click handler, reaching this activity through
     * binding.activity.
     */
    fun clickCustomerService(view: View) {
        ServiceCenterActivity.start(context)
    }


    override fun initToolbar() {
        super.initToolbar()
        setToolbarLineViewVisibility(View.GONE)
        setupToolbar()
        toolbar.setTextTitle(getString(R.string.cloud_faq))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        // Gives the layout access to this activity, for handlers such as clickCustomerService.
        binding.activity = this
        initRecyclerView()
    }

    override fun onRefresh() {
        // Resets lastPosition to 1 before a full reload; getCloudFaq is called without any page
        // number.
        lastPosition = 1
        getData()
    }

    override fun onLoadMore() {

    }

    fun getData() {
        GameApi.getInstance().getCloudFaq(this, object : ApiCallback<BeanCloudFeedback?>() {
            override fun onFail(errCode: Int, errMsg: String?) {
                recyclerView.onNg(errCode, errMsg)
            }

            override fun onSuccess(bean: BeanCloudFeedback?) {
                // A null bean leaves both the list and the recycler state unchanged.
                if (bean != null) {
                    // Always passes true, the flag the coupon fragments use for page one, because
                    // the FAQ arrives as a single page. onOk then gets false, which matches the
                    // disabled load-more.
                    adapter.addItems(bean.data, true)
                    recyclerView.onOk(false, "")
                }
            }
        })
    }

}
