/*
 * Lists XiaoHao trade orders. Each row fills in the game title and, from the order's trade
 * snapshot, the title, price, struck-through pay sum and first image, along with the formatted pay
 * time. Tapping a row opens TransactionXiaoHaoDetailActivity for that order. If the host is itself
 * a detail activity, it finishes after the start, so detail screens replace each other instead of
 * stacking. appendImageStyle adds an image-processing style parameter to matching snapshot image
 * URLs before loading.
 */
package com.a3733.gamebox.tab.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanTradeSnapShot;
import com.a3733.gamebox.bean.BeanXiaoHaoOrder;
import com.a3733.gamebox.tab.activity.TransactionXiaoHaoDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;
import calendar.lunar.DateUtil;

public class TransactionXiaohaoOrderAdapter extends HMBaseAdapter<BeanXiaoHaoOrder> {


    public TransactionXiaohaoOrderAdapter(Activity activity) {
        super(activity);
        // Turns the base adapter's footer on for this list.
        footerEnabled = true;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.transaction_item_conclusion));
    }


    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivImgPic)
        ImageView ivImgPic;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvRecharge)
        TextView tvRecharge;
        @BindView(R.id.tvPutOnDays)
        TextView tvPutOnDays;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {

            BeanXiaoHaoOrder beanXiaoHaoOrder = getItem(position);
            if(beanXiaoHaoOrder != null) {

                // The time shown in the row is the pay time, formatted with
                // DateUtil.DEFAULT_FORMAT.
                long create_time = beanXiaoHaoOrder.getPayTime();
                BeanTradeSnapShot beanTradeSnapShot = beanXiaoHaoOrder.getTradeSnapshot();
                String price = beanTradeSnapShot.getPrice();

                BeanGame game = beanXiaoHaoOrder.getGame();
                // Without a game, tvGameName keeps whatever text it had before.
                if(game != null){
                    String game_title = game.getTitle();
                    tvGameName.setText(game_title);
                }
                String  date = DateUtil.format(create_time, DateUtil.DEFAULT_FORMAT);
                tvPutOnDays.setText(String.format(activity.getString(R.string.transaction_time_placeholder),date));
                // The price string is shown as received with a yuan sign in front, so "12.00"
                // becomes "￥12.00".
                tvPrice.setText(String.format("￥%s", price));
                // setFlags replaces every paint flag with exactly strike-through and anti-alias,
                // which marks the pay sum as the crossed-out figure beside the price.
                tvRecharge.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//删除线
                tvRecharge.setText(String.format("￥%s", beanTradeSnapShot.getPaySum()));
                tvTitle.setText(beanTradeSnapShot.getTitle());

                List<String> image_list = beanTradeSnapShot.getImages();
                // Only the first snapshot image is shown; a null or empty list leaves ivImgPic as
                // it was.
                if(image_list != null && !image_list.isEmpty()){
                    String image_url = image_list.get(0);
                    // The image is loaded with a 6 corner radius and the place-holder shape
                    // drawable.
                    ImageLoader.loadRounded(activity, appendImageStyle(image_url), ivImgPic, 6.0F, R.drawable.shape_place_holder);
                }
            }
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {

                    TransactionXiaoHaoDetailActivity.startByOrder(activity,beanXiaoHaoOrder);
                    // The new detail screen is started first, then the current one is finished, so
                    // going back skips the detail screen that was replaced.
                    if(activity instanceof TransactionXiaoHaoDetailActivity){
                        activity.finish();
                    }
                }
            });
        }
    }
    /**
     * Only non-empty URLs on the host checked below that do not yet carry x-oss-process get
     * "?x-oss-process=style/square_middle" appended; other URLs, including null and empty ones,
     * come back unchanged.
     */
    public final String appendImageStyle(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("3733.com") && !url.contains("?x-oss-process=")) {
                url += "?x-oss-process=style/square_middle";
            }
        }
        return url;
    }
}
