/*
 * Lists weekly welfare entries. Each row shows two titles, up to three optional detail rows and an
 * action button whose behaviour depends on the item's action code. onBindViewHolder fills the row
 * and subscribes to throttled button clicks. Action code 1 claims the reward through GameApi and
 * shows the server's message, and action code 2 opens the welfare web page. Both codes first send
 * a logged-out user to LoginActivity instead.
 */
package com.a3733.gamebox.ui.gamehall.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.homepage.JBeanHomeWeekWealItem;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

import app.util.AppNavigator;

import app.util2.ToastUtil;

import org.jetbrains.annotations.NotNull;

public class WeekWealAdapter extends RecyclerView.Adapter<WeekWealAdapter.WeekWealViewHolder> {

    public Activity activity;
    public List<JBeanHomeWeekWealItem.DataBean.WeekWealItemBean> items;
    public RecyclerView recyclerView;
    /**
     * Held here for callers that register one through setOnItemClickListener.
     */
    public WeekWealAdapter.OnItemClickListener itemClickListener;

    public WeekWealAdapter(List<JBeanHomeWeekWealItem.DataBean.WeekWealItemBean> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    public final View inflateItem(int resource, ViewGroup parent) {
        return LayoutInflater.from(activity).inflate(resource, parent, false);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return items == null ? 0 : items.size();
    }

    @Override
    public WeekWealAdapter.WeekWealViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WeekWealAdapter.WeekWealViewHolder(inflateItem(R.layout.item_week_weal, parent));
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

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(WeekWealAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NotNull WeekWealAdapter.WeekWealViewHolder holder, int position) {
        JBeanHomeWeekWealItem.DataBean.WeekWealItemBean item = items.get(position);
        holder.smallTitleText.setText(item.getSmallTitle());
        holder.titleText.setText(item.getTitle());
        // TextUtils.isEmpty is true for both null and "", so a missing description hides its whole
        // row rather than showing an empty label. Each branch sets visibility explicitly because a
        // recycled holder may keep the visibility left by a previous item.
        if (TextUtils.isEmpty(item.getUserDesc())) {
            holder.participantLayout.setVisibility(View.GONE);
        } else {
            holder.participantText.setText(item.getUserDesc());
            holder.participantLayout.setVisibility(View.VISIBLE);
        }

        // The time row follows the same hide-when-empty rule as the participant row.
        if (TextUtils.isEmpty(item.getTimeDesc())) {
            holder.timeLayout.setVisibility(View.GONE);
        } else {
            holder.timeText.setText(item.getTimeDesc());
            holder.timeLayout.setVisibility(View.VISIBLE);
        }

        // The privilege row follows the same hide-when-empty rule.
        if (TextUtils.isEmpty(item.getPrivilege())) {
            holder.privilegeLayout.setVisibility(View.GONE);
        } else {
            holder.privilegeText.setText(item.getPrivilege());
            holder.privilegeLayout.setVisibility(View.VISIBLE);
        }
        holder.submitButton.setText(item.getSubmitTitle());
        // Selected only for a claimable reward that is still open. Status 0 with action code 1
        // gives true; status 0 with action code 2, or any other status with action code 1, gives
        // false.
        holder.submitButton.setSelected(item.getStatus() == 0 && item.getActionCode() == 1);
        // throttleFirst passes the first tap and drops further taps for the next 500 ms, so taps
        // at 0, 200 and 600 ms trigger two actions, which keeps a double tap from sending two
        // claim requests.
        RxView.clicks(holder.submitButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The action code is read from the item captured at bind time when the tap
                        // arrives. Codes other than 1 and 2 make the tap do nothing.
                        if (item.getActionCode() == 1) { // 领取奖励
                            // A logged-out user is sent to the login screen and the claim is not
                            // sent; the user must tap again after logging in.
                            if (!UserManager.getInstance().isLoggedIn()) {
                                LoginActivity.startForResult(activity);
                                return;
                            }

                            // The item's type tells the server which weekly reward to claim, and
                            // the result arrives asynchronously through the callback.
                            GameApi.getInstance().takeWeekWelfare(activity, item.getType(), new ApiCallback<JBeanBase>() {
                                @Override
                                public void onFail(int code, String msg) {

                                }

                                @Override
                                public void onSuccess(JBeanBase jBeanBase) {
                                    // The toast shows whatever message the server returned, and
                                    // the row itself is not updated here.
                                    ToastUtil.show(activity, jBeanBase.getMsg());
                                }
                            });
                        } else if (item.getActionCode() == 2) { // 跳转活动
                            // Opening the activity page requires login in the same way as
                            // claiming.
                            if (!UserManager.getInstance().isLoggedIn()) {
                                LoginActivity.startForResult(activity);
                                return;
                            }

                            AppNavigator.openWelfareWeb(activity);
                        }
                    }

                });
    }

    public static class WeekWealViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView smallTitleText;

        public LinearLayout participantLayout;
        public TextView participantText;
        public LinearLayout privilegeLayout;
        public TextView privilegeText;
        public LinearLayout timeLayout;
        public TextView timeText;
        public Button submitButton;

        public WeekWealViewHolder(@NonNull @org.jetbrains.annotations.NotNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tvTitle);
            smallTitleText = itemView.findViewById(R.id.tvSmallTitle);
            participantLayout = itemView.findViewById(R.id.llParticipant);
            participantText = itemView.findViewById(R.id.tvParticipant);
            privilegeLayout = itemView.findViewById(R.id.llPrivilege);
            privilegeText = itemView.findViewById(R.id.tvPrivilege);
            timeLayout = itemView.findViewById(R.id.llTime);
            timeText = itemView.findViewById(R.id.tvTime);
            submitButton = itemView.findViewById(R.id.btn);
        }
    }
}
