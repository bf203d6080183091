/*
 * Shows a list of category titles where the selection is kept as an item and matched by id rather
 * than by position. setCurrentStatus stores the chosen item and rebinds every row. Each row then
 * marks itself selected when its id equals the stored one; while nothing is stored, only the first
 * row is marked. A tap does not move the selection itself: it only passes the item to the optional
 * listener, which must call setCurrentStatus for the highlight to change. Taps are throttled to
 * one per half second.
 */
package com.a3733.gamebox.adapter.homepage;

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

public class GameCateTypeAdapter extends HMBaseAdapter<BeanIdTitle> {

    public interface OnGameCateListener {
        void onItemClick(BeanIdTitle item);
    }

    public OnGameCateListener listener;
    /**
     * Item whose id is highlighted; null means no choice has been made yet.
     */
    public BeanIdTitle selectedTitle;

    public GameCateTypeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GameCateHolder(inflateView(parent, R.layout.item_game_cate));
    }

    /**
     * The whole list is rebound because both the previously and the newly matching rows must
     * change state.
     */
    public void setCurrentStatus(BeanIdTitle selectedTitle) {
        this.selectedTitle = selectedTitle;
        notifyDataSetChanged();
    }

    public void setOnGameCate(OnGameCateListener listener) {
        this.listener = listener;
    }

    public class GameCateHolder extends HMBaseViewHolder {

        @BindView(R.id.tvGameCate)
        TextView tvGameCate;

        public GameCateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final int position) {

            final BeanIdTitle item = getItem(position);
            if (item == null) {
                return;
            }
            // with nothing chosen yet, the first entry shows as selected
            if (selectedTitle == null) {
                tvGameCate.setSelected(position == 0);
            } else {
                // Ids are compared with equals, so the stored item need not be the same object as
                // the list entry. A stored id that no row carries leaves every row unselected.
                if (selectedTitle.getId().equals(item.getId())) {
                    tvGameCate.setSelected(true);
                } else {
                    tvGameCate.setSelected(false);
                }
            }
            tvGameCate.setText(item.getTitle());
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The item sent is the one captured when this row was bound.
                            if (listener != null) {
                                listener.onItemClick(item);
                            }
                        }
                    });
        }
    }
}
