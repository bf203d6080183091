/*
 * Backs a list of id/title filter options in which at most one id is shown as selected, tracked by
 * the selectedId string rather than by position. Each row decides its highlight at bind time by
 * comparing its item id to selectedId. refreshItems and unselectAll change that id and redraw
 * every row, while row clicks go to an optional listener.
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

public class GameBtFilterAdapter extends HMBaseAdapter<BeanIdTitle> {

    /**
     * Id of the highlighted option. Null means no row is selected, since equals(null) is false for
     * every row.
     */
    public String selectedId;

    public GameBtFilterAdapter(Activity activity) {
        super(activity);
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game_filter));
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
            textView.setSelected(item.getId().equals(selectedId));
            // Only the first click in each 500 ms window is passed on, so a quick double tap
            // reports once. The listener may still be unset, in which case clicks are dropped.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (listener != null) {
                        listener.onItemClick(item, getAdapterPosition());
                    }
                }
            });
        }
    }

    public void refreshItems(int position) {
        BeanIdTitle item = getItem(position);
        // The selection is stored by id rather than position, so the highlight follows the item if
        // its position changes later.
        selectedId = item.getId();
        notifyDataSetChanged();
    }

    public void unselectAll() {
        selectedId = null;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(BeanIdTitle item, int position);
    }

    public OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
