/*
 * Shows a paged list of comments for a class, a collection or a game, loaded through
 * GameApi.getFilteredComments with the selected tab as type and the filter dialog's order and
 * device. Changing the tab or the filter stores the new value and calls onRefresh, which resets
 * page to 1 before loadComments. The first page puts pinned and hot comments in front of the
 * regular ones and may add a search header. While the fragment is shown, a floating write-comment
 * popup stays on screen. Like changes posted on RxBus as BeanComment are copied onto matching
 * adapter items.
 */
package com.a3733.cwbgamebox.ui.home

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import app.ui.ext.ObjectExtKt.requireNotNullWithTag
import app.util.DialogFactory
import app.util2.ActivityUtils
import app.util2.DisplayUtil2
import app.util.PackageUtils
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.adapter.UpCommentAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.cwbgamebox.widget.dialog.UpCommentFilterDialog
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.bean.cy.JBeanCommentList
import com.a3733.gamebox.bean.homepage.BeanHomeCollect
import com.a3733.gamebox.databinding.FragmentUpCommentBinding
import com.a3733.gamebox.ui.game.SearchActivity
import com.bayuol.qqss.R
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class UpCommentFragment : BaseVBRecyclerFragment<FragmentUpCommentBinding>() {

    companion object {

        /**
         * A null collection stores a null id, so loadComments then sends a null id for this
         * classId.
         */
        fun newInstance(
            classId: Int,
            collection: BeanHomeCollect?,
            isShowFilter: Boolean? = true,
            isShowSearch: Boolean? = false
        ): UpCommentFragment {
            val fragment = UpCommentFragment()
            val bundle = Bundle()
            bundle.putInt("class_id", classId)
            bundle.putString("id", collection?.id)
            bundle.putSerializable("collection", collection)
            bundle.putBoolean("is_show_filter", isShowFilter == true)
            // The stored flag is true only when isShowSearch is exactly true, so a null or
            // omitted argument stores false here.
            bundle.putBoolean("is_show_search", isShowSearch == true)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Always stores class id 103 and takes id from the game, so a null game leaves id null
         * while class_id is still 103.
         */
        fun newInstanceForGame(
            game: BeanGame?,
            isShowFilter: Boolean? = true,
            isShowSearch: Boolean? = false
        ): UpCommentFragment {
            val fragment = UpCommentFragment()
            val bundle = Bundle()
            bundle.putInt("class_id", 103)
            bundle.putSerializable("game", game)
            bundle.putString("id", game?.id)
            bundle.putBoolean("is_show_filter", isShowFilter == true)
            bundle.putBoolean("is_show_search", isShowSearch == true)
            fragment.arguments = bundle
            return fragment
        }
    }

    var classId = 0
    var id: String? = null
    var collection: BeanHomeCollect? = null
    var game: BeanGame? = null
    /**
     * Index of the selected tab (0 to 2), sent to the API as the comment type.
     */
    var type = 0
    /**
     * Order and device below come from the filter dialog, or are forced to 0 and "" by
     * initFilterDialog when the filter is hidden.
     */
    var order = 0
    var popupWindow: PopupWindow? = null
    var isShowSearch = false
    var isShowFilter: Boolean = true
    var headerView: View? = null
    lateinit var mAdapter: UpCommentAdapter
    lateinit var mFilterDialog: UpCommentFilterDialog
    /**
     * Assigned in initRxBus and released in onDestroy.
     */
    lateinit var subscribe: Disposable
    var device: String = ""

    /**
     * Tab position doubles as the type value, so the list order here sets the type each tab
     * requests.
     */
    val tabs = arrayListOf("全部", "热门", "图文")

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_comment
    }

    /**
     * Keys that are absent fall back to 0, null or false, so a missing is_show_filter hides the
     * filter even though the field starts as true.
     */
    override fun readArguments() {
        super.readArguments()
        arguments?.apply {
            classId = getInt("class_id", 0)
            id = getString("id")
            game = getSerializable("game") as BeanGame?
            collection = getSerializable("collection") as BeanHomeCollect?
            isShowFilter = getBoolean("is_show_filter")
            isShowSearch = getBoolean("is_show_search")
        }
    }

    override fun initViews(
        view: View?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) {
        // initRxBus and the click bindings only read mAdapter and mFilterDialog inside callbacks.
        // initFilterDialog must still run before any load so that order and device hold their
        // first values.
        super.initViews(view, container, savedInstanceState)

        initRxBus()

        initTabs()

        initFilterDialog()

        bindSortClick()

        initAdapter()
    }

    /**
     * The null check on headerView makes the header get built and attached once. Later first-page
     * loads leave it as it is.
     */
    fun addSearchHeader() {
        if (isShowSearch) {
            if (headerView == null) {
                headerView = View.inflate(mActivity, R.layout.view_up_comment_search, null)
                headerView?.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                mAdapter.setHeaderViewHolder(object : HMBaseViewHolder(headerView) {
                    override fun onBind(position: Int) {
                        // Clicks are throttled to one per 500 ms. The header view, classId and id
                        // are passed to the search screen.
                        RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe {
                                SearchActivity.startSearchComment(
                                    mActivity,
                                    this@UpCommentFragment.headerView,
                                    this@UpCommentFragment.classId,
                                    this@UpCommentFragment.id
                                )
                            }
                    }
                })
            }
        }
    }

    /**
     * Does nothing without a game. A reply with code 0 shows the comment tip dialog in mode 2. Any
     * other code, or a null bean, opens the post screen. A failure only closes the waiting dialog.
     */
    fun checkCommentPermission() {
        game?.let {
            ProgressDialogUtils.showWaiting(mActivity)
            GameApi.getInstance().clickComment(mActivity, it.id, object : ApiCallback<JBeanBase>() {
                override fun onFail(errCode: Int, errMsg: String) {
                    ProgressDialogUtils.dismissProgressDialog()
                }
                override fun onSuccess(bean: JBeanBase?) {
                    ProgressDialogUtils.dismissProgressDialog()
                    if (bean != null && bean.code == 0) {
                        DialogFactory.getInstance()
                            .showCommentTip(mActivity, game, 2)
                    } else {
                        UpPostCommentActivity.start(
                            mActivity,
                            classId,
                            this@UpCommentFragment.id,
                            game,
                            collection
                        )
                    }
                }
            })
        }
    }

    /**
     * Requests the current page. On success, page is incremented even when the result is empty, so
     * the next onLoadMore asks for the following page.
     */
    fun loadComments() {
        GameApi.getInstance().getFilteredComments(
            mActivity,
            classId,
            id,
            order,
            type,
            device,
            page,
            object : ApiCallback<JBeanCommentList>() {
                override fun onFail(errCode: Int, errMsg: String) {
                    recyclerView.onNg(errCode, errMsg)
                }

                override fun onSuccess(bean: JBeanCommentList?) {
                    bean?.data?.let {
                        val tops = it.tops
                        val hots = it.hots
                        val data = it.comments
                        // Example: tops [A], hots [B, C], comments [D]. Hots are inserted at 0
                        // first, giving [B, C, D], then tops give [A, B, C, D]. If comments is
                        // null, both addAll calls are skipped and tops and hots are dropped.
                        if (page == 1) {
                            if (!hots.isNullOrEmpty()) {
                                data?.addAll(0, hots)
                            }
                            if (!tops.isNullOrEmpty()) {
                                data?.addAll(0, tops)
                            }
                            if (!data.isNullOrEmpty()) {
                                addSearchHeader()
                            }
                            recyclerView.scrollTo(0, 0)
                        }
                        // Passing true on page 1 makes the adapter start from these items. Later
                        // pages are appended.
                        mAdapter.addItems(data, page == 1)
                        // The first argument tells the list whether this page had any items.
                        // no_comment is the empty-state text.
                        recyclerView?.onOk(!data.isNullOrEmpty(), getString(R.string.no_comment))
                        page++
                    } ?: recyclerView?.onNg(0, "")
                }
            })
    }

    fun bindSortClick() {
        RxView.clicks(binding.tvSort)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                mFilterDialog.show()
            }
    }

    fun initFilterDialog() {
        mFilterDialog = UpCommentFilterDialog(mActivity)
        // Each confirmed filter stores order and device, shows the refresh spinner and reloads
        // from page 1.
        mFilterDialog.filterLister = { order, device ->
            this@UpCommentFragment.order = order
            this@UpCommentFragment.device = device
            swipeRefreshLayout.isRefreshing = true
            onRefresh()
        }
        // With the filter hidden, the dialog's saved choices are ignored and the request uses
        // order 0 and an empty device.
        if (isShowFilter) {
            order = mFilterDialog.getOrder()
            device = mFilterDialog.getDevice()
        } else {
            order = 0
            device = ""
        }
    }

    fun initAdapter() {
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        mAdapter = UpCommentAdapter(mActivity, classId)
        mAdapter.game = game
        // Removing the item animator means notifyItemChanged from the RxBus handler redraws rows
        // without change animation.
        recyclerView.itemAnimator = null
        recyclerView.adapter = mAdapter
    }

    fun initTabs() {
        // The first tab is selected while it is being added, before the listener exists. So this
        // selection triggers no refresh, and its style has to be set here by hand.
        tabs.forEachIndexed { index, title ->
            binding.tabLayout.addTab(
                binding.tabLayout.newTab()
                    .setCustomView(R.layout.tablayout_up_comment_top),
                index == 0
            )
            val tab = binding.tabLayout.getTabAt(index)
            val tabView = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
            tabView?.text = title
            tabView?.setTextAppearance(
                mActivity,
                if (index == 0) R.style.tab_up_select_style_comment
                else R.style.tab_up_normal_style_comment
            )
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
                // Storing the position before onRefresh makes the reload use the new type.
                this@UpCommentFragment.type = tab.position
                swipeRefreshLayout.isRefreshing = true
                onRefresh()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            // Reselecting the current tab does nothing, so it does not reload.
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // llTop holds the tabs and sort button. It is hidden as a whole when the filter is off.
        binding.llTop.visibility = if (isShowFilter) View.VISIBLE else View.GONE
    }

    fun updateTabStyle(tab: TabLayout.Tab, isSelect: Boolean) {
        val tabView = tab.customView?.findViewById<TextView>(R.id.tvTitle)
        tabView?.setTextAppearance(
            mActivity,
            if (isSelect) R.style.tab_up_select_style_comment
            else R.style.tab_up_normal_style_comment
        )
    }

    fun initRxBus() {
        // For each posted BeanComment, every adapter item with the same commentId gets isLike and
        // supportCount copied and is redrawn. Duplicate ids are all updated.
        subscribe = RxBus.getDefault().observeEvent(BeanComment::class.java)
            .subscribe {
                val data: List<BeanComment> = mAdapter.items
                if (data != null) {
                    for (i in data.indices) {
                        val comment = data[i]
                        if (comment.commentId == it.commentId) {
                            comment.isLike = it.isLike
                            comment.supportCount = it.supportCount
                            mAdapter.notifyItemChanged(i)
                        }
                    }
                }
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.dispose(subscribe)
    }

    override fun onLoadMore() {
        loadComments()
    }

    /**
     * Resetting page to 1 makes loadComments replace the list and run the first-page merge.
     */
    override fun onRefresh() {
        page = 1
        loadComments()
    }

    override fun onShownChanged(isShown: Boolean, isFirstShown: Boolean) {
        super.onShownChanged(isShown, isFirstShown)
        requireNotNullWithTag(
            this,
            "onShownChanged isShown=$isShown isFirstShown=$isFirstShown"
        )

        // The popup is shown each time the fragment becomes visible and is dismissed when it is
        // hidden.
        if (isShown) {
            showPop()
        } else {
            if (popupWindow != null) {
                if (popupWindow?.isShowing == true) {
                    popupWindow?.dismiss()
                }
            }
        }
    }

    /**
     * The PopupWindow is created once and reused, but its content is inflated again on every call,
     * so the click handler always sees the current game, classId and id.
     */
    fun showPop() {
        if (ActivityUtils.isActivityDead(activity)) return
        if (popupWindow == null) {
            popupWindow = PopupWindow(activity)
        }
        val view = layoutInflater.inflate(R.layout.pop_write_comment, null)
        view.setOnClickListener {
            // With a game that is not installed: a toast, then the tip dialog in mode 1, and no
            // permission check. An installed game goes through checkCommentPermission. Without a
            // game, the post screen opens at once.
            game?.let { game ->
                if (!PackageUtils.isPackageInstalled(mActivity, game.packageName)) {
                    ToastUtil.showToast(
                        mActivity,
                        getString(R.string.you_need_to_install_the_game_first)
                    )
                    DialogFactory.getInstance().showCommentTip(mActivity, game, 1)
                    return@setOnClickListener
                }
                checkCommentPermission()
            } ?: run {
                UpPostCommentActivity.start(mActivity, classId, id, game, collection)
            }
        }
        popupWindow?.contentView = view
        popupWindow?.setBackgroundDrawable(null)
        popupWindow?.width = DisplayUtil2.dpToPx(76f)
        popupWindow?.height = DisplayUtil2.dpToPx(76f)
        // Not focusable and not closed by outside touches, so the list behind stays usable while
        // the 76 dp button stays up.
        popupWindow?.isFocusable = false
        popupWindow?.isOutsideTouchable = false
        popupWindow?.isTouchable = true
        var screenWidth = resources.displayMetrics.widthPixels
        var screenHeight = resources.displayMetrics.heightPixels
        // With NO_GRAVITY the offsets are pixels from the top-left corner. On a 1080 x 2340 screen
        // the popup lands at (880, 1840), whatever the screen density.
        popupWindow?.showAtLocation(
            this.view,
            Gravity.NO_GRAVITY,
            screenWidth - 200,
            screenHeight - 500
        )
    }
}
