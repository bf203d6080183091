/*
 * Shows a list of id/title entries as a single-choice filter, drawing as selected the row whose
 * numeric id equals defaultStatus. A tap on a row, throttled to one per 500 ms, first passes that
 * entry to the listener. It then makes the entry's id the new defaultStatus, which redraws every
 * row so the highlight moves. Every id must parse as an integer.
 */
package com.a3733.gamebox.adapter.transaction;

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
import com.a3733.gamebox.widget.XiaoHaoGameType;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class GameTypeFilterAdapter extends HMBaseAdapter<BeanIdTitle> {

    /**
     * Receives the tapped entry; it may be null, in which case taps only move the selection.
     */
    public XiaoHaoGameType.OnStatusSelectListener listener;
    /**
     * Id of the selected entry; it starts at 0, so an entry with id "0" shows as selected until
     * setDefaultStatus is called.
     */
    public int defaultStatus;

    public GameTypeFilterAdapter(Activity activity, XiaoHaoGameType.OnStatusSelectListener listener) {
        super(activity);
        footerEnabled = false;
        this.listener = listener;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GameTypeFilterAdapter.XiaoHaoGameTypeHolder(inflateView(parent, R.layout.item_xiaohao_type));
    }

    public class XiaoHaoGameTypeHolder extends HMBaseViewHolder {

        @BindView(R.id.tvXiaoHaoType)
        TextView tvXiaoHaoType;

        public XiaoHaoGameTypeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


        @Override
        public void onBind(final int position) {
            final BeanIdTitle item = getItem(position);
            if (item == null) return;
            String title = item.getTitle();
            tvXiaoHaoType.setText(title);
            // Both branches set the state because holders are reused; e.g. with defaultStatus 3
            // only the row with id "3" is selected. A non-numeric id makes parseInt throw
            // NumberFormatException.
            if (defaultStatus == Integer.parseInt(item.getId())){
                tvXiaoHaoType.setSelected(true);
            }else {
                tvXiaoHaoType.setSelected(false);
            }

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (listener != null) {
                                listener.onStatusSelected(item);
                            }
                            // Runs after the listener, so the listener receives the entry before
                            // the list redraws with the new selection.
                            setDefaultStatus(Integer.parseInt(item.getId()));
                        }
                    });
        }
    }

    public void setDefaultStatus(int status) {
        this.defaultStatus = status;
        // A full refresh rather than a single item change, because both the old and the new
        // selected rows must be rebound.
        notifyDataSetChanged();
    }
}
