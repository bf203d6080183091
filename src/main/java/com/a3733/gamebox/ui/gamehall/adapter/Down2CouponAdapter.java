/*
 * Supplies a RecyclerView with one coupon row per entry in the list passed to the constructor,
 * each inflated from down2_item_coupon. onCreateViewHolder inflates a row through inflateItem with
 * the stored Activity, the holder looks up its two text views once, and onBindViewHolder fills
 * them from the coupon at that position. A null list counts as empty.
 */
package com.a3733.gamebox.ui.gamehall.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownAct2Info;

import java.util.List;

import app.util2.DisplayUtil2;

import org.jetbrains.annotations.NotNull;

public class Down2CouponAdapter extends RecyclerView.Adapter<Down2CouponAdapter.CouponViewHolder> {

    public Activity activity;
    public List<JBeanHomeDownAct2Info.DataBean.ListBean.LoginTaskBean.InfoBean.CouponBean> coupons;
    /**
     * Assigned in onAttachedToRecyclerView, so it holds the last RecyclerView this adapter was
     * attached to.
     */
    public RecyclerView recyclerView;

    public Down2CouponAdapter(List<JBeanHomeDownAct2Info.DataBean.ListBean.LoginTaskBean.InfoBean.CouponBean> coupons, Activity activity) {
        this.coupons = coupons;
        this.activity = activity;
    }

    public final View inflateItem(int resource, ViewGroup parent) {
        // Passing false lets the parent supply layout params while RecyclerView adds the view
        // itself, since RecyclerView rejects a child that already has a parent.
        return LayoutInflater.from(activity).inflate(resource, parent, false);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks onBindViewHolder to read from
        // it.
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponViewHolder(inflateItem(R.layout.down2_item_coupon, parent));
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

    @Override
    public void onBindViewHolder(@NotNull CouponViewHolder holder, int position) {
        JBeanHomeDownAct2Info.DataBean.ListBean.LoginTaskBean.InfoBean.CouponBean couponBean = coupons.get(position);
        // The currency sign is always the first character, so the span range 0 to 1 below covers
        // only that sign. For example, money 10 gives a three-character string whose sign alone is
        // shrunk.
        SpannableString moneyString = new SpannableString("￥" + couponBean.getMoney());
        // AbsoluteSizeSpan takes pixels, hence the conversion from 12sp; the amount keeps the
        // TextView's own size.
        moneyString.setSpan(new AbsoluteSizeSpan(DisplayUtil2.spToPx(12.f)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.moneyText.setText(moneyString);
        // The threshold amount sits between a fixed prefix and suffix, so a reach amount of 100
        // shows "100" inside that phrase.
        holder.conditionText.setText("满" + couponBean.getReachMoney() + "可用");
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        public TextView moneyText;
        public TextView conditionText;

        public CouponViewHolder(@NonNull @org.jetbrains.annotations.NotNull View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.tvMoney);
            conditionText = itemView.findViewById(R.id.tvCondition);
        }
    }
}
