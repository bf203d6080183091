/*
 * Shows a read-only detail view of one rebate application that arrives through the intent. start
 * packs the bean under the "item" key, initData reads it back into fanli, and onCreate then calls
 * initView. initView uses fanli throughout, so the bean must be set before initView runs. It maps
 * the state code and remark text onto the error area, fills each field from the bean, and wires
 * the submit button to pass the same bean on to CheckRebateActivity.
 */
package com.a3733.gamebox.ui.fanli;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanFanli;
import com.a3733.gamebox.ui.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.user.HomeConfig;
import app.user.UserManager;

import calendar.lunar.DateUtil;

public class BtnFanliDetailActivity extends BaseActivity {

    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTip)
    TextView tvTip;

    @BindView(R.id.layoutError)
    View layoutError;
    @BindView(R.id.tvErrorMsg)
    TextView tvErrorMsg;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvServer)
    TextView tvServer;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvRoleName)
    TextView tvRoleName;
    @BindView(R.id.tvRoleId)
    TextView tvRoleId;
    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvItem)
    TextView tvItem;
    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.tvExtra)
    TextView tvExtra;
    @BindView(R.id.tvSubmitTime)
    TextView tvSubmitTime;

    @BindView(R.id.btnSubmit)
    TextView btnSubmit;

    private JBeanFanli.BeanFanli fanli;

    /**
     * The "item" key must match the one initData reads back.
     */
    public static void start(Context context, JBeanFanli.BeanFanli fanli) {
        Intent intent = new Intent(context, BtnFanliDetailActivity.class);
        intent.putExtra("item", fanli);
        context.startActivity(intent);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.application_details);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fanli_detail;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        fanli = (JBeanFanli.BeanFanli) intent.getSerializableExtra("item");
    }

    private void initView() {
        ImageLoader.loadPlain(mActivity, fanli.getTitlepic(), ivIcon);
        tvTitle.setText(fanli.getTitle());
        // The support QQ is appended, so it follows whatever text the layout already gives tvTip.
        tvTip.append(HomeConfig.getInstance().getKefu().getQq());

        layoutError.setVisibility(4 == fanli.getState() || 3 == fanli.getState() ? View.VISIBLE : View.GONE);
        btnSubmit.setVisibility(View.GONE);
        tvState.setText(fanli.getStatusStr());

        // Both branches set the visibility, so the editor remark decides it at this point: the
        // area is shown with the remark text when there is one and hidden when it is empty.
        if (isEmptyText(fanli.getEditorRemark())) {
            layoutError.setVisibility(View.GONE);
        } else {
            tvErrorMsg.setText(fanli.getEditorRemark());
            layoutError.setVisibility(View.VISIBLE);
        }

        // State 1 is checked last and wins: the error area is forced visible with a gray wait
        // message that replaces any remark shown above.
        if (1 == fanli.getState()) {
            layoutError.setVisibility(View.VISIBLE);
            tvErrorMsg.setText(R.string.please_wait_patiently);
            tvErrorMsg.setTextColor(getResources().getColor(R.color.gray100));
        }

        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
        // one without a leading #, so only a non-empty color from the bean reaches it.
        if (!isEmptyText(fanli.getStatusColor())) {
            tvState.setTextColor(Color.parseColor(fanli.getStatusColor()));
        }


        tvServer.setText(fanli.getGameArea());
        tvAccount.setText(UserManager.getInstance().getUsername());
        tvRoleName.setText(fanli.getGameRoleName());
        tvRoleId.setText(fanli.getGameRoleId());
        // The amount and the unit string are joined with no separator, e.g. an amount of 30 gives
        // "30" followed by the localized yuan text.
        tvAmount.setText(String.format("%s%s", fanli.getAmount(), getString(R.string.yuan)));
        tvTime.setText(fanli.getPayDate());
        tvItem.setText(fanli.getRebateContent());
        tvQQ.setText(fanli.getContact());
        tvExtra.setText(fanli.getUserRemark());
        tvSubmitTime.setText(DateUtil.format(fanli.getCreateTime(), DateUtil.DATE_TIME_PATTERN));

        // throttleFirst keeps the first click in each 500 ms window and drops the rest, so a
        // double tap opens a single application screen; buildGameBean runs on the bean before it
        // is handed over.
        RxView.clicks(btnSubmit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        fanli.buildGameBean();
                        CheckRebateActivity.start(mActivity, fanli);
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

}
