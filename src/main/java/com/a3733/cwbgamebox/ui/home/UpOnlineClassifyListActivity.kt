/*
 * Shows a paged game list for one online zone, filtered by a category or a rank depending on the
 * launch type. The companion start method writes the "class_id", "id", "title" and "type" extras
 * that parseIntent copies into fields. loadList routes id into either the cateId or the rank
 * argument of getFilteredGameList. Refresh resets mPage to 1, load-more reuses the current value,
 * and each successful response advances it by one, so mPage is the state shared by these three
 * methods.
 */
package com.a3733.cwbgamebox.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.api.ApiCallback
import app.api.GameApi
import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.gamebox.bean.JBeanGameList
import com.a3733.gamebox.databinding.ActivityUpRecycleBinding
import com.bayuol.qqss.R

class UpOnlineClassifyListActivity : BaseVBRecyclerActivity<ActivityUpRecycleBinding>() {
    var classId: String? = null               //在线专区ID

    var id: String? = null

    var title: String? = null

    /**
     * Chooses how id is sent: 1 sends it as cateId, 2 sends it as rank, and any other value,
     * including the default 0, sends it as neither.
     */
    var type: Int? = 0


    override fun parseIntent() {
        var intent = getIntent()
        if (intent != null) {
            classId = intent.getStringExtra("class_id")
            id = intent.getStringExtra("id")
            title = intent.getStringExtra("title")
            type = intent.getIntExtra("type", 0)
        }
    }

    lateinit var mAdapter: UpGameListAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_up_recycle
    }

    override fun initToolbar() {
        super.initToolbar()
        getTooBar()?.setTextTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.initRecyclerView()
        setToolbarLineViewVisibility(View.GONE);
        swipeRefreshLayout.setBackgroundResource(R.color.transparent);
        mAdapter = UpGameListAdapter(mActivity);
        recyclerView.setAdapter(mAdapter);
    }

    override fun onLoadMore() {
        loadList();
    }

    override fun onRefresh() {
        mPage = 1;
        loadList();
    }

    private fun loadList() {
        // Both filters start as empty strings, so for type 0 only classId carries a value in the
        // request.
        var cateId: String? = "";
        var rank: String? = "";
        if (type != null && type == 1) {
            cateId = id;
        }

        if (type != null && type == 2) {
            rank = id;
        }

        GameApi.getInstance().getFilteredGameList(classId,
            cateId,
            rank,
            mPage,
            "",
            this,
            object : ApiCallback<JBeanGameList>() {
                override fun onSuccess(bean: JBeanGameList?) {
                    if (bean == null) {
                        recyclerView.onNg(0, "");
                        return;
                    }
                    // The second argument is true only for the first page, for example right after
                    // onRefresh sets mPage to 1; later pages pass false.
                    mAdapter.addItems(bean.getData()?.getList(), mPage == 1);
                    recyclerView.onOk(!(bean.getData()?.getList() == null || bean.getData()
                        ?.getList()?.isEmpty() == true), null);
                    // Advanced only on success, so a failed or null response leaves mPage
                    // unchanged and the next load-more asks for the same page again; after page 1
                    // loads, mPage becomes 2.
                    mPage += 1;
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    recyclerView.onNg(errCode, errMsg);

                }
            })
    }

    companion object {
        fun start(context: Context, classId: String?, id: String?, title: String?, type: Int) {
            val intent = Intent(context, UpOnlineClassifyListActivity::class.java)
            intent.putExtra("class_id", classId)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }


}
