/*
 * Shows the detail page of an uploaded resource: it fills the game header, uploader block,
 * description, plugins, screenshots, related lists and info rows from one game detail bean, then
 * loads one banner ad. newInstance stores the bean in the arguments, readArguments reads it into
 * details, and initViews binds everything from it. The details field is shared state: a follow
 * toggle or any UpFocusState event on RxBus re-fetches the game detail, replaces details and
 * redraws only the uploader block. onDestroy releases the loaded ad views and the RxBus
 * subscription.
 */
package com.a3733.cwbgamebox.ui.home.upRes

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.melsavio.libraries.base.HMBaseAdapter

import com.a3733.cwbgamebox.adapter.UpGameListAdapter
import com.a3733.cwbgamebox.adapter.UpPlugsAdapter
import com.a3733.cwbgamebox.adapter.UpResDetailsImageAdapter
import com.a3733.cwbgamebox.ui.base.BaseVBFragment
import com.a3733.cwbgamebox.ui.home.UpGameListActivity
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.adapter.CwbGameReCommendAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.JBeanGameDetail
import com.a3733.gamebox.bean.JBeanPermissionList
import com.a3733.gamebox.databinding.FragmentUpResDetailsBinding
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.gamebox.ui.up.tab.UpDetailFragment
import com.a3733.gamebox.widget.dialog.PermissionListDialog
import com.bayuol.qqss.R
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.jakewharton.rxbinding2.view.RxView
import com.qq.e.ads.nativ.NativeExpressADView

import io.reactivex.disposables.Disposable

import java.util.Random
import java.util.concurrent.TimeUnit

import app.core.RxBus
import app.model.UpFocusState
import ad.AdLoader
import api.ApiManager
import app.api.ApiCallback
import app.util2.DeviceChecker
import app.util2.ToastUtil
import app.image.ImageLoader
import ad2.AdManagerHolder
import display.DensityUtils

/**
 * The host talks to this fragment through two public listeners: tabJumpListener gets the fixed
 * index 2 from the other-share arrow, and downGameListener fires on the small download button.
 */
class UpResDetailsFragment : BaseVBFragment<FragmentUpResDetailsBinding>() {

    /**
     * Null until readArguments runs. refreshGameDetail replaces the whole bean, so later reads see
     * the fetched data.
     */
    var details: JBeanGameDetail.DataBean? = null

    /**
     * Set only when the banner load succeeds, so onDestroy has something to destroy only after a
     * successful load.
     */
    private var ttNativeAd: TTNativeExpressAd? = null

    var tabJumpListener: ((Int) -> Unit)? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_res_details
    }

    override fun readArguments() {
        // The nullable cast turns a missing argument into null rather than an exception, and
        // initViews then does nothing.
        details = arguments?.getSerializable("serializable") as JBeanGameDetail.DataBean?
    }

    override fun initViews(rootView: View?, parent: ViewGroup?, savedInstanceState: Bundle?) {
        // With no details, nothing is bound, no listeners attach, no ad loads and mDisposable
        // stays uninitialized, which onDestroy checks for.
        details ?: return
        // Sets the expand and collapse hint styling on etv before initData puts text into it.
        initExpandableText()
        initData()
        loadAd()
    }

    private fun initData() {
        val detail = details?.detail
        // Fills the uploader header from details; the same method redraws it after each re-fetch.
        refreshUpInfo()

        binding.btnFocus.visibility = View.VISIBLE
        // 点击头像
        RxView.clicks(binding.ivAvatar)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                onAvatarClick()
            }

        // 点击关注按钮
        RxView.clicks(binding.btnFocus)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                onFocusClick()
            }
        // Any UpFocusState on the bus triggers a full re-fetch, so follow changes made on other
        // screens show up here. The subscription is kept for onDestroy.
        mDisposable = RxBus.getDefault().observeEvent(UpFocusState::class.java).subscribe {
            refreshGameDetail()
        }

        ImageLoader.loadRounded(
            mActivity,
            detail?.titlepic,
            binding.ivGameIcon,
            12f,
            R.drawable.shape_place_holder
        )
        binding.tvGameName.text = detail?.title
        binding.tvVersion.text = String.format(
            getString(R.string.up_version_format),
            if (detail?.version.isNullOrEmpty()) "未知版本" else detail?.version
        )
        binding.tvSize.text =
            "文件大小：" + if (detail?.sizeA.isNullOrEmpty()) "未知大小" else detail?.sizeA
        // The divider copies tvSize's visibility, so it hides along with the size row.
        binding.lineTop.visibility = binding.tvSize.visibility

        var onlineTime = detail?.onlineTime
        val trueTime = detail?.trueTime
        val trueTimeFormat = detail?.trueTimeFormat
        // Date precedence: onlineTime if non-empty, otherwise trueTimeFormat, unless trueTime is 0
        // or the formatted text is empty, in which case the unknown-time text is shown. For
        // example, an empty onlineTime with trueTime 0 shows unknown time even when trueTimeFormat
        // has a value.
        if (onlineTime.isNullOrEmpty()) {
            onlineTime = if (trueTime?.toLong() == 0L || trueTimeFormat.isNullOrEmpty())
                "未知时间" else trueTimeFormat
        }
        binding.tvDate.text = String.format(getString(R.string.up_update_time), onlineTime)

        binding.downloadButtonSmall.init(mActivity, detail)
        // The button only forwards the click; the host decides what a download does through
        // downGameListener.
        binding.downloadButtonSmall.setOnClickListener {
            downGameListener?.invoke()
        }

        binding.llCharacteristic.visibility =
            if (detail?.characteristic.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The characteristic text is HTML, and it is only parsed when present. The row's
        // visibility is set from the same value just above.
        detail?.characteristic?.let {
            binding.tvCharacteristic.text = Html.fromHtml(it)
        }

        // When features is non-empty, features and newstext are joined by a newline; otherwise
        // only newstext is used. Features "A" with newstext "B" gives "A\nB".
        val text = detail?.features.let {
            if (it.isNullOrEmpty()) detail?.newstext else "$it\n${detail?.newstext}"
        }
        text?.let { binding.etv.setText(Html.fromHtml(it.toString())) }
        // The intro container follows etv's visibility, so the outer block hides together with the
        // text view.
        binding.clSay.visibility = binding.etv.visibility

        // 内置插件
        binding.plugs.layoutTop.tvTitle.text = getString(R.string.built_in_plug)
        binding.plugs.layoutTop.ivArrow.visibility = View.GONE
        val builtInPlugins = details?.builtInPlugins
        // The plugin section is hidden when the list is null or empty, but its adapter is still
        // set up with that list.
        binding.plugs.root.visibility =
            if (builtInPlugins.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.plugs.rv.run {
            // Nested scrolling is turned off so the list does not scroll on its own and its rows
            // move with the page.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(mActivity)
            val n = itemDecorationCount
            for (i in 0 until n)
                removeItemDecorationAt(i)
            addItemDecoration(RecycleViewItemDecoration(DensityUtils.dp2px(10f), 0, true))
        }
        val plugAdapter = UpPlugsAdapter(mActivity)
        plugAdapter.setEnableFooter(false)
        binding.plugs.rv.adapter = plugAdapter
        plugAdapter.setItems(builtInPlugins)
        // 内置插件-----end

        val notice = details?.upInfo?.up?.desc
        binding.tvNote.visibility = if (notice.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvNote.text = notice

        val morePicList = detail?.morepic?.big
        binding.rvImage.run {
            // The screenshot grid has two columns; the span lookup below gives every image one
            // span, so images sit two per row.
            visibility = if (morePicList.isNullOrEmpty()) View.GONE else View.VISIBLE

            val layoutManager = GridLayoutManager(mActivity, 2)
            layoutManager.spanSizeLookup = createImageSpanSizeLookup()
            this.layoutManager = layoutManager
            isNestedScrollingEnabled = false
            // A 10dp spacing decoration is added on each run of initData; unlike the plugin list,
            // no existing decorations are removed first.
            addItemDecoration(RecycleViewItemDecoration(DensityUtils.dp2px(10f), false))

            val imageAdapter = UpResDetailsImageAdapter(mActivity)
            imageAdapter.setEnableFooter(false)
            adapter = imageAdapter
            imageAdapter.addItems(morePicList, true)
        }

        //其它他share
        binding.otherShare.layoutTop.tvTitle.text = getString(R.string.up_other_share)
        val otherShareList = details?.upOwnerGame
        // The horizontal other-share strip is hidden when upOwnerGame is empty. Its arrow does not
        // open a page itself; it asks the host to switch tabs.
        binding.otherShare.root.visibility =
            if (otherShareList.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.otherShare.rv.layoutManager =
            LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.otherShare.rv.addItemDecoration(
            RecycleViewItemDecoration(
                DensityUtils.dp2px(12f), DensityUtils.dp2px(18f), true
            )
        )
        val otherShareAdapter =
            CwbGameReCommendAdapter(
                mActivity,
                R.layout.item_up_game_detail_other_share
            )
        binding.otherShare.rv.adapter = otherShareAdapter
        otherShareAdapter.setEnableFooter(false)
        otherShareAdapter.addItems(otherShareList, true)
        DeviceChecker.adjustSpacing(binding.otherShare.root, DensityUtils.dp2px(12f))
        RxView.clicks(binding.otherShare.layoutTop.ivArrow)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // Passes the fixed index 2 to tabJumpListener; if no host has set the listener,
                // nothing happens.
                tabJumpListener?.invoke(2)
            }

        // 同资源
        binding.sameResource.layoutTop.tvTitle.text = getString(R.string.same_resource)
        val sameResourceList = details?.sameNameGame
        // The same-resource section lists sameNameGame vertically with nested scrolling off, like
        // the plugin list.
        binding.sameResource.root.visibility =
            if (sameResourceList.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.sameResource.rv.layoutManager = LinearLayoutManager(mActivity)
        binding.sameResource.rv.isNestedScrollingEnabled = false
        val sameResourceAdapter = UpGameListAdapter(mActivity)
        sameResourceAdapter.type = 4
        sameResourceAdapter.setEnableFooter(false)
        sameResourceAdapter.addItems(sameResourceList, true)
        binding.sameResource.rv.adapter = sameResourceAdapter
        DeviceChecker.adjustSpacing(binding.otherShare.root, DensityUtils.dp2px(2f))
        RxView.clicks(binding.sameResource.layoutTop.ivArrow)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                // The detail here is the local value captured when initData ran, so the id sent
                // stays the original one even after refreshGameDetail replaces details.
                onSameResourceClick(detail)
            }

        // The permission link only needs a detail, but the privacy link also needs a non-empty
        // privacy_url.
        binding.tvPermission.visibility = if (detail == null) View.GONE else View.VISIBLE
        RxView.clicks(binding.tvPermission).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            onPermissionClick(detail)
        }
        binding.tvPrivacy.visibility =
            if (detail == null || detail.privacy_url.isNullOrEmpty()) View.GONE else View.VISIBLE
        RxView.clicks(binding.tvPrivacy).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            onPrivacyClick(detail)
        }

        // 来源
        val nickname = details?.upInfo?.up?.nickname
        // The source, network type and age rows each hide when their text is null or empty, so
        // only filled fields take space.
        binding.llSource.visibility = if (nickname.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvUpNickname.text = nickname
        // 网络类型
        val networkType = details?.detail?.networkingText
        binding.llNetworkType.visibility =
            if (networkType.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvNetworkType.text = networkType
        // 适用年龄
        val ageRangeStr = details?.detail?.ageAppropriate
        binding.llApplicableAge.visibility =
            if (ageRangeStr.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvApplicableAge.text = ageRangeStr
    }

    /**
     * The footer view type spans both columns, so it takes a full row, and every other item takes
     * one column. The adapter is read with !!, so the lookup relies on rvImage having its adapter
     * set, which initData does right after installing this lookup.
     */
    private fun createImageSpanSizeLookup(): GridLayoutManager.SpanSizeLookup {
        return object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (binding.rvImage.adapter!!.getItemViewType(position) == HMBaseAdapter.ViewType.TYPE_FOOTER) 2 else 1
            }
        }
    }

    private fun initExpandableText() { // 游戏简介
        // The etv component shows the open2 and retract strings as its expand and collapse hints,
        // both coloured with colorPrimary.
        binding.etv.setHintText(getString(R.string.open2), getString(R.string.retract))
        binding.etv.etvHint?.setHintTextColor(resources.getColor(R.color.colorPrimary))
        binding.etv.setArrowColor(resources.getColor(R.color.colorPrimary))
    }

    private fun refreshUpInfo() {
        // Reads only details.upInfo, so it shows whatever bean details holds at call time. Follow
        // and fan counts are formatted into HTML string resources.
        val up = details?.upInfo?.up
        ImageLoader.load(mActivity, up?.avatar, binding.ivAvatar)
        binding.tvUserName.text = up?.nickname
        binding.tvFollows.text = Html.fromHtml(
            String.format(
                getString(R.string.up_res_details_user_follows),
                up?.focus_count
            )
        )
        binding.tvFans.text = Html.fromHtml(
            String.format(
                getString(R.string.up_res_details_user_fans),
                up?.fans_count
            )
        )

        // Only isFocus equal to 1 counts as followed; any other value, including null, shows the
        // follow state.
        binding.btnFocus.isSelected = details?.upInfo?.isFocus == 1
        binding.btnFocus.setText(
            if (details?.upInfo?.isFocus == 1)
                R.string.followed else R.string.up_follow
        )
    }

    var downGameListener: (() -> Unit)? = null

    private fun loadAd() {
        // A provider counts as ready only when it is initialized and has a non-empty slot id.
        val ttAdReady = AdManagerHolder.initialized && !AdManagerHolder.bannerCodeId.isNullOrEmpty()
        val gdtAdReady =
            AdLoader.initialized && !AdLoader.interstitialPosId.isNullOrEmpty()

        if (ttAdReady && gdtAdReady) {
            // With both providers ready, the counter on UpDetailFragment picks one. When it is 0,
            // it becomes a random 0 or 1; otherwise it is incremented. Even values load GDT and
            // odd values load TT. For example, 0 becomes 1 (TT), then 2 (GDT), then 3 (TT). A
            // random 0 leaves it at 0, so the next load randomizes again.
            if (UpDetailFragment.adTimes == 0) {
                UpDetailFragment.adTimes = Random().nextInt(2)
            } else {
                UpDetailFragment.adTimes++
            }
            if (UpDetailFragment.adTimes % 2 == 0) {
                loadGdtAd(true)
            } else {
                loadTTAd(true)
            }
        } else if (ttAdReady) {
            // With only one provider ready, its load runs with fallback disabled, since there is
            // nothing to fall back to.
            loadTTAd(false)
        } else if (gdtAdReady) {
            loadGdtAd(false)
        }
    }

    private fun loadTTAd(isAllowAlterLoad: Boolean) {
        // Requests a 600 by 260 banner into expressAdContainer. The full-screen callback is left
        // empty because only a native banner is requested here.
        AdManagerHolder.loadBannerAd(
            mActivity, AdManagerHolder.bannerCodeId, 600, 260,
            binding.expressAdContainer,
            object : AdManagerHolder.AdLoadCallback {
                override fun onNativeAdLoad(ad: TTNativeExpressAd) {
                    ttNativeAd = ad
                }

                override fun onFullScreenAdLoad(ad: TTFullScreenVideoAd) {
                }

                override fun onError() {
                    // Falls back to GDT only on the first attempt. Passing false means the GDT
                    // load cannot start TT again.
                    if (isAllowAlterLoad) loadGdtAd(false)
                }
            })
    }

    private var expressAdView: NativeExpressADView? = null

    private fun loadGdtAd(isAllowAlterLoad: Boolean) {
        AdLoader.loadNativeExpress(mActivity, AdLoader.interstitialPosId,
            binding.expressAdContainer,
            object : AdLoader.NativeListener {
                override fun onLoad(adView: NativeExpressADView) {
                    // Kept only for destruction in onDestroy.
                    expressAdView = adView
                }

                override fun onFail() {
                    // Same one-shot fallback as onError: the TT load started here cannot fall
                    // back to GDT again.
                    if (isAllowAlterLoad) loadTTAd(false)
                }
            })
    }

    /**
     * Assigned once in initData from the RxBus UpFocusState subscription.
     */
    lateinit var mDisposable: Disposable

    override fun onDestroy() {
        super.onDestroy()
        // Each ad field is non-null only after its load succeeded, so only loaded ads are
        // destroyed.
        ttNativeAd?.destroy()
        expressAdView?.destroy()
        // mDisposable is lateinit and only assigned in initData; if initViews returned early
        // because details was null, there is nothing to release.
        if (::mDisposable.isInitialized) RxBus.dispose(mDisposable)
    }

    /**
     * 关注/取消关注
     */
    private fun onFocusClick() {
        // Without a userId, the click does nothing.
        val userId = details?.upInfo?.up?.userId

        // Sends "1" to follow when isFocus is 0; any other value, including null, sends "0" to
        // unfollow.
        userId?.let { id ->
            ApiManager.getInstance().focusUser(
                mActivity, id.toString(),
                if (details?.upInfo?.isFocus == 0) "1" else "0",
                object : ApiCallback<JBeanBase>() {
                    override fun onSuccess(bean: JBeanBase) {
                        // The local flag is flipped only after the server accepts: 0 becomes 1 and
                        // anything else becomes 0. On failure, the flag and the button stay
                        // unchanged.
                        details?.upInfo?.isFocus =
                            if (details?.upInfo?.isFocus == 0) 1 else 0
                        binding.btnFocus.setText(
                            if (details?.upInfo?.isFocus == 1)
                                R.string.followed else R.string.up_follow
                        )
                        binding.btnFocus.isSelected = details?.upInfo?.isFocus == 1
                        ToastUtil.show(mActivity, bean.msg)
                        // Re-fetches the game detail so the follower counts reflect the server;
                        // this replaces details and redraws the uploader block again.
                        refreshGameDetail()
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                    }
                })
        }
    }

    /**
     * 权限说明
     */
    private fun onPermissionClick(detail: BeanGame?) {
        // The id comes from the detail captured when initData ran, not from a re-fetched bean.
        loadPermissions(mActivity, detail?.id)
    }

    private fun loadPermissions(activity: Activity, id: String?) {
        ApiManager.getInstance()
            .getPermissionInfo(activity, id, object : ApiCallback<JBeanPermissionList>() {
                override fun onSuccess(bean: JBeanPermissionList) {
                    // An empty list and a failed request show the same pending-data toast, so the
                    // user sees no difference between them.
                    if (bean.data.isNullOrEmpty()) {
                        ToastUtil.show(mActivity, "权限数据正在录入中...")
                    } else {
                        PermissionListDialog(mActivity).show(bean.data)
                    }
                }

                override fun onFail(errCode: Int, errMsg: String) {
                    ToastUtil.show(context, "权限数据正在录入中...")
                }
            })
    }

    /**
     * 同资源
     */
    private fun onSameResourceClick(detail: BeanGame?) {
        // Opens the shared list screen with the fixed type 101, the captured game id and the
        // same-resource title.
        UpGameListActivity.launch(
            mActivity,
            101, detail?.id, getString(R.string.same_resource)
        )
    }

    /**
     * 隐私政策
     */
    private fun onPrivacyClick(detail: BeanGame?) {
        // The link is only visible when privacy_url is non-empty.
        WebViewActivity.start(context, detail?.privacy_url)
    }

    /**
     * 刷新用户信息
     */
    private fun refreshGameDetail() {
        // Uses the current detail's id and packageName. On success, the whole details bean is
        // swapped, but only the uploader block is redrawn; other sections keep their first-bound
        // content. Failures are ignored.
        val detail = details?.detail
        detail?.apply {
            ApiManager.getInstance().getGameDetail(id, packageName, mActivity,
                object : ApiCallback<JBeanGameDetail>() {
                    override fun onSuccess(bean: JBeanGameDetail) {
                        this@UpResDetailsFragment.details = bean.data
                        refreshUpInfo()
                    }

                    override fun onFail(errCode: Int, errMsg: String) {
                    }
                })
        }
    }

    /**
     * 点击头像
     */
    private fun onAvatarClick() {
        // Needs both upInfo and up; otherwise nothing opens. The user page is started for a result
        // with request code 1.
        details?.upInfo?.let {
            it.up?.let { up ->
                UpUserPageActivity.startForResult(
                    mActivity, up.userId.toString(),
                    1
                )
            }
        }
    }

    companion object {
        /**
         * This is the only shown way to supply details. The bean goes into the argument Bundle
         * through putSerializable, so it must be Serializable.
         */
        fun newInstance(details: JBeanGameDetail.DataBean): UpResDetailsFragment {
            val fragment = UpResDetailsFragment()
            val bundle = Bundle()
            // This key is read back in readArguments.
            bundle.putSerializable("serializable", details)
            fragment.arguments = bundle
            return fragment
        }
    }
}
