/*
 * Shows game cards as pages of a banner carousel. Each page carries an icon, a title, a discount,
 * tags, a subscriber count, a rating, types and a coupon title, and taps on the page are routed to
 * a game screen or the coupon list. The banner library calls onCreateHolder to inflate the
 * data-bound layout, then onBindView to fill it for each position. couponIconUrl is set from
 * outside and applied to every page when it binds. Class ids and state strings on BeanGame choose
 * which tag style, navigation target and subscribe line are used.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemClockinGameBannerBinding
import com.a3733.gamebox.ui.coupon.mine.CouponListActivity
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.jakewharton.rxbinding2.view.RxView
import com.tencent.qqminisdk.manager.QQMiniGameManager
import com.youth.banner.adapter.BannerAdapter
import display.DensityUtils
import app.util2.DeviceChecker
import app.image.ImageLoader
import app.util.AppTagUtils
import java.util.concurrent.TimeUnit

/**
 * mActivity is used for image loading, string lookups and navigation, and the list is passed
 * straight to BannerAdapter.
 */
class ClockInBannerAdapter(private val mActivity: Activity, list: List<BeanGame>?) :
    BannerAdapter<BeanGame, ClockInBannerAdapter.BannerViewHolder>(list) {
    /**
     * Every page reads this on each bind, so a new value only reaches pages that are bound again;
     * it defaults to empty.
     */
    var couponIconUrl: String = ""

    @SuppressLint("CheckResult")
    override fun onBindView(holder: BannerViewHolder?, game: BeanGame?, position: Int, size: Int) {
        if (holder == null) {
            return
        }
        // This is loaded before the null-game check, so the coupon image still appears on a page
        // with no game.
        ImageLoader.loadWithPlaceholder(mActivity, couponIconUrl, holder.binding.ivCoupon, R.drawable.shape_place_holder)
        if (game == null) {
            return
        }
        ImageLoader.loadWithPlaceholder(
            mActivity,
            game.titlepic,
            holder.binding.ivIcon,
            R.drawable.shape_place_holder
        )
        // throttleFirst keeps only the first tap in each 500 ms window, so a quick double tap
        // opens one screen.
        RxView.clicks(holder.binding.root)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? ->
                // Class "120" games are opened as QQ mini games
                if ("120" == game.classid) {
                    QQMiniGameManager.get().startMiniAppById(mActivity, game.appId.toString())
                } else {
                    GameDetailActivity.start(mActivity, game, holder.binding.ivIcon)
                }
            }
        // Opens the coupon list with this game's id, using the same 500 ms throttle as the page
        // tap.
        RxView.clicks(holder.binding.clTakeCoupon)
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { o: Any? ->
                CouponListActivity.start(mActivity, game.id)
            }
        holder.binding.tvName.setText(game.title)
        holder.binding.tvDiscount.setVisibility(View.GONE)
        // Discount without the "折" suffix, also used as the first tag
        var linkDiscount = ""
        // For example, "8.5折" gives linkDiscount "8.5", a discount without the suffix is kept as
        // it is, and an empty or null discount leaves "".
        if (!TextUtils.isEmpty(game.discount)) {
            linkDiscount = if (game.discount.contains("折")) {
                game.discount.replace("折", "")
            } else {
                game.discount
            }
        }
        // With the suffix, the stripped number goes into up_discount_format and is parsed as HTML;
        // without it, the raw text is set. The view was hidden just above and nothing here shows
        // it again, so only its text changes.
        if (TextUtils.isEmpty(game.discount)) {
            holder.binding.tvDiscount.setText("")
        } else if (game.discount.contains("折")) {
            holder.binding.tvDiscount.setText(
                Html.fromHtml(String.format(mActivity.getString(R.string.up_discount_format), linkDiscount))
            )
        } else {
            holder.binding.tvDiscount.setText(game.discount)
        }
        val layoutTag = holder.binding.layoutTag
        // The layout is cleared first because a recycled page still holds the tag views of its
        // previous game.
        layoutTag.removeAllViews()
        layoutTag.visibility = View.VISIBLE
        // Class "40" takes every newCateList title as a tag with no limit. Other classes build up
        // to three tags from the discount plus extraTag.
        if ("40" == game.classid) {
            if (game.newCateList != null) {
                for ((i, bean) in game.newCateList.withIndex()) {
                    var tagView: View?
                    if ("120" == game.classid) {
                        tagView = AppTagUtils.createSimpleTag(
                            mActivity,
                            i,
                            bean.title,
                            R.drawable.shape_f5f5f6_co4
                        )
                    } else {
                        tagView = AppTagUtils.createTagItemView(
                            mActivity, i, bean.title, linkDiscount, 0, 10,
                            R.drawable.bg_home_tag, R.color.color_21b98a, game.isAccelerate
                        )
                    }
                    layoutTag.addView(tagView)
                    // Each tag gets 8 dp of spacing, converted to pixels.
                    DeviceChecker.applySpacing(tagView, DensityUtils.dpToPx(8f))
                }
            }
        } else {
            // For example, linkDiscount "8.5" and extraTag [X, Y, Z] give [8.5, X, Y, Z]. Only
            // indices 0 to 2 are drawn, so Z is dropped.
            val arrayList = ArrayList<BeanGame.AppTagBean>()
            if (!TextUtils.isEmpty(linkDiscount)) {
                val discountTag = BeanGame.AppTagBean()
                discountTag.name = linkDiscount
                arrayList.add(discountTag)
            }
            arrayList.addAll(game.extraTag)
            for ((i, bean) in arrayList.withIndex()) {
                if (i < 3) {
                    var tagView: View?
                    if ("120" == game.classid) {
                        tagView = AppTagUtils.createSimpleTag(
                            mActivity,
                            i,
                            bean.name,
                            R.drawable.shape_f5f5f6_co4
                        )
                    } else {
                        tagView = AppTagUtils.createTagItemView(
                            mActivity, i, bean.name, linkDiscount, 0, 10,
                            R.drawable.bg_home_tag, R.color.color_21b98a, game.isAccelerate
                        )
                    }
                    layoutTag.addView(tagView)
                    DeviceChecker.applySpacing(tagView, DensityUtils.dpToPx(8f))
                }
            }
        }
        // Only state "2" shows subscribeNum through subscribe_number; any other state hides the
        // line.
        if ("2" == game.state) {
            holder.binding.tvSubscribe.setVisibility(View.VISIBLE)
            holder.binding.tvSubscribe.setText(
                String.format(
                    mActivity.getString(R.string.subscribe_number),
                    game.subscribeNum
                )
            )
        } else {
            holder.binding.tvSubscribe.setVisibility(View.GONE)
        }
        holder.binding.tvSubTitle
            .setVisibility(if (TextUtils.isEmpty(game.subtitle)) View.GONE else View.VISIBLE)
        holder.binding.tvSubTitle.setText(game.subtitle)
        val tvName = holder.binding.root.findViewById<TextView>(R.id.tvName)
        // This overrides the name set earlier: with a subtitle the name shows mainTitle, and
        // without one it shows title.
        if (TextUtils.isEmpty(game.subtitle)) {
            tvName?.text = game.title
        } else {
            tvName.text = game.mainTitle
        }
        // The rating is compared as text, so a zero written as "0", "0.0" or "0.00" hides the
        // mark. Any other value is shown as its string.
        if ((game.rating == null) || (game.rating.rating.toString() == "0")) {
            holder.binding.tvMark.visibility = View.GONE
        } else if (game.rating.rating.toString() == "0.0") {
            holder.binding.tvMark.visibility = View.GONE
        } else if (game.rating.rating.toString() == "0.00") {
            holder.binding.tvMark.visibility = View.GONE
        } else {
            holder.binding.tvMark.text = game.rating.rating.toString()
            holder.binding.tvMark.visibility = View.VISIBLE
        }
        // For example, ["A","B","C","D"] gives "A  B  C", and ["A","B"] gives "A  B  " because a
        // separator follows every index except 2.
        if (game.type != null && !game.type.isEmpty()) {
            holder.binding.tvType.visibility = View.VISIBLE
            val buffer = StringBuffer()
            for ((i, name) in game.type.withIndex()) {
                if (i < 3) {
                    buffer.append(name)
                    if (i != 2) {
                        buffer.append("  ")
                    }
                }
            }
            holder.binding.tvType.text = buffer.toString()
        } else {
            holder.binding.tvType.visibility = View.GONE
            holder.binding.tvType.text = ""
        }
        // The reach_money and money of couponGame are formatted into an HTML title, with the pair
        // in a coloured font. Legacy mode parses the font tag.
        holder.binding.tvCouponTitle.setText(
            HtmlCompat.fromHtml(
                String.format(
                    "满<font color='#FF6E6C'>%s-%s</font>专属代金券",
                    game.couponGame?.reach_money, game.couponGame?.money
                ), Html.FROM_HTML_MODE_LEGACY
            )
        )
    }

    /**
     * Inflates through DataBindingUtil without attaching to parent, because RecyclerView attaches
     * the view itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return BannerViewHolder(
            DataBindingUtil.inflate(mActivity.layoutInflater, R.layout.item_clockin_game_banner, parent, false)
        )
    }

    /**
     * Keeps the generated binding so that onBindView reaches each view by field.
     */
    class BannerViewHolder(val binding: ItemClockinGameBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
