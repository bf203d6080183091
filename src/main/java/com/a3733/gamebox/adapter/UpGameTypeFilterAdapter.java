/*
 * Shows game categories as filter chips and tracks a single selection by numeric id. Each bind
 * compares the parsed item id with selectedId to set the text view's selected state. A throttled
 * tap calls OnFilterSelectListener first, when one is set, and then setDefaultStatus. Its
 * notifyDataSetChanged rebinds every row, so the old chip clears and the new one is marked.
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

public class UpGameTypeFilterAdapter extends HMBaseAdapter<JBeanUpCate.BeanUpCateItem> {

    public interface OnFilterSelectListener {
        void onFilterSelected(JBeanUpCate.BeanUpCateItem upCateItem);
    }

    /**
     * Optional; when it is null, a tap only moves the selection.
     */
    public OnFilterSelectListener listener;
    public int selectedId; // 选择的游戏类型Id

    public UpGameTypeFilterAdapter(Activity activity, OnFilterSelectListener onFilterListener) {
        super(activity);
        footerEnabled = false;
        this.listener = onFilterListener;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new XiaoHaoGameTypeHolder(inflateView(parent, R.layout.item_xiaohao_type));
    }

    public class XiaoHaoGameTypeHolder extends HMBaseViewHolder {

        @BindView(R.id.tvXiaoHaoType)
        TextView tvXiaoHaoType;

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
            tvXiaoHaoType.setText(typeName);
            // Ids arrive as strings, and each bind parses one with Integer.parseInt, so a
            // non-numeric id throws. With selectedId 12, only the item whose id is "12" is
            // selected and every other row is reset, which matters because rows are recycled.
            if (selectedId == Integer.parseInt(item.getId())) {
                tvXiaoHaoType.setSelected(true);
            } else {
                tvXiaoHaoType.setSelected(false);
            }
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        // The listener sees the tap before the selection is stored and the list
                        // redrawn.
                        @Override
                        public void accept(Object o) throws Exception {
                            // 监听器
                            if (listener != null)
                                listener.onFilterSelected(item);
                            // 刷新
                            setDefaultStatus(Integer.parseInt(item.getId()));
                        }
                    });
        }
    }

    /**
     * The argument is a category id; storing it and calling notifyDataSetChanged
     * re-marks the selected chip.
     */
    public void setDefaultStatus(int categoryId) {
        this.selectedId = categoryId;
        notifyDataSetChanged();
    }
}
