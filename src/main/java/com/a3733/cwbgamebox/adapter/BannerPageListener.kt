/*
 * Recolours a banner card while its pager scrolls. It passes the colour value of the banner at the
 * current position to the adapter's gradient setter, and it ignores page selection and
 * scroll-state events.
 */
package com.a3733.cwbgamebox.adapter

import com.a3733.gamebox.bean.JBeanIndexIndex
import com.a3733.gamebox.bean.UpHomeSelectIndex
import com.youth.banner.listener.OnPageChangeListener

/**
 * @Description 滑动背景渐变
 */
class BannerPageListener(val adapter: UpIndexItemAdapter, val holder: UpIndexItemAdapter.BannerHolder, val bean: UpHomeSelectIndex.DataBean) : OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val contentLayout = holder.binding.llContent
        // Only the integer position picks the colour, so positionOffset plays no part. Each
        // bannerList entry must be a BannerBean, or the cast fails.
        adapter.setGradientBackground(
            contentLayout, (bean.bannerList[position] as JBeanIndexIndex.BannerBean).colorValue
        )
    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
