/*
 * Shows a paged list of home sections chosen by the integer action in the launching intent, where
 * each action maps to its own GameApi endpoint and every result flows through listCallback into
 * UpIndexItemAdapter. Refresh resets mPage and the keyword search state. Load-more either
 * continues the action's list or, after the adapter reports a "more" keyword, pages through a
 * keyword game list appended to the last card. isLoading keeps requests from overlapping.
 * User-change and logout events from RxBus, and for action 18 a return from a started QQ mini
 * game, trigger a scroll-to-top refresh.
 */
package com.a3733.cwbgamebox.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import app.user.UserManager
import app.util.ActionNavigator
import app.util2.DeviceChecker
import app.util2.ToastUtil
import display.DensityUtils
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.adapter.UpIndexItemAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.bean.BeanMySelfFunction
import com.a3733.gamebox.bean.UpHomeSelectIndex
import com.a3733.gamebox.bean.rxbus.LogoutEvent
import com.a3733.gamebox.databinding.ActivityUpRecycleBinding
import com.a3733.gamebox.ui.game.SearchActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import com.tencent.qqminisdk.manager.QQMiniGameManager
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class UpIndexActivity : BaseVBRecyclerActivity<ActivityUpRecycleBinding>() {

    companion object {
        /**
         * Puts action and title as extras, which readIntentExtras reads back.
         */
        fun start(context: Context, action: Int, title: String?) {
            val intent = Intent(context, UpIndexActivity::class.java)
            intent.putExtra("action", action)
            intent.putExtra("title", title)
            context.startActivity(intent)
        }
    }

    /**
     * Stays 0 if the extra is missing; loadByAction has no branch for 0 and only shows the
     * type-error toast.
     */
    private var action: Int = 0;
    private lateinit var mAdapter: UpIndexItemAdapter;
    private var title: String? = null

    // 是否是根据关键字查询
    private var searchByKeyword = false;

    // 查询关键字
    private var keyword: String? = null

    /**
     * Set before each request and cleared in every callback branch; onRefresh and onLoadMore
     * return early while it is true, so a refresh started during a load-more is dropped, not
     * queued.
     */
    var isLoading: Boolean = false;

    /**
     * Starts at 2 and is set back to 2 whenever keyword mode is entered or cleared, so the first
     * keyword request asks for page 2; each successful keyword page adds one.
     */
    private var searchPage: Int = 2;

    /**
     * Both are assigned in initRxBus during onCreate and disposed in onDestroy, so onCreate must
     * run before onDestroy touches them.
     */
    lateinit var subscribe: Disposable;
    lateinit var logoutDisposable: Disposable;

    /**
     * 获取布局Id
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_up_recycle;
    }

    /**
     * 读取传递过来的参数
     */
    override fun readIntentExtras() {
        action = intent.getIntExtra("action", 0);
        title = intent.getStringExtra("title");
    }

    /**
     * 初始化ToolBar
     */
    override fun initToolbar() {
        super.initToolbar();

        toolbar?.setTextTitle(title);

        // Only action 10 gets a right-hand title; taps that DeviceChecker.isFastClick reports as
        // too fast are ignored.
        if (action == 10) {
            toolbar?.setTextRightTitle(getString(R.string.my_gift_bag))
            toolbar?.tv_right_title?.setTextColor(resources.getColor(R.color.colorPrimary))
            toolbar?.setRightTitleClickListener {
                if (!DeviceChecker.isFastClick()) {
                    ActionNavigator.dispatchMySelfFunction(mActivity, BeanMySelfFunction(4))
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);

        initRxBus();

        initRecyclerView()
        setToolbarLineViewVisibility(View.GONE)
        swipeRefreshLayout.setBackgroundResource(R.color.white);
        mAdapter = UpIndexItemAdapter(mActivity);
        // Switches load-more into keyword mode with the given keyword, starting again at
        // searchPage 2, so the next onLoadMore calls loadKeywordPage, not loadByAction.
        mAdapter.changeMoreListener = {
            searchByKeyword = true;
            keyword = it;
            searchPage = 2;
        }
        // Keeps item child views from taking focus.
        recyclerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        recyclerView.adapter = mAdapter;
        // Must follow the adapter assignment because addHeader installs the header on mAdapter.
        addHeader();
    }

    private fun addHeader() {
        // Only actions 1 and 18 get a search header; they differ in the source string passed to
        // SearchActivity, and 18 also rounds the search bar and sets its own hint text.
        when (action) {
            1 -> {
                val view: View =
                    View.inflate(mActivity, R.layout.view_up_online_search, null);
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mAdapter.setHeaderViewHolder(object : HMBaseViewHolder(view) {
                    override fun onBind(pos: Int) {
                        // throttleFirst keeps only the first click in each 500 ms window, so a
                        // double tap opens the search screen once.
                        RxView.clicks(itemView)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe { SearchActivity.start(mActivity, view, "401"); }
                    }
                });
            }
            18 -> {
                val view: View =
                    View.inflate(mActivity, R.layout.view_up_online_search, null);
                view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                val llSearch: View = view.findViewById(R.id.llSearch);
                val tvSearch: TextView? = view.findViewById(R.id.tvSearch);
                DeviceChecker.applyCornerRadius(llSearch, DensityUtils.dp2px(10f));
                tvSearch?.let { it.text = "搜索你喜欢的小游戏" }

                mAdapter.setHeaderViewHolder(object : HMBaseViewHolder(view) {
                    override fun onBind(pos: Int) {
                        RxView.clicks(itemView)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe { SearchActivity.start(mActivity, view, "601") }
                    }
                });
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (action == 18) {
            // mPage is raised after each successful page, so mPage != 1 means at least one page
            // has loaded; the flag is cleared after refreshing so the next resume does not refresh
            // again.
            if (mPage != 1) {
                if (QQMiniGameManager.get().isStartedGame) {
                    autoRefresh()
                    QQMiniGameManager.get().isStartedGame = false
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy();
        RxBus.dispose(subscribe);
        RxBus.dispose(logoutDisposable);
    }

    private fun autoRefresh() {
        // Runs only when both views exist; it scrolls to the top and shows the refresh spinner
        // before requesting page 1.
        recyclerView?.let { rv ->
            swipeRefreshLayout?.let { rl ->
                rv.scrollToPosition(0)
                rl.isRefreshing = true
                rv.loading = true
                onRefresh()
            }
        }
    }

    private fun initRxBus() {
        subscribe = RxBus.getDefault()
            .observeEvent(UserManager.UserChangedEvent::class.java)
            .subscribe { autoRefresh() }
        logoutDisposable = RxBus.getDefault()
            .observeEvent(LogoutEvent::class.java)
            .subscribe { autoRefresh() }
    }

    override fun onRefresh() {
        if (isLoading) return;
        isLoading = true;
        // Restarting at page 1 and leaving keyword mode means the next load-more returns to the
        // action's own list.
        mPage = 1;
        resetSearchState();
        loadByAction();
    }

    private fun resetSearchState() {
        searchByKeyword = false;
        searchPage = 2;
        keyword = null;
    }

    override fun onLoadMore() {
        if (isLoading) return;
        isLoading = true;
        if (searchByKeyword) {
            loadKeywordPage();
        } else {
            loadByAction();
        }
    }

    private fun loadByAction() {
        // Every action shares mPage and listCallback, so the paging logic is the same whatever
        // endpoint is used.
        when (action) {
            1 ->
                GameApi.getInstance().getZxwIndex(this, mPage, listCallback);

            10 ->
                GameApi.getInstance().getCardIndex(this, mPage, listCallback);

            18 ->
                GameApi.getInstance().getQqGame(this, mPage, listCallback)

            19 ->
                GameApi.getInstance().getSpeedGameIndex(this, mPage, listCallback)

            1042 ->
                GameApi.getInstance().getBtGameIndex(this, mPage, listCallback)

            1043 ->
                GameApi.getInstance().getBoutiqueGames(this, mPage, listCallback)

            else -> ToastUtil.show(mActivity, "类型错误");
        }
    }

    private fun loadKeywordPage() {
        GameApi.getInstance().getCardGameList(
            mActivity,
            keyword,
            searchPage,
            object : ApiCallback<BeanGameList>() {
                // On failure, keyword mode is dropped and onLoadMore runs at once, falling back to
                // loadByAction with the current mPage.
                override fun onFail(errCode: Int, errMsg: String) {
                    isLoading = false;
                    resetSearchState();
                    onLoadMore();
                }

                override fun onSuccess(bean: BeanGameList?) {
                    isLoading = false;
                    // A missing or empty list ends keyword paging the same way: state is reset and
                    // the action's list continues.
                    if (bean == null || bean.data == null ||
                        bean.data!!.list == null || bean.data!!.list!!.isEmpty()
                    ) {
                        // 搜索无结果或空数据，重置状态并加载更多
                        resetSearchState();
                        onLoadMore();
                        return;
                    }

                    val dataBeans = mAdapter.items;
                    val lastIndex = dataBeans.size - 1;
                    val dataBean: UpHomeSelectIndex.DataBean? = mAdapter.getItem(lastIndex);
                    // Results are appended only when the last adapter item has extractId "2001"
                    // and viewType 31; they go both into its cardList and into the nested
                    // mGiftBagMoreAdapter. Otherwise they are dropped, though searchPage still
                    // advances.
                    if (dataBean != null &&
                        dataBean.extractId == "2001" &&
                        dataBean.viewType == 31
                    ) {
                        dataBean.cardList?.addAll(bean.data!!.list!!);
                        mAdapter.mGiftBagMoreAdapter?.addItems(bean.data!!.list, false);
                    }
                    // Reports that more may follow, then moves on, e.g. from page 2 to 3.
                    recyclerView?.onOk(true, null);
                    searchPage += 1;
                }
            })
    }

    /**
     * 处理列表请求的结果
     */
    private val listCallback = object : ApiCallback<UpHomeSelectIndex>() {
        override fun onSuccess(bean: UpHomeSelectIndex?) {
            isLoading = false;
            if (bean == null) {
                // A null body is reported with error code 0 and an empty message.
                recyclerView.onNg(0, "");
                return;
            }

            // The second argument is true only on page 1, i.e. after a refresh; later pages are
            // passed as false.
            mAdapter.addItems(bean.getData(), mPage == 1);

            // More pages are reported only when the returned data is non-null and non-empty; then
            // mPage advances, e.g. a refresh loads page 1 and the next load-more asks for page 2.
            recyclerView.onOk(if (bean.getData() == null) false else !bean.getData().isEmpty(), null);
            mPage++;
        }

        override fun onFail(errCode: Int, errMsg: String) {
            isLoading = false;
            // mPage is not changed here, so the next load asks for the same page again.
            recyclerView.onNg(errCode, errMsg);
        }
    };
}
