/*
 * Shows article entries as tag chips that all belong to one strategy. Tapping a chip opens the
 * more-strategy screen for that strategy, along with the tapped entry's id. The strategy is given
 * at construction and shared by every row.
 */
package com.a3733.gamebox.tab.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIntroduceList;
import com.a3733.gamebox.bean.BeanStrategy;
import com.a3733.gamebox.tab.activity.MoreStrategyActivity;
import com.a3733.gamebox.widget.RadiusTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class StrategyTagAdapter extends HMBaseAdapter<BeanIntroduceList.NewList> {

    public BeanStrategy strategy;

    public StrategyTagAdapter(Activity activity, BeanStrategy strategy) {
        super(activity);
        this.strategy = strategy;
        // Clears the inherited footerEnabled flag before any rows are created.
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_simple_tag_child));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tv)
        RadiusTextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanIntroduceList.NewList item = getItem(position);
            tv.setText(item.getTitle());

            // throttleFirst lets only the first tap in each 500 ms window through.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The same strategy object goes with every tap; only the entry id
                            // differs from row to row.
                            MoreStrategyActivity.startActivity(activity, strategy, item.getId());
                        }
                    });
        }
    }
}
