/*
 * Shows a paged list of other games linked to the game id in the launch intent, with the name as
 * the toolbar title. The first load comes from init through onRefresh. Both onRefresh and
 * onLoadMore go through loadGames, whose success callback fills the adapter and advances mPage.
 */
package com.a3733.cwbgamebox.ui.gamedetail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiCallback
import app.api.GameApi
import app.ui.ext.requireNotNull
import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.databinding.ActivityUpClassifyBinding
import com.bayuol.qqss.R

class UpCompanyGamesActivity : BaseVBRecyclerActivity<ActivityUpClassifyBinding>() {

    var gameId: String? = null
    var cpName: String? = null
    lateinit var adapter: UpGameListAdapter

    override fun isRefreshEnabled(): Boolean = false
    override fun getLayoutId(): Int = R.layout.activity_up_cp_games

    companion object {
        /**
         * The extra keys must match the ones read in readIntentExtras, and cpName becomes the
         * toolbar title.
         */
        fun start(activity: Activity, gameId: String, cpName: String) {
            val intent = Intent(activity, UpCompanyGamesActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("cpName", cpName)
            activity.startActivity(intent)
        }
    }

    override fun readIntentExtras() {
        gameId = intent.getStringExtra("gameId")
        cpName = intent.getStringExtra("cpName")
    }

    fun loadGames() {
        GameApi.getInstance().loadCpOtherGames(this, gameId, mPage, object : ApiCallback<BeanGameList>() {
            override fun onFail(errCode: Int, errMsg: String?) {
                recyclerView!!.onNg(errCode, errMsg)
            }

            override fun onSuccess(bean: BeanGameList?) {
                if (bean != null) {
                    bean.requireNotNull()
                }
                // On page 1 the empty-data text is shown, and on later pages the end-of-list text.
                adapter.setNoMoreTip(getString(if (mPage == 1) R.string.no_data else R.string.no_more_data))
                val items = bean?.data?.list
                // The flag is true only for page 1, so a refresh replaces the list and later pages
                // are appended.
                adapter.addItems(items, mPage == 1)
                // More pages are reported only while a page returns items, so a null or empty list
                // ends paging.
                recyclerView!!.onOk(items?.isNotEmpty() == true, null)
                // Only success advances the page, so after onFail the next load asks for the same
                // page again.
                mPage++
            }
        })
    }

    override fun init() {
        super.init()
        onRefresh()
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setLeftTitle(cpName)
        setupToolbar()
        setToolbarLineViewVisibility(View.GONE)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate so the base class sees it during its own setup, and
        // the first load is left to init.
        skipAutoRefresh = true
        super.onCreate(savedInstanceState)
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = UpGameListAdapter(this)
        recyclerView?.adapter = adapter

        swipeRefreshLayout?.setBackgroundColor(Color.WHITE)
    }

    override fun onLoadMore() {
        loadGames()
    }

    override fun onRefresh() {
        mPage = 1
        loadGames()
    }

}
