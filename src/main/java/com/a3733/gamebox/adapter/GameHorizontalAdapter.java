/*
 * Builds horizontally scrolling game cards, each sized to 73% of the screen width, showing game
 * info, an optional download button, and opening the game's detail screen on tap. The screen size
 * is measured once in the constructor and reused by every holder. upDetailMode is read in
 * onCreate, so setIsUpDetail must be called before holders are created for the alternate layout to
 * apply. showDownloadButton is fixed by the constructor argument unless the public field is
 * reassigned.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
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
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.util.GameInfoBinder;
import app.util.GameViewBinder;

import app.util2.DisplayUtil2;

public class GameHorizontalAdapter extends HMBaseAdapter<BeanGame> {

    public boolean linearMode;
    public boolean showDownloadButton;
    public int[] screenSize;

    public boolean upDetailMode;

    public GameHorizontalAdapter(Activity context) {
        this(context, false);
    }

    public GameHorizontalAdapter(Activity context, boolean showDownloadButton) {
        super(context);
        this.showDownloadButton = showDownloadButton;
        // Measured once per adapter; holders read index 0 as the screen width.
        screenSize = DisplayUtil2.getScreenSize(activity);
        // Clears the inherited footer flag for this adapter.
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // The layout is chosen per holder creation, so holders built before setIsUpDetail keep the
        // standard layout.
        return new ViewHolder(inflateView(parent, upDetailMode ? R.layout.item_game_horizontal_up : R.layout.item_game_horizontal));
    }

    public void setIsUpDetail() {
        upDetailMode = true;
    }

    public void setLinearMode() {
        linearMode = true;
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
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
        @BindView(R.id.layoutItem)
        FrameLayout layoutItem;
        @BindView(R.id.layout1)
        View layout1;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Width in pixels, truncated by the cast. For a 1080 px wide screen, 1080 × 0.73 =
            // 788.4, which becomes 788.
            int width = (int) (screenSize[0] * 0.73f);
            DisplayUtil2.setViewWidth(layoutItem, width);
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);

            // The shared binder fills icon, title, tag, brief, other-info and discount views from
            // the game in one call.
            GameViewBinder.bindGameInfo(activity, game, ivGameIcon, tvTitle, ivIconTag, tvBriefContent, layoutTag, tvOtherInfo, tvDiscount, null, null, true, 1);
            // Runs after the general binder, so whatever it writes to the title and subtitle views
            // is what stays shown.
            GameInfoBinder.bindTitle(tvTitle, tvSubTitle, game);

            // When enabled, the button is initialised for this game. Otherwise it is hidden and
            // never initialised.
            if (showDownloadButton) {
                downloadButton.init(activity, game);
            } else {
                downloadButton.setVisibility(View.GONE);
            }

            // Clicks within 500 ms of an accepted one are dropped, so a quick double tap opens the
            // detail screen once.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game, ivGameIcon);
                        }
                    });
        }
    }

}
