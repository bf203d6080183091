/*
 * Binds game entries into list rows whose layout and extra behaviour depend on the adapter-wide
 * type field, except that items with classid "120" always use the mini-game row. getItemViewType
 * picks the row kind, onCreate inflates the matching binding into an inner holder, and each
 * holder's onBind first calls the shared setGameInfo, then usually setNewItemMore, and then adds
 * its own changes. Because the shared helpers look views up by id and skip any that a layout
 * lacks, one helper serves every layout. Holders that hide the download area or resize content
 * must do so after setGameInfo, which sets those views first. Remove and click actions in cloud
 * rows, and mini-game launches, are reported through the callback fields or started directly from
 * the activity.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.image.ImageLoader
import app.cloud.CloudGameManager
import app.ui.ext.clickEventNoFast
import app.user.HomeConfig
import app.user.UserManager
import app.util.AppTagUtils
import app.util.GameViewBinder
import app.util2.DeviceChecker
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.ui.home.upRes.UpUserPageActivity
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemCloudGameBinding
import com.a3733.gamebox.databinding.ItemFocusUpResGameListBinding
import com.a3733.gamebox.databinding.ItemUpGameRankListBinding
import com.a3733.gamebox.databinding.ItemUpMiniGameListBinding
import com.a3733.gamebox.databinding.ItemUpNewGameListBinding
import com.a3733.gamebox.databinding.ItemUpResDetailsGameListBinding
import com.a3733.gamebox.databinding.ItemUpResGameListBinding
import com.a3733.gamebox.download.DownloadButton
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import com.tencent.qqminisdk.manager.QQMiniGameManager
import display.DensityUtils
import screen.OrientationHelper
import java.util.concurrent.TimeUnit

open class UpGameListAdapter(activity: Activity) : BaseVBAdapter<BeanGame>(activity) {

    /**
     * Row kind for every item whose classid is not "120"; onCreate maps 1 to 11 to specific
     * holders, and any other value, including the default 0, falls through to GameHolder.
     */
    var type = 0
    /**
     * Set as a side effect of getItemViewType and read in MiniGameVerticalHolder.onBind, so it
     * holds the outcome of the most recent "120" item's type check rather than a per-item value.
     */
    var isMineGameGridList = false
    /**
     * Receives the removed game and the holder's adapterPosition at click time, and only when the
     * user is logged in.
     */
    var onItemRemove: ((BeanGame, Int) -> Unit)? = null
    /**
     * Called just before CloudGameManager.launchGame, after the login check has passed.
     */
    var onItemClick: (() -> Unit)? = null
    /**
     * When true, cloud rows show their remove button.
     */
    var isCloudRecordList = false

    override fun getItemViewType(position: Int, it: BeanGame?): Int {
        // Items with classid "120" override the adapter type, so a list with type 5 still shows
        // them as kind 8, and the grid flag becomes true only in that case.
        if ("120" == it?.classid) {
            isMineGameGridList = type == 5
            return 8
        }
        return type
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return when (viewType) {
            1 -> GameRankHolder(getBinding(parent, R.layout.item_up_game_rank_list))
            2 -> NewGameHolder(getBinding(parent, R.layout.item_up_new_game_list))
            3 -> ResHolder(getBinding(parent, R.layout.item_up_res_game_list))
            4 -> ResDetailsHolder(getBinding(parent, R.layout.item_up_res_details_game_list))
            5 -> DiscountHolder(getBinding(parent, R.layout.item_up_game_list))
            6 -> ZeroChargeHolder(getBinding(parent, R.layout.item_up_welfare_center_0ysc_list))
            7 -> FocusUpResHolder(getBinding(parent, R.layout.item_focus_up_res_game_list))
            8 -> MiniGameVerticalHolder(getBinding(parent, R.layout.item_up_mini_game_list))
            9 -> GameBigImageHolder(getBinding(parent, R.layout.item_up_big_game_list))
            10 -> GameNoBtnHolder(getBinding(parent, R.layout.item_up_game_list))
            11 -> CloudGameHolder(getBinding(parent, R.layout.item_cloud_game))
            else -> GameHolder(getBinding(parent, R.layout.item_up_game_list))
        }
    }

    /**
     * Nullable findViewById lookups let this run on any row layout; a view missing from a layout
     * comes back null, and every use below skips it through a safe call.
     */
    fun setGameInfo(binding: ViewDataBinding, beanGame: BeanGame, position: Int) {
        val ivIcon = binding.root.findViewById<ImageView>(R.id.ivIcon)
        val tvDiscount = binding.root.findViewById<TextView>(R.id.tvDiscount)
        val tvName = binding.root.findViewById<TextView>(R.id.tvName)
        val tvDescribe = binding.root.findViewById<TextView>(R.id.tvDescribe)
        val tvSize = binding.root.findViewById<TextView>(R.id.tvSize)
        val tvPlays = binding.root.findViewById<TextView>(R.id.tvPlays)
        val tvSubscribe = binding.root.findViewById<TextView>(R.id.tvSubscribe)
        val layoutTag = binding.root.findViewById<LinearLayout>(R.id.layoutTag)
        val llDownload = binding.root.findViewById<LinearLayout>(R.id.llDownload)
        val downloadButton = binding.root.findViewById<DownloadButton>(R.id.downloadButton)

        ivIcon?.let { ImageLoader.loadRounded(mActivity, beanGame.titlepic, it, 12f, R.drawable.shape_place_holder) }
        // Click target depends on classid: "120" starts the mini app by appId, and anything else
        // opens the detail page with the icon view passed along.
        binding.root.clickEventNoFast(beanGame.click_id) {
            if ("120" == beanGame.classid) {
                QQMiniGameManager.get().startMiniAppById(mActivity, beanGame.appId.toString())
            } else {
                GameDetailActivity.start(mActivity, beanGame, ivIcon)
            }
        }

        tvName?.text = beanGame.title
        // Prefers yxftitle and falls back to newstext when yxftitle is null or empty.
        tvDescribe?.text = if (TextUtils.isEmpty(beanGame.yxftitle)) beanGame.newstext else beanGame.yxftitle
        tvSize?.text = beanGame.sizeA
        // Play count text is set only for a non-empty totaldown, so a recycled row keeps its
        // previous text when the new item has none.
        beanGame.totaldown?.takeIf { it.isNotEmpty() }?.let {
            tvPlays?.text = mActivity.getString(R.string.hot_number).format(beanGame.totaldown)
        }

        downloadButton?.init(mActivity, beanGame)
        // The download area copies the button's visibility after init has decided it; holders that
        // hide the area anyway do so later.
        downloadButton?.let { button ->
            llDownload?.visibility = button.visibility
        }

        // The discount view stays hidden in every row even though its text is still filled in
        // below.
        tvDiscount?.visibility = View.GONE

        // Discount text without the "折" suffix, also used as the first tag
        val discount = beanGame.discount?.takeIf { it.isNotEmpty() }?.let {
            // Example: "8.5" has no suffix and is used as is, giving discount "8.5"; "8.5折" has
            // the suffix stripped to "8.5" and is shown through the up_discount_format HTML; null
            // or "" sets the view to that raw value and yields "".
            if (!it.contains("折")) {
                tvDiscount?.text = it
                return@let it
            }
            val real = it.replace("折", "")
            tvDiscount?.text = Html.fromHtml(
                mActivity.getString(R.string.up_discount_format).format(
                    real
                )
            )
            real
        } ?: run {
            tvDiscount?.text = beanGame.discount
            ""
        }

        layoutTag?.apply {
            // Cleared on every bind because holders are recycled and would otherwise keep the
            // previous item's tags.
            removeAllViews()
            visibility = View.VISIBLE
        }?.also { tagLayout ->
            if ("40" == beanGame.classid) {
                beanGame.newCateList?.forEachIndexed { index, it ->
                    val view = if ("120" == beanGame.classid) {
                        AppTagUtils.createSimpleTag(
                            mActivity, index, it.title, R.drawable.shape_f5f5f6_co4
                        )
                    } else {
                        AppTagUtils.createTagItemView(
                            mActivity, index, it.title, "", 0, 10, R.drawable.bg_home_tag,
                            R.color.color_21b98a, beanGame.isAccelerate
                        )
                    }
                    tagLayout.addView(view)
                    DeviceChecker.setCornerRadius(view, DensityUtils.dpToPx(8f))
                }
                return@also
            }

            val list: MutableList<BeanGame.AppTagBean> = ArrayList()
            // At most one leading tag comes first: the discount if there is one, otherwise the
            // hotSearchTab text when the game is accelerated and that text is set.
            if (!TextUtils.isEmpty(discount)) {
                val tag = BeanGame.AppTagBean()
                tag.name = discount
                list.add(tag)
            } else if (beanGame.isAccelerate == 1 && !TextUtils.isEmpty(
                    HomeConfig.getInstance().hotSearchTab
                )
            ) {
                val tag = BeanGame.AppTagBean()
                tag.name = HomeConfig.getInstance().hotSearchTab
                list.add(tag)
            }

            list.addAll(beanGame.extraTag)
            // Example: type 5 with classid "10", a discount "8.5" and three extraTag entries gives
            // four candidates, and only "8.5" and the first extra tag are drawn; other cases allow
            // three.
            val max = if (type == 5 && "120" != beanGame.classid) 2 else 3
            // Only the first three positions of a type 1 list get the special discount background;
            // position is the raw adapter position passed in.
            val discountBackground = if (type == 1 && position <= 2) R.drawable.shape_e6ffffff_r2 else 0
            list.forEachIndexed { index, appTagBean ->
                if (index >= max) return@forEachIndexed
                val tagView = if ("120" == beanGame.classid) {
                    AppTagUtils.createSimpleTag(
                        mActivity, index, appTagBean.name,
                        R.drawable.shape_f5f5f6_co4
                    )
                } else {
                    AppTagUtils.createTagItemView(
                        mActivity, index, appTagBean.name,
                        discount,
                        discountBackground,
                        if (type == 9) 12 else 10,
                        R.drawable.bg_home_tag,
                        R.color.color_21b98a,
                        beanGame.isAccelerate
                    )

                }
                tagLayout.addView(tagView)
                DeviceChecker.setCornerRadius(tagView, DensityUtils.dpToPx(8f))
            }
        }

        // State "2" swaps the size and play count for the subscribe count; every other state
        // restores them, which also undoes this for recycled rows.
        if ("2" == beanGame.state) {
            tvSize?.visibility = View.GONE
            tvPlays?.visibility = View.GONE
            tvSubscribe?.visibility = View.VISIBLE
            tvSubscribe?.text = mActivity.getString(R.string.subscribe_number).format(beanGame.subscribeNum)
        } else {
            tvSize?.visibility = View.VISIBLE
            tvPlays?.visibility = View.VISIBLE
            tvSubscribe?.visibility = View.GONE
        }
    }

    /**
     * Fills the subtitle, rating mark and category text; beanGame may be null, and then the
     * subtitle and mark are hidden and the name gets null text.
     */
    fun setNewItemMore(binding: ViewDataBinding, beanGame: BeanGame?) {
        val tvSubTitle = binding.root.findViewById<TextView>(R.id.tv_sub_title)
        val tvMark = binding.root.findViewById<TextView>(R.id.tvMark)
        val tvType = binding.root.findViewById<TextView>(R.id.tvType)

        tvSubTitle?.visibility = if (TextUtils.isEmpty(beanGame?.subtitle)) View.GONE else View.VISIBLE
        tvSubTitle?.text = beanGame?.subtitle
        val tvName = binding.root.findViewById<TextView>(R.id.tvName)
        // With a subtitle, the name shows mainTitle next to it; without one it shows the full
        // title.
        if (TextUtils.isEmpty(beanGame?.subtitle)) {
            tvName?.text = beanGame?.title
        } else {
            tvName.text = beanGame?.mainTitle
        }
        // The mark is hidden when rating is null or when its text is "0", "0.0" or "0.00"; for
        // example, 4.5 is shown as "4.5".
        beanGame?.rating
            ?.takeIf {
                "0" != it.rating.toString() && "0.0" != it.rating.toString() && "0.00" != it.rating.toString()
            }
            ?.let {
                tvMark?.apply {
                    text = it.rating.toString()
                    visibility = View.VISIBLE
                }
            } ?: run { tvMark?.visibility = View.GONE }

        if (beanGame?.type?.isNotEmpty() == true) {
            tvType?.visibility = View.VISIBLE
            val sbType = StringBuffer()
            // Only the first three categories are kept; example: ["A","B","C","D"] gives "A  B
            // C", with two spaces after the first and second entries.
            beanGame.type?.forEachIndexed { index, s ->
                if (index < 3) {
                    sbType.append(s)
                    if (index != 2) {
                        sbType.append("  ")
                    }
                }
            }
            tvType?.text = sbType.toString()
        } else {
            tvType?.visibility = View.GONE
            tvType?.text = ""
        }
    }

    inner class GameHolder(val binding: com.a3733.gamebox.databinding.ItemUpGameListBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            getItem(position).let {
                setGameInfo(binding, it, position)
                setNewItemMore(binding, it)
            }
        }
    }

    //游戏竖图
    inner class MiniGameVerticalHolder(val binding: ItemUpMiniGameListBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            getItem(position).let {
                setGameInfo(binding, it, position)
                val llDownload = binding.root.findViewById<LinearLayout>(R.id.llDownload)

                // Grid mode fixes the content at 70% of screen width and hides the download area;
                // otherwise the width is reset to match parent, because recycled holders may still
                // carry the grid width.
                if (isMineGameGridList) {
                    binding.clContent.layoutParams.width = (OrientationHelper.getScreenWidth() * 0.7f).toInt()
                    llDownload.visibility = View.GONE
                } else {
                    binding.clContent.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }
    }

    //大图标
    inner class GameBigImageHolder(val binding: com.a3733.gamebox.databinding.ItemUpBigGameListBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            getItem(position).let {
                setGameInfo(binding, it, position)
                setNewItemMore(binding, it)
                // Must follow setGameInfo, which sets llDownload from the download button's
                // visibility.
                binding.root.findViewById<LinearLayout>(R.id.llDownload).visibility = View.GONE
            }
        }
    }

    inner class GameNoBtnHolder(val binding: com.a3733.gamebox.databinding.ItemUpGameListBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            getItem(position).let {
                setGameInfo(binding, it, position)
                setNewItemMore(binding, it)
                binding.root.findViewById<LinearLayout>(R.id.llDownload).visibility = View.GONE
            }
        }
    }

    //折扣
    inner class DiscountHolder(private val binding: com.a3733.gamebox.databinding.ItemUpGameListBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            getItem(position).let {
                setGameInfo(binding, it, position)
                binding.llDownload.visibility = View.GONE

                // Content width is 70% of the screen width, set on every bind.
                binding.clContent.layoutParams.width = (OrientationHelper.getScreenWidth() * 0.7f).toInt()
                setNewItemMore(binding, it)
            }
        }
    }

    //领零氪
    inner class ZeroChargeHolder(private val binding: com.a3733.gamebox.databinding.ItemUpWelfareCenter0yscListBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            getItem(position).let {
                setGameInfo(binding, it, position)

                // Content width is 73% of the screen width, set on every bind.
                binding.clContent.layoutParams.width = (OrientationHelper.getScreenWidth() * 0.73f).toInt()

                binding.tvSubtitle.visibility = if (!TextUtils.isEmpty(it.subtitle)) View.VISIBLE else View.GONE
                binding.tvSubtitle.text = it.subtitle

                // Only the brief-content view is handed to the shared binder; the other view slots
                // are passed as null.
                GameViewBinder.bindGameDetails(
                    mActivity, it, null, null, null,
                    binding.tvBriefContent, null, null, null, null, null, true
                )
            }
        }
    }

    inner class CloudGameHolder(private val binding: ItemCloudGameBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            getItem(position).let { beanGame ->
                setGameInfo(binding, beanGame, position)
                binding.tvSubTitle.text = beanGame.subtitle
                binding.tvSubTitle.visibility = if (TextUtils.isEmpty(beanGame.subtitle)) View.GONE else View.VISIBLE

                if (TextUtils.isEmpty(beanGame.subtitle)) {
                    binding.tvName.text = beanGame.title
                } else {
                    binding.tvName.text = beanGame.mainTitle
                }

                var cloudTxt = beanGame.cloudTxt
                // An empty or null cloudTxt falls back to the cloud_on_hook string resource.
                if (cloudTxt.isNullOrEmpty()) {
                    cloudTxt = mActivity.getString(R.string.cloud_on_hook)
                } else {
                    cloudTxt = beanGame.cloudTxt
                }
                binding.tvOnHook.text = cloudTxt

                cloudTxt?.let {
                    // Labels longer than three characters get 8dp of horizontal padding, and
                    // shorter ones get none, so recycled rows do not keep stale padding.
                    if (it.length > 3) {
                        binding.tvOnHook.setPadding(DensityUtils.dpToPx(8f), 0, DensityUtils.dpToPx(8f), 0)
                    } else {
                        binding.tvOnHook.setPadding(0, 0, 0, 0)
                    }
                }

                binding.tvRemove.visibility = if (isCloudRecordList) View.VISIBLE else View.GONE

                val sbType = StringBuffer()
                // Categories are joined with "｜"; example: ["A","B"] gives "A｜B", and an empty or
                // null list hides the view.
                beanGame.type?.forEachIndexed { index, s ->
                    if (index != 0) {
                        sbType.append("｜")
                    }
                    sbType.append(s)
                }
                binding.tvType.visibility = if (sbType.isNotEmpty()) View.VISIBLE else View.GONE
                binding.tvType.text = sbType.toString()

                binding.tvType.movementMethod = LinkMovementMethod.getInstance()
                // Clicks are throttled to one per 500 ms; logged-out users are sent to login
                // instead of triggering removal.
                RxView.clicks(binding.tvRemove).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginActivity.start(mActivity)
                        return@subscribe
                    }
                    onItemRemove?.invoke(beanGame, adapterPosition)
                }

                // The whole row launches the cloud game after notifying onItemClick, but only for
                // a logged-in user.
                RxView.clicks(binding.root).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginActivity.start(mActivity)
                        return@subscribe
                    }
                    onItemClick?.invoke()
                    CloudGameManager.launchGame(mActivity, beanGame)
                }
            }
        }
    }

    //上新
    inner class NewGameHolder(val binding: ItemUpNewGameListBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            getItem(position).let { beanGame ->
                setGameInfo(binding.gameView, beanGame, position)
                setNewItemMore(binding, beanGame)

                binding.tvTitle.text = beanGame.newsTimeString
                val lastItem = getLastItem(position)

                val radius = DensityUtils.dpToPx(8f)
                val radiusTop = DensityUtils.dpToPx(20f)
                // When getLastItem returns null, the date header is always shown with 8dp top
                // corners; otherwise it uses 20dp corners and appears only when newstime differs
                // from that item's, so items sharing a newstime are grouped under one header.
                if (lastItem == null) {
                    DeviceChecker.setCornerRadiusTop(binding.llTop, radius)
                    binding.llTop.visibility = View.VISIBLE
                } else {
                    DeviceChecker.setCornerRadiusTop(binding.llTop, radiusTop)
                    if (beanGame.newstime != lastItem.newstime) {
                        binding.llTop.visibility = View.VISIBLE
                    } else {
                        binding.llTop.visibility = View.GONE
                    }
                }
            }
        }
    }

    //游戏资源
    inner class ResHolder(private val binding: ItemUpResGameListBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            getItem(position).let { beanGame ->
                setGameInfo(binding, beanGame, position)

                ImageLoader.loadSquareSmall(mActivity, beanGame.upInfo?.avatar, binding.ivAvatar)

                // Version label comes from a literal format string rather than a string resource.
                binding.tvVersion.text = "版本%s".format(beanGame.version)
                binding.tvUp.text = mActivity.getString(R.string.up_master).format(beanGame.upInfo?.nickname)

                // Throttled to one click per 500 ms; opens the uploader page with the userId
                // converted to a string.
                RxView.clicks(binding.llUser).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { UpUserPageActivity.start(mActivity, beanGame.upInfo?.userId.toString()) }
            }
        }
    }

    //游戏资源详情
    inner class ResDetailsHolder(private val binding: ItemUpResDetailsGameListBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            getItem(position).let { beanGame ->
                setGameInfo(binding, beanGame, position)

                binding.tvVersion.text = mActivity.getString(R.string.up_version_format).format(beanGame.version)

                // Separator follows tvSize, which setGameInfo hides for state "2" items.
                binding.line.visibility = binding.tvSize.visibility

                var time = beanGame.onlineTime
                val trueTime = beanGame.trueTime
                val trueTimeFormat = beanGame.trueTimeFormat
                // Fallback order: onlineTime, then trueTimeFormat when trueTime is nonzero and the
                // format is non-empty, otherwise the fixed unknown-time text.
                if (isEmptyText(time)) {
                    if (trueTime == 0L || isEmptyText(trueTimeFormat)) {
                        time = "未知时间"
                    } else {
                        time = trueTimeFormat
                    }
                }

                binding.tvDate.text = mActivity.getString(R.string.up_update_time).format(time)
            }
        }
    }

    //排行 角标
    inner class GameRankHolder(val binding: ItemUpGameRankListBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            getItem(position).let {
                // Rank is counted without the header row; example: with a header, adapter position
                // 1 shows rank 1.
                val realPosition = if (headerViewHolder == null) position else position - 1
                setGameInfo(binding, it, position)
                binding.tvNumber.text = (realPosition + 1).toString()

                // The top three ranks show a medal image and hide the number text, and the rest do
                // the opposite.
                val visible = if (realPosition < 3) View.GONE else View.VISIBLE
                binding.tvNumber.visibility = visible
                binding.ivNumber.visibility = if (visible == View.VISIBLE) View.GONE else View.VISIBLE

                when (realPosition) {
                    0 -> {
                        binding.clGame.setBackgroundResource(R.drawable.shape_gradient_fdf0d4_4dfdf0d4_co14)
                        binding.ivNumber.setImageResource(R.drawable.ic_up_game_rank_1)
                    }

                    1 -> {
                        binding.clGame.setBackgroundResource(R.drawable.shape_gradient_f5ded6_4df5ded6_co14)
                        binding.ivNumber.setImageResource(R.drawable.ic_up_game_rank_2)
                    }

                    2 -> {
                        binding.clGame.setBackgroundResource(R.drawable.shape_gradient_f0ebfb_4df0ebfb_co14)
                        binding.ivNumber.setImageResource(R.drawable.ic_up_game_rank_3)
                    }

                    else -> {
                        // Clearing the image and background is needed because recycled holders may
                        // still carry a top-three style.
                        binding.ivNumber.setImageResource(0)
                        binding.clGame.setBackgroundResource(0)
                    }
                }

                setNewItemMore(binding, it)
            }
        }
    }

    //关注的up上新
    inner class FocusUpResHolder(private val binding: ItemFocusUpResGameListBinding) : HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            getItem(position).let { beanGame ->
                setGameInfo(binding, beanGame, position)

                ImageLoader.loadSquareSmall(mActivity, beanGame.upInfo?.avatar, binding.ivAvatar)
                binding.tvUp.text = mActivity.getString(R.string.up_master).format(beanGame.upInfo?.nickname)

                RxView.clicks(binding.llUser).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe { UpUserPageActivity.start(mActivity, beanGame.upInfo?.userId.toString()) }

                // Registered after setGameInfo has set up the root click, and opens the detail
                // page for every item, including classid "120".
                itemView.clickEventNoFast(beanGame.click_id) {
                    GameDetailActivity.start(mActivity, beanGame, binding.ivIcon)
                }

                setNewItemMore(binding, beanGame)
            }
        }
    }
}
