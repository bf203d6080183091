/*
 * Shows a paged list of games whose source depends on an action code passed in the intent,
 * together with an optional id and a toolbar title. Refresh resets mPage to 1, and both refresh
 * and load more call loadList, which picks the endpoint. The shared listCallback then takes the
 * matching field from the response, hands it to UpGameListAdapter and advances mPage.
 */
package com.a3733.cwbgamebox.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.databinding.ActivityUpRecycleBinding
import com.bayuol.qqss.R
import app.api.ApiCallback
import app.api.GameApi

class UpGameListActivity : BaseVBRecyclerActivity<ActivityUpRecycleBinding>() {

    companion object Launcher {

        fun launch(context: Context, actionCode: Int, id: String?, title: String?) {
            val intent = Intent(context, UpGameListActivity::class.java)
            intent.putExtra("action", actionCode)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }


        // The name ActionNavigator opens it by.
        fun start(context: Context, actionCode: Int, id: String?, title: String?) =
            launch(context, actionCode, id, title)

        fun launchByIdAndTitle(context: Context, id: String?, title: String?) {
            // Always uses action code 3, which loadList maps to getItemSpGameList.
            launch(context, 3, id, title)
        }

    }

    var id: String? = null
    var title: String? = null
    var actionCode = 0
    lateinit var mAdapter: UpGameListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_up_recycle
    }


    override fun getIntentData() {
        val intent = intent
        if (intent != null) {
            id = intent.getStringExtra("id")
            title = intent.getStringExtra("title")
            // Without an action extra, the screen defaults to code 3, the same code
            // launchByIdAndTitle uses.
            actionCode = intent.getIntExtra("action", 3)
        }
    }

    override fun onRefresh() {
        mPage = 1
        loadList()
    }

    override fun onLoadMore() {
        loadList()
    }

    // Each action code loads its list from a different endpoint
    fun loadList() {
        // Codes other than 3, 4, 101 and 1049 match no branch, so no request is sent. Code 4 is
        // the only branch that does not send the id.
        when (actionCode) {
            3 -> GameApi.getInstance().getItemSpGameList(
                mActivity,
                id,
                mPage,
                listCallback
            )

            4 -> GameApi.getInstance().getSubscribeGames(
                mActivity,
                mPage,
                listCallback
            )

            101 -> GameApi.getInstance().getSameNameGames(
                mActivity,
                id,
                mPage,
                listCallback
            )

            1049 -> GameApi.getInstance().getClassGameList(
                mActivity,
                id,
                mPage,
                listCallback
            )
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        toolbar?.setTextTitle(title)
    }

    /**
     * Code 3 responses carry games in gameList, while codes 4, 101 and 1049 use list; any other
     * code leaves the list null. mPage advances after every success: refresh sets it to 1, the
     * reply loads page 1 and moves it to 2, and the next load more asks for page 2.
     */
    private var listCallback: ApiCallback<BeanGameList?> = object : ApiCallback<BeanGameList?>() {
        override fun onSuccess(bean: BeanGameList?) {
            if (bean == null) {
                recyclerView.onNg(0, "")
                return
            }
            var list: List<BeanGame?>? = null
            when (actionCode) {
                3 -> list = bean.data?.gameList
                4, 101, 1049 -> list = bean.data?.list
            }
            mAdapter.addItems(list, mPage == 1)
            // Passes true only when this page held at least one game, and false when the list is
            // null or empty.
            recyclerView.onOk(!(list == null || list.isEmpty()), null)
            mPage++
        }

        override fun onFail(errCode: Int, errMsg: String) {
            recyclerView.onNg(errCode, errMsg)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        setToolbarLineViewVisibility(View.GONE)

        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        mAdapter = UpGameListAdapter(mActivity)
        // Code 101, the same-name list, switches the adapter to its type 3, while other codes keep
        // the adapter's default type.
        if (actionCode == 101) {
            mAdapter.type = 3
        }

        recyclerView.setAdapter(mAdapter)
    }

}
