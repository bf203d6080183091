/*
 * Shows groups of filter options, each row a title above a three-column grid run by
 * OpenAccountSortFilterInnerAdapter. Clicks in any inner grid come back here, where selection is
 * made single across all groups. The clicked option's flag is flipped from its reported state, and
 * every other option in every group is cleared. Then the whole outer list is redrawn and the outer
 * listener is told.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.cwbgamebox.bean.OpenAccountClassicBean;
import com.a3733.cwbgamebox.bean.OpenAccountClassicFilterData;
import com.a3733.gamebox.R;

import listener.BiSelectListener;

public class OpenAccountSortFilterAdapter extends HMBaseAdapter<OpenAccountClassicFilterData> {

    /**
     * May be null; the cross-group flag updates and redraw still run without it.
     */
    public final BiSelectListener<OpenAccountClassicBean, Boolean> listener;


    public OpenAccountSortFilterAdapter(Activity activity, BiSelectListener<OpenAccountClassicBean, Boolean> listener) {
        super(activity);
        footerEnabled = false;
        this.listener = listener;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ItemHolder(inflateView(parent, R.layout.item_open_account_sort_filter));
    }

    public class ItemHolder extends HMBaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.sort_inner_rv)
        HMRecyclerView rv;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            OpenAccountClassicFilterData bean = getItem(position);
            if (bean == null)
                return;

            tvName.setText(bean.getTitle());

            // 内部RecyclerView
            HMBaseAdapter<OpenAccountClassicBean> adapter = new OpenAccountSortFilterInnerAdapter(activity, new BiSelectListener<OpenAccountClassicBean, Boolean>() {
                // isSelected is the option's flag before the click, as reported by the inner
                // adapter, with null reported as false.
                @Override
                public void onSelect(OpenAccountClassicBean bean, Boolean isSelected) {
                    // 用户点击了哪一项数据
                    for (OpenAccountClassicFilterData filterData : items) {
                        // Groups whose data list is null or empty are skipped.
                        if (filterData.getDataList() != null && filterData.getDataList().size() > 0) {
                            for (OpenAccountClassicBean bean1 : filterData.getDataList()) {
                                // An option matches the clicked one only when both id and pid are
                                // equal. Example: clicking an unselected option sends false, so
                                // the match becomes true and all others in every group become
                                // false. Clicking it again sends true and clears it.
                                if (bean1.getId() == bean.getId() && bean1.getPid() == bean.getPid()) {
                                    if (isSelected) {
                                        bean1.setSelected(false);
                                    } else {
                                        bean1.setSelected(true);
                                    }
                                } else {
                                    bean1.setSelected(false);
                                }
                            }
                        }
                    }
                    // Redrawing rebinds every group, which builds each inner grid afresh from the
                    // updated flags.
                    notifyDataSetChanged();

                    if (listener != null) {
                        // The listener receives the state before the click, not the new flag.
                        listener.onSelect(bean, isSelected);
                    }
                }
            });

            // 内部RecyclerView设置
            rv.setLayoutManager(new GridLayoutManager(activity, 3));
            // A fresh inner adapter and grid layout are set on every bind, so the grid always
            // shows this group's data list.
            rv.setAdapter(adapter);
            adapter.addItems(bean.getDataList(), true);
        }
    }
}
