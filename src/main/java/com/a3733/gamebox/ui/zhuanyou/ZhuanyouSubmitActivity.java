/*
 * Collects a transfer application for one game and, optionally, one rule, both passed in as intent
 * extras, and sends it. start refuses a null game and launches with request code 1; readIntentData
 * unpacks the extras and derives ruleId, and initView fills the fixed account and game fields and
 * the rule text. On submit the form is checked in a fixed order and posted. On success the screen
 * returns RESULT_OK and posts a "trans_form" bus event, then shows a dialog that closes it. A QQ
 * helper fetches the user's stored QQ or explains how to set one.
 */
package com.a3733.gamebox.ui.zhuanyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.bean.JBeanZhuanyouRule;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.MyProfileActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.widget.InputLayout;
import com.a3733.gamebox.widget.TextActionProvider;
import com.a3733.gamebox.widget.dialog.GetQQTipDialog;
import com.a3733.gamebox.widget.dialog.SelectServerPanel;

import app.api.ApiCallback;
import app.api.GameApi;
import app.core.RxBus;

import app.user.UserManager;

import app.util.ChannelVisibility;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.DialogUtil;
import app.util2.InputMethodUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * 转游申请
 */
public class ZhuanyouSubmitActivity extends BaseActivity {

    /**
     * Extra keys read back in readIntentData; the rule extra may be null.
     */
    public static final String EXTRA_GAME = "GAME";
    public static final String EXTRA_RULE = "RULE";
    @BindView(R.id.inputAccount)
    InputLayout inputAccount;
    @BindView(R.id.inputGame)
    InputLayout inputGame;
    @BindView(R.id.inputServer)
    InputLayout inputServer;
    @BindView(R.id.inputRoleName)
    InputLayout inputRoleName;
    @BindView(R.id.inputRoleId)
    InputLayout inputRoleId;
    @BindView(R.id.inputQQ)
    InputLayout inputQQ;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.btnHelp)
    TextView btnHelp;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.btnGetQQ)
    TextView btnGetQQ;
    public BeanGame game;
    public JBeanZhuanyouRule.DataBean.ListBean rule;
    /**
     * Stays null when no rule was passed, and is sent to the server as it is.
     */
    public String ruleId;
    public SelectServerPanel serverPanel;

    public static void start(Activity activity, BeanGame game, JBeanZhuanyouRule.DataBean.ListBean bean) {
        // A null game is stopped here with a toast, so a screen opened through start always has a
        // game for submitApplication to read.
        if(null == game) {
            ToastUtil.showMessage(activity, activity.getString(R.string.missing_parameter));
            return;
        }
        Intent intent = new Intent(activity, ZhuanyouSubmitActivity.class);
        intent.putExtra(EXTRA_GAME, game);
        intent.putExtra(EXTRA_RULE, bean);
        // Request code 1 lets the caller receive the RESULT_OK set after a successful submit.
        activity.startActivityForResult(intent, 1);
    }

    @OnClick({R.id.btnGetQQ, R.id.btnHelp, R.id.tvSubmit})
    public void OnClick(View v) {
        // One guard covers all three buttons, so a fast second tap on any of them is dropped.
        if (ClickGuard.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.btnGetQQ:
                loadQq();
                break;
            case R.id.btnHelp:
                showQQTipDialog(false);
                break;
            case R.id.tvSubmit:
                submitApplication();
                break;
        }
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.fill_in_travel_information);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trans_form_game_apply_for;
    }

    @Override
    public void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            game = (BeanGame) intent.getSerializableExtra(EXTRA_GAME);
            rule = (JBeanZhuanyouRule.DataBean.ListBean) intent.getSerializableExtra(EXTRA_RULE);
            if (null != rule)
                ruleId = String.valueOf(rule.getId());
        }
    }

    public final void showServerPanel() {
        // The panel is built once and reused; each selection writes the chosen server name into
        // the server field.
        if (serverPanel == null) {
            serverPanel = new SelectServerPanel(mActivity);
            serverPanel.setData(null);
            serverPanel.setOnSelectedServerListener(new SelectServerPanel.OnServerSelectedListener() {
                @Override
                public void onServerSelected(String serverName) {
                    inputServer.setText(serverName);
                }
            });
        }
        // The keyboard is hidden first so it does not cover the panel.
        InputMethodUtils.hideSoftInput(mActivity, getWindow().getDecorView());
        serverPanel.show();
    }

    public final void loadQq() {
        GameApi.getInstance().getUserInfoEx(mActivity, new ApiCallback<JBeanUserEx>() {
            @Override
            public void onSuccess(JBeanUserEx result) {
                BeanUserEx userEx = result.getData();
                // A missing data block and an empty QQ both lead to the dialog whose button opens
                // the profile screen, where a QQ can be set.
                if (userEx == null) {
                    showQQTipDialog(true);
                    return;
                }
                String qq = userEx.getQq();
                if (isEmpty(qq)) {
                    showQQTipDialog(true);
                } else {
                    inputQQ.setText(qq);
                }
            }

            @Override
            public void onFail(int errCode, String msg) {
                // On failure only the plain tip dialog is shown, without the profile button.
                new GetQQTipDialog(mActivity).show();
            }
        });
    }

    public final void submitApplication() {
        // Every field is trimmed, so input made only of spaces counts as empty.
        String account = inputAccount.getText().trim();
        String gameName = inputGame.getText().trim();
        String server = inputServer.getText().trim();
        String roleName = inputRoleName.getText().trim();
        String roleId = inputRoleId.getText().trim();
        String qq = inputQQ.getText().trim();

        // Checks run in the order account, game, server, role name, then QQ, and stop at the first
        // empty field with an error and focus on it; the role id is never checked and may be sent
        // empty.
        if (TextUtils.isEmpty(account)) {
            inputAccount.setError(getString(R.string.please_enter_the_transit_account));
            inputAccount.setFocus();
            return;
        }

        if (TextUtils.isEmpty(gameName)) {
            inputGame.setError(getString(R.string.please_enter_a_tour_game));
            inputGame.setFocus();
            return;
        }

        if (TextUtils.isEmpty(server)) {
            inputServer.setError(getString(R.string.please_enter_the_transfer_in_zone_service));
            inputServer.setFocus();
            return;
        }

        if (TextUtils.isEmpty(roleName)) {
            inputRoleName.setError(getString(R.string.please_enter_the_transfer_in_role_name));
            inputRoleName.setFocus();
            return;
        }

        if (TextUtils.isEmpty(qq)) {
            inputQQ.setError(getString(R.string.please_enter_qq_number));
            inputQQ.setFocus();
            return;
        }

        // The waiting dialog is dismissed in both callbacks, so every reply clears it.
        ProgressDialogUtils.showWaiting(mActivity);
        GameApi.getInstance().submitZhuanyou(mActivity, game.getId(), server, roleName, roleId, ruleId, qq,
                new ApiCallback<JBeanBase>() {
                    @Override
                    public void onSuccess(JBeanBase result) {
                        ProgressDialogUtils.dismissProgressDialog();
                        // This result reaches the caller through the request code given in start.
                        setResult(Activity.RESULT_OK, null);
                        // the transfer centre turns to its record and reloads it
                        RxBus.getDefault().post("trans_form");
                        String msg = result.getMsg();
                        // The server's message is preferred, and only an empty one falls back to
                        // the built-in text.
                        if (isEmpty(msg))
                            msg = getString(R.string.transit_application_submitted);
                        DialogUtil.showDialogAndFinish(mActivity, null, msg);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                    }
                });
    }

    public final void showQQTipDialog(boolean isShouldFill) {
        // true adds a button leading to the profile screen; false shows the plain tip, which the
        // help button uses.
        if (isShouldFill) {
            new GetQQTipDialog(mActivity)
                    .setButtonText(getString(R.string.set_up2))
                    .setButtonTextColor(getResources().getColor(R.color.orange_normal))
                    .setOnButtonClickListener(new GetQQTipDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(View v) {
                            ActivityUtils.startActivity(mActivity, MyProfileActivity.class);
                        }
                    })
                    .show();
        } else {
            new GetQQTipDialog(mActivity).show();
        }
    }

    public final void initView() {
        // Account and game come from the signed-in user and the passed game, so the user cannot
        // edit them.
        inputAccount.setEditable(false);
        inputGame.setEditable(false);

        if (null != game) {
            String name = game.getTitle();
            inputGame.setText(name == null ? "" : name);
        }

        BeanUser user = UserManager.getInstance().getCurrentUser();
        if (null != user) {
            String username = user.getUsername();
            inputAccount.setText(username == null ? "" : username);
        }

        if (null != rule) {
            String content = rule.getContent();
            tvTips.setText(content == null ? "" : content);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open server panel first and leaves the screen only when no panel is
        // shown.
        if (serverPanel != null && serverPanel.isShown()) {
            serverPanel.hide();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The customer-service entry is added only when ChannelVisibility.isCpsChannel returns
        // false; otherwise the menu stays as super builds it.
        if (!ChannelVisibility.isCpsChannel(mActivity)) {
            getMenuInflater().inflate(R.menu.menu_fanli, menu);
            MenuItem menuItem = menu.findItem(R.id.action_guide);
            TextActionProvider provider = (TextActionProvider) MenuItemCompat.getActionProvider(menuItem);
            // The text is cleared so the provider shows only the service icon.
            provider.setText("");
            provider.setIconRes(R.mipmap.ic_service);
            provider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickGuard.isFastClick())
                        return;

                    ServiceCenterActivity.start(mActivity);
                }
            });
        }
        return super.onCreateOptionsMenu(menu);
    }
}
