package com.a3733.cwbgamebox.ui.home

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.api.ApiCallback
import app.api.GameApi
import app.api.ServerConfig
import cn.melsavio.libraries.base.HMBaseFragment
import cn.melsavio.libraries.base.HMFragmentPagerAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBTabFragment
import com.a3733.gamebox.bean.BeanUpHomeTab
import com.a3733.gamebox.bean.homepage.BeanUnReadCount
import com.a3733.gamebox.bean.rxbus.LogoutEvent
import com.a3733.gamebox.databinding.FragmentMainUpHomeBinding
import com.a3733.gamebox.ui.MainWebViewFragment
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.etc.QRCodeActivity
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.gamebox.ui.game.SearchActivity
import com.a3733.gamebox.ui.gamehall.MainHomeDownActFragment
import com.a3733.gamebox.ui.gamehall.MainHomeDownActSecFragment
import com.a3733.gamebox.ui.gamehall.MainHomeWeekWealFragment
import com.a3733.gamebox.ui.manage.AppManagerActivity
import com.a3733.gamebox.ui.user.MessageCenterActivity
import com.bayuol.qqss.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import app.core.RxBus
import app.ui.ext.clickEventNoFast
import app.image.ImageLoader
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.model.HomeTabEvent
import app.ui.scroll.HeaderScrollController
import app.ui.scroll.OnScrollAlphaListener
import app.user.EventLogger
import app.user.UnreadCountCache
import app.user.UserManager
import app.util.ActionNavigator
import app.util.ViewStyler
import app.util2.ActivityUtils
import app.util2.DisplayUtil2

class MainUpHomeFragment : BaseVBTabFragment<FragmentMainUpHomeBinding>() {
    private fun initSearchView() {
        binding.llTop.setPadding(0, DisplayUtil2.getStatusBarHeight(resources), 0, 0)
        binding.searchView.downloadBadgeView.setIcon(R.drawable.ic_up_download_center_home)
        binding.searchView.ivQrCode.setVisibility(View.VISIBLE)
        binding.searchView.vst.setTextStyle(14f, 0, Color.parseColor("#66666666"))
        // Each hint stays on screen for 10 seconds before scrolling to the next one.
        binding.searchView.vst.setTextStillTime(10000L)
        binding.searchView.vst.setMaxLines(1)
        binding.searchView.vst.setOnItemClickListener({
            if (!ViewStyler.isFastClick()) {
                SearchActivity.start(hostActivity, binding.searchView.llSearch)
                EventLogger.getInstance()
                    .logEvent(hostActivity, buildStatEventId("SEARCH"))
            }
        })
    }

    private fun loadImageInto(iv: ImageView?, url: String?) {
        // A missing URL or view leaves the tab's default image untouched.
        if (url.isNullOrEmpty() || iv == null) {
            return
        }
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(ResizedBitmapTarget(iv, this, url))
    }

    private fun bindTabView(
        tab: TabLayout.Tab?,
        bean: BeanUpHomeTab.ShowInfoBean
    ) {
        tab?.setCustomView(R.layout.item_tab)
        val view: TextView? = tab?.customView?.findViewById(R.id.tabTitle)
        val iv: ImageView? = tab?.customView?.findViewById(R.id.tabIv)
        // Tab "5" always shows the activity's fontImg. Tab "4" falls back to a bundled icon. Other
        // ids use a text title when they have no icon. The tag is set only on tabs drawn as an
        // image, and updateTabStyle and applyTopBarTransparency use it to tell image tabs from
        // text tabs.
        if (bean.id == "5") {
            loadImageInto(iv, bean.act.fontImg)
            tab?.tag = bean.id
        } else {
            val isZZFL = bean.id == "4"
            if (isZZFL) {
                val icon = bean.icon
                if (!icon.isNullOrEmpty()) {
                    loadImageInto(iv, bean.icon)
                } else {
                    iv?.setImageResource(R.mipmap.ic_zzfl)
                }
                tab?.tag = bean.id
            } else {
                val icon = bean.icon
                if (!icon.isNullOrEmpty()) {
                    loadImageInto(iv, bean.icon)
                    tab?.tag = bean.id
                } else {
                    view?.text = bean.name
                }
            }
        }
    }

    private var tabBottom = 0
    private var selectedTabIndex = 0

    lateinit var mDisposableLogout: Disposable
    lateinit var mDisposableTabSwitch: Disposable
    lateinit var mDisposableUnreadCount: Disposable

    override fun getLayoutId(): Int = R.layout.fragment_main_up_home

    private var tabInfos: MutableList<BeanUpHomeTab.ShowInfoBean> = mutableListOf()
    private val fragments = mutableListOf<Fragment>()
    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        initSearchView()
        initRxBus()
        initSearchViewActions()
        // 使用 post 确保 tabLayout 布局完成后再读取其 bottom
        binding.tabLayout.post { recordTabBottom() }
    }

    private fun recordTabBottom() {
        // 记录顶部 Tab 的底部位置（传给各 Fragment 作为头部偏移）
        this@MainUpHomeFragment.tabBottom = binding.tabLayout.bottom
        loadTabData()
    }

    override fun setupTabs() {
        viewPager.adapter = pagerAdapter
        // Every tab's fragment stays alive off screen, so switching tabs never rebuilds a page or
        // loses its scroll state.
        viewPager.setOffscreenPageLimit(tabInfos.size)
        tabInfos.forEachIndexed { i, bean ->
            val tab: TabLayout.Tab = tabLayout.newTab()
            bindTabView(tab, bean)
            updateTabStyle(tab, false)
            tabLayout.addTab(tab)

            if (bean.isSelect) {
                this@MainUpHomeFragment.selectedTabIndex = i
            }
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // The pager holds one fragment per created tab, so the bounds check gives null
                // when the tab list and fragment list differ in length.
                val fragment: Fragment? =
                    if (fragments.size > position) fragments[position] else null
                var tabForId: TabLayout.Tab? = null
                // The previously selected tab is kept so that tabs which only launch something
                // elsewhere can hand the selection back to it.
                tabForId = tabLayout.getTabAt(this@MainUpHomeFragment.selectedTabIndex)

                // A web-view tab opens its URL in a separate activity and then reselects the
                // previous tab, so the pager never settles on this page.
                if (fragment is MainWebViewFragment) {
                    if (tabInfos.size > position) {
                        tabInfos[position].act?.jumpUrl?.let {
                            WebViewActivity.startNoToolBar(hostActivity, it)
                        }
                    }
                    if (tabForId != null) {
                        tabLayout.selectTab(tabForId)
                    }
                } else if (fragment is EmptyFragment) {
                    if (tabInfos.size > position) {
                        tabInfos[position].tabAction?.let {
                            ActionNavigator.dispatchAction(hostActivity, it)
                        }
                    }
                    if (tabForId != null) {
                        tabLayout.selectTab(tabForId)
                    }
                } else {
                    // selectedTabIndex changes only for tabs that actually show a page, because
                    // applyTopBarTransparency and setSearchViewAlpha read it.
                    this@MainUpHomeFragment.selectedTabIndex = position
                    viewPager.setCurrentItem(tab.position, true)
                    updateTabStyle(tab, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // This keeps the tab strip in step when the page changes by swiping or by setting
                // currentItem directly.
                tabLayout.selectTab(tabLayout.getTabAt(position))
                if (tabInfos.size > position) {
                    // checkTabById sets this flag before moving the pager, so a programmatic
                    // switch logs no click event. The flag is cleared on every selection, so it
                    // suppresses one event at most.
                    if (!isIgnoreReportStatistics) {
                        EventLogger.getInstance()
                            .logEvent(hostActivity, tabInfos[position].click_id)
                    }
                }
                isIgnoreReportStatistics = false
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // 选中默认 Tab
        tabLayout.getTabAt(selectedTabIndex)?.let { updateTabStyle(it, true) }
        // This runs after both listeners are attached, so the default page also goes through
        // onPageSelected.
        viewPager.setCurrentItem(selectedTabIndex)
    }

    private fun loadTabData() {
        // 清理旧的Fragment和Tab
        tabInfos.clear()
        fragments.clear()
        tabLayout.removeAllTabs()

        // 重置 pagerAdapter
        pagerAdapter = HMFragmentPagerAdapter(childFragmentManager)

        GameApi.getInstance().getShowTabList(activity, object : ApiCallback<BeanUpHomeTab>() {
            override fun onFail(errCode: Int, errMsg: String) {
            }

            override fun onSuccess(bean: BeanUpHomeTab?) {
                bean?.data?.showInfo?.let { showInfo ->
                    tabInfos = showInfo
                    // The fragments must exist before setupTabs, because the tab-selection logic
                    // indexes them by tab position.
                    createTabFragments()
                    setupTabs()
                }
            }
        })
    }

    private fun buildStatEventId(eventId: String): String {
        // All events from this screen share the "M1_" prefix, so "SEARCH" is logged as
        // "M1_SEARCH".
        return "M1_" + eventId
    }

    private fun createSearchListCallback(): (List<String>) -> Unit = { list ->
        /* 标题滚动 */
        if (ServerConfig.getInstance().isPlatformA()) {
            val envList = arrayListOf("a环境")
            binding.searchView.vst.setTextColor(Color.GREEN)
            binding.searchView.vst.setTextList(envList)
        } else if (ServerConfig.getInstance().isPlatformC()) {
            val envList = arrayListOf("c环境")
            binding.searchView.vst.setTextColor(Color.RED)
            binding.searchView.vst.setTextList(envList)
        } else {
            binding.searchView.vst.setTextList(list)
        }
    }

    private fun createTabFragments() {
        tabInfos.forEach { info ->
            var fragment: HMBaseFragment? = null
            // Ids with no matching branch, and "5" with an unknown actType, produce no fragment.
            // Those entries get no page, so tab positions can then disagree with the fragment
            // list.
            when (info.id) {
                "0" -> {
                    fragment =
                        UpHomeIndexFragment.newInstance(info.id, info.isFullScreen, tabBottom)
                    fragment.getSearchList = createSearchListCallback()
                    fragment.setOnScrollListener(OnScrollAlphaListener { setTopAlpha(it) })
                }

                "1" -> fragment = UpClassifyHomeTabSelectNewFragment.newInstance(tabBottom)
                "2" -> fragment = UpHomeTabNewGameFragment.newInstance(tabBottom)
                "4" -> {
                    fragment =
                        MainHomeWeekWealFragment.newInstance(tabBottom)
                    fragment.setOnScrollListener(
                        OnScrollAlphaListener { setTopAlpha(it) })
                }

                "5" -> {
                    val topAlphaListener =
                        OnScrollAlphaListener { setTopAlpha(it) }
                    when (info.act.actType) {
                        1 -> fragment =
                            MainHomeDownActFragment.newInstance(info.act, tabBottom)

                        2 -> fragment =
                            MainHomeDownActSecFragment.newInstance(info.act, tabBottom)

                        3 -> {
                            fragment =
                                MainWebViewFragment.newInstance(info.act.jumpUrl, true)
                            // Pages of this kind turn on pager swiping.
                            binding.viewPager.setNoScroll(false)
                        }
                    }

                    if (fragment is HeaderScrollController) {
                        fragment.setOnScrollListener(
                            topAlphaListener
                        )
                    }
                }

                "6" -> {
                    binding.viewPager.setNoScroll(false)
                    fragment = EmptyFragment()
                }

                "3", "7" -> {
                    fragment =
                        UpIndexFragment.newInstance(info.id, info.isFullScreen, tabBottom)
                    fragment.getSearchList = createSearchListCallback()
                    fragment.setOnScrollListener(OnScrollAlphaListener { setTopAlpha(it) })
                }
            }

            fragment?.let {
                pagerAdapter.addItem(it, info.name)
                fragments.add(it)
            }
        }
    }

    private fun initSearchViewActions() {
        binding.searchView.llSearch.clickEventNoFast(
            buildStatEventId("SEARCH"),
            listener = {
                SearchActivity.start(hostActivity, binding.searchView.llSearch)
            })

        binding.searchView.downloadBadgeView.clickEventNoFast(buildStatEventId("GAMELIST"), listener = {
            ActivityUtils.startActivity(hostActivity, AppManagerActivity::class.java)
        })

        binding.searchView.ivMessageCenter.clickEventNoFast(buildStatEventId("MSG"), isNeedLogin = true, listener = {
            if (!UserManager.getInstance().isLoggedIn) {
                // A guest is sent to login instead of the message center.
                LoginActivity.startForResult(hostActivity)
                return@clickEventNoFast
            }
            MessageCenterActivity.start(hostActivity, true)
        })

        binding.searchView.ivQrCode.clickEventNoFast(buildStatEventId("QRCODE"), listener = {
            QRCodeActivity.start(hostActivity)
        })
    }

    private var isTopBarTransparent = true
    private fun setTopAlpha(alpha: Float) {
        // Alpha at or below 0.5 counts as transparent: white icons and text over the header image.
        // Above 0.5 the bar turns white with gray icons.
        val ok = (alpha <= 0.5)
        val gray = Color.parseColor("#66666666")
        // On platform A or C the scrolling text colour is fixed by createSearchListCallback, so it
        // is not overwritten here.
        if (!ServerConfig.getInstance().isPlatformA && !ServerConfig.getInstance().isPlatformC) {
            binding.searchView.vst.setTextColor(if (ok) resources.getColor(R.color.white) else gray)
        }
        binding.searchView.llSearch.setBackgroundResource(if (ok) R.drawable.shape_white_solid_alpha_radius17 else R.drawable.shape_f7f7f7_co20)
        binding.llTop.setBackgroundResource(if (ok) R.color.transparent else R.color.white)

        binding.searchView.ivMessage.setColorFilter(if (ok) Color.WHITE else Color.TRANSPARENT)
        binding.searchView.ivQrCode.setColorFilter(if (ok) Color.WHITE else gray)
        binding.searchView.ivSearch.setColorFilter(if (ok) Color.WHITE else gray)
        // 下载图标白色区分
        val downloadIcon = binding.searchView.downloadBadgeView.iconView as ImageView
        downloadIcon.setColorFilter(if (ok) Color.WHITE else Color.parseColor("#333333"))
        // The mode is stored so that updateTabStyle can reapply it when the selection changes.
        isTopBarTransparent = ok
        applyTopBarTransparency(ok)
    }

    class ResizedBitmapTarget(
        private val iv: ImageView,
        private val fragment: MainUpHomeFragment,
        private val url: String
    ) :
        CustomTarget<Bitmap>() {
        // 定义固定高 dp22
        private val targetHeightDp = 22f

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // 获取原始图片的宽度和高度
            val originalWidth = resource.getWidth()
            val originalHeight = resource.getHeight()


            // 将固定高度 dp 转换为像素
            val fixedHeightPx = DisplayUtil2.dpToPx(targetHeightDp)

            // 根据固定高度和原始宽高比计算新宽度
            val newWidthPx = ((fixedHeightPx * originalWidth) / originalHeight).toInt()

            // 设置 ImageView 的 LayoutParams
            val params = FrameLayout.LayoutParams(newWidthPx, fixedHeightPx)
            params.gravity = Gravity.CENTER
            iv.setLayoutParams(params)
            // The bitmap is used only for its size. The image itself is loaded into the view again
            // through ImageLoader.
            ImageLoader.loadPlain(fragment.hostActivity, url, iv)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * 应用顶部栏透明度到TabLayout文本和指示器
     * @param isTransparent true表示透明模式（白色文本和指示器），false表示不透明模式（深色文本和主题色指示器）
     */
    private fun applyTopBarTransparency(isTransparent: Boolean) {
        // 更新所有Tab的颜色
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.customView?.findViewById<TextView>(R.id.tabTitle)?.setTextColor(
                if (!isTransparent) resources.getColor(R.color.color_111111) else Color.WHITE
            )
        }

        // 更新选中Tab的指示器
        val selectedTab = tabLayout.getTabAt(selectedTabIndex)
        if (selectedTab != null) {
            // The indicator is restyled only when the selected tab has no tag, which means it is a
            // text tab. Image tabs keep the indicator removed by updateTabStyle.
            val isZZFL = selectedTab.tag?.toString()?.isEmpty() ?: true
            if (isZZFL) {
                // 更新指示器drawable
                val indicatorDrawable = if (isTransparent) {
                    R.drawable.shape_up_home_indicator_white
                } else {
                    R.drawable.shape_up_home_indicator
                }
                tabLayout.setSelectedTabIndicator(indicatorDrawable)

                // 指示器颜色：透明模式为白色，否则为主题色
                val indicatorColor = if (isTransparent) {
                    Color.WHITE
                } else {
                    resources.getColor(R.color.colorPrimary)
                }
                tabLayout.setSelectedTabIndicatorColor(indicatorColor)

                // 设置指示器着色模式
                val indicator =
                    tabLayout.getTabSelectedIndicator()
                indicator.setTintMode(PorterDuff.Mode.DST)

                // 强制刷新TabLayout
                tabLayout.invalidate()

                // 重新选中当前Tab
                selectedTab.select()
            }
        }
    }

    private fun updateTabStyle(
        tab: TabLayout.Tab,
        selected: Boolean
    ) {
        val view = tab.customView?.findViewById<TextView>(R.id.tabTitle)
        // A non-empty tag marks an image tab. Image tabs are scaled by 1.5 when selected instead
        // of changing text size, and their indicator is hidden.
        val isZZFL = tab.tag?.toString()?.isNotEmpty() ?: false
        if (isZZFL) {
            val scale = if (selected) 1.5f else 1.0f
            tab.view.scaleX = scale
            tab.view.scaleY = scale
            // 选中时隐藏指示器并刷新顶部样式
            if (selected) {
                tabLayout.setSelectedTabIndicator(0)

                tabLayout.getTabSelectedIndicator().setTintMode(PorterDuff.Mode.DST)
                setSearchViewAlpha()
                applyTopBarTransparency(isTopBarTransparent)
            }
        } else {
            view?.setTextColor(Color.parseColor("#111111"))
            view?.paint?.isFakeBoldText = selected
            view?.textSize = if (selected) 22f else 16f
            if (selected) {
                setSearchViewAlpha()
            }
        }
    }

    fun checkDefaultTab() {
        // Only the first entry marked isSelect is used.
        tabInfos.firstOrNull { it.isSelect }?.let {
            checkTabById(it.id)
        }
    }

    fun checkTabById(tabId: String) {
        isIgnoreReportStatistics = true
        val index = tabInfos.firstOrNull { it.id == tabId }
        // An unknown id gives an index of -1, and ViewPager clamps that to the first page.
        viewPager?.currentItem = tabInfos.indexOf(index)
    }

    private fun initRxBus() {
        mDisposableLogout =
            RxBus.getDefault().observeEvent(LogoutEvent::class.java)
                .subscribe(Consumer {
                    binding.searchView.tvRedMessagePoint?.setVisibility(View.INVISIBLE)
                })

        mDisposableTabSwitch =
            RxBus.getDefault().observeEvent(HomeTabEvent::class.java)
                .subscribe(Consumer { holder: HomeTabEvent ->
                    if (pagerAdapter.count > holder.pos) {
                        viewPager.currentItem = holder.pos
                    }
                })

        mDisposableUnreadCount =
            RxBus.getDefault().observeEvent(BeanUnReadCount.DataBean::class.java)
                .subscribe(Consumer { message: BeanUnReadCount.DataBean? ->
                    if (message != null && isShown) {
                        val unReadMsgCountText = if (message.sum > 99) "…"
                        else message.sum.toString()
                        if (message.sum == 0) {
                            binding.searchView.tvRedMessagePoint.setVisibility(View.INVISIBLE)
                        } else {
                            binding.searchView.tvRedMessagePoint.setVisibility(View.VISIBLE)
                            binding.searchView.tvRedMessagePoint.setText(unReadMsgCountText)
                        }
                    }
                })
    }

    override fun onDestroy() {
        // Auto-scroll is stopped first, while the binding is still available.
        binding.searchView.vst.stopAutoScroll()
        super.onDestroy()
        // Disposing the subscriptions stops the bus callbacks from touching views after the
        // fragment is destroyed.
        RxBus.dispose(mDisposableLogout)
        RxBus.dispose(mDisposableTabSwitch)
        RxBus.dispose(mDisposableUnreadCount)
    }

    override fun readArguments() {
    }

    /**
     * Fragment显示状态改变时拉取未读数，非首次显示时重新设置搜索栏透明度
     * @param isShown 当前是否显示
     * @param isFirstShown 是否首次显示
     */
    override fun onShownChanged(isShown: Boolean, isFirstShown: Boolean) {
        super.onShownChanged(isShown, isFirstShown)
        // 拉取未读数
        UnreadCountCache.getInstance().fetchUnreadCount(
            hostActivity
        )
        // On the first show, the tabs may not be set up yet. Later shows restore the header style
        // of the current page.
        if (!isFirstShown) {
            setSearchViewAlpha()
        }
    }

    private fun setSearchViewAlpha(){
        // The size check guards against a selected index from a tab list that has no fragment yet.
        if (fragments.isNotEmpty() && fragments.size > selectedTabIndex) {
            val selectedFragment = fragments[selectedTabIndex]
            // Only full-screen pages that control the header make it transparent. Every other page
            // forces the opaque bar with alpha 1.
            if (selectedFragment is HeaderScrollController && tabInfos[selectedTabIndex].isFullScreen) {
                // 未设置滚动监听时补设监听，并应用头部透明度
                if (selectedFragment is UpIndexFragment && selectedFragment.scrollListener == null) {
                    selectedFragment.setOnScrollListener(OnScrollAlphaListener {
                        setTopAlpha(
                            it
                        )
                    })
                }
                selectedFragment.setMainHeaderViewAlpha()
            } else {
                // 对于其他Fragment，设置默认的不透明效果
                setTopAlpha(1f)
            }
        }
    }

    companion object {
        fun newInstance(): MainUpHomeFragment {
            return MainUpHomeFragment()
        }
    }
}
