/*
 * Shows article entries with a title, a publish date, a formatted click count and a rounded
 * picture. Tapping a row opens the CPS strategy detail screen for that entry's id. Every row uses
 * the same layout, and the adapter keeps no selection or callback state.
 */
package com.a3733.gamebox.tab.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.image.ImageLoader;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIntroduceList;
import com.a3733.gamebox.tab.activity.StrategyDetailCpsActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.util2.CountFormatter;

public class StrategyArticleAdapter extends HMBaseAdapter<BeanIntroduceList.NewList> {


    public StrategyArticleAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_strategy_article));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvOnclick)
        TextView tvOnclick;
        @BindView(R.id.ivPic)
        ImageView ivPic;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // The item is used without a null check, so every bound position must hold an entry.
            final BeanIntroduceList.NewList item = getItem(position);

            tvTitle.setText(item.getTitle());
            tvTime.setText(item.getNewsdate());
            // The raw click count goes through CountFormatter before it is displayed.
            tvOnclick.setText(CountFormatter.format(item.getOnclick()));
            // The picture is loaded with corner radius 5, and the blank mipmap is passed as the
            // placeholder.
            ImageLoader.loadRounded(activity, item.getPic(), ivPic, 5, R.mipmap.img_loader_blank);

            // throttleFirst keeps a double tap within 500 ms from opening the detail screen twice.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            StrategyDetailCpsActivity.startActivity(activity, item.getId());
                        }
                    });

        }
    }
}
