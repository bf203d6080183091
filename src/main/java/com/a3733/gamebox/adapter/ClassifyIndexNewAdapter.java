/*
 * Feeds a list of category theme beans into rows that show a title and a selection marker, and
 * highlights the row that matches the currently selected bean. A tap on a row's title is only
 * reported to the registered listener. The adapter never changes its own selection: the caller
 * picks the new bean and passes it to setUserSelectedClassify, which stores it and redraws every
 * row.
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
import com.a3733.gamebox.bean.JBeanGameCateNav;

public class ClassifyIndexNewAdapter extends HMBaseAdapter<JBeanGameCateNav.CateThemeBean> {

    public OnItemClickListener onItemClickListener;
    /**
     * Must be set through setUserSelectedClassify before any row binds, because onBind reads its
     * title with no null check.
     */
    public JBeanGameCateNav.CateThemeBean selectedClassify;

    public ClassifyIndexNewAdapter(Activity context) {
        super(context);
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.item_classify_index);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(JBeanGameCateNav.CateThemeBean classifyIndexBean);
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
            JBeanGameCateNav.CateThemeBean item = getItem(position);
            tv_title.setText(item.getTitle());
            // A row counts as selected only when title, old id and type all match. A separate bean
            // with equal values still highlights, while two entries that share a title but differ
            // in type do not.
            boolean selected = selectedClassify.getTitle().equals(item.getTitle()) && selectedClassify.getOldId().equals(item.getOldId()) && selectedClassify.getType() == item.getType();
            iv_index_selected.setVisibility(selected ? View.VISIBLE : View.GONE);
            tv_title.setBackgroundColor(Color.parseColor("#F5F5F6"));
            tv_title.setTextColor(Color.parseColor(selected ? "#FE6600" : "#000000"));
            tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are dropped when no listener is registered, and the selection marker
                    // stays where it was until the caller passes a new bean.
                    if (onItemClickListener != null) onItemClickListener.onItemClick(item);
                }
            });
        }
    }

    public void setUserSelectedClassify(JBeanGameCateNav.CateThemeBean userSelectedClassify) {
        this.selectedClassify = userSelectedClassify;
        notifyDataSetChanged();
    }
}
