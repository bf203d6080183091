/*
 * Shows one full-size banner per headline item in a ViewPager and opens the item's link in the
 * in-app web view when its banner is tapped. setData stores the list and notifies the pager.
 * instantiateItem takes a cached or new ToutiaoPage for the position from pageViews and rebuilds
 * its content with setItem.
 */
package com.a3733.gamebox.adapter.pageradapter;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanToutiao;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class ToutiaoViewPagerAdapter extends PagerAdapter {

    public Activity activity;
    /**
     * Kept by reference as given to setData; null yields zero pages.
     */
    public List<BeanToutiao> items;
    /**
     * Pages cached by position and only detached in destroyItem, so scrolling back reuses them.
     */
    public SparseArray<ToutiaoPage> pageViews;

    public ToutiaoViewPagerAdapter(Activity activity) {
        this.activity = activity;
        pageViews = new SparseArray<>();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ToutiaoPage view = pageViews.get(position);
        if (view == null) {
            view = new ToutiaoPage(activity);
            pageViews.put(position, view);
        }
        // Rebuilt on every instantiation so that a reused page reflects the item now at that
        // position.
        view.setItem(items.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = pageViews.get(position);
        if (view != null) {
            container.removeView(view);
        }
    }

    public void setData(List<BeanToutiao> list) {
        items = list;
        notifyDataSetChanged();
    }

    public class ToutiaoPage extends LinearLayout {

        public ToutiaoPage(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        public void setItem(BeanToutiao beanToutiao) {
            // Removes the previous banner view before adding the new one, keeping a single child
            // per page.
            removeAllViews();
            addView(createItemView(beanToutiao), new LayoutParams(-1, -1));
        }

        public final View createItemView(BeanToutiao beanToutiao) {
            View view = View.inflate(activity, R.layout.item_view_pager_tou_tiao, null);
            ImageView ivThumb = view.findViewById(R.id.ivThumb);
            // banner and url are read once here; the click handler uses this captured url, not a
            // later value from the bean.
            String banner = beanToutiao.getBanner();
            String url = beanToutiao.getUrl();
            ImageLoader.loadPlain(activity, banner, ivThumb);

            // Only the first tap in each 500 ms window opens the web view.
            RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            WebViewActivity.start(activity, url);
                        }
                    });
            return view;
        }

    }

}
