/*
 * Shows uploaded games as a list of BeanGame rows. onCreate wraps every row in UpGameViewHolder.
 * Its onBind fills the icon, title, size, uploader avatar and name, HTML features text and a tag
 * row from the item at the position, then opens UpGameDetailActivity on click. ViewHolder binds a
 * different set of view ids and opens the same detail screen from its content area. Both holders
 * read items through the adapter's getItem and use the adapter's activity to load images and start
 * screens.
 */
package com.a3733.gamebox.adapter.up;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.up.UpGameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util.AppTagUtils;

public class UpResAdapter extends HMBaseAdapter<BeanGame> {

    public UpResAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // viewType is not read, so every row gets the item_up_game layout and an UpGameViewHolder.
        return new UpGameViewHolder(inflateView(parent, R.layout.item_up_game));
    }

    /**
     * Inner rather than static so onBind can reach getItem and UpResAdapter.this.activity.
     */
    public class UpGameViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvSize)
        TextView tvSize;
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvUpName)
        TextView tvUpName;
        @BindView(R.id.btnTry)
        TextView btnTry;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvInfo)
        TextView tvInfo;

        public UpGameViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the inflated row; they are null until this runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame beanGame = getItem(position);

            // Loads the cover with corner radius 6; the placeholder drawable shows until the image
            // arrives.
            ImageLoader.loadRounded(UpResAdapter.this.activity, beanGame.getTitlepic(), ivGameIcon, 6, R.drawable.shape_place_holder);
            tvGameName.setText(beanGame.getTitle());
            tvSize.setText(beanGame.getSizeA());
            // Without up info, ivAvatar and tvUpName are cleared so a recycled row does not keep
            // the previous item's avatar and name.
            if (beanGame.getUpInfo() != null) {
                ImageLoader.loadSquareSmall(UpResAdapter.this.activity, beanGame.getUpInfo().getAvatar(), ivAvatar);
                tvUpName.setText(beanGame.getUpInfo().getNickname());
            } else {
                ivAvatar.setImageDrawable(null);
                tvUpName.setText("");
            }
            // Features text is parsed as HTML, so markup in it renders as styled text rather than
            // raw tags.
            tvInfo.setText(Html.fromHtml(beanGame.getFeatures()));

            if (layoutTag != null) {
                // Old tags are removed first so a recycled row does not keep the previous item's
                // tags; a null or empty tag list leaves the row empty.
                layoutTag.removeAllViews();
                List<BeanGame.AppTagBean> mExtraTags = beanGame.getExtraTag();
                if (mExtraTags != null && mExtraTags.size() > 0) {
                    // One generated view holding all tags is added, not one view per tag.
                    layoutTag.addView(AppTagUtils.createDefaultTagRecyclerView(UpResAdapter.this.activity, mExtraTags, 10));
                }
            }

            // throttleFirst passes the first click and drops the rest for 500 ms; taps at 0, 200
            // and 600 ms open the detail at 0 and 600.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            UpGameDetailActivity.start(UpResAdapter.this.activity, beanGame);
                        }
                    });
        }
    }

    /**
     * Holder for a layout with ivIcon, tvTitle, clContentLayout and a horizontally scrolling tag
     * row.
     */
    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.clContentLayout)
        ConstraintLayout clContentLayout;
        @BindView(R.id.tvSize)
        TextView tvSize;
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.btnDown)
        TextView btnDown;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.scrollViewTag)
        HorizontalScrollView scrollViewTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);
            // Corner radius here is 12.
            ImageLoader.loadRounded(UpResAdapter.this.activity, item.getTitlepic(), ivIcon,
                    12, R.drawable.shape_place_holder);
            tvTitle.setText(item.getTitle());
            tvSize.setText(item.getSizeA());

            //标签
            if (layoutTag != null) {
                layoutTag.removeAllViews();
                List<BeanGame.AppTagBean> mExtraTags = item.getExtraTag();
                // When tags exist, both the scroll view and the row are shown; otherwise both are
                // GONE so the row takes no space.
                if (mExtraTags != null && !mExtraTags.isEmpty()) {
                    scrollViewTag.setVisibility(View.VISIBLE);
                    layoutTag.setVisibility(View.VISIBLE);
                    if (mExtraTags.size() > 0) {
                        layoutTag.addView(AppTagUtils.createDefaultTagRecyclerView(UpResAdapter.this.activity, mExtraTags, 10));
                    }
                } else {
                    scrollViewTag.setVisibility(View.GONE);
                    layoutTag.setVisibility(View.GONE);
                }
            }

            // Nickname is set only when up info exists.
            if (item.getUpInfo() != null) {
                tvUserName.setText(item.getUpInfo().getNickname());
            }

            // Only clContentLayout responds to clicks, throttled to one per 1000 ms.
            RxView.clicks(clContentLayout).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            UpGameDetailActivity.start(UpResAdapter.this.activity, item);
                        }
                    });
        }
    }
}
