/*
 * Lists price-type options as selectable text items and marks the one whose title equals
 * selectedTitle. The selection is kept as a title string rather than a position, so callers set it
 * through setDefaultStatus, which redraws every item. Taps are only passed to the listener,
 * throttled to one per 500 ms. The adapter does not change selectedTitle on a tap, so the
 * highlight moves only when setDefaultStatus is called.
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
import com.a3733.gamebox.widget.XiaoHaoTradePriceType;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class XiaoHaoTradePriceTypeAdapter extends HMBaseAdapter<BeanIdTitle> {

    /**
     * Compared with equals against each item's title in onBind. It starts empty, so nothing is
     * marked until a status is set.
     */
    public String selectedTitle = "";
    public XiaoHaoTradePriceType.OnTypeSelectedListener listener;

    public void setDefaultStatus(String status) {
        selectedTitle = status;
        notifyDataSetChanged();
    }

    public XiaoHaoTradePriceTypeAdapter(Activity activity, XiaoHaoTradePriceType.OnTypeSelectedListener listener) {
        super(activity);
        footerEnabled = false;
        this.listener = listener;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View inflateView = inflateView(parent, R.layout.item_pick_up_price);
        return new XiaoHaoGameTypeHolder(inflateView);
    }

    public class XiaoHaoGameTypeHolder extends HMBaseViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;

        public XiaoHaoGameTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanIdTitle bean = getItem(position);
            if (bean == null) {
                return;
            }
            String content = bean.getTitle();
            tvContent.setText(content);
            // Matching uses the exact title text, so two items with the same title would both show
            // as selected.
            if (selectedTitle.equals(content)) {
                tvContent.setSelected(true);
            } else {
                tvContent.setSelected(false);
            }
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // With a null listener the tap does nothing.
                            if (listener != null) {
                                listener.onTypeSelected(bean);
                            }
                        }
                    });
        }
    }
}
