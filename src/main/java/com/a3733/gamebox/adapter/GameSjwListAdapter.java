/*
 * Binds BeanGame items into either a plain gray divider row or a normal game row, choosing by the
 * view type each bean carries. The game row sets up its section header itself and hands the icon,
 * title, brief text, tag chips, discount and corner tag to GameViewBinder.bindGame. Clicking the
 * row opens GameDetailActivity, and the header's more button posts an RxBus event. setShowAddDate
 * and setType only store values in public fields.
 */
package com.a3733.gamebox.adapter;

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
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.IndexTagView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.core.RxBus;
import app.util.GameViewBinder;
import app.util2.DisplayUtil2;

public class GameSjwListAdapter extends HMBaseAdapter<BeanGame> {

    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    /**
     * A bean whose view type equals this value is drawn as a divider; any other value gets the
     * game row.
     */
    public static final int VIEW_TYPE_LINE = 1111; // 分割线的类型

    public boolean showAddDate;

    public static final int TYPE_GM_GAME = 101; // GM游戏
    public static final int TYPE_GM_HELPER = 102;// GM游戏助手

    public int type;

    public GameSjwListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, BeanGame bean) {
        // The bean decides its own row type, so dividers appear only where the data list holds
        // beans carrying VIEW_TYPE_LINE.
        return bean.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LINE) {
            return new LineViewHolder(inflateView(parent, R.layout.item_line_gray_10dp));
        }
        return new ViewHolder(inflateView(parent, R.layout.item_index_game_sjw));
    }

    public class LineViewHolder extends HMBaseViewHolder {

        public LineViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The divider has no data, so binding does nothing.
         */
        @Override
        public void onBind(int position) {

        }
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.layoutHeader)
        View layoutHeader;
        @BindView(R.id.tvHeaderTag)
        IndexTagView tvHeaderTag;
        @BindView(R.id.tvHeaderTitle)
        TextView tvHeaderTitle;
        @BindView(R.id.btnMore)
        TextView btnMore;

        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivTag)
        ImageView ivTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // Top margin is reset to 8dp on every bind; the cast needs layoutItem's parent to be a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutItem.getLayoutParams();
            layoutParams.topMargin = DisplayUtil2.dpToPx(8.0F);
            layoutItem.setLayoutParams(layoutParams);

            final BeanGame item = getItem(position);

            // Empty header title hides the header; otherwise the more button is visible only for
            // the boutique_launch title and the subtitle stays hidden.
            String headerTitle = item.getHeaderTitle();
            if (isEmptyText(headerTitle)) {
                layoutHeader.setVisibility(View.GONE);
            } else {
                btnMore.setVisibility(activity.getString(R.string.boutique_launch).equals(headerTitle) ? View.VISIBLE : View.GONE);
                layoutHeader.setVisibility(View.VISIBLE);
                tvHeaderTag.setText(headerTitle);

                // A non-empty header color must be a string Color.parseColor accepts, or it throws
                // IllegalArgumentException during bind.
                if (isEmptyText(item.getHeaderColor())) {
                    tvHeaderTag.setTextColor(Color.BLACK);
                    tvHeaderTag.setNormalBySjwStyle();
                } else {
                    tvHeaderTag.setColor(Color.parseColor(item.getHeaderColor()));
                }
                tvHeaderTitle.setVisibility(View.GONE);
            }

            // Shared binder fills the game fields; null is passed for two of its view slots.
            GameViewBinder.bindGame(activity, item, ivGameIcon, tvTitle, ivIconTag, tvBriefContent
                    , layoutTag, null, tvDiscount, null, ivTag);

            // Drops repeat clicks within 500 ms of the first; the discount view goes to the detail
            // screen only while it is visible.
            RxView.clicks(layoutItem).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, item, ivGameIcon, null, tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });

            RxView.clicks(btnMore).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Posts "tab_new_game" on the default RxBus for whichever subscriber
                            // handles it.
                            RxBus.getDefault().post("tab_new_game");
                        }
                    });

        }

    }

    public void setShowAddDate(boolean showAddDate) {
        this.showAddDate = showAddDate;
    }

    public void setType(int type) {
        this.type = type;
    }

}
