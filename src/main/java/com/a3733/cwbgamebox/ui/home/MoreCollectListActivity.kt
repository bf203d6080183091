/*
 * Shows the games of one collection in a two-column grid, using the id and title passed as intent
 * extras by start and read in initData. onCreate sets up the grid, its spacing and the adapter.
 * onRefresh resets mPage to 1 and onLoadMore keeps the current value. Both then call
 * loadCollectList, which fetches one page and moves the page counter forward only after a non-null
 * response.
 */
package com.a3733.cwbgamebox.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.a3733.cwbgamebox.adapter.MoreCollectAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.databinding.ActivityUpRecycleBinding
import com.bayuol.qqss.R

import app.api.ApiCallback
import app.api.GameApi

import display.DensityUtils

class MoreCollectListActivity : BaseVBRecyclerActivity<ActivityUpRecycleBinding>() {
    /**
     * Filled from the "id" extra and passed unchanged to the API call, so it becomes null if the
     * extra is missing.
     */
    var collectId: String? = ""
    var collectTitle: String? = ""
    lateinit var collectAdapter: MoreCollectAdapter


    override fun getLayoutId(): Int {
        return R.layout.activity_up_recycle
    }

    override fun initData() {
        intent?.let {
            collectId = it.getStringExtra("id")
            collectTitle = it.getStringExtra("title")
        }
    }

    fun loadCollectList() {

        // Asks for page mPage of this collection. Refresh and load-more differ only in the mPage
        // value at the time of this call.
        GameApi.getInstance().getItemSpGameList(mActivity, collectId, mPage, object :
            ApiCallback<BeanGameList>(){
            override fun onFail(errCode: Int, errMsg: String) {
                recyclerView.onNg(errCode, errMsg)
            }

            override fun onSuccess(bean: BeanGameList?) {
                if( bean==null){
                    // A null response is treated as a failure with code 0 and an empty message,
                    // and mPage stays the same.
                    recyclerView.onNg(0, "")
                    return
                }

                val collectList = bean.data?.collectList
                // The second argument is true only on page 1, so a refresh passes true and later
                // pages pass false.
                collectAdapter.addItems(collectList, mPage == 1)
                // The first argument is false when the page is null or empty, which tells the list
                // that nothing more came back.
                recyclerView.onOk(!(collectList==null||collectList.isEmpty()), null)
                // The counter advances only here, so a failed request is tried again with the same
                // page number on the next load.
                mPage++
            }

        })

    }

    override fun initToolbar() {
        super.initToolbar()
        setupToolbar()
        setToolbarLineViewVisibility(View.GONE)
        toolbar?.setTextTitle(collectTitle)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emptyLayout.setBackgroundResource(R.color.transparent)
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.addItemDecoration(
            RecycleViewItemDecoration(
                DensityUtils.dpToPx(20f),
                DensityUtils.dpToPx(18f), true
            )
        )
        collectAdapter = MoreCollectAdapter(mActivity)
        recyclerView.setAdapter(collectAdapter)

    }

    override fun onLoadMore() {
        loadCollectList()
    }

    override fun onRefresh() {
        mPage = 1
        loadCollectList()
    }

    companion object {
        fun start(context: Context, id: String?, title: String?) {
            val intent = Intent(context, MoreCollectListActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

}
