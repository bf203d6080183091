/*
 * Shows a paged list of account-opening trade records for one game. The game id arrives in the
 * "name" extra that start() writes, and lastPosition serves as the page number. onRefresh resets
 * it to 1 and onLoadMore requests the page it points to. Each successful response adds its records
 * to the adapter and moves lastPosition to the next page.
 */
package com.a3733.cwbgamebox.ui.gamedetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.a3733.cwbgamebox.adapter.OpenAccountTransRecordAdapter
import com.a3733.cwbgamebox.bean.OpenAccountTransRecord
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.gamebox.databinding.ActivityGameDetailOpenAccountTransRecordBinding
import com.bayuol.qqss.R

import app.api.ApiCallback
import app.api.GameApi

class GameDetailOpenAccountTransRecordActivity : BaseVBRecyclerActivity<ActivityGameDetailOpenAccountTransRecordBinding>() {

    private lateinit var gameId: String

    override fun getLayoutId() = R.layout.activity_game_detail_open_account_trans_record

    override fun init() {
    }

    override fun initToolbar() {
        super.initToolbar()

        toolbar?.setTextTitle("交易记录")
        setToolbarLineViewVisibility(View.GONE)
    }

    override fun parseIntent() {
        // Reads the same "name" key that start() writes, so the two keys must stay identical.
        gameId = intent?.getStringExtra("name").toString()
    }

    private lateinit var mAdapter: OpenAccountTransRecordAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRecyclerView()
        // The adapter is created after initRecyclerView, then attached, so loadRecords can add
        // pages to it.
        mAdapter = OpenAccountTransRecordAdapter(mActivity)
        recyclerView.adapter = mAdapter

    }

    override fun onRefresh() {
        // Page 1 marks a refresh: the adapter's second argument below is true only for this page.
        lastPosition = 1
        loadRecords()
    }

    private fun loadRecords() {
        GameApi.getInstance().getOpeningAccountLog(mActivity, lastPosition, gameId, object : ApiCallback<OpenAccountTransRecord>() {
            override fun onSuccess(bean: OpenAccountTransRecord?) {
                bean?.apply {
                    // Example: refresh sends page 1, and success makes lastPosition 2, so the next
                    // onLoadMore asks for page 2.
                    mAdapter.addItems(bean.data, lastPosition == 1)
                    // Passes whether this page held any records, with the text shown when there
                    // are none.
                    recyclerView.onOk(!bean.data.isNullOrEmpty(), "暂无交易记录")
                    lastPosition += 1
                } ?: recyclerView.onNg(0, "")
            }

            override fun onFail(errCode: Int, errMsg: String?) {
                recyclerView.onNg(errCode, errMsg)
            }
        })
    }

    override fun onLoadMore() {
        loadRecords()
    }

    companion object {
        /**
         * The id may be null; it is stored under "name", which parseIntent reads back.
         */
        fun start(context: Context, gameId: String?) {
            Intent(context, GameDetailOpenAccountTransRecordActivity::class.java).apply {
                putExtra("name", gameId)
            }.let { intent ->
                context.startActivity(intent)
            }
        }
    }
}
