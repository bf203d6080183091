/*
 * Backs a ViewPager with a fixed list of views supplied by the caller. The adapter never inflates
 * anything; it only attaches and detaches these views as pages come and go, and it looks up titles
 * by the same index.
 */
package com.a3733.gamebox.ui.game.search;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the hot lists under the search box: one ready-made view per page, titled from the
 * given array. There are as many pages as views; a view without a title gets an empty one.
 */
public class SearchBeforeBottomPagerAdapter extends PagerAdapter {

    public final List<View> views;
    public final String[] titles;

    public SearchBeforeBottomPagerAdapter(List<View> views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // A view that still has a parent is not added again, because adding a parented view
        // throws. It is returned either way so that isViewFromObject can match it.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The removed view stays in the list, so instantiateItem can attach it again later.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Views beyond the end of the titles array get an empty title; for example, three views
        // with two titles give "" for page 2.
        if (titles == null || position >= titles.length) {
            return "";
        }
        return titles[position];
    }
}
