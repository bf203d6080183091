/*
 * Builds a strategy detail page as a single list of mixed rows. Each BeanStrategyDetailMultiple
 * chooses its own row type: type 1 becomes a header view, type 2 an article row, and any other
 * type an empty, hidden view. The header receives its item's info together with the shared list
 * field, which callers fill through setList. Article rows show the entry wrapped in the item and
 * open the CPS detail screen on tap. setList should run before the header binds so the header
 * receives the intended entries.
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
import com.a3733.gamebox.bean.BeanStrategyDetailMultiple;
import com.a3733.gamebox.tab.activity.StrategyDetailCpsActivity;
import com.a3733.gamebox.widget.StrategyDetailHeaderView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util2.CountFormatter;

public class StrategyDetailAdapter extends HMBaseAdapter<BeanStrategyDetailMultiple> {

    /**
     * Passed to the header row only; the adapter's own items are separate. setList stores an empty
     * list in place of null.
     */
    public List<BeanIntroduceList.NewList> list;

    public StrategyDetailAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, BeanStrategyDetailMultiple item) {
        // The view type comes straight from the data, so its values must match the cases handled
        // in onCreate.
        return item.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // 1: header, 2: article entry, anything else: hidden placeholder
        switch (viewType) {
            case 1:
                return new HeaderViewHolder(new StrategyDetailHeaderView(activity));
            case 2:
                return new ListHolder(inflateView(parent, R.layout.item_strategy_article));
        }

        // Fallback for unknown types: a bare View that is set to GONE on every bind, so the row
        // takes no visible space.
        return new HMBaseViewHolder(new View(activity)) {
            @Override
            public void onBind(int position) {
                itemView.setVisibility(View.GONE);
            }
        };
    }

    public class HeaderViewHolder extends HMBaseViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {
            // The header view is built in code rather than inflated, so the cast below always
            // matches a holder created for type 1.
            final BeanStrategyDetailMultiple item = getItem(position);

            ((StrategyDetailHeaderView) itemView).initData(item.getInfo(), list);
        }
    }

    public class ListHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvOnclick)
        TextView tvOnclick;
        @BindView(R.id.ivPic)
        ImageView ivPic;

        public ListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanStrategyDetailMultiple multiple = getItem(position);
            // Article rows carry a single entry inside the wrapper; getList returns that one
            // entry, not a list.
            final BeanIntroduceList.NewList item = multiple.getList();

            tvTitle.setText(item.getTitle());
            tvTime.setText(item.getNewsdate());
            tvOnclick.setText(CountFormatter.format(item.getOnclick()));
            ImageLoader.loadRounded(activity, item.getPic(), ivPic, 5, R.mipmap.img_loader_blank);

            // throttleFirst drops repeat taps within 500 ms, so a double tap opens the detail
            // screen only once.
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

    public void setList(List<BeanIntroduceList.NewList> list) {
        // Null becomes an empty list, so after this call the header always receives a list.
        this.list = list == null ? new ArrayList<BeanIntroduceList.NewList>() : list;
    }

}
