/*
 * Feeds a game ranking list in one of three layouts, chosen by the listMode and topMode flags. In
 * the default layout, addItems moves the first three games into games and puts a blank item at row
 * 0. HeaderHolder then draws those three at the top, and the later rows are numbered from 4. In
 * topMode, rows 0 and 1 are empty spacers and row 2 draws rows 0 to 2 together in a RankTopLayout.
 * In listMode, every row is a plain or subscribe row, and the first three show medal images.
 */
package com.a3733.gamebox.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.RankTopLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util.AppNavigator;
import app.util.GameInfoBinder;
import app.util.GameViewBinder;

import app.util2.CountFormatter;

public class GameRankAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * Custom view type codes that onCreate switches on; any other code falls through to the plain
     * ViewHolder row.
     */
    public interface ViewType {
        int TYPE_PLACEHOLDER = 1;
        int TYPE_TOP_LAYOUT = 2;
        int TYPE_HEADER = 3;
        int TYPE_SUBSCRIBE = 4;
    }

    /**
     * Checked before topMode in getItemViewType, so listMode wins when both are set; addItems also
     * skips its top-three split when either flag is set.
     */
    public boolean listMode;
    public boolean topMode;
    /**
     * Filled only by addItems in the default layout, with at most three games; HeaderHolder reads
     * it and hides itself when it has fewer than three.
     */
    public List<BeanGame> games = new ArrayList<>();
    public String rankName;

    /**
     * Compared against "6" to pick the subscribe rank and against "104" in the header to show game
     * size instead of player counts.
     */
    public String order;

    /**
     * Used for the header background only when topBgColor is empty.
     */
    public String topBgImg;
    public String topBgColor;

    public void setTopBgImg(String topBgImg) {
        this.topBgImg = topBgImg;
    }

    public void setTopBgColor(String topBgColor) {
        this.topBgColor = topBgColor;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    public void setTopMode(boolean topMode) {
        this.topMode = topMode;
    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    public GameRankAdapter(Activity activity) {
        super(activity);
    }

    /**
     * The first eight rows appear without animation; later rows fade in while sliding up by their
     * own measured height, e.g. a 200px row starts 200px lower and moves to 0.
     */
    @Override
    public List<Animator> getItemAnimators(View itemView, int position) {
        if (position < 8)
            return null;

        List<Animator> animators = new ArrayList<>();
        animators.add(ObjectAnimator.ofFloat(itemView, "alpha", 0, 1));
        int distance = itemView.getMeasuredHeight();
        animators.add(ObjectAnimator.ofFloat(itemView, "translationY", distance, 0));
        return animators;
    }

    public final boolean isSubscribeRank() {
        return "6".equals(order);
    }

    /**
     * Checks run in order: listMode first, then topMode, then the default header. A subscribe rank
     * therefore changes row types only in listMode.
     */
    @Override
    public int getItemViewType(int position, BeanGame item) {
        if (listMode) {
            if (isSubscribeRank()) {
                return ViewType.TYPE_SUBSCRIBE;
            } else {
                return super.getItemViewType(position, item);
            }
        }

        if (topMode) {
            // Rows 0 and 1 still hold games, but they are drawn inside the RankTopLayout at row 2,
            // so these rows render as empty views.
            if (position == 0 || position == 1) {
                return ViewType.TYPE_PLACEHOLDER;
            } else if (position == 2) {
                return ViewType.TYPE_TOP_LAYOUT;
            }
            return super.getItemViewType(position, item);
        }

        if (position == 0) {
            return ViewType.TYPE_HEADER;
        }
        return super.getItemViewType(position, item);
    }

    /**
     * Header row of the default layout; it shows the three games that addItems moved into games.
     */
    public class HeaderHolder extends HMBaseViewHolder {
        @BindView(R.id.tvRankName)
        TextView tvRankName;
        @BindView(R.id.layoutTop)
        View layoutTop;
        @BindView(R.id.ivTop1)
        ImageView ivTop1;
        @BindView(R.id.ivTop2)
        ImageView ivTop2;
        @BindView(R.id.ivTop3)
        ImageView ivTop3;
        @BindView(R.id.tvTitle1)
        TextView tvTitle1;
        @BindView(R.id.tvTitle2)
        TextView tvTitle2;
        @BindView(R.id.tvTitle3)
        TextView tvTitle3;
        @BindView(R.id.tvDownCount1)
        TextView tvDownCount1;
        @BindView(R.id.tvDownCount2)
        TextView tvDownCount2;
        @BindView(R.id.tvDownCount3)
        TextView tvDownCount3;
        @BindView(R.id.ivBackground)
        ImageView ivBackground;

        @BindView(R.id.btnDownload1)
        DownloadButton btnDownload1;
        @BindView(R.id.btnDownload2)
        DownloadButton btnDownload2;
        @BindView(R.id.btnDownload3)
        DownloadButton btnDownload3;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // An empty rankName leaves whatever text the layout already has.
            if (!isEmptyText(rankName)) {
                tvRankName.setText(rankName);
            }

            // With fewer than three top games the whole header is hidden rather than partly
            // filled; this includes the case where addItems got one or two items.
            if (games == null || games.size() < 3) {
                itemView.setVisibility(View.GONE);
                return;
            }

            // 有背景色
            if (!isEmptyText(topBgColor)) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot read, so
                // topBgColor must be in a form it accepts, such as "#RRGGBB".
                ivBackground.setBackgroundColor(Color.parseColor(topBgColor));
            } else if (!isEmptyText(topBgImg)) {
                ImageLoader.loadPlain(activity, topBgImg, ivBackground);
            } else {
                ivBackground.setImageDrawable(null); // 背景设为默认
            }

            BeanGame game1 = games.get(0);
            BeanGame game2 = games.get(1);
            BeanGame game3 = games.get(2);

            ImageLoader.loadCircleAvatarUrl(activity, game1.getTitlepic(), ivTop1);
            ImageLoader.loadCircleAvatarUrl(activity, game2.getTitlepic(), ivTop2);
            ImageLoader.loadCircleAvatarUrl(activity, game3.getTitlepic(), ivTop3);

            tvTitle1.setText(game1.getTitle());
            tvTitle2.setText(game2.getTitle());
            tvTitle3.setText(game3.getTitle());

            // 排序为 104 时显示容量，其他显示多少人在玩
            if ("104".equals(order)) {
                tvDownCount1.setText(game1.getSizeA());
                tvDownCount2.setText(game2.getSizeA());
                tvDownCount3.setText(game3.getSizeA());
            } else {
                // Every other order shows the total download count, shortened by CountFormatter,
                // inside the playing_people_num format string.
                tvDownCount1.setText(String.format(activity.getString(R.string.playing_people_num),
                        CountFormatter.format(game1.getTotaldown())));
                tvDownCount2.setText(String.format(activity.getString(R.string.playing_people_num),
                        CountFormatter.format(game2.getTotaldown())));
                tvDownCount3.setText(String.format(activity.getString(R.string.playing_people_num),
                        CountFormatter.format(game3.getTotaldown())));
            }

            btnDownload1.init(activity, game1);
            btnDownload2.init(activity, game2);
            btnDownload3.init(activity, game3);

            // throttleFirst lets only the first click in each 500ms window through, so a quick
            // double tap opens the detail screen once.
            RxView.clicks(ivTop1)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game1,  ivTop1);
                        }
                    });
            RxView.clicks(ivTop2)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game2,  ivTop2);
                        }
                    });
            RxView.clicks(ivTop3)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game3, ivTop3);
                        }
                    });
        }
    }

    /**
     * Writes the rank shown beside a row, using two views that swap visibility so the row width
     * stays fixed.
     */
    public final void bindRankIndex(TextView tvIndex, ImageView ivIndex, int position) {
        if (listMode) {
            // List mode numbers rows from the first item: rows 0 to 2 get medal images, and the
            // text is made INVISIBLE rather than GONE so it keeps its space.
            if (position < 3) {
                ivIndex.setVisibility(View.VISIBLE);
                tvIndex.setVisibility(View.INVISIBLE);
                switch (position) {
                    case 0:
                        ivIndex.setImageResource(R.mipmap.ic_rank_1);
                        break;
                    case 1:
                        ivIndex.setImageResource(R.mipmap.ic_rank_2);
                        break;
                    case 2:
                        ivIndex.setImageResource(R.mipmap.ic_rank_3);
                        break;
                }
            } else {
                ivIndex.setVisibility(View.INVISIBLE);
                tvIndex.setVisibility(View.VISIBLE);
                // Row 3 shows "4".
                tvIndex.setText(String.valueOf(position + 1));
            }
        } else {
            // In the default layout, row 0 is the header placeholder and three games were taken
            // out, so row 1 is rank 4 (1 + 3). Ranks below 10 get two leading spaces to line up
            // with two-digit ranks, giving "  4" and "12".
            position += 3;
            tvIndex.setText(position < 10 ? "  " + position : position + "");
        }
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvIndex)
        TextView tvIndex;
        @BindView(R.id.ivIndex)
        ImageView ivIndex;
        @BindView(R.id.layout1)
        View layout1;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // Each row reads its own item by adapter position; unlike the header, it does not read
            // games.
            BeanGame item = getItem(position);

            bindRankIndex(tvIndex, ivIndex, position);
            GameViewBinder.bindGame(activity, item, ivGameIcon, tvTitle, ivIconTag, tvBriefContent, layoutTag, tvOtherInfo, tvDiscount, null,null);
            GameInfoBinder.bindSubTitle(tvTitle, tvSubTitle, item);
            downloadButton.init(activity, item);

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The discount label is passed to the detail screen only while it is
                            // on screen; otherwise null is passed in its place.
                            GameDetailActivity.start(activity, item, ivGameIcon,
                                    null, tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });
        }
    }

    public class SubscribeHolder extends HMBaseViewHolder {

        @BindView(R.id.tvIndex)
        TextView tvIndex;
        @BindView(R.id.ivIndex)
        ImageView ivIndex;
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.tvExtra)
        TextView tvExtra;
        @BindView(R.id.btSubscribe)
        DownloadButton btSubscribe;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;

        public SubscribeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The colour change is applied once, when the holder is created, so
            // transparentBackground must be set before rows are created. Rows already built keep
            // their look.
            if (transparentBackground) {
                layoutItem.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setTextColor(Color.WHITE);
                tvOtherInfo.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);

            bindRankIndex(tvIndex, ivIndex, position);
            GameViewBinder.bindGame(activity, item, ivGameIcon, tvTitle, ivIconTag, tvBriefContent, null, null, tvDiscount, ivTuijian, null);
            GameViewBinder.bindGameStatus(activity, item, layoutTag, tvOtherInfo, tvExtra);
            // Subscribe rows use the DownloadButton type but are bound under the btSubscribe id
            // from item_subscribe_rank.
            btSubscribe.init(activity, item);

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, item, ivGameIcon, null, tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });
        }
    }

    public class TopLayoutHolder extends HMBaseViewHolder {

        public TopLayoutHolder(RankTopLayout itemView) {
            super(itemView);
            this.topLayout = itemView;
        }

        public RankTopLayout topLayout;

        /**
         * Only created for row 2 in topMode, so position - 2 and position - 1 are rows 0 and 1,
         * the two spacer rows, and the layout gets ranks 1 to 3 in order.
         */
        @Override
        public void onBind(int position) {
            List<BeanGame> items = new ArrayList<>();
            items.add(getItem(position - 2));
            items.add(getItem(position - 1));
            items.add(getItem(position));
            topLayout.init(activity, items);
        }
    }

    /**
     * When the list is cleared in the default layout, up to three games are taken from the front
     * of the caller's list, which this changes. A blank BeanGame is then inserted as the header
     * row. Example: 10 incoming games leave 3 in games and 8 rows (1 blank + 7). With an empty
     * input no blank row is added. Later pages (clear false) are appended unchanged.
     */
    @Override
    public void addItems(List<BeanGame> items, boolean clear) {
        // 前三名移到头部显示，列表首位用空项占位
        if (clear && !listMode && !topMode) {
            games.clear();
            while (games.size() < 3 && !items.isEmpty()) {
                games.add(items.remove(0));
            }
            // The blank row is still added for one or two games, and HeaderHolder then hides it.
            if (!games.isEmpty()) {
                items.add(0, new BeanGame());
            }
        }
        super.addItems(items, clear);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ViewType.TYPE_TOP_LAYOUT:
                return new TopLayoutHolder(new RankTopLayout(activity));
            case ViewType.TYPE_HEADER:
                return new HeaderHolder(inflateView(parent, R.layout.item_rank_top_3));
            case ViewType.TYPE_SUBSCRIBE:
                return new SubscribeHolder(inflateView(parent, R.layout.item_subscribe_rank));
            case ViewType.TYPE_PLACEHOLDER:
                // Spacer rows are bare Views with nothing to bind.
                return new HMBaseViewHolder(new View(activity)) {
                    @Override
                    public void onBind(int position) {

                    }
                };
        }
        // Reached for every view type not handled above, including the base adapter's default
        // type.
        return new ViewHolder(inflateView(parent, R.layout.item_game_rank));
    }

    @Override
    public void onFooterClick() {
        // The footer leads to a new-game list for subscribe ranks. Otherwise it calls
        // setGameHallFragmentClassIndex with an empty string on MainActivity, and does nothing
        // when hosted by any other activity.
        if (isSubscribeRank()) {
            AppNavigator.openNewGameList(activity, 3);
        } else {
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.setGameHallFragmentClassIndex("");
            }
        }
    }
}
