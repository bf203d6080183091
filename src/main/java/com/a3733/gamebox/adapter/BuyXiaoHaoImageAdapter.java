/*
 * Shows a list of image URL strings as full-width pictures and opens them in a viewer on tap. Each
 * row loads its URL through Glide with center-crop and full disk caching. Once the drawable
 * arrives, the listener resizes the view so its height follows the image's aspect ratio. A tap,
 * throttled to one per 500 ms, builds a photo list from every non-null URL in the adapter and
 * starts ImageViewerActivity at the tapped row's position.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import cache.CacheStrategy;
import engine.LoadError;

import datasource.DataSource;

import request.ImageLoadListener;
import options.GlideOptions;

import target.ImageTarget;

/**
 * Adapter whose items are image URLs, one per row, all inflated from item_xiaohao_img.
 */
public class BuyXiaoHaoImageAdapter extends HMBaseAdapter<String> {

    public BuyXiaoHaoImageAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_xiaohao_img));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivXiaHaoImg)
        ImageView ivXiaHaoImg;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // A null URL returns before any loading or click setup, so the row's views are left as
            // they were.
            String data = getItem(position);
            if (data == null)
                return;

            // Center-crop applies only until the ready callback switches the view to FIT_XY.
            GlideOptions options = new GlideOptions()
                    .centerCrop()
                    .diskCacheStrategy(CacheStrategy.ALL);
            Glide.with(activity)
                    .load(ImageLoader.buildUrl(data))
                    .apply(options)
                    .listener(new ImageLoadListener<Drawable>(){
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // If the bound view is absent, it returns without resizing; false
                            // still lets Glide continue its normal handling.
                            if (ivXiaHaoImg == null) {
                                return false;
                            }

                            // let image fit width
                            if (ivXiaHaoImg.getScaleType() != ImageView.ScaleType.FIT_XY) {
                                ivXiaHaoImg.setScaleType(ImageView.ScaleType.FIT_XY);
                            }

                            ViewGroup.LayoutParams layoutParams = ivXiaHaoImg.getLayoutParams();
                            // Scale is the content width over the drawable's width; e.g. a 1080 px
                            // view with 20 px side padding gives 1040, and a 520x300 drawable
                            // gives scale 2.0.
                            float scale = (float) (ivXiaHaoImg.getWidth() - ivXiaHaoImg.getPaddingLeft() - ivXiaHaoImg.getPaddingRight()) / (float) resource.getIntrinsicWidth();
                            // Continuing the example: 300 * 2.0 = 600, plus top and bottom
                            // padding, becomes the new height.
                            layoutParams.height = Math.round(resource.getIntrinsicHeight() * scale) + ivXiaHaoImg.getPaddingTop() + ivXiaHaoImg.getPaddingBottom();
                            ivXiaHaoImg.setLayoutParams(layoutParams);
                            // Returning false means the listener does not consume the event, so
                            // Glide still sets the drawable into ivXiaHaoImg.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable LoadError e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide.
                            return false;
                        }
                    })
                    .into(ivXiaHaoImg);

            // A new click subscription is made on each bind; throttleFirst passes the first click
            // and drops the rest within the next 500 ms.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            ArrayList<PhotoItem> list = new ArrayList<>();
                            // The whole adapter list is walked, not just this row, so the viewer
                            // can page through all images.
                            for (String url : items) {
                                if (url == null) {
                                    continue;
                                }

                                PhotoItem photoItem = new PhotoItem();
                                // The same URL serves as both the full image and the thumbnail.
                                photoItem.setImgUrl(url);
                                photoItem.setThumbUrl(url);
                                list.add(photoItem);
                            }

                            // The tapped ImageView and this row's adapter position are passed
                            // along with the built list.
                            ImageViewerActivity.start(activity, ivXiaHaoImg, list, getAdapterPosition());
                        }
                    });
        }
    }
}
