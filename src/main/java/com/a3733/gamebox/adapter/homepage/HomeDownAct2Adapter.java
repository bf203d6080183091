/*
 * Builds the rows of a download-activity list whose view type is read from each entry. Types 1 to
 * 3 share one holder that wraps a HomeDownActGirdItemLayout and passes it the type along with the
 * entry. Type 4 inflates a rules row showing the entry's explain text, and any other type gets an
 * empty view that is hidden on bind. The type is fixed on the holder when it is created, since
 * rows are recycled only within one view type.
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
import com.a3733.gamebox.bean.homepage.JBeanHomeDownActInfo;
import com.a3733.gamebox.widget.HomeDownActGirdItemLayout;

public class HomeDownAct2Adapter extends HMBaseAdapter<JBeanHomeDownActInfo.DataBean.ListBean> {

    /**
     * These values must match what ListBean.getViewType returns; any other value falls through to
     * the hidden placeholder.
     */
    public interface ViewTypes {
        int TYPE_1 = 1;
        int TYPE_2 = 2;
        int TYPE_3 = 3;
        int TYPE_RULES = 4;
    }

    public HomeDownAct2Adapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, JBeanHomeDownActInfo.DataBean.ListBean listBean) {
        return listBean.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // All three grid types get the same layout class, built in code rather than inflated.
        if (viewType == ViewTypes.TYPE_1 || viewType == ViewTypes.TYPE_2 || viewType == ViewTypes.TYPE_3) {
            return new GridItemHolder(new HomeDownActGirdItemLayout(activity), viewType);
        } else if (viewType == ViewTypes.TYPE_RULES) {
            return new ActivityRulesHolder(inflateView(parent, R.layout.item_game_list_down_act_rules));
        } else {
            // Unknown types still need a holder; a bare View set to GONE keeps such entries from
            // taking any space.
            return new HMBaseViewHolder(new View(activity)) {
                @Override
                public void onBind(int position) {
                    itemView.setVisibility(View.GONE);
                }
            };
        }
    }

    @Override
    public void onBindViewHolder(HMBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public class GridItemHolder extends HMBaseViewHolder {

        public HomeDownActGirdItemLayout itemLayout;
        /**
         * Type this holder was created for, passed to initData on each bind.
         */
        public int viewType;

        public GridItemHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            // The cast holds because onCreate builds this holder only around a new
            // HomeDownActGirdItemLayout.
            itemLayout = (HomeDownActGirdItemLayout) itemView;
        }

        @Override
        public void onBind(int position) {
            JBeanHomeDownActInfo.DataBean.ListBean item = getItem(position);
            if (item == null) {
                return;
            }
            itemLayout.initData(activity, viewType, item);
        }
    }

    public class ActivityRulesHolder extends HMBaseViewHolder {

        @BindView(R.id.tvRules)
        TextView tvRules;

        public ActivityRulesHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanHomeDownActInfo.DataBean.ListBean item = getItem(position);
            if (item == null) {
                return;
            }
            // A rules entry must carry info, and its explain text is the whole row.
            tvRules.setText(item.getInfo().getExplain());
        }
    }
}
