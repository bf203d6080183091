/*
 * Shows other players' game recommendations in a list, each row with the recommender's avatar and
 * nickname, the emoji-rendered text and, outside the single-game mode, a card for the recommended
 * game. Rows the user has opened are tracked by id in a static list shared by every instance, so
 * the grey read color carries across adapters and screens while the process lives. With
 * setIsFromGame(true) the game card is hidden and row clicks use the game given through setGame
 * instead of each item's own game. isFromGame is read when a row binds, while game is read only
 * when a row is clicked.
 */
package com.a3733.gamebox.adapter.player;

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
import com.a3733.gamebox.bean.JBeanPlayerRecommendList;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.player.RecommendDetailActivity;
import com.a3733.gamebox.widget.EmojiTextView;
import com.a3733.gamebox.widget.ExpIcon;
import com.a3733.gamebox.widget.RichIcon;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.ui.comment.CommentViewHelper;

import app.util.GameInfoBinder;
import app.util.GameViewBinder;

public class PlayerRecommendListAdapter extends HMBaseAdapter<JBeanPlayerRecommendList.DataBean.DataList> {

    /**
     * Static, so ids marked read by any instance are seen by all of them; this adapter only ever
     * adds to it.
     */
    public static List<Integer> readIds = new ArrayList<>();
    /**
     * Read in onBind, so a change affects only rows bound afterwards.
     */
    public boolean isFromGame = false;
    /**
     * Used for the detail page when isFromGame is true; a null value makes the row click do
     * nothing.
     */
    public BeanGame game;

    public PlayerRecommendListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new Holder(inflateView(parent, R.layout.item_player_recommend));
    }

    public void setIsFromGame(boolean isFromGame) {
        this.isFromGame = isFromGame;
    }

    public void setGame(BeanGame game) {
        this.game = game;
    }

    public class Holder extends HMBaseViewHolder {

        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.layoutItem)
        FrameLayout layoutItem;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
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
        @BindView(R.id.layoutBtn)
        LinearLayout layoutBtn;
        @BindView(R.id.ivUserAvatar)
        ImageView ivUserAvatar;
        @BindView(R.id.expIcon)
        ExpIcon expIcon;
        @BindView(R.id.tvUserNickname)
        TextView tvUserNickname;
        @BindView(R.id.ivSvip)
        View ivSvip;
        @BindView(R.id.richIcon)
        RichIcon richIcon;
        @BindView(R.id.tvContent)
        EmojiTextView tvContent;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {

            // A null item returns before any view is updated.
            final JBeanPlayerRecommendList.DataBean.DataList item = PlayerRecommendListAdapter.this.getItem(position);
            if (item == null) {
                return;
            }

            //推荐用户头像/昵称
            CommentViewHelper.bindRecommendUser(activity, item, ivUserAvatar, tvUserNickname, ivSvip, expIcon, richIcon);

            tvContent.setText(CommentViewHelper.buildEmojiText(activity, item.getContent()));
            // Both branches set a color on every bind, so a recycled row never keeps the grey of a
            // previously bound read item.
            if (isRead(item.getId())) {
                tvContent.setTextColor(activity.getResources().getColor(R.color.gray120));
            } else {
                tvContent.setTextColor(activity.getResources().getColor(R.color.black));
            }

            // In single-game mode the game card is hidden and only the row itself is clickable.
            if (isFromGame) {
                layoutItem.setVisibility(View.GONE);
                RxView.clicks(llItem).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (game == null) {
                            return;
                        }

                        RecommendDetailActivity.start(activity,item.getId(),item.getUser(),game);
                        // Greys the text at once, without waiting for a rebind, and records the id
                        // so later binds show the row as read.
                        applyReadStyle(item.getId(), tvContent);
                    }
                });
            } else {
                layoutItem.setVisibility(View.VISIBLE);
                // Here each row carries its own game; the two null arguments leave those view
                // slots unbound.
                GameViewBinder.bindGameInfo(activity, item.getGame(), ivGameIcon, tvTitle, null, tvBriefContent, layoutTag,
                        tvOtherInfo, tvDiscount, ivTuijian, null, true, 1);
                // Fills tvSubTitle from the item's game alongside the title bound above.
                GameInfoBinder.bindSubTitle(tvTitle, tvSubTitle, item.getGame());

                layoutItem.setBackgroundResource(R.drawable.shape_fuli_fanli_bg_grey);
                downloadButton.init(activity, item.getGame());
                // The download button is initialized but its container is hidden, so the row shows
                // no download control.
                layoutBtn.setVisibility(View.GONE);

                // throttleFirst passes only the first tap in each 500 ms window, so a double tap
                // opens the game page once.
                RxView.clicks(layoutItem).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameDetailActivity.start(activity, item.getGame(), ivGameIcon);
                    }
                });
                RxView.clicks(llItem).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RecommendDetailActivity.start(activity, item.getId(), item.getUser(), item.getGame());
                        applyReadStyle(item.getId(), tvContent);
                    }
                });
            }
        }

        /**
         * 设置点击文字样式 标记已读
         */
        public final void applyReadStyle(int recommendId, TextView tvContent) {
            //标记为已读
            if (readIds.indexOf(recommendId) == -1){
                // The indexOf check keeps each id at most once: with readIds [5], tapping id 5
                // adds nothing and tapping id 9 gives [5, 9]. The int is boxed to Integer for both
                // calls, so ids compare by value.
                readIds.add(recommendId);
            }

            // tvContent is the parameter passed from the click handler, which is the same row's
            // text view.
            tvContent.setTextColor(activity.getResources().getColor(R.color.gray120));
        }

        /**
         * 判断是否已读
         */
        public final boolean isRead(int id){
            // The field is public, static and not final, so it is checked for null before use.
            if (readIds == null){
                return false;
            }

            if (readIds.size() <= 0){
                return false;
            }

            // indexOf scans the list, so each check takes time in proportion to the number of ids
            // marked read so far.
            if (readIds.indexOf(id) > -1){
                return true;
            }

            return false;
        }
    }
}
