/*
 * Binds each account-trade listing row from one BeanXiaoHaoTrade, and a tap on the row opens
 * AccountSaleDetailActivity for that trade. The row shows the title, price, shelf date, game name,
 * platform icons, rebate gold labels and a designated-buyer tag. onCreate inflates the row layout
 * and wraps it in ViewHolder. ViewHolder.onBind reads the item at the position from the base
 * adapter and fills the bound views. Picture URLs pass through toSquareMiddleUrl before loading,
 * so matching hosts serve a square middle-size style.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.a3733.gamebox.bean.BeanPlatform;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.ui.xiaohao.AccountSaleDetailActivity;
import com.a3733.gamebox.widget.RadiusTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import util.GameIconBinder;

import calendar.lunar.DateUtil;

public class BuyXiaoHaoAdapter extends HMBaseAdapter<BeanXiaoHaoTrade> {

    public BuyXiaoHaoAdapter(Activity activity, boolean footerEnabled) {
        // The footer flag is stored in the footerEnabled field that HMBaseAdapter supplies, since
        // this class declares no such field.
        super(activity);
        this.footerEnabled = footerEnabled;
    }

    // 设置为正方形中等尺寸
    public final String toSquareMiddleUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("3733.com") && !url.contains("?x-oss-process=")) {
            return url + "?x-oss-process=style/square_middle";
        }

        return url;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_xiaohao_buy_new));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivImgPic)
        ImageView ivImgPic;
        @BindView(R.id.platformContainer)
        LinearLayout platformContainer;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvShelfDate)
        TextView tvShelfDate;
        @BindView(R.id.tvGoldNum)
        RadiusTextView tvGoldNum;
        @BindView(R.id.tvVipGoldNum)
        TextView tvVipGoldNum;
        @BindView(R.id.rlVipGoldNum)
        RelativeLayout rlVipGoldNum;
        @BindView(R.id.tvDesignatedUser)
        TextView tvDesignatedUser;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated view fields from itemView here, so onBind can use
            // them on every rebind of this recycled holder.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // Views are only rewritten for a non-null item; the click subscription further down is
            // set up either way.
            BeanXiaoHaoTrade trade = getItem(position);
            if (trade != null) {
                String title = trade.getTitle();
                long showTime = trade.getShowTime();
                float price = trade.getPrice();
                BeanGame game = trade.getGame();
                String titlepic = null;

                tvTitle.setText(title);
                if (game != null) {
                    String gameTitle = game.getTitle();
                    titlepic = game.getTitlepic();

                    // The game's main title is preferred and the plain title is the fallback when
                    // it is null or empty; with no game, tvGameName keeps whatever a previous bind
                    // left in it.
                    if (TextUtils.isEmpty(game.getMainTitle())) {
                        tvGameName.setText(gameTitle);
                    } else {
                        tvGameName.setText(game.getMainTitle());
                    }
                }

                List<String> images = trade.getImages();
                // Only the first image is considered. A non-empty listing picture loads with 12f
                // rounded corners and quality 95. Otherwise the game icon loads plainly, and if
                // both are empty the view keeps its old picture.
                if (!images.isEmpty()) {
                    String picUrl = images.get(0);
                    if (!isEmptyText(picUrl)) { // 小号图片
                        String url = toSquareMiddleUrl(picUrl);
                        ImageLoader.loadRoundedWithQuality(activity, url, ivImgPic,
                                12f, R.drawable.shape_place_holder, 95);
                    } else if (!isEmptyText(titlepic)) { // 游戏图标
                        String url = toSquareMiddleUrl(titlepic);
                        ImageLoader.loadPlain(activity, url, ivImgPic);
                    }
                }

                // The shelf_time_placeholder format string receives showTime rendered with
                // DateUtil.FORMAT_DATE_TIME.
                tvShelfDate.setText(String.format(activity.getString(R.string.shelf_time_placeholder),
                        DateUtil.formatTime(showTime, DateUtil.FORMAT_DATE_TIME)));
                // String.valueOf on a float always keeps a decimal, so 12.5f shows "12.5" and 10f
                // shows "10.0".
                tvPrice.setText(String.valueOf(price));
                List<BeanPlatform> platforms = trade.getPlatforms();
                GameIconBinder.bindPlatformIcons(activity, platformContainer, platforms);

                int goldNum = trade.getGoldNumNormal();
                int vipGoldNum = trade.getGoldNumVip();
                // Both gold labels share the return_gold_coins format with their own counts, but
                // tvGoldNum is hidden right after its text is set.
                tvGoldNum.setText(String.format(activity.getString(R.string.return_gold_coins), goldNum));
                tvGoldNum.setVisibility(View.GONE);
                tvVipGoldNum.setText(String.format(activity.getString(R.string.return_gold_coins), vipGoldNum));
                rlVipGoldNum.setVisibility(vipGoldNum == 0 || trade.getSpecifyMemId() != 0 ? View.GONE : View.GONE);

                // The designated-user tag appears whenever specifyMemId is non-zero and is hidden
                // for 0.
                tvDesignatedUser.setVisibility(trade.getSpecifyMemId() != 0 ? View.VISIBLE : View.GONE);
            }

            // throttleFirst passes the first click and drops any further clicks within 500 ms, so
            // a double tap opens one detail screen.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            AccountSaleDetailActivity.startByTrade(activity, trade);
                        }
                    });
        }
    }

}
