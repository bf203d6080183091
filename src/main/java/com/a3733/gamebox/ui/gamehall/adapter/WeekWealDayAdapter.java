/*
 * Shows one selectable cell per weekday item and tracks which cell is selected. The selection
 * lives in selectedPosition, which starts at 0, so the first cell is selected until something
 * changes it. A click stores the new index, redraws every cell and then reports the index to the
 * OnDayClickListener. onBindViewHolder marks only the cell whose position matches the stored index
 * as selected.
 */
package com.a3733.gamebox.ui.gamehall.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.homepage.JBeanHomeWeekWealIndex;

import java.util.List;

import app.image.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class WeekWealDayAdapter extends RecyclerView.Adapter<WeekWealDayAdapter.DayViewHolder>{

    public Activity activity;
    public List<JBeanHomeWeekWealIndex.DataBean.WeekItemBean> items;
    /**
     * Defaults to 0; an index outside the list simply leaves every cell unselected.
     */
    public int selectedPosition; // 被选中的item的index
    public RecyclerView recyclerView;
    public OnDayClickListener itemClickListener;

    public WeekWealDayAdapter(List<JBeanHomeWeekWealIndex.DataBean.WeekItemBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    public final View inflateItem(int resource, ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(resource, parent, false);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DayViewHolder holder = new DayViewHolder(inflateItem(R.layout.item_week_weal_day, parent));
        // The listener is attached once per holder rather than on every bind, so the index must be
        // read when the click happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getBindingAdapterPosition returns the position the holder shows now, which stays
                // correct after the holder is recycled for another row.
                selectedPosition = holder.getBindingAdapterPosition();
                // Rebinding every row clears the highlight on the previously selected cell. This
                // runs before the listener is notified, so a listener that calls
                // getSelectedPosition already sees the new index.
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onDayClick(selectedPosition);
                }
            }
        });
        return holder;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the index. The caller must notify the adapter for the highlight to move.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        try {
            if (this.recyclerView == null || this.recyclerView != recyclerView) {
                this.recyclerView = recyclerView;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnItemClickListener(OnDayClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NotNull DayViewHolder holder, int position) {
        JBeanHomeWeekWealIndex.DataBean.WeekItemBean item = items.get(position);
        holder.dayText.setText(item.getTitle());
        holder.descText.setText(item.getDesc());
        ImageLoader.loadPlain(activity, item.getIcon(), holder.iconImage);
        // Every bind sets the selected state in one branch or the other, so a recycled cell never
        // keeps a stale highlight.
        if (selectedPosition == position) {
            holder.itemView.setSelected(true);
        } else {
            holder.itemView.setSelected(false);
        }
    }

    public static class DayViewHolder extends RecyclerView.ViewHolder {

        public TextView dayText;
        public TextView descText;
        public ImageView iconImage;

        public DayViewHolder(@NonNull @org.jetbrains.annotations.NotNull View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tvDay);
            descText = itemView.findViewById(R.id.tvDesc);
            iconImage = itemView.findViewById(R.id.ivWeal);

        }
    }

    /**
     * Receives the index of the cell the user just tapped, after the selection has been updated.
     */
    public interface OnDayClickListener {
        void onDayClick(int position);
    }
}
