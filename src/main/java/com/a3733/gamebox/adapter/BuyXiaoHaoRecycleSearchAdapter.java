/*
 * Binds a list of the player's accounts for a game, each row showing the game icon, title, account
 * nickname and a coloured status. Tapping a row is throttled, then the code fetches the account's
 * payment totals, opens a recycle dialog with them, and on confirmation sends the recycle request.
 * A successful recycle ends the host activity with result code 6. The dialog also receives the
 * search keyword and sort order stored by setData, so setData should run before rows can be tapped
 * or both values pass as null.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanStatus;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanXiaoHaoAllPlayer;
import com.a3733.gamebox.bean.JBeanXiaoHaoPaySum;
import com.a3733.gamebox.widget.dialog.TradeRecycleDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;
import app.image.ImageLoader;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class BuyXiaoHaoRecycleSearchAdapter extends HMBaseAdapter<JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList> {

    /**
     * Holds the most recently opened recycle dialog; the recycle success callback dismisses
     * whatever this field refers to at that moment.
     */
    public TradeRecycleDialog dialog;
    public String searchKeyword;
    public String sortOrder;

    public BuyXiaoHaoRecycleSearchAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_xiao_hao_all_player_choose_account_and_recycle));
    }

    public void setData(String searchKeyword, String sortOrder) {
        this.searchKeyword = searchKeyword;
        this.sortOrder = sortOrder;
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivImgPic)
        ImageView ivImgPic;
        @BindView(R.id.tvGameTitle)
        TextView tvGameTitle;
        @BindView(R.id.tvXiaoHao)
        TextView tvXiaoHao;
        @BindView(R.id.tvXiaoHaoStatus)
        TextView tvXiaoHaoStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList data = getItem(position);
            // A null item leaves the row as it was and registers no click handler.
            if (data == null) return;

            String gameTitle = data.getGameName();
            String imgUrl = data.getGameIcon();
            int id = data.getId();
            String xiaoHao = data.getNickname();

            // An empty icon URL skips the load.
            if ( !isEmptyText(imgUrl) ) {
                ImageLoader.loadPlain(activity, imgUrl, ivImgPic);
            }
            tvGameTitle.setText(gameTitle);
            tvXiaoHao.setText(String.format(activity.getString(R.string.trumpet_placeholder), xiaoHao));

            BeanStatus statusInfo = data.getStatusInfo();
            // Status text and colour change only when status info is present; Color.parseColor
            // throws IllegalArgumentException for a string it cannot parse, such as an empty one.
            if ( statusInfo != null ) {
                String color = statusInfo.getColor();
                String statusText = statusInfo.getStr();

                tvXiaoHaoStatus.setTextColor(Color.parseColor(color));
                tvXiaoHaoStatus.setText(statusText);
            }

            // throttleFirst passes the first click and drops any further clicks within the next
            // 500 ms, so a double tap sends one pay-sum request.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            ProgressDialogUtils.showWaiting(activity);
                            int id = data.getId();
                            // Both the account id and the constant 2 are sent as strings, so id 57
                            // becomes "57".
                            GameApi.getInstance().getPaySum(activity, String.valueOf(id), String.valueOf(2), new ApiCallback<JBeanXiaoHaoPaySum>() {
                                @Override
                                public void onSuccess(JBeanXiaoHaoPaySum result) {
                                    ProgressDialogUtils.dismissProgressDialog();
                                    // If the result or its data is null, no dialog opens; the
                                    // waiting indicator has already been dismissed above.
                                    if ( result != null ) {
                                        JBeanXiaoHaoPaySum.PaySumBean dataBean = result.getData();
                                        if ( dataBean != null ) {
                                            // The float is later turned into text with
                                            // String.valueOf, so 12.5 becomes "12.5" and 10
                                            // becomes "10.0".
                                            float paySum = dataBean.getPaySum(); // 支付总额
                                            int recyclePtb = dataBean.getRecyclePtb();
                                            int recycleGold = dataBean.getRecycleGold(); // 应回收金币
                                            openRecycleDialog(data, paySum, recyclePtb, recycleGold);
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int errorCode, String errorMsg) {
                                    ProgressDialogUtils.dismissProgressDialog();
                                    ToastUtil.showToast(activity, errorMsg);
                                }
                            });
                        }
                    });
        }

        /**
         * Builds the dialog from the fetched amounts as strings plus the adapter's keyword and
         * sort order, then replaces the shared dialog field before showing it.
         */
        public final void openRecycleDialog(JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList data, float paySum,
                                       int recyclePtb, int recycleGold) {
            dialog = new TradeRecycleDialog(activity, data, String.valueOf(recyclePtb), String.valueOf(recycleGold), String.valueOf(paySum), searchKeyword, sortOrder);
            dialog.setUserChooseRecycle(new TradeRecycleDialog.OnUserChooseRecycleListener() {
                @Override
                public void onChooseRecycle(boolean recycle, String id, String paySum, String recycleGold, String recyclePtb, String sortOrder) {
                    // A false choice sends nothing from here.
                    if ( recycle ) {
                        String xiaoHaoId = String.valueOf(data.getId());
                        ProgressDialogUtils.showWaiting(activity);
                        GameApi.getInstance().recycleXiaoHao(activity, xiaoHaoId, id, paySum, recycleGold, recyclePtb, sortOrder, new ApiCallback<JBeanBase>() {
                            @Override
                            public void onSuccess(JBeanBase result) {
                                ProgressDialogUtils.dismissProgressDialog();
                                dialog.dismiss();
                                // A non-empty server message is shown as is; otherwise the
                                // built-in success string is used.
                                if ( !isEmptyText(result.getMsg()) ) {
                                    ToastUtil.showToast(activity, result.getMsg());
                                } else {
                                    ToastUtil.showToast(activity, activity.getString(R.string.trumpet_recycling_succeeded)); // 回收成功
                                }
                                Intent intent = new Intent();
                                // Result code 6 goes back to the caller with an empty intent, and
                                // the activity then finishes.
                                activity.setResult(6, intent);
                                activity.finish();
                            }

                            @Override
                            public void onFail(int errorCode, String errorMsg) {
                                // On failure only the waiting indicator closes; the recycle dialog
                                // stays open and no error is shown.
                                ProgressDialogUtils.dismissProgressDialog();
                            }
                        });
                    }
                }
            });
            dialog.show();
        }
    }

}
