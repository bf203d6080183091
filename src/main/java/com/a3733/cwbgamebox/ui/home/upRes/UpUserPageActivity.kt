/*
 * Shows an uploader's profile page for the user id passed in the intent, with one layout for the
 * signed-in user's own page and another for someone else's. loadUserInfo fetches the profile and
 * clears the previous pages and tab styles. It then calls bindSelfUser or bindOtherUser, which add
 * the fragments and fill the two-entry style lists, and only then setupTabs and registerEvents.
 * RxBus subscriptions reload the page when the user changes, jump to the second tab on a sticky
 * event, and keep the follow button in step with UpFocusState events; onDestroy disposes them. The
 * toolbar's right icon opens a popup whose item blocks the user.
 */
package com.a3733.cwbgamebox.ui.home.upRes

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.melsavio.libraries.util.CommonPopupWindowUtils
import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.gamebox.bean.BeanUserIndexInfo
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.ActivityUpUserPageBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.up.tab.UpDynamicFragment
import com.a3733.gamebox.ui.up.tab.UpPublishFragment
import com.bayuol.qqss.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import app.api.ApiCallback
import api.ApiManager
import app.core.RxBus
import app.image.ImageLoader
import app.model.CollectionTabEvent
import app.model.UpFocusState
import app.user.UserManager
import app.util2.DeviceChecker
import app.util2.DisplayUtil2
import app.util2.ToastUtil
import display.DensityUtils

class UpUserPageActivity : BaseVBTabActivity<ActivityUpUserPageBinding>() {
    /**
     * Read from the "id" extra and null if the extra is absent; passed to every API call and
     * fragment, and matched against UpFocusState.upId.
     */
    var userId: String? = null
    /**
     * Last loaded profile, null until the first successful load; its is_focus flag (1 means
     * followed) drives the follow button.
     */
    var mData: BeanUserIndexInfo.DataBean? = null
    /**
     * Kept so registerEvents can dispose the old subscriptions before subscribing again, and
     * onDestroy can release them.
     */
    var mDisposable: Disposable? = null
    var mDisposableSecondTab: Disposable? = null
    var mDisposableFocus: Disposable? = null
    /**
     * Built on the first showActionPopup call and reused afterwards.
     */
    var popWindow: CommonPopupWindowUtils? = null
    /**
     * After a bind, each style list holds two entries: index 0 styles unselected tabs and index 1
     * the selected tab. updateTabStyle indexes them directly, so they must be filled before any
     * tab is styled.
     */
    var tabTextColor = ArrayList<String>()
    var tabTextSize = ArrayList<Float>()
    var tabTextBold = ArrayList<Boolean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_up_user_page
    }

    override fun initIntentData() {
        val intent = intent
        userId = intent?.getStringExtra("id")
    }

    /**
     * Must run after bindSelfUser or bindOtherUser, because the pages and style lists come from
     * those methods.
     */
    override fun setupTabs() {
        viewPager.adapter = pagerAdapter
        // A reload sets the tabs up again: the listener added below by the last setup goes first.
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.setupWithViewPager(viewPager)
        // Styles the first tab as selected and every other tab as unselected.
        for (i in 0 until pagerAdapter.count) {
            val tabAt = tabLayout.getTabAt(i)
            tabAt?.apply {
                updateTabStyle(this, i == 0)
            }
        }

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabStyle(tab, true)
                viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * Sends the flag "1" with the user id; on success it shows the server message and closes the
     * page. On failure nothing happens.
     */
    fun blockUser() {
        ApiManager.getInstance().blockUser(this, userId, "1", object : ApiCallback<JBeanBase>() {
            override fun onSuccess(bean: JBeanBase) {
                ToastUtil.showToast(mActivity, bean.msg)
                finish()
            }

            override fun onFail(errCode: Int, errMsg: String) {

            }
        })
    }

    /**
     * Requests the opposite of the current state. is_focus 0 sends "1"; any other value, including
     * a null mData, sends "0". Example: is_focus 0 sends "1", the flag becomes 1, and the button
     * shows the followed text and turns selected.
     */
    fun toggleFollow() {
        ApiManager.getInstance().focusUser(
            this,
            userId,
            if (mData?.is_focus == 0) "1" else "0",
            object : ApiCallback<JBeanBase>() {
                override fun onSuccess(bean: JBeanBase) {
                    if (mData != null) {
                        mData?.apply {
                            // Any non-zero value flips to 0, so the flag stays 0 or 1.
                            is_focus = if (is_focus == 0) 1 else 0
                        }
                        binding.tvFocus.setText(if (mData?.is_focus == 1) R.string.followed else R.string.up_follow)
                        binding.tvFocus.isSelected =  mData?.is_focus == 1
                        // This page's own UpFocusState subscriber also receives the event and
                        // applies the same value again.
                        RxBus.getDefault().post(UpFocusState(userId, mData?.is_focus))
                    }
                    ToastUtil.showToast(mActivity, bean.msg)
                }

                override fun onFail(errCode: Int, errMsg: String) {
                }
            })
    }

    /**
     * A response without data or without up leaves the current page as it is, and failures are
     * ignored.
     */
    fun loadUserInfo() {
        ApiManager.getInstance()
            .getUserIndexInfo(this, userId, object : ApiCallback<BeanUserIndexInfo>() {
                override fun onSuccess(bean: BeanUserIndexInfo?) {
                    if (bean?.data != null && bean.data!!.up != null) {
                        mData = bean.data
                        val upInfo = bean.data!!.up
                        // A reload (the user changed) binds the page anew: the pages and tab styles
                        // of the last load go first.
                        pagerAdapter.clear()
                        tabTextColor.clear()
                        tabTextSize.clear()
                        tabTextBold.clear()
                        // The server's isIs_self flag picks the layout, the pages and the tab
                        // styles.
                        if (bean.data!!.isIs_self) {
                            bindSelfUser(upInfo)
                        } else {
                            bindOtherUser(upInfo)
                        }
                        // setupTabs needs the style lists the bind just filled. registerEvents
                        // then replaces the subscriptions from any earlier load.
                        setupTabs()
                        registerEvents()
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                }
            })
    }

    /**
     * The popup is anchored below the toolbar's right icon. If there is no toolbar, the method
     * returns without showing it.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    fun showActionPopup() {
        if (popWindow == null) {
            popWindow = CommonPopupWindowUtils.Builder(this)
                .setLayoutId(R.layout.popup_up_user_page_action)
                .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.AnimDown)
                .setAlpha(1.0f)
                .setOnViewBindListener { view, i ->
                    bindPopupItems(view, i)
                }
                .setOutsideTouchable(true)
                .build()
        }
        val popupWindow = popWindow
        if (toolbar == null || popupWindow == null)
            return
        popupWindow.showAsDropDown(toolbar.iv_right)
    }

    /**
     * Disposing first means repeated loads never leave two subscribers to the same event.
     */
    fun registerEvents() {
        RxBus.dispose(mDisposable)
        RxBus.dispose(mDisposableSecondTab)
        RxBus.dispose(mDisposableFocus)
        mDisposable = RxBus.getDefault()
            .toObservable(UserManager.UserChangedEvent::class.java)
            .subscribe {
                // A change of signed-in user reloads the whole page, which can switch it between
                // the self and other layouts.
                loadUserInfo()
            }
        mDisposableSecondTab = RxBus.getDefault()
            .toObservableSticky(CollectionTabEvent::class.java)
            .subscribe {
                // A sticky CollectionTabEvent moves the pager to the second tab. This needs at least one
                // page to exist, so an event that arrives before the tabs are built does nothing.
                if ((pagerAdapter?.count ?: 0) > 0)
                    viewPager?.currentItem = 1
            }
        mDisposableFocus = RxBus.getDefault()
            .toObservable(UpFocusState::class.java)
            .subscribe {
                // Events that arrive before the first load are dropped. Only events for this
                // page's user id are applied, and a null isFocus counts as 0.
                if (mData == null) return@subscribe
                if (it.upId == userId) {
                    mData?.apply {
                        is_focus = it.isFocus ?: 0
                    }
                    binding.tvFocus.setText(if (mData?.is_focus == 1) R.string.followed else R.string.up_follow)
                    binding.tvFocus.isSelected =  mData?.is_focus == 1
                }
            }
    }

    /**
     * 查看他人
     */
    @SuppressLint("CheckResult", "SetTextI18n")
    fun bindOtherUser(upInfo: BeanUserIndexInfo.UpBean) {
        // The right icon gets its drawable here, and a click on it opens the block popup set up in
        // initToolbar.
        toolbar?.setRightTitleDrawable(R.drawable.ic_up_user_page_right)
        binding.appBarLayout.setBackgroundResource(R.drawable.ic_up_other_user_page)
        binding.clSelf.visibility = View.GONE
        binding.clOther.visibility = View.VISIBLE
        binding.tvOtherNickname.text = upInfo.nickname
        // The count is put into the format string and the result is parsed as HTML, so the string
        // resource can style the number.
        binding.tvFollows.text = Html.fromHtml(String.format(getString(R.string.up_res_details_user_follows), upInfo.focus_count))
        binding.tvFans.text = Html.fromHtml(String.format(getString(R.string.up_res_details_user_fans), upInfo.fans_count))
        // mData was assigned before this bind, so the button starts from the loaded follow flag.
        binding.tvFocus.setText(if (mData != null && mData?.is_focus == 1) R.string.followed else R.string.up_follow)
        binding.tvFocus.isSelected = mData != null && mData?.is_focus == 1
        ImageLoader.loadSquareSmall(
            mActivity,
            upInfo.avatar,
            binding.ivOtherAvatar
        )
        // Taps within 500 ms of the last handled one are ignored, so a quick double tap sends only
        // one follow request.
        RxView.clicks(binding.tvFocus)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                onFollowClick()
            }
        // Other users' pages have three tabs: dynamic, game and published resources.
        pagerAdapter.addItem(UpDynamicFragment.newInstance(userId), getString(R.string.tab_dynamic))
        pagerAdapter.addItem(UpUserGameFragment.newInstance(userId), getString(R.string.game))
        pagerAdapter.addItem(UpPublishFragment.newInstance(userId), getString(R.string.up_resource))
        // Unselected tabs use #333333 at 15sp in regular weight; the selected tab uses #111111 at
        // 18sp in bold.
        tabTextColor.add("#333333")
        tabTextColor.add("#111111")
        tabTextSize.add(15f)
        tabTextSize.add(18f)
        tabTextBold.add(false)
        tabTextBold.add(true)
    }

    /**
     * 查看自己
     */
    @SuppressLint("SetTextI18n")
    fun bindSelfUser(upInfo: BeanUserIndexInfo.UpBean) {
        // Hiding the right icon on one's own page leaves no way to open the block popup.
        toolbar?.iv_right?.visibility = View.GONE
        binding.appBarLayout.setBackgroundResource(R.drawable.ic_up_self_user_page)
        binding.clOther.visibility = View.GONE
        binding.clSelf.visibility = View.VISIBLE
        binding.tvSelfNickname.text = upInfo.nickname
        binding.tvIp.text =
            String.format(getString(R.string.ip_territory), upInfo.ip_region)
        ImageLoader.loadSquareSmall(
            mActivity,
            upInfo.avatar,
            binding.ivSelfAvatar
        )
        // The self page has two tabs, dynamic and published.
        pagerAdapter.addItem(UpDynamicFragment.newInstance(userId), getString(R.string.tab_dynamic))
        pagerAdapter.addItem(UpPublishFragment.newInstance(userId), getString(R.string.up_publish))
        // On the self page tabs differ only in colour, #666666 against #111111. Size stays 20sp
        // and the text is bold in both states.
        tabTextColor.add("#666666")
        tabTextColor.add("#111111")
        tabTextSize.add(20f)
        tabTextSize.add(20f)
        tabTextBold.add(true)
        tabTextBold.add(true)
    }

    /**
     * Inflates the custom tab view only once and then restyles its android.R.id.text1 text view.
     * If the layout has no such view, the call changes nothing.
     */
    fun updateTabStyle(tab: TabLayout.Tab, isSelect: Boolean) {
        if (tab.customView == null) {
            tab.setCustomView(R.layout.layout_tab_text)
        }
        val customView = tab.customView
        val tabTextView = customView?.findViewById<TextView>(android.R.id.text1)
        tabTextView?.apply {
            setTextColor(Color.parseColor(if (isSelect) tabTextColor[1] else tabTextColor[0]))
            textSize = if (isSelect) tabTextSize[1] else tabTextSize[0]
            paint.isFakeBoldText = if (isSelect) tabTextBold[1] else tabTextBold[0]
        }
    }

    /**
     * Logged-out users are sent to login instead of sending a follow request.
     */
    private fun onFollowClick() {
        if (!UserManager.getInstance().isLoggedIn) {
            LoginActivity.startForResult(mActivity)
            return
        }
        toggleFollow()
    }

    /**
     * Logged-out users are sent to login instead of blocking.
     */
    private fun onBlockUserClick() {
        if (!UserManager.getInstance().isLoggedIn) {
            LoginActivity.startForResult(mActivity)
            return
        }
        blockUser()
    }

    /**
     * Called by the popup builder when it binds its layout. It attaches a throttled click on the
     * block item.
     */
    private fun bindPopupItems(view: View, i: Int) {
        val tvBlockUser = view.findViewById<TextView>(R.id.tvBlockUser)
        tvBlockUser?.apply {
            RxView.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    onBlockUserClick()
                }
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        setToolbarLineViewVisibility(View.GONE)
        toolbar?.apply {
            // 填充沉浸式条空间
            DeviceChecker.setPadding(
                this,
                0,
                DisplayUtil2.getStatusBarHeight(resources),
                0,
                0
            )
            // 设置透明背景
            setBackgroundColor(resources.getColor(R.color.transparent))
            // 导航按钮为白色
            setTitleNavigationIcon(R.mipmap.ic_detail_toolbar_back_white)
            // 右侧按钮宽度
            DeviceChecker.setViewWidth(iv_right, DensityUtils.dpToPx(18f))
            // Clicks on the right icon are throttled to one per 500 ms before they open the popup.
            RxView.clicks(iv_right)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    showActionPopup()
                }
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collapsed header keeps 69dp plus the status bar height, so the toolbar stays below
        // the status bar.
        binding.ctb.minimumHeight =
            DensityUtils.dpToPx(69f) + DisplayUtil2.getStatusBarHeight(resources)
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(
                appBarLayout,
                verticalOffset
            )
        })
        // Picks a background before data arrives by comparing the intent id with the signed-in
        // user's id. The bind methods set it again from the server's flag.
        binding.appBarLayout.setBackgroundResource(if (userId == UserManager.getInstance().userId) R.drawable.ic_up_self_user_page else R.drawable.ic_up_other_user_page)
        // The style lists start empty; the first successful load fills them.
        tabTextColor.clear()
        tabTextSize.clear()
        tabTextBold.clear()
        loadUserInfo()
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // The header fades as the bar collapses. With a total scroll range of 300, offset 0 gives
        // alpha 1, offset -150 gives 0.5 and offset -300 gives 0.
        binding.ctb.alpha = 1 - abs(verticalOffset) * 1f / appBarLayout.totalScrollRange
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the sticky event stops the next profile page that opens from jumping straight
        // to its second tab.
        RxBus.getDefault().removeStickyEvent(CollectionTabEvent::class.java)
        RxBus.dispose(mDisposable)
        RxBus.dispose(mDisposableSecondTab)
        RxBus.dispose(mDisposableFocus)
    }

    companion object {
        /**
         * Puts the id in the "id" extra, which initIntentData reads back.
         */
        fun start(context: Context, userId: String) {
            val intent = Intent(context, UpUserPageActivity::class.java)
            intent.putExtra("id", userId)
            context.startActivity(intent)
        }

        /**
         * The context must be an Activity, because the cast below throws for any other Context.
         */
        fun startForResult(context: Context, userId: String, requestCode: Int) {
            val intent = Intent(context, UpUserPageActivity::class.java)
            intent.putExtra("id", userId)
            (context as Activity).startActivityForResult(intent, requestCode)
        }
    }
}
