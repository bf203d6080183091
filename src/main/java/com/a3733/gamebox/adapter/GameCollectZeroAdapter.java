/*
 * Binds each game row's icon, title texts, tag views, discount and download button through the
 * shared binder helpers, with no video or thumbnail area. Tapping the game area opens its detail
 * page.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import app.util.GameInfoBinder;
import app.util.GameViewBinder;

public class GameCollectZeroAdapter extends HMBaseAdapter<BeanGame> {

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GameCollectHolder(inflateView(parent, R.layout.item_game_collect_zero));
    }

    public GameCollectZeroAdapter(Activity activity) {
        super(activity);
    }

    public class GameCollectHolder extends HMBaseViewHolder {

        @BindView(R.id.rlGameLayout)
        RelativeLayout rlGameLayout;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivTag)
        ImageView ivTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;

        public GameCollectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // A null item leaves the row as it was last bound.
            final BeanGame gameInfo = getItem(position);
            if (gameInfo == null) {
                return;
            }

            // Every view slot is passed here, unlike the media card adapter, which passes null for
            // most of them.
            GameViewBinder.bindGame(activity, gameInfo, ivGameIcon, tvTitle, ivIconTag, tvBriefContent, layoutTag, tvOtherInfo,
                    tvDiscount, ivTuijian, ivTag);
            // This runs after bindGame, so if both write tvTitle, bindTitle's text is what
            // remains.
            GameInfoBinder.bindTitle(tvTitle, tvSubTitle, gameInfo);

            // Called on every bind with the current game, so a recycled row's button is set up for
            // this game rather than the previous one.
            downloadButton.init(activity, gameInfo);

            // Only the first tap in each 500 ms window opens detail, so a quick double tap starts
            // one page. The icon view is also passed to GameDetailActivity.start.
            RxView.clicks(rlGameLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    GameDetailActivity.start(activity, gameInfo, ivGameIcon,
                            null, null);
                }
            });

        }

    }

}
