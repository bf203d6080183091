/*
 * Lists XiaohaoBean rows to choose from and, on a tap, fetches that row's pay sum before
 * returning. Binding fills the nickname, day count, ID, recharge amount, a status label coloured
 * by the server and the platform icons. A tap shows a waiting dialog and calls GameApi.getPaySum.
 * Only a successful reply with non-null data ends the screen: it puts the bean under
 * "xiaohao_bean" and the PaySumBean under "xiaohao_pay_sum_bean" and sets RESULT_OK. A failure
 * shows the server message as a toast and keeps the screen open.
 */
package com.a3733.gamebox.adapter.accountsale;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanPlatform;
import com.a3733.gamebox.bean.JBeanAccountSaleChooseXiaohaoList;
import com.a3733.gamebox.bean.JBeanXiaoHaoPaySum;
import com.jakewharton.rxbinding2.view.RxView;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util.GameInfoBinder;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 选择小号adapter
 */
public class AccountSaleChooseXiaohaoAdapter extends HMBaseAdapter<JBeanAccountSaleChooseXiaohaoList.XiaohaoBean> {

    public AccountSaleChooseXiaohaoAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHoler(inflateView(parent, R.layout.item_account_sale_choose_xiaohao));
    }

    public class ViewHoler extends HMBaseViewHolder {
        @BindView(R.id.tvXiaohao)
        TextView tvXiaohao;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvID)
        TextView tvID;
        @BindView(R.id.tvRecharge)
        TextView tvRecharge;
        @BindView(R.id.llPlatformContainer)
        LinearLayout llPlatformContainer;


        public ViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanAccountSaleChooseXiaohaoList.XiaohaoBean item = getItem(position);
            if (item == null) return;

            tvXiaohao.setText(String.format(activity.getString(R.string.trumpet_placeholder), item.getNickname()));
            tvInfo.setText(String.format(activity.getString(R.string.the_trumpet_was_created_for_days),
                    item.getXhDays()));
            // The "%s%s" pattern joins the label and the ID with no separator, so the label string
            // itself must carry any spacing or colon.
            tvID.setText(String.format("%s%s", activity.getString(R.string.trumpet_id), item.getXhId()));
            tvRecharge.setText(String.format(activity.getString(R.string.actual_recharge), item.getPaySum()));
            JBeanAccountSaleChooseXiaohaoList.StatusInfo statusInfo = item.getStatusInfo();
            if (statusInfo != null) {
                String color = statusInfo.getColor();
                String statusText = statusInfo.getStr();
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // a non-empty colour from the server must be in a form it accepts, such as
                // #RRGGBB. An empty colour leaves the TextView's current text colour in place.
                if (!isEmptyText(color))
                    tvStatus.setTextColor(Color.parseColor(color));
                tvStatus.setText(statusText);
            }

            List<BeanPlatform> platforms = item.getPlatforms();
            GameInfoBinder.bindPlatforms(activity, llPlatformContainer, platforms);


            // The 500 ms throttle drops repeat taps so one row does not start several pay-sum
            // requests at once.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            ProgressDialogUtils.showWaiting(activity);
                            // The bean's numeric id is sent as a string, together with the fixed
                            // argument "1".
                            GameApi.getInstance().getPaySum(activity, String.valueOf(item.getId()), String.valueOf(1), new ApiCallback<JBeanXiaoHaoPaySum>() {
                                @Override
                                public void onFail(int code, String msg) {
                                    // Every callback path dismisses the waiting dialog first, so
                                    // the dialog closes whatever the outcome.
                                    ProgressDialogUtils.dismissProgressDialog();
                                    ToastUtil.showToast(activity, msg);
                                }

                                @Override
                                public void onSuccess(JBeanXiaoHaoPaySum jBeanXiaoHaoPaySum) {
                                    ProgressDialogUtils.dismissProgressDialog();
                                    // A null response or null data ends silently: the dialog is
                                    // gone, the screen stays open and nothing is returned.
                                    if (jBeanXiaoHaoPaySum == null) return;
                                    JBeanXiaoHaoPaySum.PaySumBean paySumBean = jBeanXiaoHaoPaySum.getData();
                                    if (paySumBean == null) return;
                                    Intent intent = new Intent();
                                    intent.putExtra("xiaohao_bean", item);
                                    intent.putExtra("xiaohao_pay_sum_bean", paySumBean);
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();

                                }
                            });

                        }
                    });

        }
    }

}
