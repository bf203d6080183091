/*
 * Lists a player's accounts for selection. Tapping a row hands the chosen account back to the
 * calling activity with RESULT_CODE_ALL_PLAYER_ACCOUNT and finishes that activity. fromFanli, set
 * through setIsFromFanli, switches both the row label and the click path. When it is set, the
 * account is returned at once. Otherwise the pay sum for the account id is fetched first, and the
 * item and its pay sum are returned together under the two extra keys. Row icons come from the
 * listed URL or, failing that, from the installed app with the matching package name.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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

import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class BuyXiaoHaoAllPlayerChooseAccountAdapter extends HMBaseAdapter<JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList> {

    /**
     * ALL_PLAYER_ACCOUNT_BEAN and ALL_PLAYER_ACCOUNT_PAY_SUM name the extras in the result Intent,
     * and the receiving side must read them with the same keys.
     */
    public static final String ALL_PLAYER_ACCOUNT_BEAN = "all_player_account_bean";
    public static final String ALL_PLAYER_ACCOUNT_PAY_SUM = "all_player_account_pay_sum";
    public static final int RESULT_CODE_ALL_PLAYER_ACCOUNT = 3;
    /**
     * The flag is read both at bind time and at click time. Changing it after rows are bound
     * alters what their clicks do at once, but their labels only change once the rows are rebound.
     */
    public boolean fromFanli;

    public BuyXiaoHaoAllPlayerChooseAccountAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHoler(inflateView(parent, R.layout.item_xiao_hao_all_player_choose_account_and_recycle));
    }

    public void setIsFromFanli(boolean isFromFanli) {
        fromFanli = isFromFanli;
    }

    public class ViewHoler extends HMBaseViewHolder {

        @BindView(R.id.ivImgPic)
        ImageView ivImgPic;
        @BindView(R.id.tvGameTitle)
        TextView tvGameTitle;
        @BindView(R.id.tvXiaoHao)
        TextView tvXiaoHao;
        @BindView(R.id.tvXiaoHaoStatus)
        TextView tvXiaoHaoStatus;

        public ViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList recycleList = getItem(position);
            if (recycleList != null) {
                String gameName = recycleList.getGameName();
                String gameIcon = recycleList.getGameIcon();
                String userName = recycleList.getNickname();
                BeanStatus statusInfo = recycleList.getStatusInfo();
                // A null status leaves the status view as a recycled row last set it. The colour
                // is applied only when non-empty, and a malformed colour string makes
                // Color.parseColor throw.
                if (statusInfo != null) {
                    String color = statusInfo.getColor();
                    String statusText = statusInfo.getStr();
                    if (!isEmptyText(color)) {
                        tvXiaoHaoStatus.setTextColor(Color.parseColor(color));
                    }

                    tvXiaoHaoStatus.setText(statusText);
                }
                // In the fanli mode the raw nickname is shown; otherwise it is wrapped in the
                // trumpet_placeholder format.
                if (fromFanli) {
                    tvXiaoHao.setText(userName);
                } else {
                    tvXiaoHao.setText(String.format(activity.getString(R.string.trumpet_placeholder), userName));
                }
                // The remote icon wins. Without one, the icon of the installed app with that
                // package name is used. If that package is not installed, the lookup exception is
                // caught and printed and the image stays unchanged.
                if (!isEmptyText(gameIcon)) {
                    ImageLoader.loadPlain(activity, gameIcon, ivImgPic);
                } else {
                    String pkg = recycleList.getPkgName();
                    if (!isEmptyText(pkg)) {
                        PackageManager pm = activity.getPackageManager();
                        try {
                            Drawable drawable = pm.getApplicationIcon(pm.getApplicationInfo(pkg, 0));
                            ivImgPic.setImageDrawable(drawable);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                tvGameTitle.setText(gameName);

                // Only non-null items get a click subscription, and each subscription carries the
                // item captured at this bind.
                RxView.clicks(itemView)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new ItemClickConsumer(recycleList));
            }
        }

        /**
         * Holds the row's item so the click handler works on the data bound with that row rather
         * than re-reading the adapter position.
         */
        public class ItemClickConsumer implements Consumer<Object> {

            private final JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList item;

            public ItemClickConsumer(JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList item) {
                this.item = item;
            }

            @Override
            public void accept(Object o) throws Exception {
                // The id is only used by the pay-sum request path below.
                int id = item.getId();
                if (fromFanli) {
                    Intent data = new Intent();
                    // putExtra accepting the item means the list type is Serializable or
                    // Parcelable, and the same holds for the pay-sum bean further down.
                    data.putExtra(ALL_PLAYER_ACCOUNT_BEAN, item);

                    activity.setResult(RESULT_CODE_ALL_PLAYER_ACCOUNT, data);
                    activity.finish();
                } else {
                    // The waiting dialog opens before the request and is dismissed in both
                    // callbacks, so it never outlives the call's outcome.
                    ProgressDialogUtils.showWaiting(activity);
                    // The account id travels as a string, and the second argument is passed as the
                    // string "1".
                    GameApi.getInstance().getPaySum(activity, String.valueOf(id),
                            String.valueOf(1), new ApiCallback<JBeanXiaoHaoPaySum>() {
                                @Override
                                public void onFail(int failCode, String msg) {
                                    ProgressDialogUtils.dismissProgressDialog();
                                    ToastUtil.showToast(activity, msg);
                                }

                                @Override
                                public void onSuccess(JBeanXiaoHaoPaySum bean) {
                                    ProgressDialogUtils.dismissProgressDialog();
                                    // When the response or its data is null, the dialog closes but
                                    // nothing is returned and the activity stays open.
                                    if (bean != null) {
                                        JBeanXiaoHaoPaySum.PaySumBean paySumBean = bean.getData();
                                        if (paySumBean != null) {
                                            Intent data = new Intent();
                                            data.putExtra(ALL_PLAYER_ACCOUNT_BEAN, item);
                                            data.putExtra(ALL_PLAYER_ACCOUNT_PAY_SUM, paySumBean);

                                            activity.setResult(RESULT_CODE_ALL_PLAYER_ACCOUNT, data);
                                            activity.finish();
                                        }
                                    }
                                }
                            });
                }
            }
        }

    }
}
