/*
 * Shows a list of reward tasks, where each row has an icon, a title, a content line and a status
 * button. The button is enabled only for tasks whose status is 1. A throttled tap sends that
 * task's rule id to the add-gold API. When the response carries data, a dialog shows the amount
 * and content, and the optional AddGoldCallback is passed the same data so the host can react.
 */
package com.a3733.gamebox.tab.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanStrategyTask;
import com.a3733.gamebox.bean.BeanStyleData;
import com.a3733.gamebox.bean.JBeanStrategyAddGold;
import com.a3733.gamebox.widget.dialog.StrategyAddGoldDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import api.ApiManager;
import app.api.ApiCallback;

import app.image.ImageLoader;
import app.user.HomeConfig;

public class WelfareTaskAdapter extends HMBaseAdapter<BeanStrategyTask> {

    /**
     * This is optional. It stays null until setCallback is called and is null-checked before each
     * use.
     */
    private AddGoldCallback callback;

    public WelfareTaskAdapter(Activity activity) {
        super(activity);
        // Turns off the footer flag inherited from the base adapter, so only task rows appear.
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_welfare_task));
    }

    public void setCallback(AddGoldCallback callback) {
        this.callback = callback;
    }

    public class ViewHolder extends HMBaseViewHolder {
        /**
         * This is read once, in the constructor, so a holder keeps the style it saw when it was
         * created.
         */
        public BeanStyleData styleData;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.btn)
        Button btn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            styleData = HomeConfig.getInstance().getStyleData();

        }

        @Override
        public void onBind(int position) {
            BeanStrategyTask task = getItem(position);

            tvTitle.setText(task.getTitle());
            tvContent.setText(task.getContent());
            btn.setText(task.getStatus_name());

            // With null style data the button's background is left as it was. A color value of 1
            // gives the blue selector, and any other value gives the default selector.
            if (styleData != null) {
                if (styleData.getColor() == 1) {
                    btn.setBackgroundResource(R.drawable.selected_btn_confirm_bg_15dp_blue);
                } else {
                    btn.setBackgroundResource(R.drawable.selected_btn_confirm_bg_15dp);
                }
            }
            // Any status other than 1 disables the button, so a disabled row's button cannot send
            // the add-gold request.
            btn.setEnabled(task.getStatus() == 1);

            ImageLoader.loadPlain(activity, task.getIcon(), ivIcon);

            // Clicks within 500 ms of the last accepted click are dropped, which keeps a fast
            // double tap from sending two add-gold requests.
            RxView.clicks(btn)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object s) throws Exception {
                            requestAddGold(task.getRule_id(), btn);
                        }
                    });
        }
    }

    /**
     * The request is sent through ApiManager with the adapter's activity. Its result arrives in
     * the ApiCallback below, not as a return value.
     */
    private void requestAddGold(String ruleId, final Button btn) {
        ApiManager.getInstance().addGoldByStrategy(activity, ruleId, new ApiCallback<JBeanStrategyAddGold>() {
            // A failed request shows nothing and does not notify the callback.
            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onSuccess(JBeanStrategyAddGold data) {
                // A response without a data object does nothing: it shows no dialog and sends no
                // callback.
                if (data.getData() != null) {
                    StrategyAddGoldDialog dialog = new StrategyAddGoldDialog(activity);
                    dialog.setAmount(data.getData().getAmount())
                            .setTitle(data.getData().getContent())
                            .show();
                    if (callback != null) {
                        callback.onGoldAdded(data.getData());
                    }
                }
            }
        });
    }


    /**
     * Implemented by the host to receive the data of each successful add-gold response.
     */
    public interface AddGoldCallback {
        void onGoldAdded(JBeanStrategyAddGold.DataBean bean);
    }
}
