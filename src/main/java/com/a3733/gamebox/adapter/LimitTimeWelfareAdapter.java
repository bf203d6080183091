/*
 * Builds each row of a limited-time welfare list by inflating one sub-view per reward entry into
 * the row's container, styled by that entry's exchange status, and lets a logged-in user exchange
 * an entry whose status is exchangeable. onBind maps each status to text, color, size, margin,
 * background, gravity and visibility values, fills in progress and cost, then wires a throttled
 * click that checks isLoggedIn before calling receiveWelfare. receiveWelfare shows a waiting
 * dialog and calls the exchange API. Both of its callbacks dismiss the dialog and cast the host to
 * LimitTimeWelfareActivity to refresh, so the adapter must be built with that activity.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanLimitWelfare;
import com.a3733.gamebox.bean.BeanReceiveWelfare;
import com.a3733.gamebox.bean.JBeanReceiveWelfare;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.LimitTimeWelfareActivity;
import com.a3733.gamebox.widget.dialog.WelfareExchangeDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.UserManager;

import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

/**
 * Adapter whose items are time slots, each holding a list of reward entries; the four constants
 * below are the values compared against each entry's exStatus.
 */
public class LimitTimeWelfareAdapter extends HMBaseAdapter<BeanLimitWelfare.ListBean> {
    //未开启
    public static final int STATUS_NOT_STARTED = 0;
    //可兑换
    public static final int STATUS_EXCHANGE = 1;
    //已被抢
    public static final int STATUS_ROBBED = 2;
    //已兑换
    public static final int STATUS_REDEEMED = 3;

    public LimitTimeWelfareAdapter(Activity activity) {
        super(activity);
        this.transparentBackground = true;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int itemType) {
        // Every item type gets the same holder, since one row layout serves all slots.
        return new WelfareHolder(inflateView(parent, R.layout.item_limit_time_welfare));
    }

    public class WelfareHolder extends HMBaseViewHolder {
        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;

        public WelfareHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanLimitWelfare.ListBean item = getItem(position);
            if (item == null) return;
            // Holders are recycled, so the container is emptied first; without this, sub-views
            // from an earlier binding would pile up under the new ones.
            layoutItem.removeAllViews();

            String startTime = item.getStartTime();
            String endTime = item.getEndTime();
            List<BeanLimitWelfare.ListBean.InfoBean> beanList = item.getInfo();
            // A slot with no entries stays blank, because the container has already been cleared.
            if (beanList == null || beanList.isEmpty()) return;
            for (int i = 0; i < beanList.size(); i++) {
                BeanLimitWelfare.ListBean.InfoBean bean = beanList.get(i);
                if (bean == null) continue;
                int id = bean.getId();
                String goodsName = bean.getGoodsName();
                int exStatus = bean.getExStatus();
                int maxExNum = bean.getMaxExNum();
                int useGoldNum = bean.getUseGoldNum();
                int restNum = bean.getRestNum();

                // Unknown statuses leave every value at zero
                String statusStr = null;
                int tvTextColor = 0;
                int tvLeft = 0;
                int tvTextSize = 0;
                int welfareChangeBg = 0;
                int ivWelfareIconVisibility = 0;
                int tvWelfareNumVisibility = 0;
                int llWelfareGravity = 0;
                // Exchangeable entries get white 14 text with a 10dp margin and the "yes"
                // background; not-started entries show icon and cost with 12 text and a 3dp
                // margin; robbed and redeemed hide icon and cost and center the remaining label.
                switch (exStatus) {
                    case STATUS_NOT_STARTED:
                        tvLeft = DisplayUtil2.dpToPx(3.0F);
                        tvTextColor = activity.getResources().getColor(R.color.welfare_text);
                        statusStr = activity.getString(R.string.the_robbery_has_not_been_started_yet);
                        tvTextSize = 12;
                        welfareChangeBg = R.drawable.shape_welfare_change_bg_no_radius5;
                        llWelfareGravity = Gravity.CENTER_VERTICAL;
                        ivWelfareIconVisibility = View.VISIBLE;
                        tvWelfareNumVisibility = View.VISIBLE;
                        break;
                    case STATUS_EXCHANGE:
                        statusStr = activity.getString(R.string.exchange);
                        llWelfareGravity = Gravity.CENTER_VERTICAL;
                        tvTextColor = activity.getResources().getColor(R.color.white);
                        tvLeft = DisplayUtil2.dpToPx(10.0F);
                        tvTextSize = 14;
                        welfareChangeBg = R.drawable.shape_welfare_change_bg_yes_radius5;
                        ivWelfareIconVisibility = View.VISIBLE;
                        tvWelfareNumVisibility = View.VISIBLE;
                        break;
                    case STATUS_ROBBED:
                        tvTextSize = 12;
                        statusStr = activity.getString(R.string.it_has_been_robbed);
                        tvTextColor = activity.getResources().getColor(R.color.welfare_text);
                        tvLeft = DisplayUtil2.dpToPx(3.0F);
                        llWelfareGravity = Gravity.CENTER;
                        welfareChangeBg = R.drawable.shape_welfare_change_bg_no_radius5;
                        ivWelfareIconVisibility = View.GONE;
                        tvWelfareNumVisibility = View.GONE;
                        break;
                    case STATUS_REDEEMED:
                        tvTextSize = 12;
                        statusStr = activity.getString(R.string.redeemed);
                        tvTextColor = activity.getResources().getColor(R.color.welfare_text);
                        tvLeft = DisplayUtil2.dpToPx(3.0F);
                        llWelfareGravity = Gravity.CENTER;
                        welfareChangeBg = R.drawable.shape_welfare_change_bg_no_radius5;
                        ivWelfareIconVisibility = View.GONE;
                        tvWelfareNumVisibility = View.GONE;
                        break;
                }

                // With a null root, the sub-view's own root layout attributes are not applied, and
                // addView later gives it the container's default LinearLayout params.
                View view = LayoutInflater.from(activity).inflate(R.layout.item_limit_time_welfare_data, null);
                TextView tvWelfareTime = view.findViewById(R.id.tvWelfareTime);
                TextView tvTitle = view.findViewById(R.id.tvTitle);
                TextView tvRemain = view.findViewById(R.id.tvRemain);
                LinearLayout llWelfare = view.findViewById(R.id.llWelfare);
                ImageView ivWelfareIcon = view.findViewById(R.id.ivWelfareIcon);
                TextView tvWelfareNum = view.findViewById(R.id.tvWelfareNum);
                TextView tvWelfareTips = view.findViewById(R.id.tvWelfareTips);
                ProgressBar progressBar = view.findViewById(R.id.progressBar);
                View line = view.findViewById(R.id.line);

                tvWelfareTime.setText(String.format("%s-%s", startTime, endTime));
                // The start-end range shows only on the entry found at index 0, so each slot shows
                // its time once, at the top of its stack.
                tvWelfareTime.setVisibility(beanList.indexOf(bean) == 0 ? View.VISIBLE : View.GONE);

                tvTitle.setText(goodsName);
                // Claimed count is capacity minus remaining; for example maxExNum 10 and restNum 3
                // give 7, so the bar shows 7 of 10 and the text is formatted with 7 and 10.
                int robbed = maxExNum - restNum;

                progressBar.setMax(maxExNum);
                progressBar.setProgress(robbed);

                tvRemain.setText(String.format(activity.getString(R.string.robbed_placeholder), robbed, maxExNum));

                llWelfare.setBackgroundResource(welfareChangeBg);
                llWelfare.setGravity(llWelfareGravity);

                ivWelfareIcon.setVisibility(ivWelfareIconVisibility);
                tvWelfareNum.setText(String.valueOf(useGoldNum));
                tvWelfareNum.setTextColor(tvTextColor);
                tvWelfareNum.setVisibility(tvWelfareNumVisibility);

                // This overload takes scaled pixels; an unknown status passes 0 here.
                tvWelfareTips.setTextSize(tvTextSize);
                tvWelfareTips.setText(statusStr);
                tvWelfareTips.setTextColor(tvTextColor);

                // The cast depends on the tips view sitting inside a LinearLayout in the sub-view
                // layout; only the left margin changes, and it is reapplied so the new value takes
                // effect.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvWelfareTips.getLayoutParams();
                layoutParams.setMargins(tvLeft, 0, 0, 0);
                tvWelfareTips.setLayoutParams(layoutParams);

                // These values are captured by the click consumer below, so each sub-view's click
                // sees its own entry's status and id.
                int statusCopy = exStatus;
                int idCopy = id;
                // throttleFirst lets only the first click in each 500 ms window through, so a
                // quick double tap sends a single exchange request.
                RxView.clicks(llWelfare).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The login check runs for every status, so a logged-out user tapping any
                        // entry is sent to login, while only an exchangeable entry goes on to the
                        // request.
                        if (!isLoggedIn(true)) return;
                        if (statusCopy == STATUS_EXCHANGE) { //可兑换
                            receiveWelfare(idCopy);
                        }
                    }
                });

                // A divider follows every entry except the last one in the slot.
                if (i < beanList.size() - 1) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }

                layoutItem.addView(view);
            }
        }
    }

    /**
     * Sends the exchange request for one entry id; the waiting dialog stays up until one of the
     * two callbacks dismisses it.
     */
    public final void receiveWelfare(int id) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().raffleGoldExchange(activity, String.valueOf(id), new ApiCallback<JBeanReceiveWelfare>() {
            @Override
            public void onSuccess(JBeanReceiveWelfare jBeanReceiveWelfare) {
                ProgressDialogUtils.dismissProgressDialog();
                ((LimitTimeWelfareActivity) activity).onRefresh();
                String msg = jBeanReceiveWelfare.getMsg();
                BeanReceiveWelfare data = jBeanReceiveWelfare.getData();
                if (data != null) {
                    String goodsName = data.getGoodsName();
                    // The response's type field is what gets passed to the result dialog as the
                    // gift code.
                    String giftCode = data.getType();
                    new WelfareExchangeDialog(activity, goodsName, giftCode).show();
                } else {
                    // With no data in the response, only its message is shown.
                    ToastUtil.show(activity, msg);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
                ((LimitTimeWelfareActivity) activity).onRefresh();
            }
        });
    }

    /**
     * Returns the current login state; when not logged in and jumpToLogin is true it also opens
     * login for a result, yet still returns false, so the caller stops.
     */
    public final boolean isLoggedIn(boolean jumpToLogin) {
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        if (!isLogin && jumpToLogin) {
            LoginActivity.startForResult(activity);
        }
        return isLogin;
    }

}
