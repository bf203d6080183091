/*
 * Shows categories as tappable single-line cells whose look depends on whether each one is in a
 * selection list shared with the caller. Selection state lives only in selectedCates: every bind
 * works it out again by searching that list, and a click toggles the entry and rebinds just that
 * cell. Both lists belong to the caller, so a change made elsewhere shows only after a notify.
 */
package com.a3733.gamebox.ui.up.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.bean.JBeanUpCate;

import java.util.List;

import app.util2.DisplayUtil2;

/**
 * Category grid of the upload dialog. It works on the dialog's own lists: tapping a category adds
 * it to or removes it from selectedCates (matched by id), and the dialog reads that list on
 * confirm.
 */
public class UpCateAdapter extends RecyclerView.Adapter<UpCateAdapter.CateHolder> {

    public final Activity activity;
    public final List<JBeanUpCate.BeanUpCateItem> cates;
    public final List<JBeanUpCate.BeanUpCateItem> selectedCates;

    public UpCateAdapter(Activity activity, List<JBeanUpCate.BeanUpCateItem> cates,
                         List<JBeanUpCate.BeanUpCateItem> selectedCates) {
        this.activity = activity;
        this.cates = cates;
        this.selectedCates = selectedCates;
    }

    /**
     * Linear search by id with TextUtils.equals, so another object with the same id counts as
     * selected and two null ids match; returns -1 when absent, e.g. id "5" against selected ids
     * "2","5" gives 1.
     */
    public final int indexOfSelected(JBeanUpCate.BeanUpCateItem item) {
        for (int i = 0; i < selectedCates.size(); i++) {
            if (TextUtils.equals(selectedCates.get(i).getId(), item.getId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public CateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(activity);
        // 8dp of vertical padding and 4dp margins on every side, so neighbouring cells end up 8dp
        // apart.
        int padding = DisplayUtil2.dpToPx(8.0F);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        tv.setLayoutParams(lp);
        tv.setPadding(0, padding, 0, padding);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(13);
        tv.setSingleLine(true);
        return new CateHolder(tv);
    }

    @Override
    public void onBindViewHolder(CateHolder holder, int position) {
        final JBeanUpCate.BeanUpCateItem item = cates.get(position);
        holder.tvTitle.setText(item.getTitle());
        boolean selected = indexOfSelected(item) >= 0;
        holder.tvTitle.setSelected(selected);
        holder.tvTitle.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        holder.tvTitle.setBackgroundColor(selected ? 0xFF1E90FF : 0xFFF2F2F2);
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searched again at click time because the selection may have changed since this
                // bind.
                int index = indexOfSelected(item);
                if (index >= 0) {
                    selectedCates.remove(index);
                } else {
                    selectedCates.add(item);
                }
                // The holder's current adapter position is used, not the bound position, which may
                // be stale after items move.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return cates == null ? 0 : cates.size();
    }

    public static class CateHolder extends RecyclerView.ViewHolder {
        public final TextView tvTitle;

        public CateHolder(TextView itemView) {
            super(itemView);
            tvTitle = itemView;
        }
    }
}
