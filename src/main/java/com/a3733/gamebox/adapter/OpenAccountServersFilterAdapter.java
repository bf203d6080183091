/*
 * Shows a single-choice list of servers, where each row shows its area text and marks the chosen
 * row with a tick. Selection is held in two places: each bean's selected flag and the adapter's
 * selectedIndex. A click clears the old bean's flag, sets the clicked bean's flag, reports the
 * area text to the listener, stores the new index and redraws every row.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.cwbgamebox.bean.OpenAccountClassicServerBean;
import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import callback.ItemSelectListener;

public class OpenAccountServersFilterAdapter extends HMBaseAdapter<OpenAccountClassicServerBean> {

    /**
     * May be null; clicks still update the selection when it is absent.
     */
    public final ItemSelectListener<String> listener;

    public final int layoutRes;
    /**
     * Starts at 0, so row 0's bean is cleared on the first click of another row even if its flag
     * was never set. A value of -1 skips that clearing step.
     */
    public int selectedIndex = 0;

    public OpenAccountServersFilterAdapter(Activity activity, int layoutRes, ItemSelectListener<String> listener) {
        super(activity);
        this.layoutRes = layoutRes;
        footerEnabled = false;
        this.listener = listener;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ItemHolder(inflateView(parent, layoutRes));
    }

    public class ItemHolder extends HMBaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_tick)
        View tick;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final int position) {
            final OpenAccountClassicServerBean bean = getItem(position);
            if (bean == null)
                return;

            tvName.setText(bean.getArea_text());

            // A null flag is drawn the same as false: no tick and an unselected name.
            if (bean.getSelected() == null) {
                tick.setVisibility(View.GONE);
                tvName.setSelected(false);
            } else {
                tick.setVisibility(bean.getSelected() ? View.VISIBLE : View.GONE);
                tvName.setSelected(bean.getSelected());
            }

            // Each bind subscribes a new click stream on the row view. throttleFirst passes a
            // click and drops any further clicks within the next 500 ms.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Example: selectedIndex is 0 and row 2 is clicked. Bean 0 becomes
                            // false, bean 2 becomes true, the listener gets row 2's text and
                            // selectedIndex becomes 2. Clicking the row already selected skips the
                            // flag changes but still notifies the listener.
                            if (selectedIndex != position) {
                                if (selectedIndex != -1) {
                                    OpenAccountClassicServerBean selectedServerBean = items.get(selectedIndex);
                                    selectedServerBean.setSelected(false);
                                }
                                items.get(position).setSelected(true);
                            }

                            if (listener != null) {
                                listener.onSelect(bean.getArea_text());
                            }

                            // The index must be stored before redrawing, and notifyDataSetChanged
                            // rebinds every row so ticks follow the updated flags.
                            selectedIndex = position;
                            notifyDataSetChanged();
                        }
                    });
        }
    }
}
