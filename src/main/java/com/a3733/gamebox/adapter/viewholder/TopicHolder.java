/*
 * Binds one topic item: an optional title, a banner image and a strip of games. The constructor
 * sets the banner height from the screen width once. onBind takes the BeanCommon at the position
 * from the shared adapter and hides each part whose data is empty. Tapping the banner opens either
 * the linked game or a web page.
 */
package com.a3733.gamebox.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.GameSubscribeLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util2.DisplayUtil2;

public class TopicHolder extends HMBaseViewHolder {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivThumb)
    ImageView ivThumb;
    @BindView(R.id.gameLayout)
    GameSubscribeLayout gameLayout;

    public Activity activity;
    public HMBaseAdapter<BeanCommon> adapter;
    /**
     * Width-to-height ratio, read only in the constructor. Changing it later does not resize an
     * existing banner.
     */
    public double aspectRatio = 2.66;

    public TopicHolder(Activity activity, HMBaseAdapter<BeanCommon> adapter, ViewGroup parent) {
        super(LayoutInflater.from(activity).inflate(R.layout.holder_topic, parent, false));

        this.activity = activity;
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // The banner spans the screen minus 30 dp of side margins. On a 1080-px screen where 30 dp
        // is 90 px, the height is (int) (990 / 2.66) = 372 px.
        int imgWidth = width - DisplayUtil2.dpToPx(15 + 15);
        // 2.66 是图片宽高比
        int imageHeight = (int) (imgWidth / aspectRatio);
        DisplayUtil2.setViewHeight(ivThumb, imageHeight);
    }

    @Override
    public void onBind(int position) {
        final BeanCommon common = adapter.getItem(position);

        String title = common.getHeaderTitle();
        // Each part is set visible or hidden explicitly on every bind, because a holder can be
        // rebound after showing a different item.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        final String thumb = common.getThumb();
        if (TextUtils.isEmpty(thumb)) {
            ivThumb.setVisibility(View.GONE);
        } else {
            ivThumb.setVisibility(View.VISIBLE);
            ImageLoader.loadPlain(activity, thumb, ivThumb);
        }

        List<BeanGame> games = common.getGameList();
        // A null or empty list hides the game strip instead of passing it to init.
        if (games == null || games.isEmpty()) {
            gameLayout.setVisibility(View.GONE);
        } else {
            gameLayout.setVisibility(View.VISIBLE);
            gameLayout.init(games);
        }

        RxView.clicks(ivThumb)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        // A linked game takes precedence over a URL, and with neither the tap does
                        // nothing. Taps within 500 ms of an accepted one are dropped.
                        BeanGame bean = common.getGame();
                        if (bean != null) {
                            GameDetailActivity.start(activity, bean, null, ivThumb, thumb);
                        } else {
                            String url = common.getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                WebViewActivity.start(activity, url);
                            }
                        }
                    }
                });
    }
}
