/*
 * Shows a list of games to pick from and hands the picked one back to the activity that opened
 * this screen. Each row binds a GameBean's name, count text and icon. Tapping the row puts that
 * bean into the result Intent under "game_bean", sets the result, hides the soft keyboard and
 * finishes the activity, so the caller reads the pick in its activity-result callback.
 */
package com.a3733.gamebox.adapter.accountsale;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanAccountSaleChooseGameList;
import com.jakewharton.rxbinding2.view.RxView;

import app.image.ImageLoader;
import app.util2.InputMethodUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AccountSaleChooseGameAdapter extends HMBaseAdapter<JBeanAccountSaleChooseGameList.GameBean> {


    public AccountSaleChooseGameAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_account_sale_choose_game));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvAccountNum)
        TextView tvAccountNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {

            JBeanAccountSaleChooseGameList.GameBean gameBean = getItem(position);
            // A position with no bean leaves the row unbound, and no click handler is attached to
            // it.
            if (gameBean == null) return;
            tvGameName.setText(gameBean.getGameName());
            tvAccountNum.setText(String.format(activity.getString(R.string.trumpet_number), gameBean.getXhCount()));
            ImageLoader.loadPlain(activity, gameBean.getGameIcon(), ivGameIcon);

            // throttleFirst keeps the first tap and drops further taps within the next 500 ms, so
            // a double tap does not run setResult and finish twice.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent = new Intent();
                            intent.putExtra("game_bean", gameBean);
                            // -1 is the value of Activity.RESULT_OK.
                            activity.setResult(-1, intent);
                            // The keyboard is hidden before finish so it does not stay open after
                            // this screen closes.
                            InputMethodUtils.hideSoftInput(activity, itemView);
                            activity.finish();
                        }
                    });
        }
    }
}
