/*
 * Lists a player's trade accounts and runs the recycle flow for the one tapped. Each row shows the
 * game icon, title, an optional subtitle, the nickname and a status text coloured from the server.
 * A throttled tap calls xiaoHaoRecycle, which shows a waiting dialog and asks GameApi for the
 * account's pay sum. On success, showRecycleDialog opens a TradeRecycleDialog with the amount,
 * coupon and point values plus the source tag and name stored earlier by setData. If the user
 * confirms, recycleXiaoHao is sent, and on success the dialog closes, a toast appears and the host
 * activity refreshes.
 */
package com.a3733.gamebox.adapter;

import android.graphics.Color;
import android.text.TextUtils;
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
import com.a3733.gamebox.bean.JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList;
import com.a3733.gamebox.bean.JBeanXiaoHaoPaySum;
import com.a3733.gamebox.bean.JBeanXiaoHaoPaySum.PaySumBean;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoRecycleActivity;
import com.a3733.gamebox.widget.dialog.TradeRecycleDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

public class BuyXiaoHaoRecycleAdapter extends HMBaseAdapter<XiaoHaoAllPlayerList> {

    /**
     * Host activity, used as context for dialogs, strings and API calls, and refreshed after a
     * successful recycle.
     */
    public XiaoHaoRecycleActivity recycleActivity;

    /**
     * Passed into every TradeRecycleDialog; these stay null until setData has been called.
     */
    public String sourceTag;
    public String sourceName;
    /**
     * Holds the most recently built dialog; the success callback dismisses whatever this field
     * holds when the response arrives.
     */
    public TradeRecycleDialog recycleDialog;


    public BuyXiaoHaoRecycleAdapter(XiaoHaoRecycleActivity recycleActivity) {
        super(recycleActivity);
        this.recycleActivity = recycleActivity;
        setNoMoreTip(recycleActivity.getString(R.string.no_more_tip_1));
    }

    @Override
    public int getItemViewType(int position, XiaoHaoAllPlayerList xiaoHaoAllPlayerList) {
        // The view type comes from the item itself, though onCreate inflates the same layout
        // whatever the type.
        return xiaoHaoAllPlayerList.getViewType();
    }

    /**
     * The dialog takes its values as strings in the order coupon, point, amount, which differs
     * from this method's parameter order; e.g. amount 12.5f becomes "12.5".
     */
    public final void showRecycleDialog(XiaoHaoAllPlayerList item, float amount, int coupon, int point) {
        recycleDialog = new TradeRecycleDialog(recycleActivity,
                item,
                String.valueOf(coupon),
                String.valueOf(point),
                String.valueOf(amount),
                sourceTag,
                sourceName);
        recycleDialog.setUserChooseRecycle(new TradeRecycleDialog.UserChooseRecycleListener() {
            @Override
            public void onChooseRecycle(boolean checked, String couponDeduction, String pointDeduction, String payType, String buyerContact, String mobile) {
                // Only a checked choice sends the request; otherwise nothing happens and the
                // dialog stays as it is.
                if (checked) {
                    String tradeId = String.valueOf(item.getId());

                    ProgressDialogUtils.showWaiting(recycleActivity);
                    GameApi.getInstance().recycleXiaoHao(recycleActivity, tradeId, couponDeduction, pointDeduction, payType, buyerContact, mobile, new ApiCallback<JBeanBase>() {
                        @Override
                        public void onFail(int errCode, String errMsg) {
                            // On failure the waiting dialog is hidden, but the recycle dialog
                            // stays open and no message is shown.
                            ProgressDialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onSuccess(JBeanBase jBeanBase) {
                            ProgressDialogUtils.dismissProgressDialog();
                            recycleDialog.dismiss();
                            // A non-empty server message is shown; otherwise the stock success
                            // string is used.
                            if (!isEmptyText(jBeanBase.getMsg())) {
                                ToastUtil.show(recycleActivity, jBeanBase.getMsg());
                            } else {
                                ToastUtil.show(recycleActivity, recycleActivity.getString(R.string.trumpet_recycling_succeeded));
                            }
                            // The activity reloads its data so the list reflects the recycled
                            // account.
                            recycleActivity.onRefresh();

                        }
                    });
                }
            }
        });
        recycleDialog.show();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_xiao_hao_all_player_recycle));
    }

    /**
     * Must run before a row is tapped, or the dialog receives null for both values.
     */
    public void setData(String tag, String sourceName) {
        this.sourceTag = tag;
        this.sourceName = sourceName;
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivImgPic)
        ImageView ivImgPic;
        @BindView(R.id.tvGameTitle)
        TextView tvGameTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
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
            XiaoHaoAllPlayerList item = getItem(position);
            if (item == null)
                return;

            String gameName = item.getGameName();
            String gameIcon = item.getGameIcon();
            String nickname = item.getNickname();
            // With an empty or null icon, no image is loaded into ivImgPic.
            if (!isEmptyText(gameIcon)) {
                ImageLoader.loadPlain(recycleActivity, gameIcon, ivImgPic);
            }

            tvGameTitle.setText(item.getTitle());

            // The subtitle row is hidden when the text is null or empty and shown otherwise.
            if (TextUtils.isEmpty(item.getSubTitle())) {
                tvSubTitle.setVisibility(View.GONE);
            } else {
                tvSubTitle.setVisibility(View.VISIBLE);
                tvSubTitle.setText(item.getSubTitle());
            }


            tvXiaoHao.setText(String.format(recycleActivity.getString(R.string.trumpet_placeholder), nickname));

            BeanStatus statusInfo = item.getStatusInfo();
            if (statusInfo != null) {
                String color = statusInfo.getColor();
                String statusText = statusInfo.getStr();
                // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on a string it cannot parse.
                tvXiaoHaoStatus.setTextColor(Color.parseColor(color));
                tvXiaoHaoStatus.setText(statusText);
            }

            // The first click passes and others within 500 ms are dropped, so a double tap starts
            // only one pay-sum request.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            xiaoHaoRecycle(item);
                        }
                    });
        }
    }

    // 号回收
    public void xiaoHaoRecycle(XiaoHaoAllPlayerList item) {

        // A null item returns before the waiting dialog is shown, so no dialog is left open.
        if (item == null) {
            return;
        }
        ProgressDialogUtils.showWaiting(recycleActivity);
        String xiaoHaoId = String.valueOf(item.getId());

        // The pay-sum lookup is keyed by the account id as a string.
        GameApi.getInstance().getPaySum(recycleActivity, xiaoHaoId, String.valueOf(2), new ApiCallback<JBeanXiaoHaoPaySum>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the waiting dialog closes and the server's error message is shown.
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(recycleActivity, errMsg);
            }

            @Override
            public void onSuccess(JBeanXiaoHaoPaySum dataBean) {
                ProgressDialogUtils.dismissProgressDialog();
                // If the response or its data is null, the waiting dialog closes and no recycle
                // dialog appears.
                if (dataBean != null) {
                    PaySumBean paySumBean = dataBean.getData();
                    if (paySumBean != null) {
                        float amount = paySumBean.getPaySum();
                        // The recycle coupon value comes from getRecyclePtb and the point value
                        // from getRecycleGold.
                        int coupon = paySumBean.getRecyclePtb();
                        int point = paySumBean.getRecycleGold();
                        showRecycleDialog(item, amount, coupon, point);
                    }
                }
            }
        });
    }
}
