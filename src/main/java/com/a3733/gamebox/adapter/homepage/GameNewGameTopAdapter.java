/*
 * Shows a ranked game list in which each row carries its rank: the first three positions get a
 * medal image and later ones show a plain number. Each bind fills the common game fields through
 * GameViewBinder, loads the icon, and sets up the download button for the game. It also hooks a
 * throttled tap that opens the game detail screen, handing over the icon view and, only when it is
 * visible, the discount label.
 */
package com.a3733.gamebox.adapter.homepage;

import android.app.Activity;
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
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util.GameViewBinder;

public class GameNewGameTopAdapter extends HMBaseAdapter<BeanGame> {

    public GameNewGameTopAdapter(Activity activity) {
        super(activity);
    }
    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game_top));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivIndex)
        ImageView ivIndex;
        @BindView(R.id.tvIndex)
        TextView tvIndex;
        @BindView(R.id.layout1)
        View layout1;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {

            final BeanGame item = getItem(position);

            GameViewBinder.bindGame(activity, item, ivGameIcon, tvTitle, ivIconTag,
                    tvBriefContent, layoutTag, tvOtherInfo, tvDiscount,
                    null, null);

            // The icon is requested again with a plain load after bindGame, which was handed the
            // same ImageView.
            ImageLoader.loadPlain(activity, item.getTitlepic(), ivGameIcon);

            // Positions are zero-based and rank is position + 1, so position 3 shows the text "4",
            // while positions 0 to 2 show a medal image instead. The unused view is set INVISIBLE,
            // not GONE, so it still takes its space in the layout.
            if (position > 2) {
                ivIndex.setVisibility(View.INVISIBLE);
                tvIndex.setVisibility(View.VISIBLE);
                tvIndex.setText(String.valueOf(position + 1));
            } else {
                ivIndex.setVisibility(View.VISIBLE);
                tvIndex.setVisibility(View.INVISIBLE);
                // For a list position (0 or more), this branch only sees 0, 1 or 2, so one of the
                // three images is always set.
                if (position == 0) {
                    ivIndex.setImageResource(R.mipmap.ic_first);
                } else if (position == 1) {
                    ivIndex.setImageResource(R.mipmap.ic_sec);
                } else if (position == 2) {
                    ivIndex.setImageResource(R.mipmap.ic_third);
                }
            }

            // Called on every bind so that a recycled row's button follows the game now shown.
            downloadButton.init(activity, item);

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // tvDiscount is passed only while it is shown on screen; otherwise
                            // null goes in its place.
                            GameDetailActivity.start(activity, item, ivGameIcon,
                                    null, tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });
        }
    }
}
