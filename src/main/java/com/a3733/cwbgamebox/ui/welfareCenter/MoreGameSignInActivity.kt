/*
 * Shows a paged list of game sign-in entries under a toolbar titled with the game sign-in string.
 * Refresh sets the page counter back to 1, and load-more reuses the current value. Each successful
 * response adds its items to the adapter and then advances the counter.
 */
package com.a3733.cwbgamebox.ui.welfareCenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.api.ApiCallback
import app.api.GameApi
import display.DensityUtils
import com.a3733.cwbgamebox.adapter.GameSignInListAdapter
import com.a3733.cwbgamebox.bean.BeanSignIn
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.databinding.ActivityMoreGameSignInBinding
import com.bayuol.qqss.R

class MoreGameSignInActivity : BaseVBRecyclerActivity<ActivityMoreGameSignInBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MoreGameSignInActivity::class.java))
        }
    }

    private lateinit var mAdapter: GameSignInListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_more_game_sign_in
    }

    override fun initViews() {

    }

    override fun initToolbar() {
        super.initToolbar()
        mToolbar?.setTextTitle(getString(R.string.game_sign_in))
        initRecyclerView()
        setToolbarLineViewVisibility(View.GONE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAdapter = GameSignInListAdapter(mActivity)
        mAdapter.setNoMoreTip(getString(R.string.game_sign_no_more_tips))
        // Adds spacing between items and sets the adapter that loadSignInList fills.
        mRecyclerView.addItemDecoration(
            RecycleViewItemDecoration(
                DensityUtils.dpToPx(12f),
                DensityUtils.dpToPx(18f),
                true
            )
        )
        mRecyclerView.adapter = mAdapter
    }

    override fun onRefresh() {
        mPage = 1
        loadSignInList()
    }

    override fun onLoadMore() {
        loadSignInList()
    }

    fun loadSignInList() {
        GameApi.getInstance().getSignInList(mActivity, mPage, object : ApiCallback<BeanSignIn>() {
            override fun onFail(errCode: Int, errMsg: String?) {
                mRecyclerView.onNg(errCode, errMsg)
            }

            override fun onSuccess(bean: BeanSignIn?) {
                val list = bean?.data?.list
                // Passes true only for page 1, so a refresh is told apart from a later page.
                mAdapter.addItems(list, mPage == 1)
                // Tells the list whether this page returned any items.
                mRecyclerView.onOk(!(list == null || list.isEmpty()), "")
                // The counter advances only on success, so after a failure the next load asks for
                // the same page again.
                mPage++
            }
        })
    }

}
