/*
 * Shows groups of feature entries, one group per adapter item. Each group is laid out as a
 * vertical card of rows built inside a single LinearLayout. onBind hands the group to
 * bindChildren, which clears the container and adds one child row per entry from createChildView.
 * Each row's click is forwarded through ViewClickExtKt to onFunctionClick, which passes the entry
 * to ActionNavigator.
 */
package com.a3733.gamebox.adapter.myself;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanMySelfFunction;

import java.util.List;

import kotlin.Unit;

import app.image.ImageLoader;
import app.ui.ext.ViewClickExtKt;
import app.util.ActionNavigator;

/**
 * The item type is a whole list, so getItem returns one group of entries rather than a single
 * entry.
 */
public class MySelfLinearAdapter extends HMBaseAdapter<List<BeanMySelfFunction>> {

    public MySelfLinearAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.item_my_self_linear);
        return new ViewHolder(view);
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.layoutContainer)
        LinearLayout layoutContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // A null group returns early and leaves the recycled container as it was. An empty
            // group hides the container.
            List<BeanMySelfFunction> list = getItem(position);
            if (list == null) {
                return;
            }

            if (!list.isEmpty()) {
                layoutContainer.setVisibility(View.VISIBLE);
                bindChildren(layoutContainer, list);
            } else {
                layoutContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Also checks for null or empty on its own, so it is usable from places other than onBind.
         */
        public final void bindChildren(LinearLayout container, List<BeanMySelfFunction> list) {

            if (list == null || list.size() == 0) {
                container.setVisibility(View.GONE);
                return;
            }

            container.setVisibility(View.VISIBLE);
            // Removing the old rows first stops a recycled holder from piling up rows from earlier
            // binds.
            container.removeAllViews();

            for (int i = 0; i < list.size(); i++) {
                BeanMySelfFunction function = list.get(i);
                // Only the last row is flagged, so it is the only one whose divider is hidden.
                container.addView(createChildView(function, i == list.size() - 1));
            }
        }

        public final View createChildView(BeanMySelfFunction function, boolean isLastItem) {
            // A new row is inflated on every bind and no views are reused. It is inflated with a
            // null parent, so it has no layout params until addView gives it defaults.
            View view = View.inflate(activity, R.layout.item_my_self_linear_child, null);

            View root = view.findViewById(R.id.itemView);
            ImageView ivIcon = view.findViewById(R.id.ivIcon);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvHint = view.findViewById(R.id.tvHint);
            View line = view.findViewById(R.id.line);

            ImageLoader.loadPlain(activity, function.getIcon(), ivIcon);
            tvTitle.setText(function.getTitle());

            if (TextUtils.isEmpty(function.getDesc())) {
                tvHint.setVisibility(View.GONE);
            } else {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(function.getDesc());

                // A non-empty description is shown. Its colour depends only on whether the action
                // equals 28.
                if (function.getAction() == 28) {
                    // 使用次要文本色
                    tvHint.setTextColor(activity.getResources().getColor(R.color.text_666));
                } else {
                    // 其他使用默认色
                    tvHint.setTextColor(activity.getResources().getColor(R.color.color_orange));
                }
            }

            // 分割线：最后一个不显示
            line.setVisibility(isLastItem ? View.GONE : View.VISIBLE);

            // The click id, false and the activity are passed through to clickEventNoFast. The
            // lambda has to return Unit because the extension takes a Kotlin function type.
            ViewClickExtKt.clickEventNoFast(root, function.getClick_id(), false, activity, () -> onFunctionClick(function));

            return view;
        }

        /**
         * 处理点击事件
         *
         * @param function 数据
         */
        private Unit onFunctionClick(BeanMySelfFunction function) {
            // 使用ActionNavigator分发
            ActionNavigator.dispatchMySelfFunction(activity, function);
            // The returned value is null rather than Unit.INSTANCE, and only the dispatch matters
            // to the caller.
            return null;
        }

    }
}
