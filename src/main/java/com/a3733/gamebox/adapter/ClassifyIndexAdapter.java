/*
 * Shows a vertical index of classify entries and highlights the one the user has selected. Rows
 * are matched against selectedClassify by title and then by class id or cate id. Taps on a title
 * are handed to an OnItemClickListener, which decides what selection to apply.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanClassifyIndex;

public class ClassifyIndexAdapter extends HMBaseAdapter<BeanClassifyIndex> {

    public OnItemClickListener onItemClickListener;
    /**
     * Read directly by every bind, so setUserSelectedClassify has to be called before rows are
     * shown.
     */
    public BeanClassifyIndex selectedClassify;

    public ClassifyIndexAdapter(Activity activity) {
        super(activity);
        footerEnabled = false;//设置底部加载不可用
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_classify_index));
    }

    public void setUserSelectedClassify(BeanClassifyIndex classify) {
        // Rebinds every row so that only the new match shows the marker and highlight colour.
        selectedClassify = classify;
        notifyDataSetChanged();
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.iv_index_selected)
        ImageView iv_index_selected;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {

            final BeanClassifyIndex item = getItem(position);
            tv_title.setText(item.getTitle());

            boolean isSelected = false;
            // A row counts as selected when its title matches and either its class id or its cate
            // id matches. For example, selected {title "A", classId "3"} against item {title "A",
            // classId "3"} gives true regardless of cate id.
            if (selectedClassify.getTitle().equals(item.getTitle())) {
                if (selectedClassify.getClassId().equals(item.getClassId()) || selectedClassify.getCateID().equals(item.getCateID())) {
                    isSelected = true;
                }
            }

            iv_index_selected.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            // The background is set on every bind, so it is the same whether or not the row is
            // selected. Only the marker and text colour change.
            tv_title.setBackgroundColor(Color.parseColor("#F5F5F6"));
            tv_title.setTextColor(isSelected ? Color.parseColor("#FE6600") : Color.parseColor("#000000"));
            // Only the title text is clickable, not the whole row. The item is captured per bind,
            // so a recycled row always reports the entry it currently shows.
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    /**
     * May be left unset, in which case taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(BeanClassifyIndex item);
    }

}
