/*
 * Lists games found by a search while writing a post, and picking one opens the
 * player-recommendation web page for that game. Each row's view type comes from its item:
 * TYPE_WISH items render a make-wish prompt, all others a game row. Separately, when loading has
 * reached its end and setShowWishFooter(true) was called, the load-more footer shows a make-wish
 * view built once in the constructor, which is moved into and out of the footer as the state
 * changes. Both make-wish views open the make-wish screen on a throttled click.
 */
package com.a3733.gamebox.adapter.player;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.index.MakeWishActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiEndpoints;

import app.util.GameViewBinder;

import app.util2.DisplayUtil2;

/**
 * 发帖中的游戏搜索结果
 */
public class PublishSearchResultGameAdapter extends HMBaseAdapter<BeanGame> {


    public boolean transparent;
    /**
     * onCreate matches this value to build the make-wish row; any other view type falls through to
     * the game row.
     */
    public static final int TYPE_WISH = 111;

    /**
     * Built once by initEmptyView and reused; it sits in the footer only while the wish footer is
     * shown.
     */
    public View emptyView;

    /**
     * Read on each updateFooter call, so a change takes effect at the next footer update.
     */
    public boolean showWishFooter;

    public PublishSearchResultGameAdapter(Activity activity, boolean transparent) {
        super(activity);
        this.transparent = transparent;

        // emptyView must exist before updateFooter runs, because both of its branches call
        // getParent on it.
        initEmptyView();
    }

    public void setShowWishFooter(boolean showWishFooter) {
        this.showWishFooter = showWishFooter;
    }

    @Override
    public void updateFooter(ViewGroup viewFooter, TextView textView, ProgressBar progressBar) {

        // The wish footer replaces the loading footer only when there are no more pages and the
        // flag is set.
        if (state == LoadState.NO_MORE && showWishFooter) {
            final int height = DisplayUtil2.dpToPx(90);
            // A View can have only one parent and adding one that already has a parent throws, so
            // the check makes repeated NO_MORE updates add it once; -1 and -2 are MATCH_PARENT
            // width and WRAP_CONTENT height.
            if (emptyView.getParent() != viewFooter) {
                viewFooter.addView(emptyView, -1, -2);
            }
            // Text and progress bar are hidden so only the wish prompt shows, and the footer
            // becomes 90 dp tall while it holds the prompt.
            textView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            viewFooter.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
        } else {
            // Leaving that state detaches emptyView and restores the text, the progress bar and a
            // 42 dp footer before the base class updates it, since the wish branch hid them.
            if (emptyView.getParent() == viewFooter) {
                viewFooter.removeView(emptyView);
            }
            textView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            final int height = DisplayUtil2.dpToPx(42);
            viewFooter.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
            super.updateFooter(viewFooter, textView, progressBar);
        }
    }

    @Override
    public int getItemViewType(int position, BeanGame item) {
        // Each BeanGame reports its own row type, so an item whose view type is TYPE_WISH gets the
        // make-wish row.
        return item.getViewType();
    }

    public final void initEmptyView() {
        emptyView = View.inflate(activity, R.layout.layout_search_empty, null);

        // Padding is 25 dp on top and 23 dp below, and the message is hidden so only the make-wish
        // button shows.
        emptyView.setPadding(0, DisplayUtil2.dpToPx(25), 0, DisplayUtil2.dpToPx(23));
        TextView tvEmptyMsg = emptyView.findViewById(R.id.tvEmptyMsg);
        TextView btnMakeWish = emptyView.findViewById(R.id.btnMakeWish);

        tvEmptyMsg.setVisibility(View.GONE);

        RxView.clicks(btnMakeWish)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        MakeWishActivity.start(activity);
                    }
                });
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_WISH: {
                return new WishHolder(inflateView(parent, R.layout.layout_search_empty));
            }
            default: {
                return new ViewHolder(inflateView(parent, R.layout.item_game));
            }
        }
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.ivTag)
        ImageView ivTag;
        @BindView(R.id.layoutBtn)
        LinearLayout layoutBtn;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.btnGmUrl)
        View btnGmUrl;
        @BindView(R.id.tvAddDate)
        TextView tvAddDate;
        @BindView(R.id.layoutAddDate)
        View layoutAddDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // darkMode is read once when the holder is created, so only holders created afterward
            // pick up a change to it.
            if (darkMode) {
                layoutItem.setBackgroundColor(Color.TRANSPARENT);

                tvTitle.setTextColor(Color.WHITE);
                tvOtherInfo.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }
        }

        @Override
        public void onBind(int position) {
            // The item is used without a null check.
            BeanGame item = getItem(position);

            // The add-date block and button area are hidden for every search result row.
            layoutAddDate.setVisibility(View.GONE);
            GameViewBinder.bindGame(activity, item, ivGameIcon, tvTitle, ivIconTag, tvBriefContent, layoutTag,
                    tvOtherInfo, tvDiscount, ivTuijian, ivTag);

            layoutBtn.setVisibility(View.GONE);
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The page address is the player-recommend URL with the game's id as a
                            // query parameter, so game id 42 gives getPlayerRecommendUrl() +
                            // "?game_id=42".
                            WebViewActivity.startByPlayerRecommend(activity, ApiEndpoints.ActivityUrls.getPlayerRecommendUrl() + "?game_id=" + item.getId(), -1, true, true);
                        }
                    });
        }
    }

    public class WishHolder extends HMBaseViewHolder {

        @BindView(R.id.tvEmptyMsg)
        TextView tvEmptyMsg;
        @BindView(R.id.btnMakeWish)
        TextView btnMakeWish;

        public WishHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Uses the same layout as emptyView, but with the message hidden, match-width and
            // wrap-height RecyclerView params, and less padding: 10 dp on top and 20 dp below.
            tvEmptyMsg.setVisibility(View.GONE);

            itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            itemView.setPadding(0, DisplayUtil2.dpToPx(10), 0, DisplayUtil2.dpToPx(20));
        }

        @Override
        public void onBind(int position) {
            // The click handler is attached on every bind and passes only the first tap in each
            // 500 ms window.
            RxView.clicks(btnMakeWish)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            MakeWishActivity.start(activity);
                        }
                    });
        }
    }
}
