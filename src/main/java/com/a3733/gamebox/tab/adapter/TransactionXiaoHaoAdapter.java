/*
 * Shows XiaoHaoAllPlayerList rows with game icon, game name, nickname, status and last login time,
 * and in choosing mode turns each row into a picker that hands the chosen item back to
 * hostActivity through setResult and then finishes it. onBind reads isChoose and isFromFanli when
 * each row is bound, so setIsChoose and setIsFromFanli must be called before the list is filled.
 * With isFromFanli set, the item is returned at once. Otherwise getPaySum runs first, and the
 * result carries both the item and its pay-sum data.
 */
package com.a3733.gamebox.tab.adapter;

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
import com.a3733.gamebox.bean.JBeanXiaoHaoAllPlayer;
import com.a3733.gamebox.bean.JBeanXiaoHaoPaySum;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;
import app.image.ImageLoader;
import calendar.lunar.DateUtil;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class TransactionXiaoHaoAdapter extends HMBaseAdapter<JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList> {

    /**
     * Only when true does onBind attach a click handler to the row; rows bound while it was false
     * stay display-only.
     */
    public boolean isChoose;//选择
    public boolean isFromFanli;//是否为小号返利
    public Activity hostActivity;
    /**
     * Both click paths pass this code (3) to setResult, so the caller must compare against it when
     * reading the result.
     */
    public static final int RESULT_CODE_ALL_PLAYER_ACCOUNT = 3;
    /**
     * Extra key for the chosen XiaoHaoAllPlayerList item; it is set on both click paths.
     */
    public static final String ALL_PLAYER_ACCOUNT_BEAN = "all_player_account_bean";
    /**
     * Extra key for the PaySumBean; it is present only in results from the getPaySum path.
     */
    public static final String ALL_PLAYER_ACCOUNT_PAY_SUM = "all_player_account_pay_sum";

    public TransactionXiaoHaoAdapter(Activity activity) {
        super(activity);
        this.hostActivity = activity;
    }
    @Override
    public int getItemViewType(int position, JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList item) {
        // The view type comes from the item itself, but onCreate ignores viewType, so every type
        // inflates the same layout.
        return item.getViewType();
    }
    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.transaction_item_xiao_hao));
    }

    public void setIsChoose(boolean isChoose) {
        this.isChoose = isChoose;
    }

    public void setIsFromFanli(boolean isFromFanli) {
        this.isFromFanli = isFromFanli;
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivImgPic)
        ImageView ivImgPic;
        @BindView(R.id.tvGameTitle)
        TextView tvGameTitle;
        @BindView(R.id.tvXiaoHao)
        TextView tvXiaoHao;
        @BindView(R.id.tvLoginTime)
        TextView tvLoginTime;
        @BindView(R.id.tvXiaoHaoStatus)
        TextView tvXiaoHaoStatus;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {

            JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList item = getItem(position);
            if (item == null)
                return;
            String game_name = item.getGameName();
            String game_icon = item.getGameIcon();
            item.getId();
            String nickname = item.getNickname();
            if (!isEmptyText(game_icon)) {
                // The icon is loaded with a 30 corner radius, and the launcher icon serves as the
                // placeholder; an empty icon URL skips the load.
                ImageLoader.loadRounded(hostActivity, game_icon, ivImgPic, 30.0F, R.mipmap.ic_launcher);
            }
            tvGameTitle.setText(game_name);
            tvXiaoHao.setText(nickname);
            BeanStatus statusInfo = item.getStatusInfo();
            // When statusInfo is null, the status text and colour are left as they were.
            if (statusInfo != null) {
                String color = statusInfo.getColor();
                String statusText = statusInfo.getStr();
                // Color.parseColor throws IllegalArgumentException if the server colour string is
                // not a form it accepts, such as "#RRGGBB".
                tvXiaoHaoStatus.setTextColor(Color.parseColor(color));
                tvXiaoHaoStatus.setText(statusText);
            }
            // A login time of zero or less counts as no login, so the line is hidden instead of
            // showing a formatted zero time.
            if (item.getLoginTime() > 0) {
                tvLoginTime.setVisibility(View.VISIBLE);
                tvLoginTime.setText(String.format(hostActivity.getString(R.string.last_login_time), DateUtil.format(item.getLoginTime(), DateUtil.DEFAULT_FORMAT)));
            } else {
                tvLoginTime.setVisibility(View.GONE);
            }
            if (isChoose) {
                // throttleFirst lets the first click through and drops further clicks for 500 ms,
                // so a double tap cannot send two results or start two getPaySum requests.
                RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        int id = item.getId();
                        // The isFromFanli path needs no server data, so it returns the item
                        // straight away without a request.
                        if (isFromFanli) {
                            Intent intent = new Intent();
                            intent.putExtra(ALL_PLAYER_ACCOUNT_BEAN, item);
                            hostActivity.setResult(RESULT_CODE_ALL_PLAYER_ACCOUNT, intent);
                            hostActivity.finish();
                        } else {
                            // 先查询充值金额，再带回结果
                            ProgressDialogUtils.showWaiting(hostActivity);
                            // The id goes out as a string, with "1" as the second argument; the
                            // waiting dialog shown just above is dismissed in both callbacks.
                            GameApi.getInstance().getPaySum(hostActivity, String.valueOf(id), String.valueOf(1), new ApiCallback<JBeanXiaoHaoPaySum>() {
                                @Override
                                public void onFail(int statusCode, String message) {

                                    ProgressDialogUtils.dismissProgressDialog();
                                    // On failure the server message is shown as a toast and the
                                    // activity stays open, so the user can pick again.
                                    ToastUtil.showToast(hostActivity, message);
                                }

                                @Override
                                public void onSuccess(JBeanXiaoHaoPaySum result) {

                                    ProgressDialogUtils.dismissProgressDialog();
                                    // A null result or null data only closes the dialog; no result
                                    // is set and the screen stays open.
                                    if (result == null)
                                        return;
                                    JBeanXiaoHaoPaySum.PaySumBean data = result.getData();
                                    if (data == null)
                                        return;
                                    Intent intent = new Intent();
                                    intent.putExtra(ALL_PLAYER_ACCOUNT_BEAN, item);
                                    intent.putExtra(ALL_PLAYER_ACCOUNT_PAY_SUM, data);
                                    hostActivity.setResult(RESULT_CODE_ALL_PLAYER_ACCOUNT, intent);
                                    hostActivity.finish();
                                }
                            });
                        }
                    }
                });

            }
        }
    }
}
