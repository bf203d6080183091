/*
 * Shows one game-transfer record, passed in as a serialized intent extra, and asks the server for
 * an extra accumulated-sum string. start packs the record under EXTRA_RECORD_KEY, and
 * readIntentData casts it back into record. onCreate binds the views with ButterKnife and then
 * calls loadSumCount and initView, which both read record. initView sets the other fields directly
 * from the record, while the sum row appears only when the request returns a non-empty string.
 */
package com.a3733.gamebox.ui.zhuanyou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanStatus;
import com.a3733.gamebox.bean.JBeanZhuanyouRecord;
import com.a3733.gamebox.bean.JBeanZhuanyouRecordSum;
import com.a3733.gamebox.ui.BaseActivity;

import app.image.ImageLoader;

import app.api.ApiCallback;
import app.api.GameApi;

import app.util2.ActivityUtils;

/**
 * 转游详情
 */
public class ZhuanyouDetailActivity extends BaseActivity {

    /**
     * Intent extra key shared by start and readIntentData; the two must stay equal or record comes
     * back null.
     */
    public static final String EXTRA_RECORD_KEY = "TRANS_FORM_DETAIL";
    public JBeanZhuanyouRecord.DataBean.ListBean record;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvDescribe)
    TextView tvDescribe;
    @BindView(R.id.tvConsumeChargePoint)
    TextView tvConsumeChargePoint;
    @BindView(R.id.tvEncourageMent)
    TextView tvEncourageMent;
    @BindView(R.id.tvCondition)
    TextView tvCondition;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvAreaServer)
    TextView tvAreaServer;
    @BindView(R.id.tvRoleName)
    TextView tvRoleName;
    @BindView(R.id.tvRoleId)
    TextView tvRoleId;
    @BindView(R.id.tvQq)
    TextView tvQq;
    @BindView(R.id.ll_sumCount)
    LinearLayout ll_sumCount;
    @BindView(R.id.tvSumCount)
    TextView tvSumCount;

    public static void start(Context context, JBeanZhuanyouRecord.DataBean.ListBean record) {
        Intent intent = new Intent(context, ZhuanyouDetailActivity.class);
        intent.putExtra(EXTRA_RECORD_KEY, record);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.tour_details);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trans_form_game_detail;
    }

    @Override
    public void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The cast matches the type that start put in; an intent without the extra gives null
            // here.
            record = (JBeanZhuanyouRecord.DataBean.ListBean)
                    intent.getSerializableExtra(EXTRA_RECORD_KEY);
        }
    }

    /*
    * 累计
    * */
   public final void loadSumCount() {
        // Sends the record id in its string form, so an id of 42 goes out as "42".
        GameApi.getInstance().getZhuanyouRecordRmb(mActivity, String.valueOf(record.getId()),new ApiCallback<JBeanZhuanyouRecordSum>() {
            @Override
            public void onSuccess(JBeanZhuanyouRecordSum result) {
                // The reply can arrive after the screen has closed, so the callback stops before
                // touching the views of a dead activity.
                if (ActivityUtils.isActivityDead(mActivity))
                    return;
                if(result.getData()==null)
                    return;
                String sumStr = result.getData().getSumStr();
                // Only a non-empty sum reveals the row; a null data block, an empty string or a
                // failed call (onFail does nothing) leave ll_sumCount with the visibility the
                // layout gave it.
                if (!isEmpty(sumStr)){
                    ll_sumCount.setVisibility(View.VISIBLE);
                    tvSumCount.setText(sumStr);
                }

            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }

    public final void initView() {
        String area = record.getGameArea();
        String roleName = record.getGameRoleName();
        String roleId = record.getGameRoleId();
        String qq = record.getContact();
        String describe = record.getEditorRemark();
        // An empty editor remark hides the description view instead of showing blank text.
        if (!isEmpty(describe)) {
            tvDescribe.setText(describe);
        } else {
            tvDescribe.setVisibility(View.GONE);
        }
        tvAccount.setText(record.getUsername());
        tvAreaServer.setText(area);
        tvRoleName.setText(roleName);
        // Only the role id gets a placeholder string when null; the area, role name and contact
        // are set as they arrive.
        tvRoleId.setText(roleId == null ? getString(R.string.nothing) : roleId);
        tvQq.setText(qq);

        BeanGame game = record.getGame();
        if (game != null) {
            String icon = game.getTitlepic();
            String title = game.getTitle();
            tvTitle.setText(title);
            // Without an icon URL the image view keeps its layout default.
            if (null != icon) {
                ImageLoader.loadPlain(mActivity,icon, ivIcon);
            }
        }

        BeanStatus status = record.getStatus();
        if (status != null) {
            String statusStr = status.getStr();
            String color = status.getColor();
            tvStatus.setText(statusStr == null ? "" : statusStr);
            // The colour string must be in a form that Color.parseColor accepts, such as
            // "#FF8800", or the call throws IllegalArgumentException.
            if (color != null) {
                tvStatus.setTextColor(Color.parseColor(color));
            }
        }

        JBeanZhuanyouRecord.DataBean.ListBean.RuleBean rule = record.getRule();
        if (rule != null) {
            int zyd = rule.getZyd();
            String content = rule.getContent();
            String rmb = rule.getRmbStr();

            // The spot_1 resource must hold a format placeholder that takes an int; for example,
            // zyd 30 is written into that placeholder.
            tvConsumeChargePoint.setText(String.format(getString(R.string.spot_1), zyd));
            tvEncourageMent.setText(content == null ? "" : content);
            tvCondition.setText(rmb == null ? "" : rmb);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the two calls below, because both write to the bound views.
        ButterKnife.bind(this);

        loadSumCount();
        initView();
    }


}
