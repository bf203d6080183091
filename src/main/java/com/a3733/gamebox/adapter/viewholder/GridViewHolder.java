/*
 * Binds one list item that shows a header, a more button and a grid of game tiles. onBind takes
 * the BeanCommon at the position from the shared adapter, styles the header and routes more-button
 * clicks to the inherited onBtnMoreClicked hook. It then hands the item's game list to
 * GameTagAdapter and has TagGroup rebuild the tiles. TagGroup builds each tile through the
 * adapter's getCount, createView and bindView, and tapping a tile opens the game detail screen.
 */
package com.a3733.gamebox.adapter.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.IndexTagView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util2.DisplayUtil2;

public class GridViewHolder extends CommonBaseHolder {

    @BindView(R.id.tvHeaderTag)
    IndexTagView tvHeaderTag;
    @BindView(R.id.tagGroup)
    TagGroup tagGroup;
    @BindView(R.id.btnMore)
    TextView btnMore;

    public GameTagAdapter tagAdapter;
    /**
     * The tag adapter is created once per holder and reused on every bind; only its game list
     * changes.
     */
    public GridViewHolder(Activity activity, HMBaseAdapter<BeanCommon> adapter, ViewGroup parent) {
        super(activity, adapter, LayoutInflater.from(activity).inflate(R.layout.holder_grid_view, parent, false));
        tagAdapter = new GameTagAdapter();
        tagGroup.setTagAdapter(tagAdapter);
    }

    @Override
    public void onBind(int position) {
        final BeanCommon common = adapter.getItem(position);

        onInitBtnMore(common, btnMore);

        tvHeaderTag.setText(common.getHeaderTitle());
        // An empty header color falls back to black normal style. A non-empty one must be a format
        // Color.parseColor accepts, such as #RRGGBB, or it throws IllegalArgumentException.
        if (TextUtils.isEmpty(common.getHeaderColor())) {
            tvHeaderTag.setTextColor(Color.BLACK);
            tvHeaderTag.setNormalStyle();
        } else {
            tvHeaderTag.setColor(Color.parseColor(common.getHeaderColor()));
        }

        // throttleFirst lets the first tap through and drops any further taps within the next 500
        // ms.
        RxView.clicks(btnMore)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onBtnMoreClicked(common, btnMore);
                    }
                });

        // The list is set before notifyDataSetChange so that the tiles are rebuilt from the new
        // games.
        tagAdapter.setGameList(common.getGameList());
        tagGroup.notifyDataSetChange();
    }

    public class GameTagAdapter extends TagGroup.TagAdapter {
        public List<BeanGame> games;
        /**
         * Computed once when the adapter is built and sized for four tiles per screen width: on a
         * 1080-px-wide screen each tile is 1080 / 4 - 1 = 269 px.
         */
        public int itemWidth = DisplayUtil2.getScreenSize(activity)[0]/4 - 1;

        @Override
        public int getCount() {
            // A null list yields zero tiles.
            return games == null ? 0 : games.size();
        }

        @Override
        public View createView(String prompt, int position) {
            final View itemView = View.inflate(activity, R.layout.item_game_subscribe, null);
            itemView.setLayoutParams(new TagGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            return itemView;
        }

        @Override
        public void bindView(View itemView, int position) {
            final BeanGame game = games.get(position);
            final ImageView ivIcon = itemView.findViewById(R.id.ivIcon);

            final TextView tvDiscount = itemView.findViewById(R.id.tvDiscount);
            String discount = game.getDiscount();
            if (TextUtils.isEmpty(discount)) {
                // INVISIBLE rather than GONE keeps the discount's space, so tiles with and without
                // a discount share the same layout.
                tvDiscount.setVisibility(View.INVISIBLE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(discount);
            }
            ivIcon.setTag(game);
            final TextView tvGameName = itemView.findViewById(R.id.tvGameName);
            // 下载按钮
            DownloadButton downloadButton = itemView.findViewById(R.id.btSubscribe);
            TextView tvTime = itemView.findViewById(R.id.tvTime);
            // The time label is hidden in every tile of this grid.
            tvTime.setVisibility(View.GONE);
            downloadButton.init(activity, game);

            tvGameName.setText(game.getTitle());
            ImageLoader.loadPlain(activity, game.getTitlepic(), ivIcon);

            // 控件点击事件
            RxView.clicks(itemView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object obj) throws Exception {
                            GameDetailActivity.start(activity, game,
                                    ivIcon, null,
                                    tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });
        }

        /**
         * Stores the reference only. The TagGroup must get notifyDataSetChange afterwards for the
         * grid to change.
         */
        public void setGameList(List<BeanGame> gameList) {
            games = gameList;
        }
    }
}
