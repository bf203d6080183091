/*
 * Binds a RecyclerView list of BeanGame rows, choosing for each bean between a header row that
 * embeds a GameSubscribeLayout and an ordinary game row. The bean's own view type picks the
 * holder, and showTypeNewGame can send every bean to the ordinary row instead. Ordinary rows hand
 * icon, title, tags and status to GameViewBinder and GameInfoBinder, set up the DownloadButton
 * with the game, and open GameDetailActivity on tap. When a bean has extra pictures, the row
 * becomes a raised card with a horizontal screenshot strip whose taps open ImageViewerActivity.
 * The holder keeps its original background, elevation and margins so that a recycled row can be
 * put back.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.GameSubscribeLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.util.GameInfoBinder;
import app.util.GameViewBinder;

import app.util2.DisplayUtil2;
import calendar.lunar.DateUtil;
import app.core.RxBus;

public class GameSubscribeAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * View type value that onCreate compares with each bean's getViewType() to pick the header
     * holder.
     */
    public static final int TYPE_NEW_GAME = 1;
    /**
     * Defaults to true; when false, beans of TYPE_NEW_GAME are inflated as ordinary game rows.
     */
    public boolean showTypeNewGame = true;

    public GameSubscribeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, BeanGame bean) {
        // The row type is carried by the bean itself rather than worked out from the position.
        return bean.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Both conditions must hold; for example, viewType 1 with showTypeNewGame false falls
        // through to the ordinary item_subscribe_game layout.
        if (viewType == TYPE_NEW_GAME && showTypeNewGame) {
            View view = inflateView(parent, R.layout.item_game_subscribe_layout);
            return new NewGameHolder(view);
        }
        View view = inflateView(parent, R.layout.item_subscribe_game);
        return new ViewHolder(view);
    }

    // 新游专区是否显示
    public void setShowTypeNewGame(boolean showTypeNewGame) {
        this.showTypeNewGame = showTypeNewGame;
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.btSubscribe)
        DownloadButton btSubscribe;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvSubscribeState)
        TextView tvSubscribeState;
        @BindView(R.id.topLayout)
        LinearLayout topLayout;
        @BindView(R.id.tvExtra)
        TextView tvExtra;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.rvImages)
        RecyclerView rvImages;

        /**
         * One screenshots adapter per holder, reused across binds; onBind swaps its data and click
         * listener.
         */
        public GameScreenshotsAdapter screenshotsAdapter;
        private Drawable defaultBackground;
        private float defaultElevation;
        /**
         * Stays null until the first bind that has pictures, and is captured before the 10dp
         * margins overwrite the layout params.
         */
        private Rect defaultMargins;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Dark mode is applied once at creation, so the colours stay the same across binds.
            if (darkMode) {
                layoutItem.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setTextColor(Color.WHITE);
                tvOtherInfo.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }

            screenshotsAdapter = new GameScreenshotsAdapter(activity);
            screenshotsAdapter.setEnablePadding(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvImages.setLayoutManager(layoutManager);

            rvImages.setAdapter(screenshotsAdapter);
            // With nested scrolling off, the horizontal strip does not pass its scrolls to the
            // enclosing scrolling parent.
            rvImages.setNestedScrollingEnabled(false);
            // Read before any bind changes them, so the else branch of onBind can restore the
            // layout's own look.
            defaultBackground = itemView.getBackground();
            defaultElevation = itemView.getElevation();
        }

        /**
         * Checks are made in order: today, yesterday, then 0 for "coming soon", and otherwise a
         * formatted date using DateUtil.DATE_FORMAT.
         */
        public final String formatReleaseDate(long orderTime) {
            if (DateUtil.isToday(orderTime)) {
                return activity.getString(R.string.today);
            } else if (DateUtil.isYesterday(orderTime)) {
                return activity.getString(R.string.yesterday);
            } else if (0 == orderTime) {
                return activity.getString(R.string.coming_soon1);
            } else {
                return DateUtil.format(orderTime, DateUtil.DATE_FORMAT);
            }
        }

        @Override
        public void onBind(final int position) {
            BeanGame game = getItem(position);
            
            // Whether getMorepic() is null decides the whole card look, so every bind must take
            // one branch to undo the other on a recycled holder.
            if (game.getMorepic() != null) {
                // The bean's video is cleared before it is given to the screenshots adapter; the
                // click handler still checks hasVideo() to shift positions.
                game.setVideo(null);
                screenshotsAdapter.setData(game);
                screenshotsAdapter.setOnItemClickedListener(new GameScreenshotsAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rvImages.getLayoutManager();
                        ArrayList<PhotoItem> photoItems = (ArrayList<PhotoItem>) screenshotsAdapter.getItems();
                        int index = screenshotsAdapter.hasVideo() ? 1 : 0;
                        // Photo i maps to adapter position i + index; with a video and 3 photos,
                        // positions 1 to 3 fill photos 0 to 2.
                        int endPosition = photoItems.size() + index;

                        for (int i = index; i < endPosition; i++) {
                            Rect rect = new Rect();
                            View itemView = layoutManager.findViewByPosition(i);
                            // Screenshots scrolled off screen have no view, so their photo gets an
                            // empty Rect as its bounds.
                            if (null != itemView) {
                                layoutManager.findViewByPosition(i).getGlobalVisibleRect(rect);
                            }
                            photoItems.get(i - index).setBounds(rect);
                        }
                        ImageViewerActivity.start(GameSubscribeAdapter.this.activity, photoItems, position);
                    }
                });
                rvImages.setVisibility(View.VISIBLE);
                itemView.setBackgroundResource(R.drawable.shape_white_r10);
                // The card background, 10dp margins and elevation are set here, and the other
                // branch restores the defaults on a recycled holder.
                RecyclerView.LayoutParams lp = ((RecyclerView.LayoutParams) itemView.getLayoutParams());
                // Captured only once, so later binds with pictures don't record the 10dp margins
                // as the defaults.
                if (defaultMargins == null) {
                    defaultMargins = new Rect(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
                }
                lp.setMargins(DisplayUtil2.dpToPx(10), DisplayUtil2.dpToPx(10), DisplayUtil2.dpToPx(10), DisplayUtil2.dpToPx(10));
                // View.setElevation takes pixels, so this is 7px, while the margins above are
                // converted from dp.
                itemView.setElevation(7);
            } else {
                rvImages.setVisibility(View.GONE);
                itemView.setBackground(defaultBackground);
                itemView.setElevation(defaultElevation);
                // Null means this holder never took the card branch, so its margins are still the
                // originals.
                if (defaultMargins != null) {
                    RecyclerView.LayoutParams lp = ((RecyclerView.LayoutParams) itemView.getLayoutParams());
                    lp.setMargins(defaultMargins.left, defaultMargins.top, defaultMargins.right, defaultMargins.bottom);
                }
            }

            // The nulls skip the optional views that this row layout does not have.
            GameViewBinder.bindGame(activity, game, ivGameIcon, tvTitle, ivIconTag, tvBriefContent
                    , null, null, tvDiscount, ivTuijian, null);

            if (position == 0 || (position == 1 && getItem(0).getViewType() == 1)) {
                topLayout.setVisibility(View.VISIBLE);
            } else {
                topLayout.setVisibility(View.GONE);
            }

            topLayout.setVisibility(View.GONE);

            GameViewBinder.bindGameStatus(activity, game, layoutTag, tvOtherInfo, tvExtra);

            GameInfoBinder.bindSubTitle(tvTitle, tvSubTitle, game);

            btSubscribe.init(activity, game);

            // Each bind sets a new click listener on the row, so a recycled row opens the game it
            // currently shows; taps within 500 ms of the last accepted one are dropped.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The discount view is passed only while it is visible on screen.
                            GameDetailActivity.start(activity, game, ivGameIcon, null,
                                    tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });
        }
    }

    /**
     * Header row created only for TYPE_NEW_GAME beans while showTypeNewGame is true; it shows the
     * bean's game list and a "more" button.
     */
    public class NewGameHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnMore)
        TextView btnMore;
        @BindView(R.id.subscribeLayout)
        GameSubscribeLayout subscribeLayout;
        @BindView(R.id.topLine)
        View topLine;
        @BindView(R.id.bottomLine)
        View bottomLine;

        public NewGameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The fixed white background and hidden divider lines are set once, since they don't
            // depend on the bound bean.
            itemView.setBackgroundColor(Color.WHITE);
            topLine.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);

            subscribeLayout.setShowTime(false);

            tvTitle.setText(R.string.new_game_first);
            btnMore.setText(R.string.more);

            RxView.clicks(btnMore)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The event is posted before the activity finishes, so whichever
                            // screen subscribes to "tab_new_game" can switch tabs as this one
                            // closes.
                            RxBus.getDefault().post("tab_new_game");
                            activity.finish();
                        }
                    });
        }

        @Override
        public void onBind(int position) {
            final BeanGame item = getItem(position);
            // The header's content comes from the game list nested inside this bean, not from the
            // adapter's other items.
            subscribeLayout.init(item.getGameList());
        }
    }
}
