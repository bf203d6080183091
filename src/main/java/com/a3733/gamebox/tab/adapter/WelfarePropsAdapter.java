/*
 * Shows a list of reward props, where each row has an icon, a title, a coin label and a redeem
 * button. Each view holder reads the home style data once, when it is created, and uses it to pick
 * the button background. A tap on the button first passes through a 500 ms throttle and then a
 * login check. A logged-in user gets a tips dialog whose text comes from string resources, and a
 * logged-out user is sent to the login screen.
 */
package com.a3733.gamebox.tab.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanStrategyProps;
import com.a3733.gamebox.bean.BeanStyleData;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.widget.dialog.StrategyCommonDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;
import app.user.HomeConfig;
import app.user.UserManager;

public class WelfarePropsAdapter extends HMBaseAdapter<BeanStrategyProps> {

    public WelfarePropsAdapter(Activity activity) {
        super(activity);
        // Turns off the footer flag inherited from the base adapter, so the list shows only the
        // props rows.
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_welfare_props));
    }

    public class ViewHolder extends HMBaseViewHolder {

        /**
         * This is assigned only in the constructor, so a holder that already exists keeps the
         * style it read then, even if HomeConfig changes later.
         */
        public BeanStyleData styleData;
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvGold)
        TextView tvGold;
        @BindView(R.id.tvBtn)
        TextView tvBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            styleData = HomeConfig.getInstance().getStyleData();

        }

        // Returns whether the user is logged in; opens the login screen if required and not logged in.
        private boolean checkLogin(boolean needLogin) {
            boolean isLogin = UserManager.getInstance().isLoggedIn();
            if (!isLogin && needLogin) {
                // The method still returns false after starting login, so the tap that started it
                // shows no dialog, and the user must tap again once logged in.
                LoginActivity.startForResult(activity);
            }
            return isLogin;
        }

        /**
         * The lint warning is suppressed because String.format below is called without an explicit
         * Locale.
         */
        @SuppressLint("DefaultLocale")
        @Override
        public void onBind(int position) {
            BeanStrategyProps item = getItem(position);
            // A null item returns early, so a reused holder keeps showing whatever it was last
            // bound to.
            if (item == null) {
                return;
            }
            ImageLoader.loadPlain(activity, item.getP_icon(), iv);
            tvName.setText(item.getTitle());
            tvGold.setText(item.getCoin_title());

            // With no style data the button keeps the background it already has. A color value of
            // 1 picks the blue drawable, and every other value picks the default one.
            if (styleData != null) {
                if (styleData.getColor() == 1) {
                    tvBtn.setBackgroundResource(R.drawable.bg_btn_get_gold_blue);
                } else {
                    tvBtn.setBackgroundResource(R.drawable.bg_btn_get_gold);
                }
            }

            // throttleFirst lets the first click through and drops any other click within the next
            // 500 ms. For example, taps at 0, 200 and 600 ms give two dialogs, one at 0 and one at
            // 600.
            RxView.clicks(tvBtn)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object s) throws Exception {
                            if (checkLogin(true)) {
                                StrategyCommonDialog strategyCommonDialog = new StrategyCommonDialog(activity);
                                strategyCommonDialog.setTitle(activity.getString(R.string.tips))
                                        .setContent(String.format(activity.getString(R.string.the_selected_item_cannot_be_redeemed1),
                                                activity.getString(R.string.unit_strategy)))
                                        .show();
                            }
                        }
                    });

        }
    }
}
