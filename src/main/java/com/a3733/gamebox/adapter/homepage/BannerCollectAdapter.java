/*
 * Feeds the home-page collection banner: each BeanHomeCollect becomes a page inflated from
 * banner_collect, whose image is sized to the screen width minus 30dp at a fixed height ratio,
 * loaded with rounded corners and captioned with the item's title. Tapping a page opens
 * GameCollectMainActivity for that item, with taps throttled to one per second. The Context passed
 * in is cast to Activity for image loading and navigation, so it must be an Activity.
 */
package com.a3733.gamebox.adapter.homepage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.homepage.BeanHomeCollect;
import com.a3733.gamebox.ui.collect.GameCollectMainActivity;
import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.adapter.BannerAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util2.DisplayUtil2;

public class BannerCollectAdapter extends BannerAdapter<BeanHomeCollect, BannerCollectAdapter.BannerViewHolder> {

    public Context context;
    /**
     * Height-to-width ratio of the banner image; e.g. a 990px-wide image gets a height of
     * (int)(990 * 0.5635) = 557px.
     */
    public float ratio = 0.5635f;

    public BannerCollectAdapter(Context context, List<BeanHomeCollect> bannerList) {
        super(bannerList);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_collect, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BeanHomeCollect item, int position, int size) {
        if (item != null) {
            holder.llCollectLayout.setVisibility(View.VISIBLE);
            String bannerUrl = item.getBanner();
            // Width is the screen width minus 30dp; on a 1080px screen at density 3 that is 1080 -
            // 90 = 990px, and the height below is derived from it.
            holder.ivGameIcon.getLayoutParams().width = context.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(30.0f);
            holder.ivGameIcon.getLayoutParams().height = (int) (holder.ivGameIcon.getLayoutParams().width * ratio);
            // The layout params were edited in place, so a layout pass is requested for the new
            // size to take effect on a reused holder.
            holder.ivGameIcon.requestLayout();
            ImageLoader.loadRounded((Activity) context, bannerUrl, holder.ivGameIcon, 10.0f, R.drawable.shape_place_holder);
            holder.tvGameTitle.setText(item.getTitle());
        } else {
            // A null item hides the whole page layout rather than showing content from an earlier
            // bind.
            holder.llCollectLayout.setVisibility(View.GONE);
        }

        // throttleFirst passes only the first tap in each 1000 ms window, so a quick double tap
        // opens the collection page once.
        RxView.clicks(holder.llCollectLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 跳转合集页
                        GameCollectMainActivity.start((Activity) context, item, item.getBanner());
                    }
                });
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameTitle)
        TextView tvGameTitle;
        @BindView(R.id.llCollectLayout)
        LinearLayout llCollectLayout;

        /**
         * Looks up the three views from the inflated banner_collect layout.
         */
        public BannerViewHolder(@NonNull View view) {
            super(view);
            ivGameIcon = view.findViewById(R.id.ivGameIcon);
            tvGameTitle = view.findViewById(R.id.tvGameTitle);
            llCollectLayout = view.findViewById(R.id.llCollectLayout);
        }
    }
}
