/*
 * Lists completed trades from BeanXiaoHaoTrade. Each row shows the game name and subtitle and the
 * platform icons through GameInfoBinder. It also shows a rounded thumbnail, region, trade time,
 * and a price whose currency sign is drawn smaller. Tapping a row opens AccountSaleDetailActivity
 * for that trade. If the host is already that activity, it finishes so the new detail screen
 * replaces it instead of stacking on top.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.a3733.gamebox.bean.BeanPlatform;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.ui.xiaohao.AccountSaleDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;
import app.util.GameInfoBinder;
import calendar.lunar.DateUtil;
import app.util2.DisplayUtil2;

public class BarginXiaoHaoAdapter extends HMBaseAdapter<BeanXiaoHaoTrade> {


    public BarginXiaoHaoAdapter(Activity activity) {
        super(activity);
        // This adapter always shows the list footer, with no constructor option to turn it off.
        footerEnabled = true;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_xiaohao_bargin));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvGameServer)
        TextView tvGameServer;
        @BindView(R.id.tvPutOnDays)
        TextView tvPutOnDays;
        @BindView(R.id.platformContainer)
        LinearLayout platformContainer;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.ivImgPic)
        ImageView ivImgPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanXiaoHaoTrade item = getItem(position);
            if (item != null) {
                long payTime = item.getPayTime();
                float price = item.getPrice();
                String gameArea = item.getGameArea();
                BeanGame game = item.getGame();
                // Without a game, the name, subtitle and thumbnail are not touched on this bind.
                if (game != null) {
                    String titlepic = game.getTitlepic();
                    GameInfoBinder.bindGameName(tvGameName, tvSubTitle, game);

                    // The image is loaded only for a non-empty titlepic, after buildThumbUrl. It
                    // uses a 6F corner radius and a placeholder while loading.
                    if (!isEmptyText(titlepic)) {
                        titlepic = buildThumbUrl(titlepic);
                        ImageLoader.loadRounded(activity, titlepic, ivImgPic, 6F,
                                R.drawable.shape_place_holder);
                    }
                }
                // The region text is filled into a string placeholder, and payTime is formatted
                // with DateUtil.DEFAULT_FORMAT.
                tvGameServer.setText(String.format(activity.getString(R.string.regional_service), gameArea));
                String time = DateUtil.formatTime(payTime, DateUtil.DEFAULT_FORMAT);
                tvPutOnDays.setText(String.format(activity.getString(R.string.transaction_time_placeholder), time));

                // 金额AbsoluteSizeSpan
                SpannableString spannableString = new SpannableString("￥" + price);
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtil2.spToPx(12));
                spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                tvPrice.setText(spannableString);

                List<BeanPlatform> platforms = item.getPlatforms();
                GameInfoBinder.bindPlatforms(activity, platformContainer, platforms);
            }

            // Taps within 500 ms of the previous accepted tap are dropped, so one tap opens one
            // detail screen.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            AccountSaleDetailActivity.startByTrade(activity, item);
                            // The new screen is started before the current one finishes, so moving
                            // from one trade to another never leaves two detail screens open.
                            if (activity instanceof AccountSaleDetailActivity) {
                                ((AccountSaleDetailActivity)activity).finish();
                            }
                        }
                    });
        }
    }

    /**
     * Adds the square_middle style only when the URL contains the image host string and has no
     * x-oss-process query yet, so an already styled URL is not suffixed twice. Other URLs, and
     * null or empty input, are returned unchanged.
     */
    public final String buildThumbUrl(String thumb) {
        if (!TextUtils.isEmpty(thumb)) {
            if (thumb.contains("imagehost.example") &&
                    !thumb.contains("?x-oss-process=")) {
                thumb += "?x-oss-process=style/square_middle";
            }
        }
        return thumb;
    }

}
