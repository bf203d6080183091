/*
 * Feeds a sectioned RecyclerView from a list of DataBean sections, where each section carries its
 * own viewType. getItemViewType hands that number to onCreate, which inflates one of the shared
 * section layouts and wraps it in the matching inner holder. Each holder's onBind reads the same
 * DataBean, usually lets setTopStyle fill the shared header, then either fills a nested
 * RecyclerView or adds row views built by the get...View helpers. Fields such as isHomeTab,
 * isFullScreen, topHeight, tabType, isCloseUpDateView and sandBoxIsUnfold are read only while
 * binding, so they take effect for rows bound after they are set. The public listener properties
 * are how the hosting screen hears about search words, sandbox guide taps, unfold changes, sandbox
 * SDK info and more-list requests.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.InstalledAppChecker
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.bean.BeanClassifyCate
import com.a3733.cwbgamebox.bean.BeanSandboxSdkInfo
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.cwbgamebox.ui.gameLibrary.AddSandBoxGameActivity
import com.a3733.cwbgamebox.ui.home.SecondClassifyActivity
import com.a3733.cwbgamebox.utils.SandboxMagic
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.adapter.homepage.BannerImageAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanGameSpecialZone
import com.a3733.gamebox.bean.BeanNews
import com.a3733.gamebox.bean.UpHomeSelectIndex.DataBean
import com.a3733.gamebox.databinding.ItemIndexSandboxBinding
import com.a3733.gamebox.databinding.ItemUpBannerBinding
import com.a3733.gamebox.databinding.ItemUpFullBannerBinding
import com.a3733.gamebox.databinding.ItemUpGridViewpageBinding
import com.a3733.gamebox.databinding.ItemUpHomeActivityBinding
import com.a3733.gamebox.databinding.ItemUpHomeNewsBinding
import com.a3733.gamebox.databinding.ItemUpHomeSelectBinding
import com.a3733.gamebox.databinding.ItemUpHomeSpecialZoneBinding
import com.a3733.gamebox.databinding.ItemUpHomeUpdateBinding
import com.a3733.gamebox.databinding.ItemUpIndexCategoryListBinding
import com.a3733.gamebox.databinding.ItemUpIndexHorizontalListBinding
import com.a3733.gamebox.databinding.ItemUpIndexTabBinding
import com.a3733.gamebox.databinding.ItemUpPortraitListBinding
import com.a3733.gamebox.databinding.ItemUpTransverseListBinding
import com.a3733.gamebox.databinding.LayoutUpIndexTopBinding
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import com.tencent.qqminisdk.adapter.QQMiniGameListAdapter
import com.tencent.qqminisdk.adapter.QQMiniGameRecentlyPlayedAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils
import calendar.lunar.DateUtil
import app.util2.DisplayUtil2
import app.util.PackageUtils
import app.ui.ext.isFastClick
import app.ui.ext.setMarginBottom
import app.ui.ext.setMarginLeft
import app.ui.ext.setMarginRight
import app.ui.ext.setMarginTop
import app.ui.ext.setMargins
import app.core.RxBus
import app.ui.ext.dp
import app.ui.ext.screenWidth
import app.ui.ext.clickEventNoFast
import app.image.ImageLoader
import app.install.ApkInstaller
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model.GuideInfo
import app.user.AppPrefs
import app.user.AppUpdater
import app.user.EventLogger
import app.util.ActionNavigator
import app.util.AppTagUtils
import java.util.concurrent.TimeUnit

/**
 * ### 多种Item
 * ### 多种 binding
 */
open class UpIndexItemAdapter(activity: Activity) : BaseVBAdapter<DataBean>(activity) {
    /**
     * Called with the item's searchList each time a viewType 16 row binds. That row is a bare
     * zero-content View, so this callback is its whole purpose.
     */
    var getSearchList: ((List<String>) -> Unit)? = null
    /**
     * Receives the guide button view, the section's guideImg and its thumbUrl when the sandbox
     * guide button is tapped. thumbUrl is replaced by an empty string when it is empty or null.
     */
    var userGuideListener: ((View, String, String) -> Unit)? = null
    /**
     * Written by GiftBagHolder on every bind. It holds that holder's list adapter when the
     * section's extractId is "2001" and null for any other gift-bag section, so it reflects the
     * gift-bag section bound most recently.
     */
    var mGiftBagMoreAdapter: UpGiftBagCenterListAdapter? = null
    /**
     * Invoked by setTopStyle with the section id whenever a header with extractId "2000" or "2001"
     * binds. Because binding repeats on scroll and refresh, it can fire many times for the same
     * section.
     */
    var changeMoreListener: ((String) -> Unit)? = null
    /**
     * Forwards UpSandBoxAdapter's unfold flag together with the adapter position that
     * SandBoxHolder saw on its first bind.
     */
    var sandBoxUnfoldListener: ((Boolean, Int) -> Unit)? = null
    /**
     * Receives the section's non-null sandboxSdkInfo, but only on the first bind of a
     * SandBoxHolder, because later binds return before reaching that code.
     */
    var sandBoxExtSdkInfoListener: ((BeanSandboxSdkInfo.BeanInfo?) -> Unit)? = null

    /**
     * When true, setTopStyle switches to an 18sp dark title and hides ivSign, and the grid and tab
     * holders hide their divider and change their bottom margins.
     */
    var isHomeTab = false
    /**
     * Top padding, in pixels, applied to llContent of banner rows of viewType 23 and 49.
     */
    var topHeight = 0
    var actionCode = 0
    /**
     * When it equals "0", LongitudinalListHolder sets its game list adapter to type 9.
     */
    var tabType = ""

    fun setIsHomeTab(isHomeTab: Boolean) {
        this.isHomeTab = isHomeTab
    }

    /**
     * Walks llView's children by index and binds only the ImageView children whose index has a
     * matching entry in list. Each bound view gets its index as tag and is passed to imageListener
     * with that index. Indexes count all children, not just images. Example: children [TextView,
     * ImageView, ImageView] with a two-element list bind only child 1, because child 2 would need
     * a list of at least three.
     */
    fun bindImageViews(
        list: List<*>,
        llView: ViewGroup,
        imageListener: (Int, ImageView) -> Unit
    ) {
        for (i in 0..llView.childCount) {
            val view = llView.getChildAt(i)
            if (view is ImageView && list.size >= i + 1) {
                view.tag = i
                imageListener.invoke(i, view)
            }
        }
    }

    /**
     * The section's own viewType selects the branch in onCreate. A number with no branch there
     * gets an empty holder that binds nothing.
     */
    override fun getItemViewType(position: Int, item: DataBean): Int {
        return item.viewType
    }

    /**
     * Set to true when the user closes the update card in NewsHolder. Every later bind reads it,
     * so the card stays hidden for the life of this adapter instance.
     */
    var isCloseUpDateView = false

    /**
     * Initial unfold state handed to UpSandBoxAdapter when a SandBoxHolder first creates its
     * adapter. Changing it afterwards does not reach an adapter that already exists.
     */
    var sandBoxIsUnfold = false

    /**
     * Builds a top-to-bottom gradient from three evenly spaced stops: the colour, the colour
     * again, then white. This keeps the top half solid and fades to white over the bottom half. A
     * null colorStr leaves the background untouched. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse; a value like "#FF5500" is accepted.
     */
    fun setGradientBackground(view: View, colorStr: String?) {
        colorStr?.let{
            val colors = intArrayOf(
                Color.parseColor(it),
                Color.parseColor(it),
                Color.WHITE
            )
            // 创建 GradientDrawable
            val gradientDrawable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, // 渐变方向
                colors
            )
            view.background = gradientDrawable
        }
    }

    /**
     * Used by NewsHolder's download button to start an update with that section's updateInfo.
     */
    var appVersionMagic: AppUpdater = AppUpdater(activity)
    /**
     * When true, banner rows tint their llContent with the colorValue of the banner currently
     * shown.
     */
    var isFullScreen = false

    /**
     * Fills one article card and returns its root for the caller to add to a horizontal row. Every
     * card except the first gets a 10dp top margin. The width is set to 60% of the screen: on a
     * 1080 px screen that is 648 px. The view count is shown as onclick followed by 浏览, and
     * newstime is formatted with DateUtil.DATE_FORMAT. A tap opens WebViewActivity on titleurl,
     * with click_id handed to clickEventNoFast.
     */
    fun getActivityView(binding: ItemUpHomeActivityBinding, news: BeanNews, pos: Int): View {
        binding.apply {
            val root = root
            if (pos != 0) {
                root.setMarginTop(10f.dp())
            }

            // 标题
            tvName.text = news.title
            // 浏览次数
            tvViews.text = String.format("%s浏览", news.onclick)
            // 时间
            tvTime.text = DateUtil.formatDate(news.newstime, DateUtil.DATE_FORMAT)
            // 图片
            ImageLoader.loadRoundedWithQuality(
                mActivity,
                news.titlepic,
                ivThumb,
                4f,
                R.drawable.shape_place_holder,
                95
            )
            root.layoutParams.width = (screenWidth * 0.6f).toInt()
            root.clickEventNoFast(news.click_id, listener = {
                WebViewActivity.start(mActivity, news.titleurl)
            })
            return root
        }
    }

    /**
     * Only the title TextView is clickable. A tap opens SecondClassifyActivity with big_id
     * converted to a string, plus the item's id and title.
     */
    fun getCateView(binding: ItemUpIndexCategoryListBinding, bean: BeanClassifyCate.Item): View {
        binding.apply {
            tvCategory.text = bean.title
            tvCategory.clickEventNoFast(bean.click_id, listener = {
                SecondClassifyActivity.start(
                    mActivity,
                    bean.big_id.toString(),
                    bean.id,
                    bean.title
                )
            })
            return root
        }
    }

    /**
     * Fills one featured-game card at 80% of screen width; on a 1080 px screen that is 864 px. The
     * size label is hidden when sizeA is empty. The download button is initialised with the game.
     * A tap opens GameDetailActivity with the game and the icon view.
     */
    fun getSelectView(binding: ItemUpHomeSelectBinding, game: BeanGame): View {
        binding.apply {
            val root = root
            ImageLoader.loadRoundedWithQuality(
                mActivity,
                game.titlepic,
                ivIcon,
                12f,
                R.drawable.shape_place_holder,
                95
            )
            ImageLoader.loadPlain(mActivity, game.videoThumb, ivThumb)
            tvName.text = game.title
            // 大小
            tvSize.visibility = if (game.sizeA.isEmpty()) View.GONE else View.VISIBLE
            tvSize.text = game.sizeA
            // 下载量
            tvDownloads.text = String.format("%s次下载", game.totaldown)

            // 下载控制
            downloadButton.init(mActivity, game)
            root.layoutParams.width = (screenWidth * 0.8f).toInt()
            // The tag row is cleared first so a reused binding does not keep tags from an earlier
            // game. A null tag list leaves the row empty.
            layoutTag.removeAllViews()
            // When classid is "40", tags are built from newCateList titles; otherwise they come
            // from extraTag names. Each tag gets an 8dp right margin after it is added.
            if ("40" == game.classid) {
                game.newCateList?.forEachIndexed { i, it ->
                    val tag = AppTagUtils.createSimpleTag(
                        mActivity,
                        i,
                        it.title,
                        R.color.transparent
                    )
                    layoutTag.addView(tag)
                    tag.setMarginRight(8f.dp())
                }
            } else {
                game.extraTag?.forEachIndexed { i, it ->
                    val tag = AppTagUtils.createSimpleTag(
                        mActivity,
                        i,
                        it.name,
                        R.color.transparent
                    )
                    layoutTag.addView(tag)
                    tag.setMarginRight(8f.dp())
                }
            }


            root.clickEventNoFast(game.click_id, listener = {
                GameDetailActivity.start(mActivity, game, binding.ivIcon)
            })

            return root
        }
    }

    /**
     * Fills one small icon-and-name card. pos is accepted but not read. A tap opens
     * GameDetailActivity using the zone's id and classId rather than a game object.
     */
    fun getSpecialZoneView(
        binding: ItemUpHomeSpecialZoneBinding,
        item: BeanGameSpecialZone,
        pos: Int
    ): View {
        binding.apply {
            val root = root
            ImageLoader.loadRoundedWithQuality(
                mActivity,
                item.icon,
                ivIcon,
                12f,
                R.drawable.shape_place_holder,
                95
            )
            tvName.text = item.name

            root.clickEventNoFast(item.click_id, listener = {
                GameDetailActivity.start(mActivity, item.id, item.classId)
            })
            return root
        }
    }


    /**
     * Fills the shared section header. The header is hidden only when headerTitle is empty and
     * actionCode is 0. The arrow is hidden when actionCode is 0 or bottomText is non-empty.
     * Example: an empty title with actionCode 3 and no bottomText shows the header with its arrow.
     * The arrow's click always dispatches actionCode and actionParam, even while hidden, which
     * DiscountHolder relies on through performClick. The findViewById lookups are nullable and
     * accessed with safe calls.
     */
    fun setTopStyle(bean: DataBean, binding: LayoutUpIndexTopBinding) {
        val view = binding.root
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val root = binding.root
        val ivArrow = binding.root.findViewById<ImageView>(R.id.ivArrow)
        val ivSign = binding.root.findViewById<View>(R.id.ivSign)
        tvTitle?.text = bean.headerTitle
        root.visibility =
            if (bean.headerTitle.isNullOrEmpty() && bean.actionCode == 0) View.GONE else View.VISIBLE
        ivArrow?.visibility =
            if (bean.actionCode == 0 || !bean.bottomText.isNullOrEmpty()) View.GONE else View.VISIBLE
        ivArrow?.let {
            it.clickEventNoFast(bean.click_id, listener = {
                ActionNavigator.dispatchAction(
                    mActivity,
                    bean.actionCode,
                    bean.actionParam
                )
            })
        }

        // Home-tab styling is only applied here; when isHomeTab is false nothing is set, so the
        // layout's own title size, colour and ivSign visibility apply.
        if (isHomeTab) {
            tvTitle?.textSize = 18f
            tvTitle?.setTextColor(Color.parseColor("#111111"))
            ivSign?.visibility = View.GONE
        }

        // Sections with extractId "2000" or "2001" notify changeMoreListener with their id on
        // every header bind; every other id does nothing here.
        when (bean.extractId) {
            "2000", "2001" -> {
                changeMoreListener?.let {
                    it.invoke(bean.id)
                }
            }
        }
    }

    /**
     * Maps each viewType to a layout and a holder. Several types share a layout.
     * item_up_transverse_list is used by 19, 20, 21, 22, 25, 26, 32 and 33. item_up_portrait_list
     * is used by 18, 27, 31, 41, 42, 47 and 50. item_up_home_news is used by 17 and 48. Types 23
     * and 49 share BannerHolder, which receives viewType so it can add an indicator only for 49.
     */
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val holder: HMBaseViewHolder
        when (viewType) {
            16 -> {
                // Type 16 has no visible content: a plain View whose bind only passes searchList
                // to getSearchList.
                holder = object : HMBaseViewHolder(View(mActivity)) {
                    override fun onBind(position: Int) {
                        val item = getItem(position)
                        getSearchList?.invoke(item.searchList)
                    }
                }
            }
            23, 49 -> {
                val binding = getBinding(parent, R.layout.item_up_banner) as ItemUpBannerBinding
                holder = BannerHolder(binding, viewType)
            }
            18 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_portrait_list) as ItemUpPortraitListBinding
                holder = LongitudinalListHolder(binding)
            }
            17 -> {
                val binding = getBinding(parent, R.layout.item_up_home_news) as ItemUpHomeNewsBinding
                holder = NewsHolder(binding)
            }
            27 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_portrait_list) as ItemUpPortraitListBinding
                holder = CollectionHolder(binding)
            }
            40 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_index_horizontal_list) as ItemUpIndexHorizontalListBinding
                holder = DiscountHolder(binding)
            }
            33 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_transverse_list) as ItemUpTransverseListBinding
                holder = CateHolder(binding)
            }
            19 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_transverse_list) as ItemUpTransverseListBinding
                holder = TxzqHolder(binding)
            }
            20 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_transverse_list) as ItemUpTransverseListBinding
                holder = RmhdHolder(binding)
            }
            21 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_transverse_list) as ItemUpTransverseListBinding
                holder = CsjsHolder(binding)
            }
            22 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_transverse_list) as ItemUpTransverseListBinding
                holder = DcjxHolder(binding)
            }
            25, 26 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_transverse_list) as ItemUpTransverseListBinding
                holder = ZbgxHolder(binding)
            }
            31 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_portrait_list) as ItemUpPortraitListBinding
                holder = GiftBagHolder(binding)
            }
            28 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_full_banner) as ItemUpFullBannerBinding
                holder = FullBannerHolder(binding)
            }
            32 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_transverse_list) as ItemUpTransverseListBinding
                holder = TtyxHolder(binding)
            }
            34 -> {
                val binding =
                    getBinding(parent, R.layout.item_index_sandbox) as ItemIndexSandboxBinding
                holder = SandBoxHolder(binding)
            }
            41 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_portrait_list) as ItemUpPortraitListBinding
                holder = QQMiniGameList(binding)
            }
            42 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_portrait_list) as ItemUpPortraitListBinding
                holder = QQMiniGameRecentlyPlayed(binding)
            }
            47 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_portrait_list) as ItemUpPortraitListBinding
                holder = NetGameTabActionHolder(binding)
            }
            50 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_portrait_list) as ItemUpPortraitListBinding
                holder = NetGameCollectionHolder(binding)
            }
            48 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_home_news) as ItemUpHomeNewsBinding
                holder = NetGameRecentPlayHolder(binding)
            }
            24 -> {
                val binding =
                    getBinding(parent, R.layout.item_up_grid_viewpage) as ItemUpGridViewpageBinding
                holder = GridViewPageTabHolder(binding)
            }
            else -> {
                // Any unlisted type gets an empty View whose bind does nothing, so an unknown
                // section shows no content.
                holder = object : HMBaseViewHolder(View(mActivity)) {
                    override fun onBind(position: Int) {
                    }
                }
            }
        }
        return holder
    }

    /**
     * Banner row for types 23 and 49. An empty bannerList returns before anything is set, so a
     * reused holder keeps whatever the previous bind left. mActivity is cast to LifecycleOwner, so
     * the activity must implement it or a ClassCastException is thrown. The gallery effect and a
     * 5-second loop apply to both types.
     */
    inner class BannerHolder(val binding: ItemUpBannerBinding, private val viewType: Int) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            val bannerList = item.bannerList
            if (bannerList.isEmpty()) return

            binding.apply {
                llContent.setPadding(0, topHeight, 0, 0)
                banner.addBannerLifecycleObserver(mActivity as LifecycleOwner)
                banner.setAdapter(UpGameBannerAdapter(mActivity, item.bannerList))
                // All pages share one height, derived from the screen width minus 36dp and the
                // first banner's scale.
                banner.setHeight(
                    DisplayUtil2.getScreenSize(mActivity)[0] - 36f.dp(),
                    item.bannerList[0].scale.toFloat()
                )

                // Only type 49 gets the rectangle indicator, right-aligned with 35dp right and
                // 19dp bottom margins.
                if (49 == viewType) {
                    banner.setIndicator(RectangleIndicator(mActivity))
                    banner.setIndicatorSelectedColor(Color.parseColor("#0FB089"))
                    banner.setIndicatorNormalColor(Color.parseColor("#e6ffffff"))
                    banner.setIndicatorWidth(BannerUtils.dp2px(6f), BannerUtils.dp2px(10f))
                    banner.setIndicatorHeight(BannerUtils.dp2px(6f))
                    banner.setIndicatorSpace(BannerUtils.dp2px(6f))
                    banner.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                    banner.setIndicatorMargins(IndicatorConfig.Margins(0,0,35f.dp(), 19f.dp()))
                    banner.setLoopTime(5000)
                }

                if (isFullScreen) {
                    // A single banner never fires a page change, so its colour is applied
                    // immediately. With several banners, onPageSelected applies the colorValue of
                    // the page at the selected index.
                    if (item.bannerList.size == 1) {
                        setGradientBackground(binding.llContent, item.bannerList[0].colorValue)
                    } 
                    banner.addOnPageChangeListener(object : OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                            setGradientBackground(
                                binding.llContent,
                                item.bannerList[position].colorValue
                            )
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    })
                }

                banner.setBannerGalleryEffect(8, 8, 0.875f)
                banner.setLoopTime(5000)
            }
        }
    }

    /**
     * Vertical game list. A new UpGameListAdapter is built on each bind. Nested scrolling is
     * turned off so the outer list handles scrolling. The footer is disabled before items are
     * added, and addItems is called with true.
     */
    inner class LongitudinalListHolder(private val binding: ItemUpPortraitListBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setTopStyle(item, binding.layoutTop)
            val adapter = UpGameListAdapter(mActivity)
            if (!TextUtils.isEmpty(tabType) && "0" == tabType) {
                adapter.type = 9
            }
            // Writes headerTitle again after setTopStyle has written it to the same header.
            binding.layoutTop.tvTitle.text = item.headerTitle
            binding.rv.isNestedScrollingEnabled = false
            binding.rv.layoutManager = LinearLayoutManager(mActivity)
            binding.rv.adapter = adapter
            adapter.isEnableFooter = false
            adapter.addItems(item.gameList, true)
            binding.layoutTop.llTop.setMarginBottom(3f.dp())
        }
    }

    /**
     * Rebuilds the category rows on each bind after clearing ll. The first row has no top margin
     * and every later row gets 8dp. A null cateList leaves only the header.
     */
    inner class CateHolder(private val binding: ItemUpTransverseListBinding) : HMBaseViewHolder(
        binding.root
    ) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setTopStyle(item, binding.layoutTop)
            binding.ll.setPadding(18f.dp(), 10f.dp(), 18f.dp(), 0)
            binding.root.setMarginBottom(18f.dp())
            binding.ll.removeAllViews()

            item.cateList?.forEachIndexed { pos, it ->
                val itemBinding = getBinding(
                    binding.ll,
                    R.layout.item_up_index_category_list
                ) as ItemUpIndexCategoryListBinding
                val cateView = getCateView(itemBinding, it)
                cateView.setMarginTop(if (pos == 0) 0 else 8f.dp())
                binding.ll.addView(cateView)
            }
        }
    }


    /**
     * Combines an app update card (clUpdate) with a horizontal game strip (clTop). When both are
     * gone, the row's height is set to 0 so it takes no space in the outer list.
     */
    inner class NewsHolder(private val binding: ItemUpHomeNewsBinding) : HMBaseViewHolder(binding.root) {
        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            val item = getItem(position)
            val newsList = getItem(position).news
            val gameList = getItem(position).gameList
            val updateInfo = getItem(position).updateInfo


            // The update card shows only while the user has not closed it and updateInfo is
            // present.
            binding.clUpdate.isVisible = !isCloseUpDateView && updateInfo != null
            if (updateInfo != null) {
                binding.tvName.text = updateInfo.title
                binding.tvDesc.text = updateInfo.info
                binding.tvVersion.text = updateInfo.versionName + "版本"
                binding.tvSize.text = updateInfo.sizeMb + "M"

                // Closing sets the adapter-wide flag and hides the card. The row then collapses to
                // height 0 if clTop is also gone, and otherwise wraps its content. Clicks within
                // 500 ms of the previous one are dropped.
                RxView.clicks(binding.ivClose)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        //设置关闭
                        isCloseUpDateView = true
                        binding.clUpdate.isVisible = false
                        if (binding.clTop.isGone && binding.clUpdate.isGone) {
                            // 更新区域 和九宫格区域都被隐藏后需要隐藏Recycleview条目
                            itemView.layoutParams.height = 0
                        } else {
                            itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    }

                // The download button starts the update through appVersionMagic with this
                // section's updateInfo. Clicks within 500 ms of the previous one are dropped.
                RxView.clicks(binding.downloadBtn)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        appVersionMagic.startUpdate(updateInfo)
                    }
            }

            // With actionCode 17 the strip's visibility comes from a background query of installed
            // apps, not from gameList.
            if (item.actionCode == 17) {
                // 沙盒
                binding.ivMore.setImageResource(R.drawable.ic_up_homeindex_sandbox_more)

                // Loads pending APKs and unregistered sandbox packages on the io scheduler and
                // asks InstalledAppChecker for matching installed apps. The third argument is true
                // when the pending list is null or has no entries. The result is delivered on the
                // main thread.
                Observable.create<List<*>> { emitter ->
                    val loadPendingApks = ApkInstaller.getInstance().loadPendingApks(mActivity)
                    val unregisteredPackages = SandboxMagic.getUnregisteredPackages()
                    val resultList = InstalledAppChecker.getInstalledApps(
                        mActivity.packageManager,
                        unregisteredPackages,
                        null == loadPendingApks || loadPendingApks.size <= 0
                    )
                    emitter.onNext(resultList)
                    emitter.onComplete()
                }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // 更新区域 和九宫格区域都被隐藏后需要隐藏Recycleview条目
                        itemView.layoutParams.height =
                            if (it.isNullOrEmpty() && binding.clUpdate.isGone) 0
                            else ViewGroup.LayoutParams.WRAP_CONTENT
                        binding.clTop.visibility =
                            if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                    }

                binding.recentlyPlayRv.setPadding(5f.dp(), 0, 0, 0)
                binding.recentlyPlayRv.clipToPadding = false
                binding.recentlyPlayRv.layoutManager = LinearLayoutManager(
                    mActivity,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )

                // The UpIndexSandboxAdapter is attached here without any items being added to it.
                val adapter = UpIndexSandboxAdapter(mActivity)
                binding.recentlyPlayRv.adapter = adapter

            } else {
                // 最近游玩
                binding.ivMore.setImageResource(R.drawable.ic_up_home_recently_play_more)
                // 更新区域 和九宫格区域都被隐藏后需要隐藏Recycleview条目
                itemView.layoutParams.height =
                    if (gameList.isNullOrEmpty() && binding.clUpdate.isGone) 0
                    else ViewGroup.LayoutParams.WRAP_CONTENT
                binding.clTop.visibility =
                    if (gameList.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.recentlyPlayRv.setPadding(5f.dp(), 0, 0, 0)
                binding.recentlyPlayRv.clipToPadding = false
                binding.recentlyPlayRv.layoutManager =
                    LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

                val adapter = UpGameRecentPlayAdapter(mActivity, 6)
                adapter.isEnableFooter = false
                binding.recentlyPlayRv.adapter = adapter
                adapter.addItems(gameList, true)
            }


            // The more icon dispatches the section's actionCode and actionParam. Whether
            // actionCode differs from 17 is passed as clickEventNoFast's second argument.
            binding.ivMore.clickEventNoFast(
                item.click_id, item.actionCode != 17,
                listener = {
                    ActionNavigator.dispatchAction(
                        mActivity,
                        item.actionCode,
                        item.actionParam
                    )
                }
            )
        }
    }

    /**
     * Big-update list built from item_up_home_update rows. An empty list removes the padding and
     * bottom margin, so only the header remains.
     */
    inner class ZbgxHolder(private val binding: ItemUpTransverseListBinding) : HMBaseViewHolder(
        binding.root
    ) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setTopStyle(item, binding.layoutTop)

            // 列表为空时去除间距
            binding.ll.setPadding(
                0, if (item.bigUpdateList.isNullOrEmpty()) 0 else 10f.dp(),
                0, if (item.bigUpdateList.isNullOrEmpty()) 0 else 8f.dp()
            )
            binding.root.setMarginBottom(if (item.bigUpdateList.isNullOrEmpty()) 0 else 18f.dp())

            binding.ll.removeAllViews()
            item.bigUpdateList.forEachIndexed { pos, it ->
                val itemBinding = getBinding(
                    binding.ll,
                    R.layout.item_up_home_update
                ) as ItemUpHomeUpdateBinding

                itemBinding.apply {
                    val root = root
                    // The first row's llIcon gets a 13dp top margin and the last row's llIcon a
                    // 13dp right margin. A one-item list gets both.
                    if (pos == 0) {
                        itemBinding.llIcon.setMarginTop(13f.dp())
                    }
                    if (pos == item.bigUpdateList.size - 1) {
                        itemBinding.llIcon.setMarginRight(13f.dp())
                    }
                    // List entries may be null. A null entry shows empty texts and opens
                    // GameDetailActivity with a null game.
                    ImageLoader.loadRoundedWithQuality(
                        mActivity,
                        it?.game?.titlepic,
                        ivIcon,
                        12f,
                        R.drawable.shape_place_holder,
                        95
                    )
                    tvName.text = it?.game?.title
                    tvTime.text = it?.dateText
                    tvUpdateText.text = it?.updateText
                    // 简介为空则隐藏控件
                    tvUpdateText.isVisible = !it?.updateText.isNullOrEmpty()
                    binding.ll.addView(root)


                    root.clickEventNoFast(
                        it?.click_id,
                        listener = {
                            GameDetailActivity.start(mActivity, it?.game, itemBinding.ivIcon)
                        }
                    )
                }
            }
        }
    }

    /**
     * Collection list. A new UpCollectionIndexAdapter is attached to a vertical, non-nested,
     * fixed-size RecyclerView on each bind, then filled from collectList.
     */
    inner class CollectionHolder(private val binding: ItemUpPortraitListBinding) : HMBaseViewHolder(
        binding.root
    ) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setTopStyle(item, binding.layoutTop)
            val adapter = UpCollectionIndexAdapter(mActivity)
            adapter.isEnableFooter = false
            binding.rv.run {
                this.adapter = adapter
                this.isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(mActivity)
                this.setHasFixedSize(true)
            }
            adapter.addItems(item.collectList, true)
        }
    }


    /**
     * Gift-bag list. Besides filling the vertical list, it publishes its adapter through
     * mGiftBagMoreAdapter, but only when extractId is "2001".
     */
    inner class GiftBagHolder(private val binding: ItemUpPortraitListBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setTopStyle(item, binding.layoutTop)

            binding.root.setMarginBottom(18f.dp())
            val adapter = UpGiftBagCenterListAdapter(mActivity)
            binding.rv.isNestedScrollingEnabled = false
            binding.rv.layoutManager = LinearLayoutManager(mActivity)
            binding.rv.adapter = adapter
            adapter.isEnableFooter = false
            adapter.addItems(item.cardList, true)

            mGiftBagMoreAdapter =
                if (item.extractId == "2001") adapter else null
        }
    }

    /**
     * Horizontal row of special-zone cards built with getSpecialZoneView. ll is cleared first so
     * rebinding does not duplicate cards.
     */
    inner class TxzqHolder(private val binding: ItemUpTransverseListBinding) : HMBaseViewHolder(
        binding.root
    ) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setTopStyle(item, binding.layoutTop)
            binding.ll.setPadding(8f.dp(), 0, 8f.dp(), 0)
            binding.root.setMarginBottom(18f.dp())
            binding.ll.removeAllViews()

            item.txzqList.forEachIndexed { pos, it ->
                val itemBinding = getBinding(
                    binding.ll,
                    R.layout.item_up_home_special_zone
                ) as ItemUpHomeSpecialZoneBinding
                val view = getSpecialZoneView(itemBinding, it, pos)
                binding.ll.addView(view)
            }
        }
    }

    /**
     * Horizontal row of article cards built with getActivityView, which spaces every card after
     * the first with a top margin.
     */
    inner class RmhdHolder(private val binding: ItemUpTransverseListBinding) : HMBaseViewHolder(
        binding.root
    ) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setTopStyle(item, binding.layoutTop)
            binding.ll.setPadding(18f.dp(), 10f.dp(), 18f.dp(), 0)
            binding.root.setMarginBottom(18f.dp())
            binding.ll.removeAllViews()

            item.list.forEachIndexed { pos, it ->
                val itemBinding = getBinding(
                    binding.ll,
                    R.layout.item_up_home_activity
                ) as ItemUpHomeActivityBinding
                val view = getActivityView(itemBinding, it, pos)
                binding.ll.addView(view)
            }
        }
    }

    /**
     * Horizontal row of game cards showing a discount label. The class is open so TtyxHolder can
     * reuse this row and add a bottom strip.
     */
    open inner class CsjsHolder(private val binding: ItemUpTransverseListBinding) : HMBaseViewHolder(
        binding.root
    ) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setTopStyle(item, binding.layoutTop)
            binding.ll.setPadding(8f.dp(), 0, 8f.dp(), 0)
            binding.root.setMarginBottom(18f.dp())
            binding.ll.removeAllViews()

            item.gameList.forEachIndexed { i, it ->
                val itemBinding = getBinding(
                    binding.ll,
                    R.layout.item_up_home_special_zone
                ) as ItemUpHomeSpecialZoneBinding
                val root = itemBinding.root
                itemBinding.tvName.text = it.title
                ImageLoader.loadRoundedWithQuality(
                    mActivity,
                    it.titlepic,
                    itemBinding.ivIcon,
                    12f,
                    R.drawable.shape_place_holder,
                    95
                )

                // The discount label is hidden before its text is filled. A null or empty discount
                // writes that empty value.
                itemBinding.tvDiscount.isVisible = false
                if (it.discount.isNullOrEmpty()) {
                    itemBinding.tvDiscount.text = it.discount
                } else {
                    // A discount containing 折 has that character stripped, and the rest is
                    // inserted into up_discount_format and parsed as HTML. Example: "8.5折" becomes
                    // "8.5" inside the formatted string. Any other text is shown as is.
                    if (it.discount.contains("折")) {
                        val discount = it.discount.replace("折", "")
                        itemBinding.tvDiscount.text =
                            Html.fromHtml(
                                String.format(
                                    mActivity.getString(R.string.up_discount_format),
                                    discount
                                )
                            )
                    } else {
                        itemBinding.tvDiscount.text = it.discount
                    }
                }
                binding.ll.addView(root)
                root.clickEventNoFast(
                    it.click_id, listener = {
                        GameDetailActivity.start(mActivity, it, itemBinding.ivIcon)
                    }
                )
            }
        }
    }

    /**
     * Runs the parent bind first, then replaces llBottom's children with an 8dp-high strip in
     * color_f8f8f8 with a 20dp top margin. Clearing llBottom first keeps rebinding from stacking
     * strips.
     */
    inner class TtyxHolder(private val listBinding: ItemUpTransverseListBinding) : CsjsHolder(listBinding) {
        override fun onBind(position: Int) {
            super.onBind(position)

            listBinding.llBottom.removeAllViews()
            val view = View(mActivity)
            view.layoutParams =
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8f.dp())
            view.setBackgroundResource(R.color.color_f8f8f8)
            listBinding.llBottom.addView(view)
            view.setMargins(0, 20f.dp(), 0, 0)
        }
    }

    /**
     * Horizontal row of featured-game cards from getSelectView, with 11dp side padding, 7dp top
     * padding and an 11dp bottom margin.
     */
    inner class DcjxHolder(private val binding: ItemUpTransverseListBinding) : HMBaseViewHolder(
        binding.root
    ) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setTopStyle(item, binding.layoutTop)
            binding.ll.setPadding(11f.dp(), 7f.dp(), 11f.dp(), 0)
            binding.root.setMarginBottom(11f.dp())
            binding.ll.removeAllViews()

            item.gameList.forEach {
                val itemBinding = getBinding(
                    binding.ll,
                    R.layout.item_up_home_select
                ) as ItemUpHomeSelectBinding
                val view = getSelectView(itemBinding, it)
                binding.ll.addView(view)
            }
        }
    }

    /**
     * Edge-to-edge banner with no corner radius. Its height comes from the full screen width and
     * the first banner's scale, with a centred indicator 8dp above the bottom. An empty list
     * returns before anything is set. mActivity must be a LifecycleOwner.
     */
    inner class FullBannerHolder(private val binding: ItemUpFullBannerBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            if (item.bannerList.size <= 0) return
            binding.apply {
                val bannerAdapter = BannerImageAdapter(mActivity, item.bannerList)
                banner.addBannerLifecycleObserver(mActivity as LifecycleOwner)
                banner.setAdapter(bannerAdapter.setRadius(0f))
                banner.setHeight(
                    DisplayUtil2.getScreenSize(mActivity)[0],
                    item.bannerList[0].scale.toFloat()
                )
                banner.setLoopTime(5000)
                banner.setIndicator(RectangleIndicator(mActivity))
                banner.setIndicatorSelectedColor(Color.parseColor("#0FB089"))
                banner.setIndicatorNormalColor(Color.WHITE)
                banner.setIndicatorWidth(BannerUtils.dp2px(6f), BannerUtils.dp2px(10f))
                banner.setIndicatorHeight(BannerUtils.dp2px(6f))
                banner.setIndicatorSpace(BannerUtils.dp2px(6f))
                banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                banner.setIndicatorMargins(IndicatorConfig.Margins(0, 0, 0, 8f.dp()))
            }
        }
    }

    /**
     * Two-row horizontal grid of games using UpGameListAdapter type 5.
     */
    inner class DiscountHolder(private val binding: ItemUpIndexHorizontalListBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setTopStyle(item, binding.layoutTop)

            val adapter = UpGameListAdapter(mActivity)
            adapter.type = 5

            adapter.isEnableFooter = false
            binding.rv.isNestedScrollingEnabled = false

            binding.rv.layoutManager = GridLayoutManager(mActivity, 2, RecyclerView.HORIZONTAL, false)
            binding.rv.adapter = adapter

            adapter.addItems(item.gameList, true)

            // The bottom more button appears only when bottomText is set, which is also the case
            // where setTopStyle hides the header arrow.
            if (item.bottomText.isNullOrEmpty()) {
                binding.llMore.visibility = View.GONE
            } else {
                binding.llMore.visibility = View.VISIBLE
            }

            // Tapping more calls performClick on the header arrow, so navigation goes through the
            // listener setTopStyle attached even though the arrow is hidden.
            RxView.clicks(binding.llMore)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    binding.layoutTop.ivArrow.performClick()
                }
        }
    }

    /**
     * Sandbox app grid. The adapter is created on the first bind only. Every later bind refreshes
     * it and returns early, so the click handlers, guide, and tips below reflect the first bound
     * item.
     */
    inner class SandBoxHolder(val binding: ItemIndexSandboxBinding) :
        HMBaseViewHolder(binding.root) {

        lateinit var adapter: UpSandBoxAdapter
        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            val item = getItem(position)
            // The note is shown only when non-empty and is rendered as HTML.
            binding.tvNote.isVisible = !item.note.isNullOrEmpty()
            item.note?.let{
                binding.tvNote.text = Html.fromHtml(it)
            }
            if (this::adapter.isInitialized) {
                adapter.refresh()
                return
            } else {
                adapter = UpSandBoxAdapter(mActivity)
                adapter.isEnableFooter = false
                // position is captured from the first bind, and the unfold callback always reports
                // that value.
                adapter.unFoldListener = { isUnfold ->
                    sandBoxUnfoldListener?.invoke(isUnfold, position)
                }
                adapter.setIsUnfold(sandBoxIsUnfold)
                binding.rvApp.layoutManager = GridLayoutManager(mActivity, 4)
                binding.rvApp.itemAnimator = null
                binding.rvApp.adapter = adapter
                // Nested scrolling follows the adapter's unfold state at creation time only.
                binding.rvApp.isNestedScrollingEnabled = adapter.isUnfold
            }

            // The unfold icon only folds the grid; it never unfolds it. Clicks within 500 ms are
            // dropped.
            RxView.clicks(binding.ivUnfold)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    adapter.setIsUnfold(false)
                }
            RxView.clicks(binding.tvAdd)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    AddSandBoxGameActivity.start(mActivity)
                }

            //沙盒 新手引导
            if (item.guideImg.isNullOrEmpty()) {
                binding.tvUserGuide.visibility = View.GONE
            } else {
                binding.tvUserGuide.visibility = View.VISIBLE
                RxView.clicks(binding.tvUserGuide)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        item.guideImg?.let {
                            userGuideListener?.let { listener ->
                                listener(binding.tvUserGuide, it,
                                    if (TextUtils.isEmpty(item.thumbUrl)) "" else item.thumbUrl)
                            }
                        }
                    }

                // When the preference flag is on, a GuideInfo carrying the guide button, image and
                // thumb is posted on RxBus for another subscriber to handle.
                if (AppPrefs.getInstance().isShowAssistSpaceNewGuide) {
                    RxBus.getDefault().post(GuideInfo(binding.tvUserGuide, item.guideImg, item.thumbUrl))
                }
            }
            // Sandbox SDK info: the tips bar shows, and its text scrolls, only when auto-launch is
            // on and needsExtUpdate reports an update; otherwise the bar is hidden and scrolling
            // stops.
            item.sandboxSdkInfo?.let {
                sandBoxExtSdkInfoListener?.invoke(it)

                val msgTips = it.update_msg
                binding.mtvTips.text = msgTips
                if (SandboxMagic.isAutoLaunch() && SandboxMagic.needsExtUpdate(mActivity, it)) {
                    binding.llTips.visibility = View.VISIBLE
                    binding.mtvTips.startScroll()
                } else {
                    binding.llTips.visibility = View.GONE
                    binding.mtvTips.stopScroll()
                }

                // Tapping the tips opens a dialog showing update_msg. Its positive button
                // uninstalls the package named in the call and turns on SandboxMagic debug mode;
                // cancel only dismisses.
                RxView.clicks(binding.llTips)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    CommonDialog(mActivity, true).apply {
                        setTitle("提示")
                        setMsg(msgTips)
                        setCancelBtn("取消") {
                            dismiss()
                        }
                        setPositiveBtn("卸载更新") {
                            PackageUtils.uninstallPackage(mActivity, "com.bayuol.qqss.ext")
                            SandboxMagic.setDebugEnabled(true)
                        }
                    }.show()
                }
                // Closing the tips turns auto-launch off, so the condition above is false from
                // then on, and hides the bar.
                RxView.clicks(binding.ivTipClose)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe {
                        SandboxMagic.setAutoLaunch(false)
                        binding.llTips.visibility = View.GONE
                    }
            }
        }
    }

    /**
     * Four-column grid of mini games. The first item decoration is removed before one with 12dp
     * spacing is added, so rebinding keeps exactly one decoration.
     */
    inner class QQMiniGameList(val binding: ItemUpPortraitListBinding) : HMBaseViewHolder(
        binding.root
    ) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setTopStyle(item, binding.layoutTop)
            val adapter = QQMiniGameListAdapter(mActivity)
            adapter.isEnableFooter = false

            // 解决RecyclerView在每次onBindViewHolder时都会添加一个新的ItemDecoration的问题
            if (binding.rv.itemDecorationCount > 0) {
                binding.rv.removeItemDecorationAt(0)
            }
            binding.rv.adapter = adapter
            binding.rv.layoutManager = GridLayoutManager(mActivity, 4)
            binding.rv.isNestedScrollingEnabled = false

            binding.rv.addItemDecoration(
                RecycleViewItemDecoration(12f.dp(), false)
            )

            binding.rv.setMargins(18f.dp(), 13f.dp(), 18f.dp(), 10f.dp())
            adapter.addItems(item.gameList, true)
        }
    }

    /**
     * Same four-column grid and single-decoration rule as QQMiniGameList, with 15dp spacing.
     * qqMiniGameBgs is passed to the adapter's constructor.
     */
    inner class QQMiniGameRecentlyPlayed(val binding: ItemUpPortraitListBinding) :
        HMBaseViewHolder(binding.root) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            setTopStyle(item, binding.layoutTop)

            val adapter = QQMiniGameRecentlyPlayedAdapter(mActivity, item.qqMiniGameBgs)
            adapter.isEnableFooter = false

            // 解决RecyclerView在每次onBindViewHolder时都会添加一个新的ItemDecoration的问题
            if (binding.rv.itemDecorationCount > 0) {
                binding.rv.removeItemDecorationAt(0)
            }
            binding.rv.adapter = adapter
            binding.rv.layoutManager = GridLayoutManager(mActivity, 4)
            binding.rv.isNestedScrollingEnabled = false
            binding.rv.addItemDecoration(
                RecycleViewItemDecoration(15f.dp(), false)
            )

            binding.rv.setMargins(18f.dp(), 10f.dp(), 18f.dp(), 10f.dp())
            adapter.addItems(item.gameList, true)
        }

    }


    //游戏导航
    inner class NetGameTabActionHolder(private val binding: ItemUpPortraitListBinding) : HMBaseViewHolder(
        binding.root
    ) {
        /**
         * The header is always hidden for this section and setTopStyle is never called. Tab
         * actions fill a four-column grid with 11dp side padding; clipToPadding is off.
         */
        override fun onBind(position: Int) {
            val item = getItem(position)
            // 需要移除RecypleView头部
            binding.layoutTop.root.visibility = View.GONE

            val adapter = UpNetGameTabActionAdapter(mActivity)
            adapter.isEnableFooter = false

            binding.rv.setPadding(11f.dp(), 0, 11f.dp(), 0)
            binding.rv.clipToPadding = false

            binding.rv.isNestedScrollingEnabled = false
            binding.rv.layoutManager = GridLayoutManager(mActivity, 4)
            binding.rv.adapter = adapter

            adapter.addItems(item.tabActionList, true)
        }
    }


    // 游戏书签
    inner class NetGameCollectionHolder(private val binding: ItemUpPortraitListBinding) : HMBaseViewHolder(
        binding.root
    ) {
        /**
         * Horizontal bookmark list with 13dp side padding and clipToPadding off, filled from
         * collectList.
         */
        override fun onBind(position: Int) {
            val item = getItem(position)
            setTopStyle(item, binding.layoutTop)

            val adapter = UpNetGameCollectionAdapter(mActivity)
            adapter.isEnableFooter = false

            binding.rv.setPadding(13f.dp(),0, 13f.dp(), 0)
            binding.rv.clipToPadding = false

            binding.rv.isNestedScrollingEnabled = false
            binding.rv.layoutManager =
                LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)
            binding.rv.adapter = adapter
            adapter.addItems(item.collectList, true)
        }
    }


    // 最近游玩
    inner class NetGameRecentPlayHolder(private val binding: ItemUpHomeNewsBinding) : HMBaseViewHolder(
        binding.root
    ) {
        @SuppressLint("CheckResult")
        override fun onBind(position: Int) {
            // Reuses the news layout, but this holder never fills the update card. clUpdate keeps
            // whatever visibility it already has and only affects whether the row collapses to
            // height 0. A null item returns before anything is bound.
            val item = getItem(position) ?: return
            val gameList = getItem(position).gameList

            // 更新区域 和九宫格区域都被隐藏后需要隐藏Recycleview条目
            itemView.layoutParams.height =
                if (gameList.isNullOrEmpty() && binding.clUpdate.visibility == View.GONE) 0
                else ViewGroup.LayoutParams.WRAP_CONTENT
            binding.clTop.visibility =
                if (gameList.isNullOrEmpty()) View.GONE else View.VISIBLE


            // 最近游玩
            binding.recentlyPlayRv.setPadding(5f.dp(), 0, 0, 0)
            binding.recentlyPlayRv.clipToPadding = false
            binding.recentlyPlayRv.layoutManager =
                LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false)

            val adapter = UpGameRecentPlayAdapter(mActivity)
            adapter.isEnableFooter = false
            binding.recentlyPlayRv.adapter = adapter
            adapter.addItems(gameList, true)

            // The more icon image depends on whether actionCode is 17. The click dispatches
            // actionCode and actionParam either way.
            if (item.actionCode == 17) {
                binding.ivMore.setImageResource(R.drawable.ic_up_homeindex_sandbox_more)
            } else {
                binding.ivMore.setImageResource(R.drawable.ic_up_home_recently_play_more)
            }

            binding.ivMore.clickEventNoFast(item.click_id, listener = {
                ActionNavigator.dispatchAction(
                    mActivity,
                    item.actionCode,
                    item.actionParam
                )
            })
        }
    }

    inner class GridViewPageTabHolder(private val binding: ItemUpGridViewpageBinding) : HMBaseViewHolder(
        binding.root
    ) {
        override fun onBind(position: Int) {

            val item = getItem(position)
            // Column count equals the item count for four or five items and is 5 otherwise.
            // Example: 3 items give 5 columns, 4 give 4, and 7 give 5 across pages.
            val columnCount = if (4 <= item.tabActionList.size && item.tabActionList.size < 6) {
                item.tabActionList.size
            } else 5
            binding.gridViewpager.setDataAllCount(item.tabActionList.size)
                .setColumnCount(columnCount)
                .setPointBgRes(R.drawable.shape_f4f6f7_co10)
                .setImageTextLoaderInterface { itemRoot, itemImage, itemName, pos ->
                    ImageLoader.loadPlain(
                        mActivity,
                        item.tabActionList[pos].iconUrl,
                        itemImage
                    )
                    itemName?.text = item.tabActionList[pos].text1
                }.setGridItemClickListener {
                    // Taps flagged by isFastClick are ignored. Otherwise the tapped entry's action
                    // is dispatched first and its click_id is logged afterwards.
                    if (!isFastClick()) {
                        ActionNavigator.dispatchAction(mActivity, item.tabActionList[it])

                        EventLogger.getInstance()
                            .logEvent(mActivity, item.tabActionList[it]?.click_id)
                    }
                }.show()

            // 首页导航不给线
            binding.line.visibility = if (isHomeTab) View.GONE else View.VISIBLE
            // 首页导航才去偏移
            if (isHomeTab) {
                // On the home tab, one to five entries add a 10dp bottom margin under ll; six or
                // more set it to 0.
                binding.ll.setMarginBottom(if (1 <= item.tabActionList.size && item.tabActionList.size < 6) 10f.dp() else 0)
            }
        }
    }

    /**
     * Tab action row. On the home tab the divider is hidden and there is a 5dp left margin, and
     * one to five entries pull the layout up with a -16dp bottom margin.
     */
    inner class TabHolder(private val binding: ItemUpIndexTabBinding) : HMBaseViewHolder(
        binding.root
    ) {
        override fun onBind(position: Int) {
            val item = getItem(position)
            binding.tabActionLayout.init(mActivity, item.tabActionList)
            binding.line.isGone = isHomeTab
            if (isHomeTab) {
                if (1 <= item.tabActionList.size && item.tabActionList.size < 6) {
                    binding.tabActionLayout.setMarginBottom(-16f.dp())
                }
                binding.tabActionLayout.setMarginLeft(5f.dp())
            }
        }
    }

}
