/*
 * Shows one group's filter options as labels in a grid. Each label's enabled state and colour come
 * from the option's cate_count text and selected flag. Clicks are throttled and passed to the
 * listener with the option's current selected state, or false when that flag is null. This adapter
 * changes no selection state itself; the listener decides what to flip and triggers the redraw.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.cwbgamebox.bean.OpenAccountClassicBean;
import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import listener.BiSelectListener;

public class OpenAccountSortFilterInnerAdapter extends HMBaseAdapter<OpenAccountClassicBean> {

    /**
     * May be null, in which case clicks have no effect.
     */
    public final BiSelectListener<OpenAccountClassicBean, Boolean> listener;


    public OpenAccountSortFilterInnerAdapter(Activity activity, BiSelectListener<OpenAccountClassicBean, Boolean> listener) {
        super(activity);
        footerEnabled = false;
        this.listener = listener;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ItemHolder(inflateView(parent, R.layout.item_open_account_sort_filter_inner));
    }

    public class ItemHolder extends HMBaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final int position) {
            final OpenAccountClassicBean bean = getItem(position);
            if (bean == null)
                return;

            tvName.setText(bean.getTitle());

            try {
                // A null or non-numeric count skips all enable and colour styling.
                int cateCount = Integer.parseInt(bean.getCate_count());
                // A count of zero or below disables the row and greys its text. Example: "0"
                // disables the row and "3" enables it.
                if (cateCount > 0) {
                    itemView.setEnabled(true);
                } else {
                    itemView.setEnabled(false);
                    tvName.setTextColor(Color.parseColor("#66555555"));
                }

                // Boolean.TRUE.equals treats a null flag as unselected. A selected option gets the
                // green colour even with a zero count, overriding the grey set above.
                if (Boolean.TRUE.equals(bean.isSelected())) {
                    tvName.setSelected(true);
                    tvName.setTextColor(activity.getResources().getColor(R.color.tab_green));
                } else {
                    tvName.setSelected(false);
                    // Unselected options get the normal colour only with a positive count; empty
                    // ones keep the grey.
                    if (cateCount > 0)
                        tvName.setTextColor(activity.getResources().getColor(R.color.color_333438));
                    else
                        tvName.setTextColor(Color.parseColor("#66555555"));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            // Each bind subscribes a new click stream, and throttleFirst lets through only the
            // first click in each 500 ms window.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // This reports the flag before the click; the outer adapter flips it.
                            boolean selected = false;
                            if (bean.isSelected() != null) {
                                selected = bean.isSelected();
                            }

                            // 内部Adapter回调给外层Adapter
                            if (listener != null) {
                                listener.onSelect(bean, selected);
                            }
                        }
                    });
        }
    }
}
