/*
 * Lists games in rows showing an icon, title, summary, tags, a recommendation mark, the download
 * count with the size, and a download button. Tapping a row opens the game's detail screen, but
 * only when the game has a class id. Each ViewHolder binds its views in its constructor. When the
 * adapter's transparentBackground flag is set, that constructor also switches the row to a clear
 * background with white text. onBind fills the row from the BeanGame at its position and then
 * wires up the button and the tap handler.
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
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.util.GameViewBinder;

import app.util2.CountFormatter;

public class GameUcAdapter extends HMBaseAdapter<BeanGame> {

    public GameUcAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.btnGmUrl)
        View btnGmUrl;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.layoutAddDate)
        View layoutAddDate;
        @BindView(R.id.tvAddDate)
        TextView tvAddDate;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The flag is read only when a holder is created. Holders made earlier keep their look
            // when they are reused, because onBind never resets these colours.
            if (transparentBackground) {
                layoutItem.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setTextColor(Color.WHITE);
                tvOtherInfo.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }
        }

        @Override
        public void onBind(int position) {
            final BeanGame game = getItem(position);
            GameViewBinder.bindGame(activity, game, ivGameIcon, tvTitle,
                    null, tvBriefContent, layoutTag, null, null, ivTuijian, null);

            // The download total and the size share tvOtherInfo, joined by three spaces, for
            // example "<formatted download_times text>   <size>". When the total is empty, only
            // the size is shown.
            String sum = game.getTotaldown();
            if (!isEmptyText(sum)) {
                sum = String.format(activity.getString(R.string.download_times), CountFormatter.formatCount(sum));
                tvOtherInfo.setText(String.format("%s   %s", sum, game.getSizeA()));
            } else {
                tvOtherInfo.setText(game.getSizeA());
            }

            // The button is initialised with this row's game on every bind, because the same
            // holder is reused for other positions.
            downloadButton.init(activity, game);

            // 防止狂点
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // A tap on a game with an empty class id does nothing. Otherwise the
                            // icon view is passed to the detail screen along with the game.
                            if (!isEmptyText(game.getClassid())) {
                                GameDetailActivity.start(activity, game, ivGameIcon);
                            }
                        }
                    });
        }

    }
}
