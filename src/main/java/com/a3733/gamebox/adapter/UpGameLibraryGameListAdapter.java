/*
 * Binds games to rows whose layout is fixed by the list type given to the constructor, because
 * each item reports that value as its view type: 3 gives an icon-and-title row, 4 a card with a
 * blurred header, score and genres, and anything else a hidden empty view. The card looks up its
 * blurred header in the shared BitmapCache by video thumbnail URL. On a miss it calls loadImage,
 * which crops, scales and blurs the download and caches the result. Clicks on type 3 and 4 rows,
 * throttled to one per 500 ms, open GameDetailActivity with the icon view.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanRating;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util.BitmapCache;

import app.util.BitmapUtils;

import target.BitmapTarget;

import transition.ImageTransition;

public class UpGameLibraryGameListAdapter extends HMBaseAdapter<BeanGame> {

    public int listType; // 列表类型

    public UpGameLibraryGameListAdapter(Activity activity, int listType) {
        super(activity);
        this.listType = listType;
    }

    @Override
    public int getItemViewType(int position, BeanGame beanGame) {
        return listType;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new GameListHolder(inflateView(parent, R.layout.item_up_game_library_list));
        } else if (viewType == 4) {
            return new GameListImageHolder(inflateView(parent, R.layout.item_up_game_library_list_image));
        }
        // Any other list type gets a bare View built in code that hides itself on bind, so those
        // rows take no space.
        return new HMBaseViewHolder(new View(activity)) {
            @Override
            public void onBind(int position) {
                itemView.setVisibility(View.GONE);
            }
        };
    }

    public class GameListHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public GameListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            if (game == null)
                return;
            ImageLoader.loadRounded(activity, game.getTitlepic(), ivGameIcon, 14, R.drawable.shape_place_holder);
            tvTitle.setText(game.getTitle());
            // throttleFirst passes only the first click in each 500 ms window, so a double tap
            // opens the detail screen once.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game, ivGameIcon);
                        }
                    });
        }

    }

    public class GameListImageHolder extends HMBaseViewHolder {
        @BindView(R.id.ivMask)
        ImageView ivMask;
        @BindView(R.id.ivBg)
        ImageView ivBg;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvScore)
        TextView tvScore;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.cl)
        ConstraintLayout cl;

        public GameListImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);
            if (item == null)
                return;
            // The video thumbnail URL is also the cache key: loadImage stores its blurred result
            // under the same string, so a later bind of the same game sets the bitmap straight
            // from memory.
            String url = item.getVideoThumb();
            Bitmap bitmap = BitmapCache.getInstance().getBitmap(url);
            if (bitmap == null) {
                // On a miss the load is posted to ivMask's message queue instead of running
                // inline, because loadImage sizes its crop from ivMask's width and height, and
                // those stay 0 until the view has been laid out.
                ivMask.post(new Runnable() {
                    @Override
                    public void run() {
                        getOuterAdapter().loadImage(url, ivMask);
                    }
                });
            } else {
                ivMask.setImageBitmap(bitmap);
            }

            ImageLoader.loadRounded(activity, item.getTitlepic(), ivGameIcon, 8, 0);
            ImageLoader.loadWithPlaceholder(activity, url, ivBg, 0);
            tvTitle.setText(item.getTitle());

            BeanRating rating = item.getRating();
            // A rating of 0 counts as no rating, so both cases show no_comment; any other value
            // goes through String.valueOf into the score_placeholder format.
            if (rating != null && 0 != item.getRating().getRating()) {
                tvScore.setText(String.format(activity.getString(R.string.score_placeholder), String.valueOf(item.getRating().getRating())));
            } else {
                tvScore.setText(activity.getString(R.string.no_comment));
            }

            List<String> types = item.getType();
            boolean isFirst = true;
            StringBuilder sbType = new StringBuilder();
            // Joins the genre names with " | " and skips empty entries, so ["RPG", "", "Card"]
            // becomes "RPG | Card"; isFirst keeps a separator off the front.
            if (null != types && !types.isEmpty()) {
                for (String type : types) {
                    if (isEmptyText(type)) continue;
                    if (!isFirst) {
                        sbType.append(" | ");
                    }
                    sbType.append(type);
                    isFirst = false;
                }
            }
            tvType.setText(sbType.toString());

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, item, ivGameIcon);
                        }
                    });
        }

        final UpGameLibraryGameListAdapter getOuterAdapter() {
            return UpGameLibraryGameListAdapter.this;
        }

    }

    /**
     * Downloads url as a Bitmap and shows in view a blurred copy of the bitmap's bottom band, cut
     * to the view's aspect ratio. An empty url does nothing. The result is also cached under url
     * so onBind can reuse it.
     */
    public final void loadImage(final String url, final ImageView view) {
        if (isEmptyText(url))
            return;

        Glide.with(activity)
                .asBitmap()
                .load(url)
                .into(new BitmapTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable ImageTransition<? super Bitmap> transition) {

                        try {
                            // Aspect ratio of the target view. For a 300x100 view and a 600x400
                            // bitmap, scale is 3.0, y is 200 and the crop starts at row 200,
                            // keeping the lower 200 rows.
                            float scale = view.getWidth() * 1.0f / view.getHeight();
                            int y = (int) (resource.getWidth() / scale);
                            int CuttingPointY = resource.getHeight() - y;
                            // If the view has no height yet, the float division yields infinity or
                            // NaN, y casts to 0, and the method returns without setting anything.
                            if (0 == y)
                                return;
                            Bitmap croppedBitmap = BitmapUtils.cropBitmap(resource, 0, CuttingPointY, resource.getWidth(), y);
                            // The crop goes through scaleBitmap and then blurBitmap, and only the
                            // final blurred bitmap is shown and cached.
                            Bitmap sacleBitmap = BitmapUtils.scaleBitmap(croppedBitmap, 2);
                            Bitmap blurBitmap = BitmapUtils.blurBitmap(sacleBitmap, 0.2f, 5);
                            view.setImageBitmap(blurBitmap);
                            BitmapCache.getInstance().putBitmap(url, blurBitmap);
                        } catch (Exception e) {
                            // Any exception from the size math or the bitmap helpers is only
                            // logged, and the view keeps whatever image it had.
                            Log.e("onResourceReady", e.getMessage());
                        }

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

}
