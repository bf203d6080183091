/*
 * Shows strategy entries as a multi-select list, each row with an icon, a title and a check mark,
 * and reports the selection after each tap. The constructor puts the inherited select manager into
 * MULTI mode, so several entries can stay checked at once. Each holder reads the home style data
 * once, when it is created, and uses it at bind time to pick the check-mark artwork. A tap flips
 * the tapped item through the select manager and then gives the manager's full selected list to
 * the registered callback, if one is set.
 */
package com.a3733.gamebox.tab.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.image.ImageLoader;

import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.SelectAdapter;
import com.a3733.gamebox.bean.BeanStrategy;
import com.a3733.gamebox.bean.BeanStyleData;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.user.HomeConfig;

import select.SelectManager;

public class SelectStrategyAdapter extends SelectAdapter<BeanStrategy> {

    /**
     * Optional listener. When it is null, taps still change the selection but nothing is notified.
     */
    public SelectCallback clickCallback;

    public SelectStrategyAdapter(Activity activity) {
        super(activity);
        getSelectManager().setSelectMode(SelectManager.SelectMode.MULTI);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_select_strategy));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivCheck)
        ImageView ivCheck;

        public BeanStyleData styleData;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Read once per holder, so a style change made after a holder exists only shows in
            // holders created later.
            styleData = HomeConfig.getInstance().getStyleData();
        }

        @Override
        public void onBind(int position) {
            final BeanStrategy item = getItem(position);

            // Style data with color 1 picks the alternate selected artwork. Null style data or any
            // other value uses the default one. The unselected image is the same in both branches.
            if (styleData != null && styleData.getColor() == 1) {
                ivCheck.setImageResource(item.isSelected() ? R.mipmap.ic_strategy_check_selected_blue
                        : R.mipmap.ic_strategy_check_normal);
            } else {
                ivCheck.setImageResource(item.isSelected() ? R.mipmap.ic_strategy_check_selected
                        : R.mipmap.ic_strategy_check_normal);
            }

            tvTitle.setText(item.getTitle());
            // The icon is loaded only for a non-empty URL; otherwise the image view keeps whatever
            // it showed before.
            if (!isEmptyText(item.getIcon())) {
                ImageLoader.loadRounded(activity, item.getIcon(), ivIcon, 12,
                        R.drawable.shape_place_holder);
            }

            // throttleFirst passes the first click and drops any further clicks within the next
            // 500 ms, so a quick double tap toggles the item only once.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            getSelectManager().setSelected(item, !item.isSelected());
                            if (clickCallback != null) {
                                // The whole selected list is passed, not just the tapped item, so
                                // the listener sees the complete selection after every change.
                                List<BeanStrategy> selectItems = getSelectManager().getSelectedList();
                                clickCallback.onSelected(selectItems);
                            }
                        }
                    });
        }
    }

    public void setOnClickCallback(SelectCallback callback) {
        clickCallback = callback;
    }

    public interface SelectCallback {
        void onSelected(List<BeanStrategy> selectItems);
    }

}
