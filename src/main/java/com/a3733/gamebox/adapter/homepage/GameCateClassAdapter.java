/*
 * Shows a list of category titles in which one row at a time is marked selected, tracked by its
 * position. The selected index lives in selectedPos, and each bound row compares its own position
 * against it to set the TextView's selected state. A tap stores the tapped position, redraws the
 * whole list, and then tells the optional listener which position and item were tapped. Taps on a
 * row are throttled so that only the first within half a second counts.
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

public class GameCateClassAdapter extends HMBaseAdapter<BeanIdTitle> {

    public interface OnGameCateListener {
        void onItemClick(int position, BeanIdTitle item);
    }

    public OnGameCateListener listener;
    /**
     * Index of the highlighted row; as an int field it starts at 0, so the first row shows as
     * selected until another is chosen.
     */
    public int selectedPos;

    public GameCateClassAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GameCateHolder(inflateView(parent, R.layout.item_game_cate));
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old row loses its highlight as the new one
     * gains it. Any int is accepted, and a value outside the list leaves no row selected.
     */
    public void setCurrentPos(int pos) {
        selectedPos = pos;
        notifyDataSetChanged();
    }

    public int getSelectedPos() {
        return selectedPos;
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
            // A null item leaves this row's views as they were and attaches no click handler.
            if (item == null) {
                return;
            }
            tvGameCate.setSelected(selectedPos == position);
            tvGameCate.setText(item.getTitle());
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The highlight moves before the listener runs, so getSelectedPos
                            // already returns the new position inside onItemClick.
                            setCurrentPos(position);
                            if (listener != null) {
                                listener.onItemClick(position, item);
                            }
                        }
                    });
        }
    }
}
