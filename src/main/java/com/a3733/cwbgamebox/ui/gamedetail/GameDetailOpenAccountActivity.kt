/*
 * Shows a paged list of opening accounts for one game, narrowed by a server dropdown and a
 * two-level category dropdown. On init, one category request fetches the data that builds both
 * dropdowns and supplies the rule document to the adapter and to the toolbar's right action. Every
 * filter change, and every bus message with code 10005, goes through onRefresh: it resets mPage to
 * 1 and calls loadAccounts with the current categoryPid, categoryId and selectedServer. Two open
 * flags record which dropdown is showing, and opening one dropdown closes the other.
 */
package com.a3733.cwbgamebox.ui.gamedetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import com.a3733.cwbgamebox.adapter.GameDetailOpenAccountAdapter
import com.a3733.cwbgamebox.bean.OpenAccountClassicBean
import com.a3733.cwbgamebox.bean.OpenAccountClassicFilterData
import com.a3733.cwbgamebox.bean.OpenAccountClassicInfo
import com.a3733.cwbgamebox.bean.OpenAccountClassicServerBean
import com.a3733.cwbgamebox.bean.OpenAccountInfo
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.cwbgamebox.widget.dialog.OpenAccountMoreDialog
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.databinding.ActivityGameDetailOpenAccountBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 游戏详情 - 开局号
 */
class GameDetailOpenAccountActivity : BaseVBRecyclerActivity<ActivityGameDetailOpenAccountBinding>() {

    companion object {
        /**
         * Passes the game id under the "id" extra, which initIntentData reads back.
         */
        fun start(context: Context, gameId: String?) {
            context.startActivity(Intent(context, GameDetailOpenAccountActivity::class.java).apply {
                putExtra("id", gameId)
            })
        }
    }

    /**
     * gameId is set in initIntentData and adapter in onCreate; reading either before it is
     * assigned throws.
     */
    private lateinit var gameId: String
    private lateinit var adapter: GameDetailOpenAccountAdapter

    /**
     * Holds the last category response so the toolbar action can read the rule text later; it
     * stays null until loadFilterData succeeds.
     */
    private var classicInfo: OpenAccountClassicInfo? = null
    /**
     * Replaced in subscribeMessages and disposed in onDestroy.
     */
    private var subscription: Disposable? = null

    // Server filter toggle
    private var serverFilterOpen: Boolean = false
    /**
     * The click handlers read these flags to decide whether to hide or show their dropdown.
     */
    private var sortFilterOpen: Boolean = false

    // Filter state (used by sortFilter callback)
    private var selectedCategory: OpenAccountClassicBean? = null

    // Server filter state
    private var selectedServer: String = ""

    /**
     * These are sent with every page request; empty strings mean no category filter. Only the
     * sortFilter selection callback sets them.
     */
    private var categoryPid: String = ""
    private var categoryId: String = ""

    /**
     * Holds the server last applied, so that picking the same server again does not trigger
     * another refresh.
     */
    private var lastServer: String = ""

    override fun getLayoutId(): Int = R.layout.activity_game_detail_open_account

    override fun initIntentData() {
        gameId = intent?.getStringExtra("id").toString()
    }

    /**
     * Requests page mPage with the current filters and maps the placeholder first server label to
     * an empty string. On success the adapter replaces its items when mPage is 1 and appends them
     * otherwise. onOk gets whether the page had items, and then mPage advances. Example: after a
     * refresh, page 1 replaces the list and mPage becomes 2, so the next load-more asks for page 2
     * and appends it.
     */
    fun loadAccounts() {
        GameApi.getInstance().getOpeningAccount(
            mActivity,
            mPage,
            gameId,
            categoryPid,
            categoryId,
            if (selectedServer == "全部区服") "" else selectedServer,
            object : ApiCallback<OpenAccountInfo>() {
                override fun onFail(errCode: Int, errMsg: String?) {
                    recyclerView.onNg(errCode, errMsg)
                }

                override fun onSuccess(result: OpenAccountInfo?) {
                    // A null result is reported as failure code 0 with an empty message, so the
                    // list still leaves its loading state.
                    if (result == null) {
                        recyclerView.onNg(0, "")
                        return
                    }

                    adapter.addItems(result.data, mPage == 1)
                    recyclerView.onOk(!result.data.isNullOrEmpty(), null)
                    mPage++
                }
            }
        )
    }

    /**
     * Builds both dropdowns from the category response. The server list always starts with a
     * pre-selected placeholder entry, which loadAccounts treats as no filter, followed by the
     * response's areas when there are any.
     */
    fun setupFilters(classicInfoData: OpenAccountClassicInfo.Data?) {
        val cateList: List<OpenAccountClassicBean>? = classicInfoData?.cate
        val subList: List<OpenAccountClassicBean>? = classicInfoData?.sub_cate
        val serverList = ArrayList<OpenAccountClassicServerBean>()

        run {
            val serverBean = OpenAccountClassicServerBean()
            serverBean.area_text = "全部区服"
            serverBean.selected = true
            serverList.add(serverBean)

            classicInfoData?.area_text?.let { serverList.addAll(it) }
        }

        binding.serverFilter.init(
            serverList,
            ::onServerFilterSelected,
            {
                // Closing without a choice only resets the flag and the arrow; the selected server
                // is unchanged.
                serverFilterOpen = false
                updateFilterArrow(binding.tvServerName, false)
            }
        )

        // ====== init sub category ======
        val sortCategoryList = ArrayList<OpenAccountClassicFilterData>()

        // Groups sub-categories under their parent. For each top-level entry, it collects every
        // sub entry whose pid equals that entry's id; for example, top id 3 with subs of pid 3, 3
        // and 5 gets the two pid-3 subs. If either list is null, the sort dropdown is never
        // initialized.
        if (cateList != null && subList != null) {
            for (firstCategoryLevelBean in cateList) {
                val serverDataBean = OpenAccountClassicFilterData()
                serverDataBean.title = firstCategoryLevelBean.title

                val serverCategoryDataList = ArrayList<OpenAccountClassicBean>()
                for (subCategoryBean in subList) {
                    if (firstCategoryLevelBean.id == subCategoryBean.pid) {
                        serverCategoryDataList.add(subCategoryBean)
                    }
                }

                sortCategoryList.add(serverDataBean)
                serverDataBean.dataList = serverCategoryDataList
            }

            // A null selection means all categories and clears both ids. Otherwise the chosen
            // entry's pid and id are stored. Either way the list reloads from page 1, and then the
            // dropdown closes.
            binding.sortFilter.init(sortCategoryList, { it ->
                if (it == null) {
                    binding.tvSortName.text = "分类：全部"
                    selectedCategory = null
                    categoryPid = ""
                    categoryId = ""
                } else {
                    selectedCategory = it
                    binding.tvSortName.text = it.title
                    categoryPid = it.pid.toString()
                    categoryId = it.id.toString()
                }

                onRefresh()

                binding.sortFilter.hide()
                sortFilterOpen = false
                updateFilterArrow(binding.tvSortName, false)
            }, {
                // Dismissing without a choice keeps the current category and does not reload.
                sortFilterOpen = false
                updateFilterArrow(binding.tvSortName, false)
                binding.sortFilter.hide()
            })
        }
    }

    /**
     * Fetches categories, server areas and the rule document once. A failure is ignored, so the
     * dropdowns stay uninitialized and the rule text stays null.
     */
    fun loadFilterData() {
        GameApi.getInstance().getOpeningAccountCate(
            mActivity,
            gameId,
            object : ApiCallback<OpenAccountClassicInfo>() {
                override fun onFail(errCode: Int, errMsg: String?) {
                }

                override fun onSuccess(result: OpenAccountClassicInfo?) {
                    classicInfo = result

                    // ====== setup filters ======
                    setupFilters(result?.data)

                    // ====== 规则说明 ======
                    val ruleDocument = result?.data?.rule_document
                    adapter.ruleDocument = ruleDocument
                }
            }
        )
    }

    /**
     * Listeners are attached right away; they do not wait for the category request to finish.
     */
    override fun init() {
        loadFilterData()

        initListener()
    }

    /**
     * Called by the server dropdown with the chosen label. It closes the dropdown and shows the
     * label, then refreshes only when the label differs from lastServer. For example, picking the
     * same area twice sends one request.
     */
    private fun onServerFilterSelected(s: String) {

        binding.serverFilter.hide()

        binding.tvServerName.text = s
        serverFilterOpen = false
        updateFilterArrow(binding.tvServerName, false)

        selectedServer = s

        if (lastServer != selectedServer) {
            onRefresh()
        }

        lastServer = selectedServer
    }

    /**
     * Shows the up arrow when expanded and the down arrow otherwise, and copies the expanded state
     * into isSelected.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateFilterArrow(tvFilterName: TextView, isExpand: Boolean) {
        tvFilterName.setCompoundDrawablesWithIntrinsicBounds(
            null,
            null,
            resources.getDrawable(
                if (isExpand) R.mipmap.open_account_filter_arrow_up
                else R.mipmap.open_account_filter_arrow_down
            ),
            null
        )

        if (tvFilterName.text.toString() != "全部区服" || tvFilterName.text.toString() != "分类：全部") {
            tvFilterName.isSelected = isExpand
        }
    }

    /**
     * Each header only takes the first click in any 500 ms window, so a double tap cannot toggle
     * twice.
     */
    @SuppressLint("CheckResult")
    fun initListener() {
        // Server dropdown and sort dropdown are mutually exclusive
        RxView.clicks(binding.llServers)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (serverFilterOpen) {
                    binding.serverFilter.hide()
                } else {
                    // Open server filter (sort filter hide without reset)
                    sortFilterOpen = false
                    updateFilterArrow(binding.tvSortName, sortFilterOpen)
                    // hideImmediately closes the other dropdown without resetting it, so its pending
                    // state stays and only one dropdown is open at a time.
                    binding.sortFilter.hideImmediately()
                    binding.serverFilter.show()
                }

                // The flag flips after the branch: an open dropdown was just hidden and becomes
                // false, and a closed one was just shown and becomes true.
                serverFilterOpen = !serverFilterOpen
                updateFilterArrow(binding.tvServerName, serverFilterOpen)
            }

        RxView.clicks(binding.llSort)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                if (sortFilterOpen) {
                    binding.sortFilter.hide()
                } else {
                    // Open sort filter (server filter hide without reset), restore selection
                    serverFilterOpen = false
                    updateFilterArrow(binding.tvServerName, serverFilterOpen)
                    binding.serverFilter.hideImmediately()

                    // Passing the current selection lets the dropdown reopen with the applied
                    // category marked.
                    binding.sortFilter.show(selectedCategory)
                }

                sortFilterOpen = !sortFilterOpen
                updateFilterArrow(binding.tvSortName, sortFilterOpen)
            }
    }

    override fun initToolbar() {
        super.initToolbar()
        mToolbar?.setTextTitle("开局号")
        setToolbarLineViewVisibility(View.GONE)

        // ====== rule modal ======
        mToolbar.setTextRightTitle(getString(R.string.more_library))
            .setRightTitleColor(R.color.colorPrimary)
        mToolbar.setRightTitleClickListener {
            // Reads the text from the stored response, so the dialog receives null if the
            // categories have not loaded yet.
            val ruleMarkdown = classicInfo?.data?.rule_document?.rule_description
            OpenAccountMoreDialog(mActivity, ruleMarkdown, gameId).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscribeMessages()

        initRecyclerView()

        // The adapter is created here, so loadAccounts and loadFilterData callbacks depend on
        // onCreate having run.
        adapter = GameDetailOpenAccountAdapter(mActivity)
        recyclerView.setAdapter(adapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once the subscription is disposed, bus messages no longer trigger refreshes after the
        // activity is gone.
        RxBus.dispose(subscription)
    }

    fun subscribeMessages() {
        // Disposing first keeps a single subscription even if this is called again. Only code
        // 10005 reloads the list; other codes are ignored.
        RxBus.dispose(subscription)
        subscription = RxBus.getDefault().observeEvent(RxBusBaseMessage::class.java)
            .subscribe {
                when (it.getCode()) {
                    10005 -> {
                        onRefresh()
                    }
                }
            }
    }

    override fun onRefresh() {
        // Resetting to page 1 makes loadAccounts replace the list instead of appending.
        mPage = 1
        loadAccounts()
    }

    override fun onLoadMore() {
        // Uses mPage as advanced by the last success; a failed request leaves mPage unchanged, so
        // the same page is asked for again.
        loadAccounts()
    }
}
