/*
 * Shows one collection's details and lets the user follow its owner and collect or uncollect it.
 * The id and title come from the launch intent, and onCreate starts a request for the collection
 * info. When that request succeeds, the result is stored in collection, bound to the header views,
 * and only then are the tabs built. Click handlers, the focus-event subscriber and both toggle
 * requests all read and change that one shared collection object. The event-bus subscription made
 * in onCreate is disposed in onDestroy.
 */
package com.a3733.cwbgamebox.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.api.ApiCallback
import app.api.GameApi
import core.EventBus
import app.image.ImageLoader
import app.model.CollectionTabEvent
import app.model.UpFocusState
import app.user.UserManager
import app.util2.DisplayUtil2
import app.util2.ProgressDialogUtils
import app.util2.ToastUtil
import cn.melsavio.libraries.widget.TagGroup
import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.cwbgamebox.ui.home.upRes.UpUserPageActivity
import com.a3733.gamebox.bean.BeanHomeCollectIndex
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.homepage.BeanHomeCollect
import com.a3733.gamebox.databinding.ActivityUpCollectionDetailsBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.bayuol.qqss.R
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class UpCollectionDetailsActivity : BaseVBTabActivity<ActivityUpCollectionDetailsBinding>() {

    /**
     * Stays null until getUpCollectInfo succeeds. Handlers that wrap their work in collection?.let
     * do nothing before that point.
     */
    var collection: BeanHomeCollect? = null
    /**
     * Sent to the info request, the collect request and the game list fragment. It becomes null if
     * the intent has no "id" extra.
     */
    var id: String? = ""
    var title: String? = ""

    /**
     * Kept in a field so onDestroy can dispose it and stop focus updates once the screen is gone.
     */
    private var collectEventSubscription: Disposable? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_up_collection_details
    }

    /**
     * Reads the extras that start puts in. A missing extra gives null, which replaces the
     * empty-string default.
     */
    override fun parseIntent() {
        intent?.let {
            id = it.getStringExtra("id")
            title = it.getStringExtra("title")
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        // Uses the string resource when the title is null or empty.
        toolbar?.setLeftTitle(if (title.isNullOrEmpty()) getString(R.string.collection_details) else title)
        toolbar?.tv_left_title?.setTextColor(resources.getColor(R.color.color_111111))
        toolbar?.tv_left_title?.paint?.isFakeBoldText = true
        toolbar?.tv_left_title?.setTextSize(18F)

        // Opens UpCollectionActivity before finishing, so back leads to that list instead of
        // simply closing this screen.
        toolbar?.setNavigationOnClickListener {
            UpCollectionActivity.start(mActivity)
            finish()
        }
        toolbar.setRightTitleDrawable(R.drawable.selector_up_collection_t_collect)
        toolbar.setRightTitleDrawableSize(DisplayUtil2.dpToPx(45F))
        // Flips the icon at once. On success, toggleCollect sets it again from the model's collect
        // flag.
        toolbar.setRightTitleClickListener {
            toolbar.iv_right.isSelected = !toolbar.iv_right.isSelected
            this@UpCollectionDetailsActivity.toggleCollect()
        }
    }

    /**
     * Runs only from the info request's success callback, after bindCollection, so the tab numbers
     * can read collection. It adds one page here.
     */
    override fun setupTabs() {
        pagerAdapter.run {
            addItem(UpCollectionGameListFragment.newInstance(id), getString(R.string.game))
            viewPager.adapter = this
        }
        for (i in 0 until pagerAdapter.count) {
            tabLayout.addTab(
                tabLayout.newTab().setCustomView(R.layout.tablayout_item_up_collection_details)
            )
            // Index 0 shows the game count and index 1 the comment count. updateTabNumber hides
            // the number when it is null, empty or "0".
            when (i) {
                0 -> updateTabNumber(i, collection?.gameCountStr)
                1 -> updateTabNumber(i, collection?.commentCountStr)
            }
        }

        // Keeps the tab strip in step with swiping. The tab listener below drives the pager the
        // other way.
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                tabLayout.setScrollPosition(position, positionOffset, true, true)
            }

            override fun onPageSelected(position: Int) {
                val tab = tabLayout.getTabAt(position)
                tab?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab can lack its custom view, so it is made here before its text views are
                // looked up.
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_item_up_collection_details)
                }
                val tabTitle = tab.customView?.findViewById<TextView>(R.id.tvTitle)
                val tabNumber = tab.customView?.findViewById<TextView>(R.id.tvNumber)
                // setTextAppearance also applies the style's text size, so the size is set back to
                // 14 afterwards. The unselected branch does the same.
                tabTitle?.setTextAppearance(mActivity, R.style.tab_up_select_style_collection_details)
                tabNumber?.setTextAppearance(mActivity, R.style.tab_up_select_style_collection_details)
                tabNumber?.setTextSize(14F)
                viewPager.setCurrentItem(tab.position, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView == null) {
                    tab.setCustomView(R.layout.tablayout_item_up_collection_details)
                }
                val tabTitle = tab.customView?.findViewById<TextView>(R.id.tvTitle)
                val tabNumber = tab.customView?.findViewById<TextView>(R.id.tvNumber)
                tabTitle?.setTextAppearance(mActivity, R.style.tab_up_normal_style_collection_details)
                tabNumber?.setTextAppearance(mActivity, R.style.tab_up_normal_style_collection_details)
                tabNumber?.setTextSize(14F)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        // Starts on the first page once the pages exist.
        if (pagerAdapter.count > 0) {
            viewPager.setCurrentItem(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: views and listeners are set up before the event subscription and the
        // network load, so the load's callback can bind into ready views.
        super.onCreate(savedInstanceState)
        initViews()
        setToolbarLineViewVisibility(View.GONE)
        initListener()
        subscribeFocusEvents()
        loadCollectionData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.dispose(collectEventSubscription)
    }

    /**
     * If the response's data or info is null, nothing is bound and no tabs are made. A failure
     * only shows its message as a toast.
     */
    private fun loadCollectionData() {
        GameApi.getInstance().getUpCollectInfo(this, id, object : ApiCallback<BeanHomeCollectIndex>() {
                override fun onFail(errCode: Int, errMsg: String) {
                    ToastUtil.show(mActivity, errMsg)
                }

                override fun onSuccess(bean: BeanHomeCollectIndex) {
                    collection = bean.data?.info
                    collection?.let {
                        bindCollection(it)
                        setupTabs()
                    }
                }
            })
    }

    /**
     * Also receives this screen's own post from toggleFocus. Because the upId matches, that just
     * reapplies the same value. A null isFocus is stored as 0.
     */
    private fun subscribeFocusEvents() {
        collectEventSubscription = EventBus.getDefault()
            .observeEvent(UpFocusState::class.java)
            .subscribe { focus ->
                if (focus.upId == collection?.upId) {
                    collection?.upInfo?.isFocus = focus.isFocus ?: 0
                    updateFocusState()
                }
            }
    }

    /**
     * Only isFocus == 1 counts as followed. Null or any other value shows the follow label.
     */
    private fun updateFocusState() {
        binding.tvFocus.setText(if (collection?.upInfo?.isFocus == 1) R.string.followed else R.string.up_follow)
        binding.tvFocus.isSelected = collection?.upInfo?.isFocus == 1
    }

    private fun toggleFocus() {
        // Sends "1" only when the current value is 0, and "0" otherwise, including when it is
        // null. For example, isFocus 0 sends "1", and on success the local value becomes 1.
        val isFocus = collection?.upInfo?.isFocus == 0
        val focusValue = if (isFocus) "1" else "0"
        GameApi.getInstance().focusUser(this, collection?.upId, focusValue, object : ApiCallback<JBeanBase>() {
                override fun onFail(errCode: Int, errMsg: String) {
                }

                // Flips the local value instead of reading it from the response, then posts
                // UpFocusState so other screens can update. A failure is ignored.
                override fun onSuccess(bean: JBeanBase) {
                    collection?.apply {
                        upInfo?.isFocus = if (this.upInfo?.isFocus == 0) 1 else 0
                        binding.tvFocus.setText(if (this.upInfo?.isFocus == 1) R.string.followed else R.string.up_follow)
                        binding.tvFocus.isSelected = this.upInfo?.isFocus == 1
                        EventBus.getDefault().post(UpFocusState(this.upId, this.upInfo?.isFocus))
                    }
                    ToastUtil.show(mActivity, bean.msg)
                }
            })
    }

    /**
     * Does nothing before the collection has loaded. isCollect is 1 when the collection is not yet
     * collected and 0 when it is. Both callbacks close the waiting dialog.
     */
    private fun toggleCollect() {
        collection?.let {
            val isCollect = if (it.collect) 0 else 1
            ProgressDialogUtils.showWaiting(this@UpCollectionDetailsActivity)
            GameApi.getInstance().collectGame2(this, id, isCollect, object : ApiCallback<JBeanBase>() {
                    override fun onFail(errCode: Int, errMsg: String) {
                        ProgressDialogUtils.dismissProgressDialog()
                    }

                    override fun onSuccess(bean: JBeanBase?) {
                        ProgressDialogUtils.dismissProgressDialog()
                        ToastUtil.show(mActivity, bean?.msg)
                        it.apply {
                            collect = !collect

                            // Keeps the count in step with the flipped flag. Clamping stops it
                            // from going below zero: collects 0 with collect turning false gives
                            // -1, which is stored as 0.
                            collects = if (collect) collects + 1 else collects - 1
                            if (collects < 0) {
                                collects = 0
                            }

                            toolbar.iv_right.isSelected = collect
                        }
                        // Posts the whole changed collection so other subscribers can refresh it.
                        EventBus.getDefault().post(collection)
                    }
                })
        }
    }

    /**
     * The title comes from the adapter's page title. Position 0 is given the selected style
     * because that tab starts selected.
     */
    private fun updateTabNumber(pos: Int, numberStr: String?) {
        val tabTitle = tabLayout.getTabAt(pos)?.customView?.findViewById<TextView>(R.id.tvTitle)
        val tabNumber = tabLayout.getTabAt(pos)?.customView?.findViewById<TextView>(R.id.tvNumber)
        tabTitle?.text = pagerAdapter.getPageTitle(pos)
        tabNumber?.setTextSize(14F)
        tabNumber?.text = numberStr
        tabNumber?.visibility = if (numberStr.isNullOrEmpty() || "0" == numberStr) View.GONE else View.VISIBLE
        if (pos == 0) {
            tabTitle?.setTextAppearance(mActivity, R.style.tab_up_select_style_collection_details)
            tabNumber?.setTextAppearance(mActivity, R.style.tab_up_select_style_collection_details)
        }
    }

    private fun bindCollection(collection: BeanHomeCollect) {
        val upInfo = collection.upInfo
        binding.tvTitle.text = collection.title
        // clicks is put into a string template, so a null value would appear as text.
        binding.tvHot.text = "${collection.clicks}"
        binding.tvContent.text = collection.desc
        toolbar.iv_right.isSelected = collection.collect

        upInfo?.let {
            ImageLoader.loadPlain(this@UpCollectionDetailsActivity, it.avatar, binding.ivAvatar)
            binding.tvNickname.text = String.format(getString(R.string.collector), it.nickname)
        }

        updateFocusState()

        // The game count goes inside an HTML font tag so only the number is drawn in the highlight
        // color.
        binding.tvGameCount.text = Html.fromHtml("共<font color=#FF5C4E>" + collection.gameCountStr + "</font>款游戏")

        // 海报
        ImageLoader.loadPlain(this@UpCollectionDetailsActivity, collection.listBanner, binding.ivCollectionCover)
        // 标签
        binding.mTagGroup.removeAllViews()
        if (collection.themeList != null && collection.themeList.size > 0) {
            binding.mTagGroup.setTagAdapter(CollectionTagAdapter(collection, this))
        }
    }

    /**
     * Builds one tag per themeList entry. getTagView ignores its text argument and casts the entry
     * at that position to String.
     */
    class CollectionTagAdapter(
        private val collection: BeanHomeCollect,
        private val activity: UpCollectionDetailsActivity
    ) : TagGroup.TagAdapter() {
        override fun getTagCount(): Int {
            return collection.themeList.size
        }

        override fun getTagView(text: String?, position: Int): View {
            return activity.createTagView(collection.themeList[position] as String)
        }
    }

    @SuppressLint("CheckResult")
    private fun createTagView(tag: String): View {
        // Inflated with no parent, so the TagGroup adds and lays out the view itself.
        val tagsView = View.inflate(mActivity, R.layout.item_up_collect_detail_tag, null)
        val tvName = tagsView.findViewById<TextView>(R.id.tvName)
        tvName.text = tag
        // Tag clicks are throttled but trigger no action
        RxView.clicks(tagsView)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { }
        return tagsView
    }

    /**
     * Each click stream keeps only the first tap in any 500 ms window.
     */
    @SuppressLint("CheckResult")
    private fun initListener() {
        RxView.clicks(binding.tvFocus)
            .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                // Following needs a signed-in user; without one, the login screen opens instead.
                if (!UserManager.getInstance().isLoggedIn) {
                    LoginActivity.startForResult(mActivity)
                } else {
                    toggleFocus()
                }
            }
        RxView.clicks(binding.llCollectUser)
            .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                collection?.let {
                    UpUserPageActivity.start(mActivity, it.upId)
                }
            }
        RxView.clicks(binding.tvAllCollection)
            .throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                collection?.let {
                    UpUserPageActivity.start(mActivity, it.upId)
                    // Posted sticky so UpUserPageActivity, just being started, can still read the
                    // event after it subscribes.
                    EventBus.getDefault().postSticky(CollectionTabEvent())
                }
            }
    }

    companion object {
        // The name the Kotlin lists open it by.
        fun launch(context: Context, id: String?, title: String?) = start(context, id, title)

        @JvmStatic
        fun start(context: Context, id: String?, title: String?) {
            // Without a signed-in user, opens login and stops there. In that case context must be
            // an Activity for the cast to succeed.
            if (!UserManager.getInstance().isLoggedIn) {
                LoginActivity.startForResult(context as Activity)
                return
            }
            context.startActivity(Intent(context, UpCollectionDetailsActivity::class.java).apply {
                putExtra("id", id)
                putExtra("title", title)
            })
        }
    }
}
