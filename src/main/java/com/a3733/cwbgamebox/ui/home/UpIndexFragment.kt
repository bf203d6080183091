/*
 * Shows a paged list of home sections in a RecyclerView and feeds each page into
 * UpIndexItemAdapter, choosing the API call from the type argument. Pull-to-refresh and load-more
 * go through onRefresh and onLoadMore, which share the isLoading guard and the mPage counter. Once
 * the adapter reports a changed more-tab, load-more switches to a tab-specific game list; when
 * that list fails or comes back empty, it falls back to the regular paging. Scroll distance builds
 * up in lastScrollY and becomes a header alpha for the registered listener. RxBus subscriptions
 * and a package-removal receiver are set up in initViews and released in onDestroyView.
 */
package com.a3733.cwbgamebox.ui.home

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import app.image.ImageLoader
import app.model.SandboxAssistJumpStickyEvent
import app.apps.model.AppInfo
import app.ui.scroll.HeaderScrollController
import app.ui.scroll.OnScrollAlphaListener
import app.user.AppPrefs
import app.user.UserManager
import app.util2.DisplayUtil2
import cn.melsavio.libraries.util.CommonPopupWindowUtils
import com.a3733.cwbgamebox.adapter.UpIndexItemAdapter
import com.a3733.cwbgamebox.bean.BeanSandboxSdkInfo
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.cwbgamebox.utils.SandboxMagic
import com.a3733.cwbgamebox.widget.dialog.SandboxExtDialog
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.bean.UpHomeSelectIndex
import com.a3733.gamebox.bean.rxbus.LogoutEvent
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.databinding.FragmentUpRecyclerIndexBinding
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerHM2
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

open class UpIndexFragment : BaseVBRecyclerFragment<FragmentUpRecyclerIndexBinding>(), HeaderScrollController {
    override fun getLayoutId() = R.layout.fragment_up_recycler_index

    var type: String? = null
    private lateinit var adapter: UpIndexItemAdapter
    /**
     * Shared guard for onRefresh and onLoadMore: it is set before a request starts and cleared in
     * every callback, so a second request cannot start while one is in flight.
     */
    var isLoading = false

    /**
     * Read only once, in initRecyclerView, and handed to the adapter; assigning it after the views
     * are built does not reach the adapter.
     */
    var getSearchList: ((List<String>) -> Unit)? = null

    private var tabChanged = false
    private var moreTabId: String? = null   // tab 标签
    /**
     * Next page of the tab-specific game list; it starts at 2 and is restored to 2 by both
     * changeMoreListener and resetLoadState.
     */
    private var gameListPage = 2

    /**
     * These lateinit handles must be assigned by initRxBus before onDestroyView disposes them.
     */
    lateinit var subscribe: Disposable
    lateinit var logoutDisposable: Disposable
    lateinit var appInfoDisposable: Disposable
    lateinit var sandboxFoldDisposable: Disposable
    lateinit var assistDisposable: Disposable

    /**
     * Supplied by the adapter and read by the package-removal receiver; while it is null, no
     * extension dialog is shown.
     */
    var extSdkBean: BeanSandboxSdkInfo.BeanInfo? = null

    override fun readArguments() {
        arguments?.let {
            type = it.getString("type")
        }
    }

    override fun initViews(
        view: View?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.initViews(view, container, savedInstanceState)
        initRecyclerView()
        initRxBus()
    }

    fun initRecyclerView() {
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        adapter = UpIndexItemAdapter(mActivity)
        // If type is null, toString gives the text "null" rather than a null value.
        adapter.tabType = type.toString()
        adapter.setIsHomeTab(true)
        // From now on onLoadMore calls loadGameList for this tab id instead of loadData.
        adapter.changeMoreListener = { id ->
            tabChanged = true
            moreTabId = id
            gameListPage = 2
        }
        // While the sandbox item is unfolded, list scrolling, nested scrolling and pull-to-refresh
        // are all disabled, and the list jumps to the item's position; folding turns them back on.
        adapter.sandBoxUnfoldListener = { isUnfold, pos ->
            this.recyclerView.setNotScroll(isUnfold)
            if (isUnfold) {
                this.recyclerView.scrollToPosition(pos)
            }
            this.recyclerView.isNestedScrollingEnabled = !isUnfold
            this.recyclerView.requestLayout()
            swipeRefreshLayout.isNestedScrollingEnabled = !isUnfold
            recyclerView.setRefreshEnabled(!isUnfold)
        }
        adapter.sandBoxExtSdkInfoListener = { bean ->
            extSdkBean = bean
        }
        adapter.userGuideListener = { view, userGuideImg, videoImg ->
            showSandBoxUserGuidePopWindow(view, userGuideImg, videoImg)
        }
        adapter.getSearchList = getSearchList
        recyclerView.itemAnimator = null
        // Child views cannot take focus.
        recyclerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        recyclerView.adapter = adapter
        recyclerView.setItemViewCacheSize(200)
        adapter.topHeight = height  // 滚动透明设置间隔
        adapter.isFullScreen = isFullScreen
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Sums the signed vertical deltas, so scrolling down by 120 and back up by 40
                // leaves lastScrollY at 80.
                lastScrollY += dy
                if (isShown) {
                    setMainHeaderViewAlpha()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once the list cannot scroll up any further it is at the top, so the running sum
                // is reset to 0 to match.
                if (!recyclerView.canScrollVertically(-1)) {
                    lastScrollY = 0
                }
            }
        })
    }

    fun loadData() {
        // 类型未记录时先从参数读取
        if (type == null) readArguments()
        when (type) {
            "0" -> {
                GameApi.getInstance().getHomeIndex(activity, mPage, loadCallback)
            }

            "3" -> {
                GameApi.getInstance().getGameLibrary(activity, mPage, loadCallback)
            }

            "7" -> {
                GameApi.getInstance().getFeaturedCollect(activity, mPage, loadCallback)
            }

            "101" -> {
                GameApi.getInstance().getOnlineGameIndex(activity, mPage, loadCallback)
            }

            "100" -> {
                GameApi.getInstance().getOnlineNew(activity, mPage, loadCallback)
            }

            else -> GameApi.getInstance().getSpIndexData(mActivity, type, mPage, loadCallback)
        }
    }

    private val loadCallback: ApiCallback<UpHomeSelectIndex> = object : ApiCallback<UpHomeSelectIndex>() {
        override fun onFail(errCode: Int, errMsg: String) {
            isLoading = false
            recyclerView?.onNg(errCode, errMsg)
        }

        override fun onSuccess(bean: UpHomeSelectIndex?) {
            isLoading = false
            if (bean == null) {
                recyclerView?.onNg(0, "")
            } else {
                // The second argument is true only for the first page.
                adapter.addItems(bean.getData(), mPage == 1)
                recyclerView?.onOk(!bean.getData().isNullOrEmpty(), null)
                // The page advances only on success, so a failed page is requested again with the
                // same number.
                ++mPage
            }
        }
    }

    /**
     * Returns the index of the first adapter item with the given viewType and marks that item
     * changed so it rebinds, or returns -1 if none matches. For example, if the item with viewType
     * 34 sits at index 3, the call rebinds index 3 and returns 3.
     */
    fun findPositionByViewType(viewType: Int): Int {
        var index = -1
        adapter.items.firstOrNull {
            ((it as UpHomeSelectIndex.DataBean).viewType == viewType)
        }?.let { item ->
            index = adapter.items.indexOf(item)
            adapter.notifyItemChanged(index)
        }
        return index
    }

    // 切换更多标签后加载游戏列表的下一页
    fun loadGameList(){
        GameApi.getInstance().getItemSpGameList(mActivity, moreTabId, gameListPage, object : ApiCallback<BeanGameList>() {
            override fun onFail(errCode: Int, errMsg: String) {
                // isLoading is cleared first so the onLoadMore call below passes its guard.
                this@UpIndexFragment.isLoading = false
                // resetLoadState clears tabChanged, so the following onLoadMore falls back to
                // loadData and the regular paging.
                this@UpIndexFragment.resetLoadState()
                this@UpIndexFragment.onLoadMore()
            }

            override fun onSuccess(bean: BeanGameList?) {
                this@UpIndexFragment.isLoading = false
                // An empty or missing game list is handled the same way as a failure.
                if (bean == null || bean.getData() == null || bean.getData().getGameList() == null
                    || bean.getData().getGameList().isEmpty()) {
                    this@UpIndexFragment.resetLoadState()
                    this@UpIndexFragment.onLoadMore()
                    return
                }
                // 18：游戏列表项
                val list = arrayListOf(UpHomeSelectIndex.DataBean(
                    18,
                    bean.getData().getGameList()))
                adapter.addItems(list, false)
                this@UpIndexFragment.recyclerView?.onOk(true, null)
                // The page advances only after the items are added; a page that fails is not
                // retried for this tab.
                gameListPage++
            }
        })
    }

    fun resetLoadState(){
        tabChanged = false
        gameListPage = 2
        moreTabId = null
    }

    // 滚动到顶部并触发下拉刷新
    open fun autoRefresh() {
        // Skips the call if a refresh or load is already showing, so repeated events do not stack
        // requests.
        if (recyclerView != null
            && swipeRefreshLayout != null
            && !swipeRefreshLayout.isRefreshing
            && recyclerView.loading.not()) {
            recyclerView.scrollToPosition(0)
            lastScrollY = 0
            swipeRefreshLayout.isRefreshing = true
            // The loading indicator is set before onRefresh so the spinner and state show at once.
            recyclerView.loading = true
            onRefresh()
        }
    }

    open fun initRxBus() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED)
        intentFilter.addDataScheme("package")
        // The matching unregister is in onDestroyView, so initViews and onDestroyView must stay
        // paired.
        mActivity.registerReceiver(sandboxRemovedReceiver, intentFilter)
        subscribe = RxBus.getDefault().observeEvent(UserManager.UserChangedEvent::class.java).subscribe {
            autoRefresh()
        }
        logoutDisposable = RxBus.getDefault().observeEvent(LogoutEvent::class.java).subscribe {
            autoRefresh()
        }
        // 34：沙盒助手项，17：横幅项
        appInfoDisposable = RxBus.getDefault().observeEvent(AppInfo::class.java).subscribe {
            // Rebinds both items when an AppInfo event arrives.
            findPositionByViewType(34)
            findPositionByViewType(17)
        }
        // This is a sticky event, so a SandboxAssistJumpStickyEvent posted before subscription is still received.
        // It folds the sandbox item and scrolls to it; onDestroyView removes the sticky event so
        // it is not handled again.
        sandboxFoldDisposable = RxBus.getDefault().observeStickyEvent(SandboxAssistJumpStickyEvent::class.java).subscribe {
            // Both the fragment flag and the adapter flag are cleared before the rebind inside
            // findPositionByViewType, so the item redraws folded.
            sandBoxItemIsUnfold = false
            adapter.sandBoxIsUnfold = false
            val pos = findPositionByViewType(34)
            if (pos >= 0) {
                recyclerView.scrollToPosition(pos)
            }
        }
        assistDisposable = RxBus.getDefault().observeEvent(RxBusBaseMessage::class.java).subscribe {
            // Only this message code triggers a refresh; other RxBusBaseMessage codes are ignored.
            if (it.code == 10007) {
                onRefresh()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 取消所有视频
        JCVideoPlayer.releaseAllVideos()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes each subscription made in initRxBus.
        RxBus.dispose(subscribe)
        RxBus.dispose(logoutDisposable)
        RxBus.dispose(appInfoDisposable)
        RxBus.dispose(sandboxFoldDisposable)
        RxBus.dispose(assistDisposable)
        mActivity?.unregisterReceiver(sandboxRemovedReceiver)
        RxBus.getDefault().removeStickyEvent(SandboxAssistJumpStickyEvent::class.java)
    }

    override fun onLoadMore() {
        // Ignored while another request is running.
        if (isLoading) return
        isLoading = true
        if (tabChanged) loadGameList()
        else loadData()
    }

    override fun onRefresh() {
        if (isLoading) return
        isLoading = true
        // Re-enables nested scrolling in case an unfolded sandbox item had turned it off.
        recyclerView?.isNestedScrollingEnabled = true
        swipeRefreshLayout?.isNestedScrollingEnabled = true

        // Restarts the regular paging at page 1 and drops any more-tab state before loading.
        mPage = 1
        lastScrollY = 0
        resetLoadState()
        loadData()
    }

    // 每次回到页面时清除沙盒调试状态
    override fun onResume() {
        super.onResume()
        // Runs one second after resume; until then a debug flag that is already set stays on for
        // the package-removal receiver.
        recyclerView?.postDelayed({
            SandboxMagic.setDebugEnabled(false)
        }, 1000)
    }

    /**
     * 再次显示时刷新沙盒助手项或横幅项
     */
    override fun onShownChanged(isShow: Boolean, isFirst: Boolean) {
        super.onShownChanged(isShow, isFirst)
        // Runs only when the fragment is shown again, not on its first show.
        if (isShow && !isFirst) {
            when (type) {
                "100" -> {
                    findPositionByViewType(34)
                }
                "0" -> {
                    findPositionByViewType(17)
                }
            }
        }
    }

    var lastScrollY = 0
    override fun setMainHeaderViewAlpha() {
        // With height 0, the default from newInstance(type), no alpha is sent; this also keeps the
        // division below from dividing by zero.
        if (recyclerView == null || height == 0) return
        // Example: with height 300, lastScrollY 150 gives alpha 0.5, and lastScrollY 600 is capped
        // at 1.
        val alpha = (1.0f * lastScrollY / height).coerceAtMost(1f)
        scrollListener?.onScrolled(alpha)
    }

    var scrollListener: OnScrollAlphaListener? = null
    override fun setOnScrollListener(listener: OnScrollAlphaListener?) {
        scrollListener = listener
    }

    private var guidePopWindow: CommonPopupWindowUtils? = null
    @SuppressLint("CheckResult")
    fun showSandBoxUserGuidePopWindow(anchorView: View?, guideVideo: String?, videoThumb: String?) {
        anchorView?.post {
            if (guidePopWindow == null) {
                // The anchor is measured by the time this posted block runs. Example: a 1800 px
                // list with a 200 px anchor and 15 dp equal to 45 px gives 1555 px.
                val windowHeight = recyclerView.height - anchorView.height - DisplayUtil2.dpToPx(15f)
                guidePopWindow = CommonPopupWindowUtils.Builder(mActivity)
                    .setLayoutId(R.layout.popup_sandbox_user_guide)
                    .setSize(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight)
                    .setAnimationStyle(R.style.AnimDown)
                    .setAlpha(1f)
                    .setOnViewBindListener { view, position ->
                        val btnHide = view.findViewById<TextView>(R.id.tv_skip)
                        val guideVideoPlayer = view.findViewById<JCVideoPlayerHM2>(R.id.videoPlayer)
                        if (guideVideo != null) {
                            guideVideoPlayer.setUp(guideVideo, 2)
                            // The thumbnail is loaded only when a non-empty address is given; the
                            // video can still start without one.
                            if (!TextUtils.isEmpty(videoThumb) && videoThumb != null) {
                                ImageLoader.loadPlain(requireActivity(), videoThumb, guideVideoPlayer.thumbImageView)
                            }
                            guideVideoPlayer.startVideo()
                        }
                        // throttleFirst ignores further taps within 500 ms of the first.
                        RxView.clicks(btnHide).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                            guidePopWindow?.dismiss()
                        }
                    }
                    .setOutsideTouchable(true)
                    .build()
            }
            // The guide is marked as seen each time this runs, before the popup is shown.
            AppPrefs.getInstance().setShowAssistSpaceNewGuide(false)
            // Clearing the field on dismiss makes the next call build a new popup with fresh sizes
            // and video.
            guidePopWindow?.setOnDismissListener {
                // 取消所有视频
                JCVideoPlayer.releaseAllVideos()
                guidePopWindow = null
            }
            guidePopWindow?.showAsDropDown(anchorView)
        }
    }

    var sandBoxItemIsUnfold = false
    private val sandboxRemovedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_PACKAGE_REMOVED == intent.action) {
                // Acts only while the debug flag is on and the fragment is visible, and clears the
                // flag so only one removal is handled.
                if (SandboxMagic.isDebugEnabled() && isShown) {
                    SandboxMagic.setDebugEnabled(false)
                    val data = intent.data

                    // 处理名称跟扩展包名一样就显示弹窗
                    if ("com.bayuol.qqss.ext" == data?.schemeSpecificPart) {
                        // The dialog opens 500 ms after the broadcast, and only for the package
                        // name checked above.
                        recyclerView?.postDelayed({
                            showExtSdkDialog()
                        }, 500)
                    }
                }
            }
        }

        private fun showExtSdkDialog() {
            // Does nothing until the adapter has supplied extSdkBean.
            extSdkBean?.let {
                SandboxExtDialog(mActivity, it).show()
            }
        }
    }

    companion object {
        /**
         * Passes height 0, so setMainHeaderViewAlpha returns early and the header never fades.
         */
        fun newInstance(type: String?) = newInstance(type, false, 0)

        /**
         * type, is_full_screen and height are passed as arguments. readArguments reads type, and
         * height sets both the header fade distance and adapter.topHeight.
         */
        fun newInstance(type: String?, isFullScreen: Boolean, height: Int): UpIndexFragment {
            val fragment = UpIndexFragment()
            val args = Bundle()
            args.putString("type", type)
            args.putBoolean("is_full_screen", isFullScreen)
            args.putInt("height", height)
            fragment.arguments = args
            return fragment
        }
    }

}
