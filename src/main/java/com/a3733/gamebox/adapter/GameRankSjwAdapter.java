/*
 * Shows a ranked list of games in one of three layouts, chosen by the listMode and topMode flags.
 * In list mode every row is an ordinary ranked row, and the first three rows get medal images. In
 * the default mode, addItems moves the first three games of a fresh page into topGames and puts an
 * empty game at row 0. HeaderHolder draws that row from topGames, and later rows are numbered from
 * position + 3. In top mode, rows 0 and 1 are empty placeholders and row 2 is a RankTopLayout fed
 * items 0 to 2. Set the flags before items are added, because addItems reads them when the page
 * arrives.
 */
package com.a3733.gamebox.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.RankTopLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util.AppTagUtils;

import app.util.GameInfoBinder;

import app.util2.CountFormatter;

public class GameRankSjwAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * In top mode the first three games stay in the item list, and row 2 shows them in a
     * RankTopLayout.
     */
    public boolean topMode;
    /**
     * Takes priority over topBgImg in the header. It must be a string that Color.parseColor
     * accepts, or binding throws IllegalArgumentException.
     */
    public String topBgColor;
    public String topBgImg;
    /**
     * Filled only by addItems in the default mode, and only when a fresh page holds at least three
     * games. HeaderHolder reads it by index 0 to 2.
     */
    public List<BeanGame> topGames = new ArrayList<>();
    /**
     * The value "104" makes the header show each game's size text instead of a formatted player
     * count.
     */
    public String order;
    /**
     * Shown in the header's title view whenever it is non-empty.
     */
    public String rankName;

    public GameRankSjwAdapter(Activity activity) {
        super(activity);
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setTopBgImg(String topBgImg) {
        this.topBgImg = topBgImg;
    }

    public void setTopBgColor(String topBgColor) {
        this.topBgColor = topBgColor;
    }

    public void setTopMode(boolean topMode) {
        this.topMode = topMode;
    }

    /**
     * Checked before topMode in getItemViewType, and it stops addItems from splitting off the top
     * three.
     */
    public boolean listMode;

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    @Override
    public void addItems(List<BeanGame> items, boolean isClear) {
        // When a fresh page arrives outside list and top mode, the first three games move into
        // topGames and one empty BeanGame takes their place at index 0, so the header owns row 0.
        // The list moves nothing when it holds fewer than three items, and topGames stays empty.
        // Top mode keeps the first three games as items 0 to 2 for its top layout. The caller's
        // list is changed in place.
        if(isClear && !listMode && !topMode) {
            topGames.clear();
            if(items.size() >= 3) {
                topGames.add(items.remove(0));
                topGames.add(items.remove(0));
                topGames.add(items.remove(0));
            }
            items.add(0, new BeanGame());
        }
        // The base adapter receives the changed list, so in the default mode it stores the empty
        // header game and then the games from rank 4 on.
        super.addItems(items, isClear);
    }

    @Override
    public List<Animator> getItemAnimators(View view, int position) {
        // Rows at positions 0 to 7 get no animation (null). Later rows fade in and slide up from
        // one row height below their final spot.
        if(position < 8) {
            return null;
        }
        List<Animator> animations = new ArrayList<>();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0);
        animations.add(anim1);
        animations.add(anim2);
        return animations;
    }

    /**
     * Extra view types for rows that are not plain games. Every other position uses the base
     * adapter's type, which onCreate's default branch turns into an ordinary ranked row.
     */
    public interface ViewType {
        int TYPE_PLACEHOLDER = 1;
        int TYPE_TOP = 2;
        int TYPE_HEADER = 3;
    }

    @Override
    public int getItemViewType(int position, BeanGame item) {
        // List mode ignores the other flags, so every row is an ordinary row.
        if(listMode) {
           return super.getItemViewType(position, item);
        }
        if(topMode) {
            if(position == 0 || position == 1) {
                return ViewType.TYPE_PLACEHOLDER;
            } else if(position == 2) {
                return ViewType.TYPE_TOP;
            } else {
                return super.getItemViewType(position, item);
            }
        } else {
            // In the default mode only row 0, the empty game added by addItems, becomes the podium
            // header.
            if(position == 0) {
                return ViewType.TYPE_HEADER;
            }
        }
        return super.getItemViewType(position, item);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        switch (viewType) {
            // The default branch also catches the base adapter's own types, so any row not marked
            // by ViewType is a plain ranked row.
            default:
                return new ViewHolder(inflateView(parent, R.layout.item_game_rank_sjw));
            case ViewType.TYPE_PLACEHOLDER:
                // A bare View with no content that binds nothing. It fills positions 0 and 1 so
                // the top layout can sit at position 2.
                return new HMBaseViewHolder(new View(activity)) {
                    @Override
                    public void onBind(int position) {

                    }
                };
            case ViewType.TYPE_TOP:
                // Built in code rather than inflated from a layout. TopLayoutHolder keeps a typed
                // reference to it.
                return new TopLayoutHolder(new RankTopLayout(activity));
            case ViewType.TYPE_HEADER:
                return new HeaderHolder(inflateView(parent, R.layout.item_rank_top_3));
        }
    }

    public class HeaderHolder extends HMBaseViewHolder {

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

        @BindView(R.id.btnDownload1)
        DownloadButton btnDownload1;
        @BindView(R.id.btnDownload2)
        DownloadButton btnDownload2;
        @BindView(R.id.btnDownload3)
        DownloadButton btnDownload3;

        @BindView(R.id.tvDownCount1)
        TextView tvDownCount1;
        @BindView(R.id.tvDownCount2)
        TextView tvDownCount2;
        @BindView(R.id.tvDownCount3)
        TextView tvDownCount3;

        @BindView(R.id.tvRankName)
        TextView tvRankName;
        @BindView(R.id.ivBackground)
        ImageView ivBackground;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // The rank name is set before the size check, so it is applied even when the header is
            // then hidden.
            if(!isEmptyText(rankName)) {
                tvRankName.setText(rankName);
            }
            // With fewer than three top games the header row is hidden. For example, a page of two
            // games leaves topGames empty, and row 0 holds only the empty game.
            if(topGames == null || topGames.size() < 3) {
                itemView.setVisibility(View.GONE);
                return;
            }
            // A colour wins over an image. When neither is given, the image is cleared so the view
            // does not keep an earlier picture.
            if(!isEmptyText(topBgColor)) {
                ivBackground.setBackgroundColor(Color.parseColor(topBgColor));
            } else if(!isEmptyText(topBgImg)) {
                ImageLoader.loadPlain(activity, topBgImg, ivBackground);
            } else {
                ivBackground.setImageDrawable(null);
            }
            final BeanGame game0 = topGames.get(0);
            final BeanGame game1 = topGames.get(1);
            final BeanGame game2 = topGames.get(2);

            ImageLoader.loadCircleAvatarUrl(activity, game0.getTitlepic(), ivTop1);
            ImageLoader.loadCircleAvatarUrl(activity, game1.getTitlepic(), ivTop2);
            ImageLoader.loadCircleAvatarUrl(activity, game2.getTitlepic(), ivTop3);

            tvTitle1.setText(game0.getTitle());
            tvTitle2.setText(game1.getTitle());
            tvTitle3.setText(game2.getTitle());

            // The "104" order shows each game's size text. Any other order fills the
            // playing_people_num string with CountFormatter's form of the total downloads.
            if ("104".equals(order)) {
                tvDownCount1.setText(game0.getSizeA());
                tvDownCount2.setText(game1.getSizeA());
                tvDownCount3.setText(game2.getSizeA());
            } else {
                tvDownCount1.setText(String.format(activity.
                        getString(R.string.playing_people_num), CountFormatter.formatCount(game0.getTotaldown())));
                tvDownCount2.setText(String.format(activity.
                        getString(R.string.playing_people_num), CountFormatter.formatCount(game1.getTotaldown())));
                tvDownCount3.setText(String.format(activity.
                        getString(R.string.playing_people_num), CountFormatter.formatCount(game2.getTotaldown())));
            }

            btnDownload1.init(activity, game0);
            btnDownload2.init(activity, game1);
            btnDownload3.init(activity, game2);

            // throttleFirst passes the first tap and drops any further taps within 500 ms, so a
            // quick double tap opens the detail page once.
            RxView.clicks(ivTop1)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game0, ivTop1);
                        }
                    });
            RxView.clicks(ivTop2)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game1, ivTop2);
                        }
                    });
            RxView.clicks(ivTop3)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game2, ivTop3);
                        }
                    });
        }
    }

    public class TopLayoutHolder extends HMBaseViewHolder {

        public RankTopLayout topLayout;

        public TopLayoutHolder(RankTopLayout itemView) {
            super(itemView);
            topLayout = itemView;
        }

        @Override
        public void onBind(int position) {
            List<BeanGame> games = new ArrayList<>();
            // This holder only appears at position 2 in top mode, so position - 2 through position
            // are items 0, 1 and 2, the top three games.
            games.add(getItem(position - 2));
            games.add(getItem(position - 1));
            games.add(getItem(position));
            topLayout.init(activity, games);
        }
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.flstartGame)
        FrameLayout flstartGame;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.llContentLayout)
        LinearLayout llContentLayout;
        @BindView(R.id.layoutTitle)
        LinearLayout layoutTitle;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.tvIndex)
        TextView tvIndex;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;

        public ViewHolder(View itemView) {
            super(itemView);
            butterknife.ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanGame item = getItem(position);

            ImageLoader.loadPlain(activity, item.getTitlepic(), ivGameIcon);

            if (listMode) {
                // In list mode the first three rows show a medal image instead of a number, and
                // the text is cleared so no old number shows over it.
                if (position < 3) {
                    tvIndex.setText("");
                    switch (position) {
                        case 0:
                            tvIndex.setBackgroundResource(R.mipmap.ic_rank_1);
                            break;
                        case 1:
                            tvIndex.setBackgroundResource(R.mipmap.ic_rank_2);
                            break;
                        case 2:
                            tvIndex.setBackgroundResource(R.mipmap.ic_rank_3);
                            break;
                    }
                } else {
                    // List rows count from 1, so position 3 becomes rank 4. Single digits get two
                    // leading spaces, giving "  4" against "10", which helps the numbers line up.
                    int realPos = position + 1;
                    String index = realPos < 10 ? ("  " + realPos) : realPos + "";
                    tvIndex.setText(index);
                    // The medal background is removed because this view may earlier have shown
                    // rank 1 to 3.
                    tvIndex.setBackgroundDrawable(null);
                }
            } else {
                // 大于前三正常显示
                int realPos = position + 3;
                // Position 1 here is the first game after the header, so it is labelled "  4"
                // because the three top games take ranks 1 to 3.
                String index = realPos < 10 ? ("  " + realPos) : realPos + "";
                tvIndex.setText(index);
            }

            // Old tags are removed first, so binding the view again does not stack another set of
            // tag views.
            layoutTag.removeAllViews();
            List<BeanGame.AppTagBean> appTag = item.getAppTag();
            if (appTag != null && appTag.size() > 0) {
                for (BeanGame.AppTagBean bean : appTag) {
                    layoutTag.addView(AppTagUtils.createRebateTagView(activity, bean, 13));
                }
            }

            String discount = item.getDiscount();
            if (isEmptyText(discount)) {
                // INVISIBLE rather than GONE keeps the discount's space, so rows without a
                // discount keep the same layout.
                tvDiscount.setVisibility(View.INVISIBLE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(discount);
            }
            GameInfoBinder.bindTitleAndTag(tvTitle, ivIconTag, item);
            tvBriefContent.setText(item.getYxftitle());

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The discount view is passed to the detail screen only when it is
                            // shown on screen; otherwise null goes in its place.
                            GameDetailActivity.start(activity, item, ivGameIcon, null,
                                    tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });
        }

    }
}
