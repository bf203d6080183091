/*
 * Shows one trial-play task loaded by id and drives its single button. loadDetail fills the views
 * and hands the server's state to bindStatus. bindStatus stores that state in status and sets the
 * button text and whether it is enabled. onClick reads status to choose between takeTrial and
 * takeTrialReward, and both end in the same callback, which reloads the detail. The button stays
 * disabled until the first load arrives.
 */
package com.a3733.gamebox.ui.trial_play;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.trial_play.JBeanTrialPlayDetail;
import com.a3733.gamebox.ui.BaseActivity;

import app.api.ApiCallback;
import app.api.GameApi;
import app.image.ImageLoader;
import app.util2.ClickGuard;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * One trial-play task: game, reward, time and state. The button joins an unclaimed task or
 * collects the reward of a finished one; in every other state it is disabled. The screen reloads
 * after either action.
 */
public class TrialPlayDetailActivity extends BaseActivity {

    /**
     * The id is sent as a string, because start converts the int.
     */
    public static final String EXTRA_ID = "id";

    // Same states as the trial list
    public static final int STATUS_UNCLAIMED = 0;
    /**
     * Any value not named here is shown as ended by the default branch of bindStatus.
     */
    public static final int STATUS_UNDERWAY = 1;
    public static final int STATUS_FINISH = 2;
    public static final int STATUS_FULL = 3;
    public static final int STATUS_CAN_GET = 4;
    public static final int STATUS_END = 5;

    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.tvAward)
    TextView tvAward;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.btn)
    TextView btn;

    public String id;
    /**
     * -1 until the first detail arrives, so a click before then starts no request.
     */
    public int status = -1;

    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, TrialPlayDetailActivity.class);
        intent.putExtra(EXTRA_ID, String.valueOf(id));
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trial_play_detail;
    }

    @Override
    public void parseIntent() {
        id = getIntent().getStringExtra(EXTRA_ID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disabled until bindStatus knows the state.
        btn.setEnabled(false);
        loadDetail();
    }

    public final void loadDetail() {
        GameApi.getInstance().getTrialPlayDetail(activity, id, new ApiCallback<JBeanTrialPlayDetail>() {
            @Override
            public void onFail(int code, String msg) {
                // A failed load only shows a toast, and the views keep their old content.
                ToastUtil.show(activity, msg);
            }

            @Override
            public void onSuccess(JBeanTrialPlayDetail bean) {
                JBeanTrialPlayDetail.DataBean data = bean.getData();
                // With no data the screen stays as it was, and status is not changed.
                if (data == null) {
                    return;
                }
                ImageLoader.loadRounded(activity, data.getTitlepic(), ivGameIcon, 8.0F, R.drawable.shape_place_holder);
                tvGameName.setText(data.getGameTitle());
                // The reward is wrapped in a font tag so that only the value is coloured.
                tvAward.setText(Html.fromHtml("奖励：<font color=#FF4D00>" + data.getTaskReward() + "</font>"));
                tvTime.setText(data.getTaskTime());
                bindStatus(data.getTrialStatus());
            }
        });
    }

    /**
     * Stores the state first, because onClick decides by this field and not by the button.
     */
    public final void bindStatus(int status) {
        this.status = status;
        switch (status) {
            case STATUS_UNCLAIMED:
                btn.setText("立即试玩>>");
                btn.setEnabled(true);
                break;
            case STATUS_UNDERWAY:
                btn.setText("进行中");
                btn.setEnabled(false);
                break;
            case STATUS_FINISH:
                btn.setText("已完成");
                btn.setEnabled(false);
                break;
            case STATUS_FULL:
                btn.setText("人数已满");
                btn.setEnabled(false);
                break;
            case STATUS_CAN_GET:
                btn.setText("领取奖励");
                btn.setEnabled(true);
                break;
            // Covers STATUS_END and any value the server sends that is not listed.
            default:
                btn.setText("已结束");
                btn.setEnabled(false);
                break;
        }
    }

    @OnClick(R.id.btn)
    public void onClick(View v) {
        // A second tap that comes too soon is ignored, so one action is not sent twice.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Shared by both actions. On failure it only closes the waiting dialog; on success it also
        // shows the server message and reloads, which calls bindStatus with the new state.
        ApiCallback<JBeanBase> callback = new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanBase bean) {
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.show(activity, bean.getMsg());
                loadDetail();
            }
        };
        // Only these two states send a request. In every other state a tap does nothing.
        if (status == STATUS_UNCLAIMED) {
            ProgressDialogUtils.showWaiting(activity);
            GameApi.getInstance().takeTrial(activity, id, callback);
        } else if (status == STATUS_CAN_GET) {
            ProgressDialogUtils.showWaiting(activity);
            GameApi.getInstance().takeTrialReward(activity, id, callback);
        }
    }
}
