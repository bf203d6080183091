/*
 * Serves as an entry hub for trading features, with four image buttons that each open another
 * screen: account trading, account recycling, pick-up home and game transform. Recycling checks
 * the login state first and sends users who are not logged in to login. Every button is wrapped in
 * a 200 ms throttleFirst stream, so a burst of taps starts one screen. The listeners are attached
 * in initViews, once ButterKnife has bound the views.
 */
package com.a3733.gamebox.ui.xiaohao.trade;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseFragment;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.pickup.PickUpHomeActivity;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoRecycleActivity;
import com.a3733.gamebox.ui.zhuanyou.tab.GameTransformMainActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.user.UserManager;

import app.util2.ActivityUtils;

public class TransactionFragment extends BaseFragment {

    @BindView(R.id.ivAccount)
    ImageView ivAccount;
    @BindView(R.id.ivRecycle)
    ImageView ivRecycle;
    @BindView(R.id.ivPickUp)
    ImageView ivPickUp;
    @BindView(R.id.ivExchange)
    ImageView ivExchange;

    /**
     * Arguments are an empty Bundle, and readArguments reads nothing, so every instance is the
     * same.
     */
    public static TransactionFragment newInstance() {
        TransactionFragment fragment = new TransactionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_transaction;
    }

    @Override
    public void readArguments() {

    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        // Subscribing here rather than earlier ensures that the bound ImageViews exist for
        // RxView.clicks.
        initClickListeners();
    }

    public final void initClickListeners() {
        // Taps at 0 ms and 150 ms open one screen, and a tap at 250 ms opens another.
        RxView.clicks(ivAccount)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(activity, AccountTransactionActivity.class);
                    }
                });

        RxView.clicks(ivRecycle)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Recycling needs an account; without a login the user is sent to
                        // LoginActivity instead.
                        if(UserManager.getInstance().isLoggedIn()) {
                            ActivityUtils.startActivity(activity, XiaoHaoRecycleActivity.class);
                        } else {
                            LoginActivity.start(activity);
                        }
                    }
                });
        RxView.clicks(ivPickUp)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        PickUpHomeActivity.start(activity);
                    }
                });
        RxView.clicks(ivExchange)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(activity, GameTransformMainActivity.class);
                    }
                });
    }
}
