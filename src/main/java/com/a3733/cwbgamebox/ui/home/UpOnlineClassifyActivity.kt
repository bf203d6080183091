/*
 * Shows the themes of one category in a two-column grid, fetched in a single request from
 * GameApi.getCateTheme with the id passed in the launch intent, and offers a throttled search
 * entry. The companion start method writes the "id" and "title" extras that parseIntent reads back
 * into classId and title. onCreate must create mAdapter in initRecyclerView before loadList runs,
 * because the request's callback writes into it. Pull-to-refresh repeats the same request, while
 * load-more is switched off and its handler does nothing.
 */
package com.a3733.cwbgamebox.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.api.ApiCallback
import app.api.GameApi
import app.util.ViewStyler
import com.a3733.cwbgamebox.adapter.UpOnlineClassifyAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.bean.JBeanGameCateNav
import com.a3733.gamebox.databinding.ActivityUpOnlineClassifyBinding
import com.a3733.gamebox.ui.game.SearchActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import display.DensityUtils

class UpOnlineClassifyActivity : BaseVBRecyclerActivity<ActivityUpOnlineClassifyBinding>() {

    /**
     * Category id from the "id" extra, handed to both the adapter and getCateTheme; null when the
     * extra is missing.
     */
    var classId: String? = null

    var title: String? = null

    override fun parseIntent() {
        classId = intent?.getStringExtra("id")
        title = intent?.getStringExtra("title")
    }
    /**
     * Assigned only in initRecyclerView; reading it earlier throws because the property is
     * lateinit.
     */
    lateinit var mAdapter: UpOnlineClassifyAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_up_online_classify
    }

    override fun initToolbar() {
        super.initToolbar()
        getTooBar()?.setTextTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the base class's initRecyclerView, not the override below, which runs separately
        // after the toolbar and background changes.
        super.initRecyclerView()
        setToolbarLineViewVisibility(android.view.View.GONE);
        swipeRefreshLayout.setBackgroundResource(R.color.transparent);
        initRecyclerView();
        loadList();
        // throttleFirst lets only the first click in each 500 ms window through, so rapid taps
        // open search once.
        RxView.clicks(binding.tvSearch)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(this::openSearch);
    }

    override fun initRecyclerView() {
        mAdapter = UpOnlineClassifyAdapter(this);
        mAdapter.classId = classId;
        // The whole theme list arrives in one response, so paging is turned off and onLoadMore
        // stays empty.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setLayoutManager(GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(
            RecycleViewItemDecoration(
                DensityUtils.dp2px(13f),
                DensityUtils.dp2px(9f),
                true
            )
        );
        ViewStyler.setMargins(recyclerView, DensityUtils.dp2px(16f), 0, DensityUtils.dp2px(16f), 0);
        recyclerView.setAdapter(mAdapter);
    }

    private fun loadList() {
        GameApi.getInstance().getCateTheme(classId, mActivity, object : ApiCallback<JBeanGameCateNav>() {
            override fun onSuccess(bean: JBeanGameCateNav?) {
                if (bean == null) {
                    recyclerView.onNg(0, "");
                    return;
                }
                mAdapter.addItems(bean.getData().getCateThemeList(), true);
                // The first argument is true only when the theme list is non-null and non-empty;
                // an empty list gives false.
                recyclerView.onOk(!(bean.getData().getCateThemeList() == null || bean.getData().getCateThemeList().isEmpty()), null);
            }

            override fun onFail(errCode: Int, errMsg: String) {
                recyclerView.onNg(errCode, errMsg);

            }
        })
    }

    override fun onLoadMore() {
    }

    override fun onRefresh() {
        loadList();
    }

    private fun openSearch(obj:Any?) {
        SearchActivity.start(mActivity,binding.tvSearch,"401")
    }

    companion object {
        fun start(context: Context, classId: String?, title: String?) {
            val intent = Intent(context, UpOnlineClassifyActivity::class.java)
            intent.putExtra("id", classId)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

}
