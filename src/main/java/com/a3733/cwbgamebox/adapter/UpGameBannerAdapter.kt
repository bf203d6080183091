/*
 * Turns a list of banner entries into pages for a carousel. onCreateHolder inflates one data-bound
 * page layout per holder, and onBindView fills that page from a BannerBean. Binding first loads
 * the wide rounded image and hides every optional part, then shows parts according to the entry's
 * type string, so a reused page never keeps views from an earlier entry. The same bind step sets
 * the click handler, which either opens a game detail screen by id or passes a push-ad bean to
 * AppTagUtils. createTagView builds the chips that the type "1" branch adds to the tag row.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import display.DensityUtils
import app.image.ImageLoader
import app.ui.ext.clickEventNoFast
import app.user.UmengAnalytics
import app.util.AppTagUtils
import app.view.ViewUtils
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.BeanPushAd
import com.a3733.gamebox.bean.JBeanIndexIndex
import com.a3733.gamebox.databinding.BannerUpHomeGameBinding
import com.a3733.gamebox.ui.game.GameDetailActivity
import com.bayuol.qqss.R
import com.youth.banner.adapter.BannerAdapter

/**
 * The Activity is used for inflating layouts, loading images and starting screens; the list goes
 * to BannerAdapter, which calls onCreateHolder and onBindView.
 */
class UpGameBannerAdapter(val activity: Activity, list: List<JBeanIndexIndex.BannerBean>) :
    BannerAdapter<JBeanIndexIndex.BannerBean, UpGameBannerAdapter.GameBannerViewHolder>(list) {

    class GameBannerViewHolder(val binding: BannerUpHomeGameBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): GameBannerViewHolder {
        /**
         * attachToRoot is false because the RecyclerView attaches item views itself.
         */
        val binding: BannerUpHomeGameBinding = DataBindingUtil.inflate(
            activity.layoutInflater,
            R.layout.banner_up_home_game, parent, false
        )
        return GameBannerViewHolder(binding)
    }

    override fun onBindView(holder: GameBannerViewHolder?, data: JBeanIndexIndex.BannerBean?, position: Int, size: Int) {
        // The main image loads only when titleimg is non-null, with 12f corners, a placeholder
        // drawable and 95 passed through.
        data?.titleimg?.let {
            ImageLoader.loadRoundedWithQuality(
                activity,
                it,
                holder?.binding?.ivThumb,
                12f,
                R.drawable.shape_place_holder,
                95
            )
        }


        // Each optional view is reset to GONE before branching, because holders are reused;
        // without this, a page last bound as type "1" would still show its tag row when reused for
        // type "4".
        holder?.binding?.llContent?.visibility = View.GONE
        holder?.binding?.ivIcon?.visibility = View.GONE
        holder?.binding?.scrollViewTag?.visibility = View.GONE
        holder?.binding?.tvSubheading?.visibility = View.GONE
        holder?.binding?.tvLabel?.visibility = View.GONE

        // Null data falls through to the else branch.
        when (data?.type) {
            "35" -> {
                // The text row appears only when the game has a title, and the game subtitle goes
                // into tvLabel.
                holder?.binding?.llContent?.visibility = if (data.game == null || data.game.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder?.binding?.tvName?.text = data.game?.title
                holder?.binding?.tvLabel?.visibility = if (data.game?.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder?.binding?.tvLabel?.text = data.game?.subtitle
                // The subheading prefers yxftitle and falls back to newstext: empty yxftitle with
                // newstext "abc" shows "abc", and both empty hides the view.
                holder?.binding?.tvSubheading?.visibility = if (data.game?.yxftitle.isNullOrEmpty() && data.game?.newstext.isNullOrEmpty())
                    View.GONE else View.VISIBLE
                holder?.binding?.tvSubheading?.text = if (data.game?.yxftitle.isNullOrEmpty()) data.game?.newstext else data.game?.yxftitle
            }

            "34","31" ->{
                // Types "34" and "31" take their texts from heji and their icon from the banner's
                // own icon field.
                holder?.binding?.llContent?.visibility = if (data.heji?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder?.binding?.ivIcon?.visibility = if (data.icon.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder?.binding?.tvSubheading?.visibility = if (data.heji?.desc.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder?.binding?.tvName?.text = data.heji?.title
                holder?.binding?.tvSubheading?.text = data.heji?.desc
                ImageLoader.loadRounded(activity, data.icon, holder?.binding?.ivIcon, 8f, 0)
            }

            "4" -> {
                // Type "4" uses the banner's own title and subtitle fields.
                holder?.binding?.llContent?.visibility = if (data.bannerTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder?.binding?.ivIcon?.visibility = if (data.icon.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder?.binding?.tvSubheading?.visibility = if (data.bannerSubtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder?.binding?.tvName?.text = data.bannerTitle
                holder?.binding?.tvSubheading?.text = data.bannerSubtitle
                ImageLoader.loadRounded(activity, data.icon, holder?.binding?.ivIcon, 8f, 0)
            }

            "1" -> {
                holder?.binding?.llContent?.visibility = if (data.game == null || data.game.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder?.binding?.ivIcon?.visibility = if (data.game == null || data.game.titlepic.isNullOrEmpty()) View.GONE else View.VISIBLE
                // The tag row is shown even when no tags exist, and it is emptied first so a
                // reused page does not pile up chips.
                holder?.binding?.scrollViewTag?.visibility = View.VISIBLE
                ImageLoader.loadRoundedWithQuality(activity, data.game?.titlepic, holder?.binding?.ivIcon, 8f, 0, 95)
                holder?.binding?.tvName?.text = data.game?.title
                holder?.binding?.layoutTag?.apply {
                    removeAllViews()
                    // Class id "40" takes chip texts from newCateList titles; any other class id
                    // takes them from extraTag names. The index is passed so that only the first
                    // chip goes without a left margin.
                    if ("40" == data.game?.classid) {
                        data.game?.newCateList?.forEachIndexed { index, it ->
                            createTagView(activity, this, index, it.title)
                        }
                    } else {
                        data.game?.extraTag?.forEachIndexed { index, it ->
                            createTagView(activity, this, index, it.name)
                        }
                    }
                }
            }

            else -> {
                // This branch also covers null data, where the null title hides the text row.
                holder?.binding?.llContent?.visibility = if (data?.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                holder?.binding?.tvName?.text = data?.title
            }
        }

        holder?.itemView?.clickEventNoFast(data?.click_id ?: null) {
            // An empty type means a plain game link: with no id the click does nothing, and
            // otherwise a BeanGame carrying only the id opens the detail screen.
            if (TextUtils.isEmpty(data?.type)) {
                if (TextUtils.isEmpty(data?.id)) {
                    return@clickEventNoFast
                }
                UmengAnalytics.getInstance().logEvent(activity, "ad_click_banner")
                val bean = BeanGame()
                bean.id = data?.id
                GameDetailActivity.start(activity, bean)
            } else {
                // Any other type is wrapped in a BeanPushAd, with extra serving as both tuiTypeId
                // and url, and handed to AppTagUtils together with titleimg.
                val pushAd = BeanPushAd()
                pushAd.title = data?.title
                pushAd.desc = data?.title
                pushAd.tuiType = data?.type
                pushAd.tuiTypeId = data?.extra
                pushAd.url = data?.extra
                pushAd.game = data?.game
                // Only types "31" and "34" carry collectId as the push-ad id.
                if ("31" == data?.type || "34" == data?.type) {
                    pushAd.id  = data?.collectId
                }
                AppTagUtils.handlePushAd(activity, pushAd, null, null, null, data?.titleimg,false)
            }
        }
    }

    fun createTagView(context: Context, parent: ViewGroup, position: Int, text: String?): TextView {
        val view = TextView(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.setPadding(DensityUtils.dp2px(6f), DensityUtils.dp2px(3f), DensityUtils.dp2px(6f), DensityUtils.dp2px(3f))
        view.textSize = 11f
        view.includeFontPadding = false
        view.gravity = Gravity.CENTER
        // The chip is attached to parent before the margin step, so that step works on the layout
        // params the chip holds after addView.
        parent.addView(view)

        view.setTextColor(Color.WHITE)
        view.setBackgroundResource(R.drawable.shape_white_70_co20)
        // With three tags at indexes 0, 1 and 2, only chips 1 and 2 get an 8dp left margin, which
        // spaces them apart with no leading gap.
        if (position != 0) {
            ViewUtils.setLeftMargin(view, DensityUtils.dp2px(8f))
        }
        view.text = text
        return view
    }

}
