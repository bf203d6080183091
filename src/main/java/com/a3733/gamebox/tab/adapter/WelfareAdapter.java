/*
 * Builds the welfare page from section items. View type 1 (TYPE_TASK) becomes a titled nested list
 * driven by WelfareTaskAdapter, and view type 2 (TYPE_PROPS) becomes a titled nested list driven
 * by WelfarePropsAdapter plus a redeem-record link. Any other type gets an empty View that hides
 * itself when bound. Each bind creates a fresh child adapter from that section's list. The
 * AddGoldCallback stored by setCallback is handed to each task child adapter, so it must be set
 * before task sections are bound.
 */
package com.a3733.gamebox.tab.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanWelfare;
import com.a3733.gamebox.tab.fragment.welfare.WelfareRecordActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.user.UserManager;
import app.util2.ActivityUtils;

public class WelfareAdapter extends HMBaseAdapter<JBeanWelfare.BeanList> {
    public static final int TYPE_TASK = 1;
    public static final int TYPE_PROPS = 2;
    /**
     * Kept only to be passed on to every WelfareTaskAdapter created in TaskHolder; it may be null
     * if setCallback was never called.
     */
    public WelfareTaskAdapter.AddGoldCallback callback;

    public WelfareAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, JBeanWelfare.BeanList item) {
        // The section's own view type picks the holder in onCreate.
        return item.getView_type();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TASK) {
            return new TaskHolder(inflateView(parent, R.layout.item_welfare));
        } else if (viewType == TYPE_PROPS) {
            return new PropsHolder(inflateView(parent, R.layout.item_welfare));
        }

        // A bare placeholder View for unknown types; it is set to GONE on bind, so such sections
        // take no space.
        return new HMBaseViewHolder(new View(activity)) {
            @Override
            public void onBind(int position) {
                itemView.setVisibility(View.GONE);
            }
        };
    }

    public void setCallback(WelfareTaskAdapter.AddGoldCallback callback) {
        this.callback = callback;
    }

    public class TaskHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.rv)
        HMRecyclerView mRecyclerView;

        public TaskHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanWelfare.BeanList welfare = getItem(position);

            tvTitle.setText(welfare.getHeader_title());

            // A new child adapter is made on every bind, so a recycled holder never shows an
            // earlier section's tasks; the callback is set before the items are supplied.
            WelfareTaskAdapter adapter = new WelfareTaskAdapter(activity);
            mRecyclerView.setAdapter(adapter);

            adapter.setCallback(callback);
            adapter.setItems(welfare.getTask_list());
        }
    }

    public class PropsHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvMore)
        TextView tvMore;
        @BindView(R.id.rv)
        HMRecyclerView mRecyclerView;

        public PropsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanWelfare.BeanList welfare = getItem(position);

            tvTitle.setText(welfare.getHeader_title());

            // Both section types share the item_welfare layout, and TaskHolder never touches
            // tvMore, so props sections set its text and make it visible here.
            tvMore.setText("兑换记录");
            tvMore.setVisibility(View.VISIBLE);
            RxView.clicks(tvMore).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // When the user is not logged in, this click opens login instead of
                            // the record screen; the user has to tap again afterwards.
                            if (checkLogin(true)) {
                                ActivityUtils.startActivity(activity, WelfareRecordActivity.class);
                            }
                        }
                    });

            // A fresh props adapter is built per bind with no callback, unlike the task sections.
            WelfarePropsAdapter adapter = new WelfarePropsAdapter(activity);
            mRecyclerView.setAdapter(adapter);

            adapter.setItems(welfare.getProps_list());
        }

        /**
         * Returns the current login state; when the user is logged out and tip is true, it also
         * starts LoginActivity for a result before returning false.
         */
        public final boolean checkLogin(boolean tip) {
            boolean isLogin = UserManager.getInstance().isLoggedIn();
            if (!isLogin && tip) {
                LoginActivity.startForResult(activity);
            }
            return isLogin;
        }
    }
}
