/*
 * Builds a screen with a horizontal row of featured games and a tab bar of fragment pages, all
 * from one mini-game info request. getData rebinds the featured row on every response but builds
 * the tabs only while the tab bar is still empty. Later calls from onResume and from logout events
 * therefore refresh the row without rebuilding the pager. The logout subscription is created in
 * onCreate and released in onDestroy. A selected tab gets a background that depends on its
 * position and either larger text or its image, and an unselected tab is reset to plain text.
 */
package com.a3733.cwbgamebox.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.melsavio.libraries.base.HMFragmentPagerAdapter

import com.a3733.cwbgamebox.adapter.OnlinePlayAdapter
import com.a3733.cwbgamebox.bean.BeanNewMiniGameInfo
import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.bean.rxbus.LogoutEvent
import com.a3733.gamebox.databinding.ActivityOnlinePlayBinding
import com.a3733.gamebox.ui.game.SearchActivity
import com.google.android.material.tabs.TabLayout
import com.bayuol.qqss.R

import io.reactivex.disposables.Disposable

import app.api.ApiCallback
import app.api.GameApi
import app.core.RxBus
import app.image.ImageLoader
import app.util2.DeviceChecker
import app.util2.DisplayUtil2

import display.DensityUtils

class OnlinePlaySynthesisActivity : BaseVBTabActivity<ActivityOnlinePlayBinding>() {
    lateinit var onlinePlayAdapter: OnlinePlayAdapter
    lateinit var logoutDisposable: Disposable

    override fun getLayoutId(): Int {
        return R.layout.activity_online_play
    }

    override fun initData() {

    }

    override fun setupTabs() {

    }

    fun initRxBus() {// 监听事件
        // Each logout event runs the same request as the first load, so the featured row is
        // rebound for the logged-out state.
        logoutDisposable = RxBus.getDefault().observeEvent<LogoutEvent>(LogoutEvent::class.java).subscribe{
            // 登出刷新数据
            getData()
        }
    }

    fun initRecyclerView() {
        binding.rv.setLayoutManager(LinearLayoutManager(this, RecyclerView.HORIZONTAL, false))
        binding.rv.addItemDecoration(
            RecycleViewItemDecoration(
                DensityUtils.dpToPx(8f),
                false
            )
        )
        onlinePlayAdapter = OnlinePlayAdapter(this)
        onlinePlayAdapter.setEnableFooter(false)
        binding.rv.setAdapter(onlinePlayAdapter)
    }


    fun bindHeadGame(bean: BeanNewMiniGameInfo.DataBean) {

        // When head_game is null the adapter keeps the type it already had.
        bean.head_game?.let { onlinePlayAdapter.type = it.type }
        onlinePlayAdapter.addItems(bean.head_game?.game_list, true)

        // 设置副标题
        binding.tvSubTitle.setText(bean.head_subtitle)

        // 设置标题图片
        bean.head_game?.title_img?.let {
            ImageLoader.loadWithPlaceholder(
                mActivity,
                it,
                binding.ivTitle,
                0
            )
        }

        // Visibility is set apart from the load above: an empty title_img still reaches the
        // loader, but the view is then hidden.
        binding.ivTitle.setVisibility(if (bean.head_game?.title_img.isNullOrEmpty())View.GONE else View.VISIBLE)

    }

    /**
     * Undoes highlightTab: clears the background with resource 0, sets the text back to 15sp and
     * visible, and hides the image.
     */
    fun resetTabStyle(tab: TabLayout.Tab) {
        val customView = tab.customView
        val flTab = customView?.findViewById<FrameLayout>(R.id.flTab)
        val tvTitle = customView?.findViewById<TextView>(R.id.tvTitle)
        val ivTitle = customView?.findViewById<ImageView>(R.id.ivTitle)

        flTab?.setBackgroundResource(0)
        tvTitle?.setTextSize(15f)
        tvTitle?.setVisibility(View.VISIBLE)
        ivTitle?.setVisibility(View.GONE)
    }

    fun highlightTab(tab: TabLayout.Tab) {
        val position = tab.position
        val customView = tab.customView

        val flTab = customView?.findViewById<FrameLayout>(R.id.flTab)
        val tvTitle = customView?.findViewById<TextView>(R.id.tvTitle)
        val ivTitle = customView?.findViewById<ImageView>(R.id.ivTitle)


        // Example with three tabs: position 0 gets the left background, 2 gets the right one and 1
        // the center one. With a single tab, position 0 gets the left background because that
        // check comes first.
        val bgResId = if (position == 0) {
            R.drawable.ic_online_play_tab_left_bg
        } else if (position == tabLayout.getTabCount() - 1) {
            R.drawable.ic_online_play_tab_right_bg
        } else {
            R.drawable.ic_online_play_tab_center_bg
        }
        flTab?.setBackgroundResource(bgResId)

        // The tag is set in setupViewPager only for tabs that have a title_img. Tabs without it
        // show 17sp text, and tabs with it swap the text for the image.
        if (ivTitle == null || ivTitle.getTag() == null) {
            tvTitle?.setTextSize(17f)
        } else {
            tvTitle?.setVisibility(View.GONE)
            ivTitle.setVisibility(View.VISIBLE)
        }
    }

    fun getData() {

        val api = GameApi.getInstance()
        api.getMiniGameInfo(mActivity, object : ApiCallback<BeanNewMiniGameInfo?>() {
            // Failures are ignored, so the screen keeps whatever it showed before.
            override fun onFail(errCode: Int, errMsg: String?) {
            }

            override fun onSuccess(bean: BeanNewMiniGameInfo?) {
                // 判断bean和bean.data是否为空
                if (bean != null && bean.data != null) {
                    bindHeadGame(bean.data!!)
                }

                // 判断tabLayout的tabCount是否为0
                if (tabLayout.getTabCount() == 0 && bean != null) {
                    bean.data?.tab_list?.let { setupViewPager(it) }
                }
            }

        })
    }

    override fun initToolbar() {
        super.initToolbar()

        setToolbarLineViewVisibility(View.GONE)
        DeviceChecker.setStatusBarPadding(
            toolbar,
            DisplayUtil2.getStatusBarHeight(resources)
        )
        toolbar.setTitleNavigationIcon(R.mipmap.ic_detail_toolbar_back_white) // 设置左侧导航图标
        toolbar.setBackgroundResource(R.color.transparent) // 设置背景色

        toolbar.setRightTitleDrawable(R.mipmap.ic_mini_game_search) // 设置右侧搜索图标
        toolbar.setRightTitleClickListener { SearchActivity.start(this, null) }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initRecyclerView()
        // The subscription is made here and disposed in onDestroy; logoutDisposable must be set
        // before onDestroy runs.
        initRxBus()
        getData()

    }

    override fun onDestroy() {
        RxBus.dispose(logoutDisposable)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // While no tabs exist, the request started in onCreate is left to build them. Once tabs
        // exist, each resume fetches again to refresh the featured row.
        if (tabLayout.getTabCount() != 0) {
            getData()
        }
    }

    fun setupViewPager(tlList: List<BeanNewMiniGameInfo.BeanTab>) {

        tabLayout.removeAllTabs()

        pagerAdapter = HMFragmentPagerAdapter(supportFragmentManager)
        for (tab in tlList) {
            // Pages are added in the same order as tabs, so a tab's position is also its page
            // index, which the listeners below rely on.
            pagerAdapter.addItem(UpIndexFragment.newInstance(tab.id), tab.title)

            val customView = View.inflate(this, R.layout.tablayout_online_play, null)

            // 设置自定义布局的宽度和高度
            customView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(74f)
            )

            // TabLayout selects the first tab added to an empty bar, before the selection listener
            // below exists.
            tabLayout.addTab(tabLayout.newTab().setCustomView(customView))

            val tvTitle = customView.findViewById<TextView>(R.id.tvTitle)
            val tvSubTitle = customView.findViewById<TextView>(R.id.tvSubTitle)
            val ivTitle = customView.findViewById<ImageView>(R.id.ivTitle)

            if (tvTitle != null) {
                tvTitle.setText(tab.title)
            }
            if (tvSubTitle != null) {
                tvSubTitle.setText(tab.subtitle)
            }
            val iconUrl = tab.title_img
            if (iconUrl != null) {
                if (ivTitle != null) {
                    // The URL is stored as the tag to mark that this tab has an image, and
                    // highlightTab checks that mark.
                    ivTitle.setTag(iconUrl)
                }
                ImageLoader.loadWithPlaceholder(
                    mActivity,
                    iconUrl,
                    ivTitle,
                    0
                )
            }
        }
        viewPager.setAdapter(pagerAdapter)

        // Selecting a tab moves the pager without animation. Swiping a page selects its tab, which
        // calls back here with the item already showing.
        tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.setCurrentItem(tab.position, false)
                highlightTab(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                resetTabStyle(tab)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })

        viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })


        // The first tab was selected while it was being added, before the listener was attached,
        // so its highlight is applied by hand here.
        tabLayout.getTabAt(0)?.let { highlightTab(it) }
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, OnlinePlaySynthesisActivity::class.java)
            context.startActivity(intent)
        }
    }
}
