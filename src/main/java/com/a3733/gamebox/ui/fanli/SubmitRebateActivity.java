/*
 * Fills a rebate application form from a JBeanFanli.BeanFanli and sends it with
 * GameApi.submitRebate. start checks the login and the item before building the intent, and
 * parseIntent stores that item in fanli. onCreate closes the screen when fanli is null and
 * otherwise prefills the fields. onClick checks the required inputs in a fixed order and hands
 * them to submit. submit adds the game ids, the sub-account id and the pay date taken from fanli.
 */
package com.a3733.gamebox.ui.fanli;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanFanli;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;

import app.api.ApiCallback;
import app.api.GameApi;
import app.core.RxBus;
import app.user.UserManager;
import app.util2.ClickGuard;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * Last step of a rebate application. The game, sub-account, date and contact were chosen on the
 * check screen; here the user adds the server, role name, role id and a remark and submits. On
 * success the rebate screen is told to show the application record.
 */
public class SubmitRebateActivity extends BaseActivity {

    /**
     * Key for the serializable application item, written by start and read in parseIntent.
     */
    public static final String EXTRA_FANLI = "item_fanli";

    @BindView(R.id.game_name_edit)
    TextView gameNameEdit;
    @BindView(R.id.game_xiaohao_tv)
    TextView gameXiaohaoTv;
    @BindView(R.id.recharge_date_edit)
    TextView rechargeDateEdit;
    @BindView(R.id.game_server_edit)
    EditText gameServerEdit;
    @BindView(R.id.game_role_edit)
    EditText gameRoleEdit;
    @BindView(R.id.game_role_id_edit)
    EditText gameRoleIdEdit;
    @BindView(R.id.contact_edit)
    EditText contactEdit;
    @BindView(R.id.apply_remark_edit)
    EditText applyRemarkEdit;

    public JBeanFanli.BeanFanli fanli;

    /**
     * A logged-out user is sent to login instead, and a null item opens nothing.
     */
    public static void start(Activity activity, JBeanFanli.BeanFanli fanli) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.start(activity);
            return;
        }
        if (fanli == null) {
            return;
        }
        Intent intent = new Intent(activity, SubmitRebateActivity.class);
        intent.putExtra(EXTRA_FANLI, fanli);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rebate_apply;
    }

    @Override
    public void parseIntent() {
        fanli = (JBeanFanli.BeanFanli) getIntent().getSerializableExtra(EXTRA_FANLI);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an item there is nothing to show or submit, so the screen closes before any
        // field is read.
        if (fanli == null) {
            finish();
            return;
        }
        BeanGame game = fanli.getGame();
        // Game, sub-account and date are display-only TextViews. A null game shows an empty name
        // here and sends empty ids in submit.
        gameNameEdit.setText(game == null ? "" : game.getTitle());
        gameXiaohaoTv.setText(fanli.getXiaoHaoNickName());
        rechargeDateEdit.setText(fanli.getPayDate());
        // The contact comes prefilled but stays editable and is checked again on submit.
        contactEdit.setText(fanli.getContact());
        // A rejected application (state 4) comes back with what was sent last time.
        gameServerEdit.setText(fanli.getGameArea());
        gameRoleEdit.setText(fanli.getGameRoleName());
        gameRoleIdEdit.setText(fanli.getGameRoleId());
        applyRemarkEdit.setText(fanli.getUserRemark());
    }

    @OnClick(R.id.submit_btn)
    public void onClick(View v) {
        // A second tap inside the guard's window is ignored, so one tap sends one request.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Fields are checked top to bottom and only the first empty one is reported. For example,
        // with both server and role name empty, only the server prompt is shown.
        String server = getInputText(gameServerEdit);
        if (TextUtils.isEmpty(server)) {
            ToastUtil.showToast(activity, getString(R.string.please_enter_regional_service));
            return;
        }
        String roleName = getInputText(gameRoleEdit);
        if (TextUtils.isEmpty(roleName)) {
            ToastUtil.showToast(activity, getString(R.string.please_enter_the_role_name));
            return;
        }
        String roleId = getInputText(gameRoleIdEdit);
        if (TextUtils.isEmpty(roleId)) {
            ToastUtil.showToast(activity, getString(R.string.please_enter_the_role_id));
            return;
        }
        String contact = getInputText(contactEdit);
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.showToast(activity, getString(R.string.please_enter_qq_number));
            return;
        }
        // The remark is the only optional field and is sent even when empty.
        submit(server, roleName, roleId, contact, getInputText(applyRemarkEdit));
    }

    public final void submit(String server, String roleName, String roleId, String contact, String remark) {
        // A null game does not stop the request; game id and app id go out as empty strings.
        BeanGame game = fanli.getGame();
        String gameId = game == null ? "" : game.getId();
        String appId = game == null ? "" : game.getAppId();
        // The waiting dialog is dismissed in both callbacks, so every answer to the request closes
        // it.
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().submitRebate(activity, gameId, appId, fanli.getXhId(), fanli.getPayDate(),
                server, roleName, roleId, contact, remark, new ApiCallback<JBeanBase>() {
                    @Override
                    public void onSuccess(JBeanBase bean) {
                        ProgressDialogUtils.dismissProgressDialog();
                        ToastUtil.showToast(activity, bean.getMsg());
                        // Posted only on success; a failure keeps the form open with the user's
                        // input so it can be sent again.
                        RxBus.getDefault().post("rebate_record");
                        finish();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                        // The server's failure message is shown as it is, and the screen stays
                        // open.
                        ToastUtil.showToast(activity, msg);
                    }
                });
    }
}
