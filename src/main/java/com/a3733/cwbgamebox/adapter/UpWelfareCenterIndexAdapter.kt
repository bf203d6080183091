/*
 * Binds a mixed welfare-center feed in which each DataBean's viewType picks one of four holders,
 * or an empty placeholder view for any other value. A header holder shows a background image, the
 * current user's login and sign-in state, and an optional auto-looping banner. A list holder fills
 * a nested RecyclerView whose adapter, layout manager and spacing depend on the viewType. A game
 * sign-in holder and a paged icon grid handle two more types. The list and sign-in holders share
 * bindTop and bindBottom for their title strip and footer, and both send header and footer taps
 * through openAction.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.ui.gamedetail.GameDetailSignDetailActivity
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.adapter.homepage.BannerImageAdapter
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.bean.BeanWelfareCenter
import com.a3733.gamebox.databinding.IncludeWelfareCenterIndexItemBottomBinding
import com.a3733.gamebox.databinding.IncludeWelfareCenterIndexItemTopBinding
import com.a3733.gamebox.databinding.ItemUpGridViewpageBinding
import com.a3733.gamebox.databinding.ItemUpWelfareCenterIndexTopBinding
import com.a3733.gamebox.databinding.ItemUpWelfareCenterListBinding
import com.a3733.gamebox.databinding.ItemWelfareCenterIndexGameSignInBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import com.youth.banner.util.BannerUtils
import java.util.concurrent.TimeUnit
import app.image.ImageLoader
import app.ui.ext.clickEventNoFast
import app.util.ActionNavigator
import app.util.GuideHelper
import app.user.AppPrefs
import app.user.EventLogger
import app.user.UserManager
import display.DensityUtils
import screen.OrientationHelper
import app.util2.DisplayUtil2
import app.ui.ext.isFastClick
import app.ui.ext.setMMarginPadding
import app.ui.ext.setPaddingHorizontal

/**
 * Holders are inner classes so they can reach getItem and mActivity; views are recycled between
 * items, which is why binds set visibility in both directions.
 */
class UpWelfareCenterIndexAdapter(activity: Activity) :
    BaseVBAdapter<BeanWelfareCenter.DataBean>(activity) {

    /**
     * The holder choice rests only on the bean's viewType field.
     */
    override fun getItemViewType(position: Int, item: BeanWelfareCenter.DataBean): Int {
        return item.viewType
    }

    /**
     * Several values (36, 37, 38, 39, 43, 44, 46) share ItemHolder and are told apart later in its
     * onBind. Any unlisted value gets a bare View whose bind does nothing, so such an item shows
     * nothing.
     */
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return when (viewType) {
            35 -> TopHolder(
                getBinding(parent, R.layout.item_up_welfare_center_index_top)
            )

            36, 37, 38, 39, 43, 44, 46 -> ItemHolder(
                getBinding(parent, R.layout.item_up_welfare_center_list)
            )

            45 -> GameSignInHolder(
                getBinding(parent, R.layout.item_welfare_center_index_game_sign_in)
            )

            24 -> GridViewPageTabHolder(
                getBinding(parent, R.layout.item_up_grid_viewpage)
            )

            // 未知类型使用空视图
            else -> object : HMBaseViewHolder(View(mActivity)) {
                override fun onBind(position: Int) {
                }
            }
        }
    }

    /**
     * Everything that reads bgInfo is skipped when bgInfo is null, but the banner section still
     * binds from bannerList.
     */
    inner class TopHolder(val binding: ItemUpWelfareCenterIndexTopBinding) :
        HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val bgInfo = getItem(position).bgInfo
            val bannerList = getItem(position).bannerList
            if (bgInfo != null) {
                // Without a background image the root gets top padding equal to the status bar
                // height, so its content starts below the status bar; with an image the top
                // padding is 0.
                binding.root.setPadding(
                    0,
                    if (bgInfo.bg_img.isNullOrEmpty()) DisplayUtil2.getStatusBarHeight(mActivity.resources) else 0,
                    0,
                    0
                )
                binding.clUser.visibility = if (bgInfo.isShowUser) View.VISIBLE else View.GONE

                //设置图片的高宽比例
                val layoutParams = binding.ivTopBanner.layoutParams
                // Height follows the image's ratio: screen width divided by proportion, truncated,
                // e.g. 1080 / 2.0 gives 540 px; with no image the view wraps its content.
                layoutParams.height =
                    if (bgInfo.bg_img.isNullOrEmpty())
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    else (OrientationHelper.getScreenWidth() / bgInfo.proportion).toInt()
                ImageLoader.loadPlain(mActivity, bgInfo.bg_img, binding.ivTopBanner)
                // The user is read once per bind, and the click handlers below capture this value,
                // so they act on the login state seen at bind time, not at click time.
                val user = UserManager.getInstance().currentUser
                if (user == null) {
                    binding.tvNickname.setText(R.string.login_register)
                    binding.tvAccount.visibility = View.GONE
                    binding.ivAvatar.setImageResource(R.mipmap.img_user_default)
                    binding.tvSign.isSelected = false
                    binding.tvSign.text = mActivity.getString(R.string.sign_in)
                } else {
                    binding.tvNickname.text = user.nickname
                    binding.tvAccount.visibility =
                        if (user.username.isNullOrEmpty()) View.GONE else View.VISIBLE
                    binding.tvAccount.text = mActivity.getString(R.string.account_number) + user.username
                    ImageLoader.loadSquareSmall(mActivity, user.avatar, binding.ivAvatar)
                    binding.tvSign.isSelected = user.clockedIn
                    binding.tvSign.text =
                        if (user.clockedIn) mActivity.getString(R.string.signed_in) else mActivity.getString(
                            R.string.sign_in
                        )
                }
                // The user-row tap opens login only if no user was logged in when this item was
                // bound.
                binding.clUser.clickEventNoFast(bgInfo.click_id, true) {
                    if (user == null) {
                        LoginActivity.start(mActivity)
                    }
                }
                // throttleFirst keeps the first tap in each 500 ms window and drops the rest, so a
                // double tap dispatches once; logged-in users get a BeanAction with action code
                // 1014 sent through ActionNavigator.
                RxView.clicks(binding.tvSign)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        if (user == null) {
                            LoginActivity.start(mActivity)
                            return@subscribe
                        }
                        val action = BeanAction()
                        action.actionCode = 1014
                        ActionNavigator.dispatchAction(mActivity, action)
                    }
            }

            // The banner frame is hidden for a null or empty list; the setup below also needs at
            // least one entry, because the height reads bannerList[0].scale.
            binding.flBanner.visibility = if (bannerList.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!bannerList.isNullOrEmpty()) {
                // The activity must implement LifecycleOwner, otherwise this cast throws
                // ClassCastException.
                binding.banner.addBannerLifecycleObserver(mActivity as LifecycleOwner)
                val adapter = BannerImageAdapter(mActivity, bannerList)
                binding.banner.setAdapter(adapter)
                // Width is the screen width from getScreenSize, and the height comes from the
                // first banner's scale, so every slide shares one size.
                binding.banner.setHeight(
                    DisplayUtil2.getScreenSize(mActivity)[0],
                    bannerList[0].scale
                )
                // Slides advance every 5000 ms; the indicator is drawn in the separate indicator
                // view, with 6 dp dots that widen to 10 dp when selected and 4 dp between them.
                binding.banner.setLoopTime(5000)
                binding.banner.setIndicator(binding.indicator, false)
                binding.banner.setIndicatorSelectedColor(Color.parseColor("#F05F29"))
                binding.banner.setIndicatorNormalColor(Color.parseColor("#33000000"))
                binding.banner.setIndicatorWidth(
                    BannerUtils.dp2px(6f),
                    BannerUtils.dp2px(10f)
                )
                binding.banner.setIndicatorHeight(BannerUtils.dp2px(6f))
                binding.banner.setIndicatorSpace(BannerUtils.dp2px(4f))
            }
            // Side padding is 30 dp when either the banner frame or the user row is visible, else
            // 0; it reads both visibilities, so it must run after they are set above.
            binding.ivTopBanner.setPaddingHorizontal(
                DensityUtils.dp2px(
                    if (binding.flBanner.visibility == View.VISIBLE || binding.clUser.visibility == View.VISIBLE) 30F
                    else 0F
                )
            )

        }
    }

    /**
     * One holder serves all list-style types; the viewType picks the nested adapter, layout
     * manager, spacing and item source for binding.rv.
     */
    inner class ItemHolder(val binding: ItemUpWelfareCenterListBinding) :
        HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val bean = getItem(position)
            bindTop(bean,binding.includeTop)
            bindBottom(bean,binding.includeBottom)
            // Margins are reset first because the branches below change them and a recycled view
            // may carry another viewType's values.
            binding.rv.setMMarginPadding(0,0,0,0)
            binding.clContent.setMMarginPadding(DensityUtils.dp2px(2f),0,DensityUtils.dp2px(2f),0)
            // UpWelfareCenterListAdapter is the default; the 38, 44 and 46 branches swap in their
            // own adapter.
            var adapter: BaseVBAdapter<*> = UpWelfareCenterListAdapter(mActivity, bean.viewType)
            // Type 43 shows a coin banner fed from img_web in the top strip and does not bind the
            // nested list.
            if (bean.viewType == 43){
                binding.includeTop.mBanner.visibility = View.VISIBLE
                val bannerAdapter = UpWelfareCenterCoinBannerAdapter(mActivity, bean.img_web)
                binding.includeTop.mBanner.setAdapter(bannerAdapter)
                binding.includeTop.mBanner.addBannerLifecycleObserver(mActivity as LifecycleOwner)
                binding.includeTop.mBanner.setIndicatorSpace(BannerUtils.dp2px(3f));
                binding.includeTop.mBanner.setBannerRound(BannerUtils.dp2px(10f).toFloat());
            }else{
                binding.includeTop.mBanner.visibility = View.GONE
                // At most one decoration is added per bind, so removing the one at index 0 stops a
                // recycled view from stacking spacing across binds.
                if(binding.rv.itemDecorationCount > 0 ){
                    binding.rv.removeItemDecorationAt(0)
                }
                var list: List<Any?>? = null
                var manager: LinearLayoutManager? = null
                // The card background defaults to the list background; the 24 branch sets it to 0,
                // which clears it.
                var backgroundId = R.drawable.ic_welfare_center_list_bg;
                when (bean.viewType) {
                    39 -> {
                        list = bean.hotAct
                        manager = LinearLayoutManager(mActivity)
                        //上下边距
                        binding.rv.setMMarginPadding(0,DensityUtils.dp2px(2f),0,DensityUtils.dp2px(8f))
                    }
                    // A horizontal strip of games using UpGameListAdapter in type 6; clipToPadding
                    // = false lets items scroll through the 2 dp side padding instead of being cut
                    // at it.
                    38 -> {
                        val gameListAdapter = UpGameListAdapter(mActivity)
                        adapter = gameListAdapter
                        gameListAdapter.type = 6
                        list = bean.gameList
                        manager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
                        binding.rv.addItemDecoration(
                            RecycleViewItemDecoration(
                                DensityUtils.dp2px(17f),
                                DensityUtils.dp2px(10f),
                                true
                            )
                        )
                        binding.rv.setPadding(
                            DensityUtils.dp2px(2F), 0,
                            DensityUtils.dp2px(2F),
                            0
                        )
                        binding.rv.clipToPadding = false
                    }
                    // The negative top margin pulls the list 5 dp up toward the title strip.
                    37 ->{
                        list = bean.tabActionList
                        manager = LinearLayoutManager(mActivity)
                        //上下边距
                        binding.rv.setMMarginPadding(0, -DensityUtils.dp2px(5f), 0, 0)
                    }
                    // A two-column grid with 14 dp side margins.
                    36 -> {
                        manager = GridLayoutManager(mActivity, 2)
                        list = bean.tabActionList
                        //上下边距
                        binding.rv.setMMarginPadding(DensityUtils.dp2px(14f), DensityUtils.dp2px(6f), DensityUtils.dp2px(14F), DensityUtils.dp2px(20f))
                        binding.rv.addItemDecoration(RecycleViewItemDecoration(DensityUtils.dp2px(14f),DensityUtils.dp2px(11f),false))
                    }
                    44 ->{
                        // RMB 648 元卡
                        adapter = Up648GiftBagAdapter(mActivity)
                        //上下边距
                        binding.rv.setMMarginPadding(0, DensityUtils.dp2px(8f), 0, DensityUtils.dp2px(18f))
                        manager = LinearLayoutManager(mActivity,RecyclerView.HORIZONTAL,false)
                        binding.rv.setPadding(DensityUtils.dp2px(3F), 0, DensityUtils.dp2px(3F), 0)
                        binding.rv.addItemDecoration(
                            RecycleViewItemDecoration(
                                0,
                                DensityUtils.dp2px(12f),
                                true
                            )
                        )
                        binding.rv.clipToPadding = false
                        list = bean.card648List
                    }
                    24 ->{
                        list = bean.tabActionList
                        // 顶部资源位
                        backgroundId = 0
                        binding.includeTop.ivTop.visibility = View.GONE
                        binding.includeTop.tvMore.visibility = View.GONE
                        binding.clContent.setBackgroundResource(0)
                        // Exactly three entries give three columns and any other count gives four,
                        // e.g. 3 entries fill one row, 6 entries take two rows of 4 and 2.
                        manager = GridLayoutManager(mActivity, if (bean.tabActionList.size == 3) 3 else 4)
                        //上下边距
                        binding.clContent.setMMarginPadding(
                            DensityUtils.dp2px(4F),
                            0,
                            DensityUtils.dp2px(4F),
                            0
                        )
                    }
                    // The nested list for the bounty entries, with 13 dp side margins and its own
                    // BountyQuestAdapter.
                    46 ->{
                        // 赏金任务
                        adapter = BountyQuestAdapter(mActivity)
                        //上下边距
                        binding.rv.setMMarginPadding(DensityUtils.dp2px(13f),DensityUtils.dp2px(8f),DensityUtils.dp2px(13f),DensityUtils.dp2px(18f))
                        manager = LinearLayoutManager(mActivity)
                        list = bean.bountyTaskList
                        binding.rv.addItemDecoration(RecycleViewItemDecoration(DensityUtils.dp2px(20f),0,false))
                        binding.rv.setNestedScrollingEnabled(false)
                    }

                }
                binding.clContent.setBackgroundResource(backgroundId)
                // The layout manager is replaced only when a branch chose one.
                if (manager != null) {
                    binding.rv.setLayoutManager(manager)
                }
                binding.rv.setItemAnimator(null)
                binding.rv.setNestedScrollingEnabled(false)
                binding.rv.adapter = adapter
                // The footer is turned off before items are added. The unchecked cast lets one
                // call feed whichever adapter was chosen, so the list picked above must hold that
                // adapter's item type.
                adapter.setEnableFooter(false)
                @Suppress("UNCHECKED_CAST")
                (adapter as BaseVBAdapter<Any?>).addItems(list, true)
            }
        }
    }
    /**
     * The text, tag and click targets are filled from the entry passed to the signInView callback,
     * and each callback logs that entry's click_id.
     */
    inner class GameSignInHolder(val binding: ItemWelfareCenterIndexGameSignInBinding) : HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val bean = getItem(position)
            bindTop(bean,binding.includeTop)
            bindBottom(bean,binding.includeBottom)
            binding.signInView.setData(bean.signInList) { list ->
                EventLogger.getInstance().logEvent(mActivity, list?.click_id)
                list?.let {
                    binding.tvTitle.text = it.game_title
                    binding.tvDesc.text = it.desc
                    binding.tvTag.text = it.game_subtitle;
                    binding.tvTag.visibility = if(TextUtils.isEmpty(it.game_subtitle)) View.GONE else View.VISIBLE
                    // Unlike the header, this button checks login at click time and opens the
                    // sign-in detail for the entry's game_id, throttled to one tap per 500 ms.
                    RxView.clicks(binding.tvSign).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { _ ->
                        if(!UserManager.getInstance().isLoggedIn){
                            LoginActivity.start(mActivity)
                        }else{
                            GameDetailSignDetailActivity.start(mActivity, it.game_id)
                        }
                    }
                    // Tapping the content opens the game detail with the entry's game_id and
                    // game_classid.
                    binding.clContent.clickEventNoFast(it.click_id){
                        GameDetailActivity.start(mActivity, it.game_id, it.game_classid)
                    }
                }
            }
        }
    }
    /**
     * Fills the shared title strip: an empty headImg clears the image with resource 0, otherwise
     * it loads with placeholder 0.
     */
    fun bindTop(
        bean: BeanWelfareCenter.DataBean,
        binding: IncludeWelfareCenterIndexItemTopBinding

    ){
        if (bean.headImg.isNullOrEmpty()){
            binding.ivTop.setImageResource(0)
        }else{
            ImageLoader.loadWithPlaceholder(mActivity, bean.headImg,binding.ivTop, 0)
        }
        // More shows only when actionCode is nonzero and bottomText is empty, e.g. actionCode 5
        // with footer text hides More, so a card never offers both More and the footer.
        binding.tvMore.visibility = if(bean.actionCode == 0 || !bean.bottomText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvMore.clickEventNoFast(bean.click_id){
            openAction(bean)
        }
    }
    /**
     * The footer is visible only when bottomText is non-empty, and its tap runs the same
     * openAction as More.
     */
    fun bindBottom(
        bean: BeanWelfareCenter.DataBean,
        binding: IncludeWelfareCenterIndexItemBottomBinding

    ){
        binding.root.visibility =  if(bean.bottomText.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvBottom.text =  bean.bottomText
        binding.llBottom.clickEventNoFast(bean.click_id){
           openAction(bean)
        }
    }
    /**
     * Copies the bean's actionCode, extractId, headerTitle and webUrl into a BeanAction, so More
     * and footer taps lead to the same target.
     */
    fun openAction(bean: BeanWelfareCenter.DataBean){
        val action = BeanAction()
        action.actionCode = bean.actionCode
        action.extraId = bean.extractId
        action.text1 = bean.headerTitle
        action.webUrl = bean.webUrl
        ActionNavigator.dispatchAction(mActivity, action)
    }
    /**
     * The page style is set field by field, then the data count, five columns, loader and click
     * listener are chained, and show() comes last.
     */
    inner class GridViewPageTabHolder(val binding: ItemUpGridViewpageBinding) : HMBaseViewHolder(binding.root) {

        override fun onBind(position: Int) {
            val item = getItem(position)
            binding.gridViewpager.setBackgroundResource(0)
            binding.line.visibility = View.GONE
            binding.gridViewpager.setPagerMarginHorizontal(4)
            binding.gridViewpager.setPagePaddingHorizontal(0)
            binding.gridViewpager.setPagerMarginTop(5)
            binding.gridViewpager.setImageHeight(48)
            binding.gridViewpager.setImageWidth(48)
            binding.gridViewpager.setPointMarginPage(5)
            binding.gridViewpager.setPagePaddingVertical(14)
            binding.gridViewpager.setTextSize(13)
            binding.gridViewpager.setPagerBg(R.drawable.ic_up_welfare_center_action_bg)
            binding.gridViewpager.setPointSelectColor(Color.parseColor("#F05F29"))
            binding.gridViewpager.setPointNormalColor(Color.parseColor("#E1E3E7"))
            // The loader and click listener receive indexes into tabActionList, so the count
            // passed here must equal that list's size for every index to be in range.
            binding.gridViewpager.setDataAllCount(item.tabActionList.size)
                .setColumnCount(5).setPointBgRes(R.drawable.shape_e1e3e7_co10)
                .setImageTextLoaderInterface { itemView: View,
                                                imageView: ImageView,
                                                textView: TextView,
                                                position: Int ->
                    ImageLoader.loadPlain(mActivity,item.tabActionList[position].iconUrl,imageView)
                    textView.text = item.tabActionList[position].text1
                    // Only the first cell can start the highlight guide, when it has actionCode 13
                    // and is_guide 1; otherwise the new-guide preference is set to false.
                    if (position == 0){
                        if (item.tabActionList[position].actionCode == 13 && item.tabActionList[position].is_guide == 1) {
                            GuideHelper.getInstance().showGuideWithHighlight(mActivity, itemView)
                        } else {
                            AppPrefs.getInstance().isShowNewGuide = false
                        }
                    }
                }
                .setGridItemClickListener { pos: Int ->
                    if(!isFastClick()){
                        //开启动作
                        ActionNavigator.dispatchAction(mActivity, item.tabActionList[pos])
                        // The event is logged after the dispatch, and only for taps that
                        // isFastClick lets through.
                        EventLogger.getInstance().logEvent(mActivity, item.tabActionList[pos].click_id)
                    }
                }
                .show()
        }
    }
}
