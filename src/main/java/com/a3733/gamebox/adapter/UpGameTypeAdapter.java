/*
 * Shows game categories as selectable chips and marks the one whose numeric id equals selectedId.
 * Tapping a chip, throttled to one per 500 ms, first hands the item to the OnTypeSelectListener if
 * one is set. It then calls setDefaultStatus with the chip's id, which stores the id and redraws
 * every row so the highlight moves. Callers can also call setDefaultStatus directly to preselect a
 * category.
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
import com.a3733.gamebox.bean.JBeanUpCate;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class UpGameTypeAdapter extends HMBaseAdapter<JBeanUpCate.BeanUpCateItem> {

    /**
     * May be null; clicks then only update the selection.
     */
    public OnTypeSelectListener listener;

    public interface OnTypeSelectListener {
        void onTypeSelected(JBeanUpCate.BeanUpCateItem upCateItem);
    }

    /**
     * Starts at 0, so before any selection a category with id "0" is drawn as selected.
     */
    public int selectedId; // 选择的游戏类型Id

    public UpGameTypeAdapter(Activity activity, OnTypeSelectListener listener) {
        super(activity);
        footerEnabled = false;
        this.listener = listener;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new XiaoHaoGameTypeHolder(inflateView(parent, R.layout.item_up_game_classify));
    }

    public class XiaoHaoGameTypeHolder extends HMBaseViewHolder {

        @BindView(R.id.tvType)
        TextView tvType;

        public XiaoHaoGameTypeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanUpCate.BeanUpCateItem item = getItem(position);
            if (item == null)
                return;
            String typeName = item.getTitle();
            tvType.setText(typeName);
            // Item ids are strings parsed with Integer.parseInt on every bind and click, so they
            // must be numeric or a NumberFormatException is thrown.
            if (selectedId == Integer.parseInt(item.getId())) {
                tvType.setSelected(true);
            } else {
                tvType.setSelected(false);
            }
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // 监听器
                            if (listener != null)
                                listener.onTypeSelected(item);
                            // 刷新
                            setDefaultStatus(Integer.parseInt(item.getId()));
                        }
                    });
        }

    }

    /**
     * The argument is a category id; it is stored as the selection and every row
     * is redrawn.
     */
    public void setDefaultStatus(int categoryId) {
        this.selectedId = categoryId;
        notifyDataSetChanged();
    }
}
