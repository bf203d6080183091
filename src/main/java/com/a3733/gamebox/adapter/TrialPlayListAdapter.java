/*
 * Lists trial-play tasks, one row each, showing the game icon, name, reward highlighted in orange,
 * time, and a button label, enabled state and tag icon picked from the task's status code. Tapping
 * a row opens the detail screen for that task's id. joinTrial and claimReward send the take-trial
 * and take-reward requests, keep a waiting dialog up until the callback, toast the server's
 * message on success, and refresh the list when the host is a TrialPlayActivity.
 */
package com.a3733.gamebox.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseActivity;
import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.trial_play.JBeanTrialPlayList;
import com.a3733.gamebox.ui.trial_play.TrialPlayActivity;
import com.a3733.gamebox.ui.trial_play.TrialPlayDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.ApiCallback;
import app.api.GameApi;

import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

/**
 * 试玩列表适配器
 */
public class TrialPlayListAdapter extends HMBaseAdapter<JBeanTrialPlayList.TrialPlayBean> {

    /**
     * Kept with its HMBaseActivity type for image loading, API calls and the TrialPlayActivity
     * check.
     */
    public HMBaseActivity baseActivity;
    /**
     * Status codes 0 to 5 returned by getTrialStatus and matched in onBind.
     */
    public static final int STATUS_UNCLAIMED = 0;
    public static final int STATUS_UNDERWAY = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_FULL = 3;
    public static final int STATUS_CAN_GET = 4;
    public static final int STATUS_END = 5;

    public TrialPlayListAdapter(HMBaseActivity activity) {
        super(activity);
        baseActivity = activity;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_trial_play));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivGameIcon) ImageView ivGameIcon;
        @BindView(R.id.tvGameName) TextView tvGameName;
        @BindView(R.id.tvAward) TextView tvAward;
        @BindView(R.id.tvTime) TextView tvTime;
        @BindView(R.id.btn) TextView btn;
        @BindView(R.id.ivTag) ImageView ivTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // A null bean leaves the row untouched, including any earlier click subscription.
            JBeanTrialPlayList.TrialPlayBean bean = getItem(position);
            if (bean != null) {
                ImageLoader.loadRounded(baseActivity, bean.getTitlepic(),
                        ivGameIcon, 8.0F, R.drawable.shape_place_holder);
                tvGameName.setText(bean.getGameTitle());
                // The reward value is placed into HTML markup so that only the value is coloured
                // orange.
                tvAward.setText(Html.fromHtml(
                        "奖励：<font color=#FF4D00>" + bean.getTaskReward() + "</font>"));
                tvTime.setText(bean.getTaskTime());

                // The button is enabled only for unclaimed (0) and claimable (4). Full reuses the
                // unclaimed icon and claimable reuses the in-progress icon. A code outside 0–5
                // leaves the text, enabled state and icon from the last bind.
                switch (bean.getTrialStatus()) {
                    case STATUS_UNCLAIMED:
                        btn.setText("立即试玩>>");
                        btn.setEnabled(true);
                        ivTag.setImageResource(R.mipmap.ic_trial_play_unclaimed);
                        break;
                    case STATUS_UNDERWAY:
                        btn.setText("进行中");
                        btn.setEnabled(false);
                        ivTag.setImageResource(R.mipmap.ic_trial_play_doing);
                        break;
                    case STATUS_FINISH:
                        btn.setText("已完成");
                        btn.setEnabled(false);
                        ivTag.setImageResource(R.mipmap.ic_trial_play_finish);
                        break;
                    case STATUS_FULL:
                        btn.setText("人数已满");
                        btn.setEnabled(false);
                        ivTag.setImageResource(R.mipmap.ic_trial_play_unclaimed);
                        break;
                    case STATUS_CAN_GET:
                        btn.setText("领取奖励");
                        btn.setEnabled(true);
                        ivTag.setImageResource(R.mipmap.ic_trial_play_doing);
                        break;
                    case STATUS_END:
                        btn.setText("已结束");
                        btn.setEnabled(false);
                        ivTag.setImageResource(R.mipmap.ic_trial_play_end);
                        break;
                }

                // The click captures this bind's bean; throttleFirst lets only the first click in
                // each 500 ms window through, so a double tap opens one detail screen.
                RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                TrialPlayDetailActivity.start(baseActivity, bean.getId());
                            }
                        });
            }
        }
    }

    /**
     * Shows the waiting dialog, then closes it in both callbacks; a failure only closes it and
     * shows no message.
     */
    public final void joinTrial(String id) {
        ProgressDialogUtils.showWaiting(baseActivity);
        GameApi.getInstance().takeTrial(baseActivity, id, new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int ret, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanBase bean) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(baseActivity, bean.getMsg());
                // Only a TrialPlayActivity host reloads; any other host keeps showing its stale
                // status.
                if (baseActivity instanceof TrialPlayActivity) {
                    ((TrialPlayActivity) baseActivity).onRefresh();
                }
            }
        });
    }

    /**
     * Same flow as joinTrial, but sends the reward request for the given task id.
     */
    public final void claimReward(String id) {
        ProgressDialogUtils.showWaiting(baseActivity);
        GameApi.getInstance().takeTrialReward(baseActivity, id, new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int ret, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanBase bean) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(baseActivity, bean.getMsg());
                if (baseActivity instanceof TrialPlayActivity) {
                    ((TrialPlayActivity) baseActivity).onRefresh();
                }
            }
        });
    }
}
