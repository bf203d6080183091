/*
 * Shows one reward-tier row per entry in the totals list, with a level-prefixed title, a condition
 * line, an image and a claim button. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder. A button click is handed, as an adapter position, to the listener registered
 * through setOnItemBtnClickListener, so the caller decides what a claim does. The adapter never
 * changes an item's received flag itself, so the button only changes after the caller updates the
 * data and the row is bound again.
 */
package com.a3733.gamebox.ui.gamehall.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownAct2Info;

import java.util.List;

import app.image.ImageLoader;

import app.util2.DisplayUtil2;

import org.jetbrains.annotations.NotNull;

public class Down2InviteAdapter extends RecyclerView.Adapter<Down2InviteAdapter.InviteViewHolder> {

    public Activity activity;
    public List<JBeanHomeDownAct2Info.DataBean.ListBean.TotalBean> totals;
    public RecyclerView recyclerView;
    /**
     * May be null; button clicks are ignored until a listener is set.
     */
    public Down2InviteAdapter.OnItemBtnClickListener itemBtnClickListener;

    public Down2InviteAdapter(List<JBeanHomeDownAct2Info.DataBean.ListBean.TotalBean> totals, Activity activity) {
        this.totals = totals;
        this.activity = activity;
    }

    public final View inflateItem(int resource, ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(resource, parent, false);
    }

    @Override
    public int getItemCount() {
        return totals == null ? 0 : totals.size();
    }

    @Override
    public Down2InviteAdapter.InviteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InviteViewHolder(inflateItem(R.layout.down2_item_invite, parent));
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

    /**
     * Receives the position of the row whose button was tapped; the caller looks the tier up in
     * its own copy of the list.
     */
    public interface OnItemBtnClickListener {
        void onItemBtnClick(int position);
    }

    public void setOnItemBtnClickListener(Down2InviteAdapter.OnItemBtnClickListener itemBtnClickListener) {
        this.itemBtnClickListener = itemBtnClickListener;
    }

    @Override
    public void onBindViewHolder(@NotNull Down2InviteAdapter.InviteViewHolder holder, int position) {
        JBeanHomeDownAct2Info.DataBean.ListBean.TotalBean totalBean = this.totals.get(position);
        // The trailing space keeps the number apart from the title. Level 3 gives "3 ", length 2,
        // so the span below covers the digit and the space.
        String numStr = totalBean.getLevel() + " ";
        SpannableString titleStr = new SpannableString(numStr + totalBean.getTitle());
        // Only the level prefix is drawn at 20sp, converted to pixels because AbsoluteSizeSpan
        // takes pixels; the title keeps the view's size.
        titleStr.setSpan(new AbsoluteSizeSpan(DisplayUtil2.spToPx(20.f)), 0, numStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.titleText.setText(titleStr);
        holder.conditionText.setText(totalBean.getControl());
        boolean isReceive = totalBean.getIsReceive();
        // The selected state mirrors the received flag so a selector background can style claimed
        // and unclaimed buttons differently.
        holder.getButton.setSelected(isReceive);
        // Both branches set the text because a recycled holder may still show the label of another
        // tier.
        if (isReceive) {
            holder.getButton.setText("已领取");
        } else {
            holder.getButton.setText("领取");
        }
        // Each bind replaces the button's previous listener, so a reused holder never reports the
        // position of an item it showed earlier.
        holder.getButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemBtnClickListener != null) {
                    itemBtnClickListener.onItemBtnClick(position);
                }
            }
        });
        // Loads the tier image into picImage with a 4f value and the placeholder drawable passed
        // to ImageLoader.loadRounded.
        ImageLoader.loadRounded(activity, totalBean.getImg(), holder.picImage, 4.f, R.drawable.shape_place_holder);
    }

    public static class InviteViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView conditionText;
        public ImageView picImage;
        public Button getButton;

        public InviteViewHolder(@NonNull @org.jetbrains.annotations.NotNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
            conditionText = itemView.findViewById(R.id.tvCondition);
            picImage = itemView.findViewById(R.id.ivPic);
            getButton = itemView.findViewById(R.id.btnGet);
        }
    }
}
