/*
 * Binds a game row in a BeanCommon list, with an optional section header above the game. A
 * non-empty header title shows the header and styles its tag from the header colour.
 * GameViewBinder fills the game fields, and the download button is set up for the game. Row clicks
 * open GameDetailActivity. Clicks on btnMore go to onBtnMoreClicked, which, like onInitBtnMore, is
 * empty here.
 */
package com.a3733.gamebox.adapter.viewholder;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.a3733.gamebox.adapter.CommonAdapter;
import com.a3733.gamebox.bean.BeanCommon;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.IndexTagView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.util.GameViewBinder;

public class GameHolder extends HMBaseViewHolder implements CommonAdapter.BtnMoreCallback {

    @BindView(R.id.layoutItem)
    View layoutItem;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.ivIconTag)
    ImageView ivIconTag;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivTag)
    ImageView ivTag;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.layoutTag)
    LinearLayout layoutTag;
    @BindView(R.id.tvOtherInfo)
    TextView tvOtherInfo;
    @BindView(R.id.tvBriefContent)
    TextView tvBriefContent;
    @BindView(R.id.downloadButton)
    DownloadButton downloadButton;
    @BindView(R.id.layoutHeader)
    View layoutHeader;
    @BindView(R.id.tvHeaderTitle)
    TextView tvHeaderTitle;
    @BindView(R.id.tvHeaderTag)
    IndexTagView tvHeaderTag;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.btnMore)
    TextView btnMore;

    public Activity activity;
    public HMBaseAdapter<BeanCommon> adapter;

    public GameHolder(Activity activity, HMBaseAdapter<BeanCommon> adapter, ViewGroup parent) {
        super(LayoutInflater.from(activity).inflate(R.layout.item_common_game, parent, false));
        this.activity = activity;
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(int position) {
        final BeanCommon item = adapter.getItem(position);
        final BeanGame gameBean = item.getGame();

        String headerTitle = gameBean.getHeaderTitle();
        // An empty header title hides the whole header, btnMore included.
        if (TextUtils.isEmpty(headerTitle)) {
            layoutHeader.setVisibility(View.GONE);
        } else {
            // Called before the header is shown, so an override can set btnMore up while it is
            // still hidden.
            onInitBtnMore(item, btnMore);
            layoutHeader.setVisibility(View.VISIBLE);
            tvHeaderTag.setText(headerTitle);
            // Without a colour, the tag uses plain black with no divider line. With one,
            // Color.parseColor reads the string (for example "#FF5722"), and it throws
            // IllegalArgumentException if the format is not recognised.
            if (TextUtils.isEmpty(gameBean.getHeaderColor()))  {
                line.setVisibility(View.GONE);
                tvHeaderTag.setTextColor(Color.BLACK);
                tvHeaderTag.setNormalStyle();
            } else {
                line.setVisibility(View.VISIBLE);
                tvHeaderTag.setColor(Color.parseColor(gameBean.getHeaderColor()));
            }
            // The header text goes to tvHeaderTag, so tvHeaderTitle stays hidden while the header
            // shows.
            tvHeaderTitle.setVisibility(View.GONE);
        }

        GameViewBinder.bindGame(activity, gameBean, ivGameIcon, tvTitle, ivIconTag,
                tvBriefContent, layoutTag, tvOtherInfo, tvDiscount, null, ivTag);
        // Set up on every bind so a recycled row's button follows the new game.
        downloadButton.init(activity, gameBean);
        RxView.clicks(layoutItem).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The icon goes along as a view for the transition; the discount goes only
                        // if it is visible.
                        GameDetailActivity.start(activity, gameBean, ivGameIcon, null, tvDiscount.isShown() ? tvDiscount : null, null);
                    }
                });
        RxView.clicks(btnMore).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The item and button are passed on to the hook, throttled to one click
                        // per 500 ms.
                        onBtnMoreClicked(item, btnMore);
                    }
                });
    }

    @Override
    public void onInitBtnMore(BeanCommon common, TextView btnMore) {
    }

    @Override
    public void onBtnMoreClicked(BeanCommon common, View view) {
    }

    /**
     * Gives the header the same plain black, lineless style as the no-colour branch; a later
     * onBind can overwrite it.
     */
    public void setTitle(String title) {
        tvHeaderTag.setText(title);
        tvHeaderTag.setTextColor(Color.BLACK);
        tvHeaderTag.setNormalStyle();
        line.setVisibility(View.GONE);
    }
}
