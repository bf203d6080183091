/*
 * Hands a fixed list of prebuilt views to a ViewPager, one per page, and uses each view itself as
 * the page's key object.
 */
package com.a3733.cwbgamebox.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * Pages of the 648 gift screen: each page is a ready-made view (a list of up to three cards),
 * added to the pager when it is shown and removed when it leaves.
 */
class Gift648PagerAdapter(private val viewList: List<View>) : PagerAdapter() {

    override fun getCount(): Int = viewList.size

    /**
     * This works because instantiateItem returns the view itself.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = viewList[position]
        // A page view can still be attached from an earlier pass of the pager.
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // The view stays in viewList and is added again when its page returns.
        container.removeView(obj as View)
    }
}
