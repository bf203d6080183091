/*
 * Lays out a vertical list of toolbox sections. Each section has a category title, a nested list
 * of games shown through ToolboxAdapter and, when the section has banners, an auto-looping banner.
 * Every bind builds a fresh inner adapter and layout manager for the section being shown. The
 * banner's width, aspect and indicator styling are worked out from the screen size and from the
 * section's first banner.
 */
package com.a3733.cwbgamebox.adapter

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import cn.melsavio.libraries.base.HMBaseAdapter
import cn.melsavio.libraries.base.HMBaseViewHolder

import com.a3733.cwbgamebox.bean.BeanToolbox
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.adapter.homepage.BannerImageAdapter
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.databinding.ItemToolboxListBinding
import com.bayuol.qqss.R
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.util.BannerUtils

import app.util2.DisplayUtil2

import display.DensityUtils

class ToolboxListAdapter(activity: Activity) :
    BaseVBAdapter<BeanToolbox.BeanToolboxList>(activity) {
    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return ItemHolder(
            getBinding(parent, R.layout.item_toolbox_list) as ItemToolboxListBinding
        )
    }

    inner class ItemHolder(val binding: ItemToolboxListBinding) : HMBaseViewHolder(binding.root){
        override fun onBind(pos: Int) {
            val classify = getItem(pos)
            binding.tvClassify.text = classify.title
            // Removing the item animator means the inner list shows no change animations.
            binding.rvTool.itemAnimator = null
            binding.rvTool.layoutManager = LinearLayoutManager(mActivity)
            // The inner list takes no part in nested scrolling, so scrolling is left to the outer
            // list.
            binding.rvTool.isNestedScrollingEnabled = false
            // A new ToolboxAdapter is made on every bind, so a recycled row never keeps the games
            // of the section it showed before.
            val adapter: HMBaseAdapter<BeanGame> = ToolboxAdapter(mActivity)
            adapter.setEnableFooter(false)
            binding.rvTool.adapter = adapter
            adapter.addItems(classify.game_list, true)
            // A banner list that is null or empty hides the whole banner frame.
            if (classify.banner.isNullOrEmpty()){
                binding.flBanner.visibility = View.GONE
            } else{
                binding.flBanner.visibility = View.VISIBLE
                // The cast requires the hosting activity to be a LifecycleOwner; any other
                // activity makes this line throw ClassCastException.
                binding.banner.addBannerLifecycleObserver(mActivity as LifecycleOwner)
                binding.banner.setAdapter(BannerImageAdapter(mActivity, classify.banner))

                // Banner width is the screen width minus 114dp in pixels. For example, a 1080px
                // screen at density 3 gives 1080 - 342 = 738px.
                val maxWidth = DisplayUtil2.getScreenSize(mActivity)[0] - DensityUtils.dpToPx(114f)
                // Only the first banner's scale is used to size the banner, so every banner shares
                // that aspect.
                val ratio = classify.banner!![0].scale
                binding.banner.setIndicator(binding.indicator, false)
                binding.banner.setHeight(maxWidth, ratio)
                binding.banner.setIndicatorSelectedColor(Color.parseColor("#32B768"))
                binding.banner.setIndicatorNormalColor(Color.parseColor("#E6FFFFFF"))
                // The two widths are 6dp and 10dp.
                binding.banner.setIndicatorWidth(
                    BannerUtils.dp2px(6f),
                    BannerUtils.dp2px(10f)
                )
                binding.banner.setIndicatorHeight(BannerUtils.dp2px(6f))
                binding.banner.setBannerRound(8f)
                binding.banner.setIndicatorSpace(BannerUtils.dp2px(6f))
                // The banner moves to the next page every 5000 ms.
                binding.banner.setLoopTime(5000L)
                // Places the indicator 20dp from the right edge and 8dp from the bottom.
                binding.banner.indicator.indicatorConfig.setMargins(
                    IndicatorConfig.Margins(0, 0, DensityUtils.dpToPx(20f), DensityUtils.dpToPx(8f))
                )
                // With a single banner there is nothing to page through, so the indicator is
                // hidden. It shows only for two or more banners.
                binding.indicator.visibility = if (classify.banner!!.size > 1) View.VISIBLE else View.GONE

            }
        }

    }
}
