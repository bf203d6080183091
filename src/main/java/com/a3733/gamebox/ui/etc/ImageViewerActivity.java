/*
 * Shows a list of PhotoItem pictures in a ViewPager built in code on a black background, starting
 * at a clamped index. The start methods pack the list and index into the intent, and initData
 * reads them back. onCreate builds the pager, whose pages each load one picture through Glide,
 * while a page-change listener and showIndex keep the bottom counter in step.
 */
package com.a3733.gamebox.ui.etc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.ui.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import cn.melsavio.libraries.photoviewer.PhotoItem;

/**
 * Full-screen image viewer: swipes through the given pictures from the tapped one, shows
 * "n/total", and closes on a tap. The tapped view, when given, is where the opening animation
 * starts.
 */
public class ImageViewerActivity extends BaseActivity {

    public static final String EXTRA_ITEMS = "items";
    public static final String EXTRA_POSITION = "position";

    /**
     * Never null after initData: a missing extra becomes an empty list.
     */
    public ArrayList<PhotoItem> items;
    public int position;
    public ViewPager viewPager;
    public TextView tvIndex;

    public static void start(Activity activity, ArrayList<PhotoItem> items, int position) {
        start(activity, null, items, position);
    }

    public static void start(Activity activity, View fromView, String imageUrl) {
        ArrayList<PhotoItem> items = new ArrayList<>();
        // Wraps a single URL in a one-item list, so the counter stays hidden.
        items.add(new PhotoItem(imageUrl));
        start(activity, fromView, items, 0);
    }

    public static void start(Activity activity, View fromView, ArrayList<PhotoItem> items, int position) {
        // A missing activity or an empty list opens nothing, so start never opens the viewer
        // without a picture.
        if (activity == null || items == null || items.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        // The list goes in as a Serializable extra and is cast back in initData.
        intent.putExtra(EXTRA_ITEMS, items);
        // Clamped to 0..size-1: with three items, 5 becomes 2 and -1 becomes 0.
        intent.putExtra(EXTRA_POSITION, Math.max(0, Math.min(position, items.size() - 1)));
        if (fromView != null) {
            // The new screen grows out of fromView's own bounds, starting at its top-left corner
            // and using its current width and height.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(fromView, 0, 0,
                    fromView.getWidth(), fromView.getHeight());
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        items = (ArrayList<PhotoItem>) getIntent().getSerializableExtra(EXTRA_ITEMS);
        if (items == null) {
            items = new ArrayList<>();
        }
        position = getIntent().getIntExtra(EXTRA_POSITION, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // items and position are used right after this call, so initData must have filled them by
        // now.
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        viewPager = new ViewPager(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tvIndex = new TextView(this);
        tvIndex.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 32 dp converted to pixels, e.g. 64 px at density 2.0.
        lp.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(tvIndex, lp);
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int pos) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                PhotoItem item = items.get(pos);
                // The thumbnail URL is loaded as a thumbnail request, shown until the full image
                // is ready. Binding to the activity stops the loads when it is destroyed.
                Glide.with(ImageViewerActivity.this)
                        .load(item.getImgUrl())
                        .thumbnail(Glide.with(ImageViewerActivity.this).load(item.getThumbUrl()))
                        .into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int pos, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                showIndex(pos);
            }
        });
        // showIndex is called directly so the counter is right even when no page change is
        // reported, as for position 0.
        viewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    public final void showIndex(int pos) {
        // A single picture needs no counter.
        tvIndex.setVisibility(items.size() > 1 ? View.VISIBLE : View.GONE);
        // pos is zero-based: the second of four pictures shows 2/4.
        tvIndex.setText((pos + 1) + "/" + items.size());
    }
}
