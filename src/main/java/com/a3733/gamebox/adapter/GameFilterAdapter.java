/*
 * Shows a single-choice list of id/title filter options, keeping the chosen option's id in
 * selectedId. Each bind highlights the row whose id matches selectedId, or the first row while
 * selectedId is null, and passes throttled row clicks to the registered listener with the item and
 * its current position. refreshItems(position) moves the selection to that row's id and redraws
 * the list. getSelectedItem resolves the stored id back to an item, falling back to the first item
 * when no id is set.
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

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIdTitle;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class GameFilterAdapter extends HMBaseAdapter<BeanIdTitle> {

    /**
     * Receives row clicks; while it is null, clicks are ignored.
     */
    public OnItemClickListener itemClickListener;
    /**
     * Id of the highlighted option, compared with each item's id on every bind.
     */
    public String selectedId;

    public GameFilterAdapter(Activity activity) {
        super(activity);

        // Set in the constructor so the setting is in place before the list is first bound.
        footerEnabled = false;
    }

    /**
     * With no selected id this returns the first item, which is also the row onBind highlights
     * when selectedId is null. Otherwise it scans the items in order and returns the first whose
     * id equals selectedId, or null if none matches.
     */
    public BeanIdTitle getSelectedItem() {
        if (isEmptyText(selectedId)) {
            return items.get(0);
        }

        for (BeanIdTitle item : items) {
            if (item.getId().equals(selectedId)) {
                return item;
            }
        }

        return null;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GameFilterAdapter.ViewHolder(inflateView(parent, R.layout.item_game_filter));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.textView)
        TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanIdTitle item = getItem(position);
            textView.setText(item.getTitle());
            // A null selection means the first row counts as chosen, so exactly one row is
            // highlighted even before any click.
            if (selectedId == null && position == 0) {
                textView.setSelected(true);
            } else {
                // Any other row is highlighted only when its id matches; for example, with
                // selectedId "5" only the row whose id is "5" is selected.
                textView.setSelected(item.getId().equals(selectedId));
            }

            // throttleFirst lets the first click through and drops further clicks for 500 ms, so a
            // double tap reaches the listener once. A new subscription is made on every bind.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                                   @Override
                                   public void accept(Object o) throws Exception {
                                       if (itemClickListener != null) {
                                           // getAdapterPosition is read when the click happens,
                                           // not when the row was bound, so the listener gets the
                                           // row's current position.
                                           itemClickListener.onItemClick(item, getAdapterPosition());
                                       }
                                   }
                               }
                    );

        }
    }

    public void refreshItems(int position) {
        BeanIdTitle item = getItem(position);
        // The new id is read from the item at that position, so the position must be valid for the
        // current items.
        selectedId = item.getId();
        // Every row is redrawn because both the old and the new highlighted row need rebinding.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(BeanIdTitle item, int layoutPosition);
    }
}
