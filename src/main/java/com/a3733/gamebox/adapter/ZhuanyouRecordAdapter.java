/*
 * Lists a user's past transfer records. Each row shows the game's title and icon and a status text
 * in a colour sent with the data. Tapping a row opens the record's detail page with the bound
 * item.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.a3733.gamebox.bean.BeanStatus;
import com.a3733.gamebox.bean.JBeanZhuanyouRecord;
import com.a3733.gamebox.ui.zhuanyou.ZhuanyouDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

/**
 * Items are the list entries nested inside a JBeanZhuanyouRecord response.
 */
public class ZhuanyouRecordAdapter extends HMBaseAdapter<JBeanZhuanyouRecord.DataBean.ListBean> {

    public ZhuanyouRecordAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new RecordHolder(inflateView(parent, R.layout.item_trans_form_game_record));
    }

    public class RecordHolder extends HMBaseViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvDetail)
        TextView tvDetail;

        public RecordHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final JBeanZhuanyouRecord.DataBean.ListBean item = getItem(position);
            // A missing item, game or status leaves the matching views as the reused holder last
            // set them.
            if (item != null) {
                BeanGame game = item.getGame();
                if (game != null) {
                    String title = game.getTitle();
                    String titlepic = game.getTitlepic();

                    tvTitle.setText(title);

                    // Only a null URL is skipped here; an empty string is still passed to the
                    // loader.
                    if (titlepic != null)
                        ImageLoader.loadPlain(activity, titlepic, ivIcon);
                }

                BeanStatus status = item.getStatus();
                if (status != null) {
                    String statusStr = status.getStr();
                    String statusColor = status.getColor();

                    tvSubTitle.setText(statusStr);

                    // The colour string must be in a form Color.parseColor accepts, such as
                    // "#RRGGBB" or "#AARRGGBB", or that call throws IllegalArgumentException.
                    if (statusColor != null)
                        tvSubTitle.setTextColor(Color.parseColor(statusColor));
                }
            }

            // A new click subscription is made on each bind. Taps within 500 ms of the first are
            // dropped, so the detail page opens once per burst.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    ZhuanyouDetailActivity.start(activity, item);
                }
            });
        }
    }
}
