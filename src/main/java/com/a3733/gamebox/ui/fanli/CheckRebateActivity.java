/*
 * Collects a rebate application for one game and forwards it to SubmitRebateActivity. The screen
 * works on a single BeanFanli. It is either passed in or built around a chosen BeanGame, and every
 * picker writes into it. Picking a game or an alternate account returns through onActivityResult,
 * and both use the same request code. Each result triggers refreshView, which redraws the form.
 * Picking a date, or refreshing with a date already set, calls fetchPayAmount. That method asks
 * the server for the pay sum of that day and enables submit only when a sum comes back. submit
 * checks the fields in a fixed order and is blocked while that query is in flight.
 */
package com.a3733.gamebox.ui.fanli;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.BuyXiaoHaoAllPlayerChooseAccountAdapter;
import com.a3733.gamebox.bean.BeanConfigKefu;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanDayPay;
import com.a3733.gamebox.bean.JBeanFanli;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.bean.JBeanXiaoHaoAllPlayer;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.account.MyProfileActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoAllPayerChooseAccountActivity;
import com.a3733.gamebox.widget.InputLayout;
import com.a3733.gamebox.widget.RadiusTextView;
import com.a3733.gamebox.widget.TextActionProvider;
import com.a3733.gamebox.widget.dialog.DatePickerDialog;
import com.a3733.gamebox.widget.dialog.GetQQTipDialog;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.HomeConfig;
import app.user.UserManager;

import app.util.ChannelVisibility;
import app.util.ViewStyler;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class CheckRebateActivity extends BaseActivity implements DatePickerDialog.OnDatePickListener {

    /**
     * Shared by the game chooser and the account chooser; onActivityResult tells the two apart by
     * result code, not by request code.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Distinct from the plain "item" key, which carries a BeanGame instead; initData looks for
     * this key first.
     */
    public static final String EXTRA_FANLI_ITEM = "item_fanli";

    @BindView(R.id.inputGame)
    InputLayout inputGame;
    @BindView(R.id.inputGameXiaoHao)
    InputLayout inputGameXiaoHao;
    @BindView(R.id.inputAccount)
    InputLayout inputAccount;
    @BindView(R.id.inputTime)
    InputLayout inputTime;
    @BindView(R.id.btnSubmit)
    RadiusTextView btnSubmit;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.inputQQ)
    InputLayout inputQQ;

    @BindView(R.id.btnGetQQ)
    TextView btnGetQQ;
    @BindView(R.id.btnHelp)
    TextView btnHelp;
    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.tvFanliContent)
    TextView tvFanliContent;

    /**
     * True from the moment fetchPayAmount fires until either callback runs; submit returns
     * silently while it is set.
     */
    private boolean requesting;

    /**
     * Built on the first tap of the date field and then reused, so the date limits and the
     * listener are set only once.
     */
    private DatePickerDialog datePickerDialog;
    private JBeanFanli.BeanFanli fanli;

    private String xhId;// 小号ID

    /**
     * Logged-out users are sent to login instead, and a null game only shows a toast; in both
     * cases this screen is not opened.
     */
    public static void start(Activity activity, BeanGame beanGame) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.start(activity);
            return;
        }
        if (beanGame == null) {
            ToastUtil.showToast(activity, activity.getString(R.string.please_select_a_rebate_game));
            return;
        }

        Intent intent = new Intent(activity, CheckRebateActivity.class);
        intent.putExtra("item", beanGame);
        activity.startActivity(intent);
    }

    /**
     * Used when editing an existing application; it has the same login and null guards as the game
     * variant.
     */
    public static void start(Activity activity, JBeanFanli.BeanFanli fanli) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.start(activity);
            return;
        }
        if (fanli == null) {
            ToastUtil.showToast(activity, activity.getString(R.string.rebate_information_cannot_be_blank));
            return;
        }
        Intent intent = new Intent(activity, CheckRebateActivity.class);
        intent.putExtra(EXTRA_FANLI_ITEM, fanli);
        activity.startActivity(intent);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.rebate_application);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_rebate;
    }

    /**
     * When both extras are missing the screen finishes with a toast. When the intent itself is
     * null, fanli stays null, and later code that dereferences it would fail.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            fanli = (JBeanFanli.BeanFanli) intent.getSerializableExtra(EXTRA_FANLI_ITEM);
            if (fanli == null) {
                BeanGame beanGame = (BeanGame) getIntent().getSerializableExtra("item");
                if (beanGame == null) {
                    ToastUtil.showToast(mActivity, getString(R.string.rebate_game_cannot_be_empty));
                    finish();
                    return;
                }
                // A fresh bean wraps the chosen game, so every later step can rely on fanli rather
                // than on the raw game.
                fanli = new JBeanFanli.BeanFanli();
                fanli.setGame(beanGame);
            }
        }
    }

    /**
     * Restricts the QQ field to digits, then lets refreshView fill in the rest of the form.
     */
    private void initView() {
        tvService.setText(R.string.please_fill_in_the_information_accurately);

        BeanConfigKefu kefuConfig = HomeConfig.getInstance().getKefu();
        if (kefuConfig != null) {
            tvTip.append(kefuConfig.getQq());
        }

        inputQQ.setInputType(InputType.TYPE_CLASS_NUMBER);

        refreshView();
    }

    /**
     * A progress dialog covers the request. A failed call shows the plain tip dialog. Missing data
     * or an empty QQ shows the tip dialog with a button that leads to the profile screen.
     * Otherwise the stored QQ is written into the field.
     */
    private void loadUserQq() {
        ProgressDialogUtils.showWaiting(mActivity);
        GameApi.getInstance().getUserInfoEx(mActivity, new ApiCallback<JBeanUserEx>() {
            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();

                new GetQQTipDialog(mActivity).show();
            }

            @Override
            public void onSuccess(JBeanUserEx bean) {
                ProgressDialogUtils.dismissProgressDialog();

                BeanUserEx data = bean.getData();
                if (data == null) {
                    showQqTipDialog(true);
                    return;
                }

                String qq = data.getQq();
                if (isEmptyText(qq)) {
                    showQqTipDialog(true);
                } else {
                    inputQQ.setText(qq);
                }
            }
        });

    }

    /**
     * For view type 13 the game id is sent as null, so only the app id identifies the game. The
     * app id is sent as a string, and a missing xhId is sent as an empty string.
     */
    private void fetchPayAmount(String time) {
        BeanGame game = fanli.getGame();
        requesting = true;
        GameApi.getInstance().getMyDayPay(mActivity,
                game.getViewType() == 13 ? null : game.getId(),
                game.getAppId() + "",
                xhId == null ? "" : xhId,
                time,
                new ApiCallback<JBeanDayPay>() {
                    // A failure disables submit, hides the amount and rebate content lines, and
                    // clears the stored sum so no earlier value carries forward.
                    @Override
                    public void onFail(int code, String msg) {
                        requesting = false;
                        btnSubmit.setEnabled(false);
                        String amountStr = "0" + getString(R.string.yuan);
                        String amountText = getString(R.string.recharge_amount) + amountStr;
                        ViewStyler.highlightText(tvAmount, amountText, amountStr, R.color.color_f00000);
                        tvFanliContent.setVisibility(View.GONE);
                        tvAmount.setVisibility(View.GONE);
                        fanli.setSum(null);
                    }

                    @Override
                    public void onSuccess(JBeanDayPay bean) {
                        requesting = false;

                        JBeanDayPay.DataBean data = bean.getData();
                        if (data != null) {
                            String sum = data.getSum();
                            // Submit is enabled only when the server returns a non-empty sum; an
                            // empty sum leaves the button disabled even though the call succeeded.
                            btnSubmit.setEnabled(!isEmptyText(sum));

                            tvAmount.setVisibility(View.VISIBLE);
                            // The label and the sum are joined, and only the sum part is
                            // highlighted in red.
                            String amountText = getString(R.string.recharge_amount) + sum;
                            ViewStyler.highlightText(tvAmount, amountText, sum, R.color.color_f00000);

                            String rebateContent = data.getRebateContent(); // 返利内容
                            // The sum is kept on the bean so that it travels to the submit screen.
                            fanli.setSum(sum);
                            if (isEmptyText(rebateContent)) {
                                tvFanliContent.setVisibility(View.GONE);
                            } else {
                                tvFanliContent.setVisibility(View.VISIBLE);
                                tvFanliContent.setText(Html.fromHtml(data.getRebateContent()));
                            }
                        } else {
                            fanli.setSum(null);
                            tvFanliContent.setVisibility(View.GONE);
                            btnSubmit.setEnabled(false);
                            tvAmount.setVisibility(View.GONE);
                            String amountStr = "0" + getString(R.string.yuan);
                            String amountText = getString(R.string.recharge_amount) + amountStr;
                            ViewStyler.highlightText(tvAmount, amountText, amountStr, R.color.color_f00000);
                        }
                    }
                });
    }

    /**
     * Runs at start-up and after each chooser result. It finishes the screen if the user has
     * logged out in the meantime, then redraws every field from fanli.
     */
    private void refreshView() {
        if (!UserManager.getInstance().isLoggedIn()) {
            finish();
            return;
        }

        if (fanli.getGame() != null) {
            inputGame.setText(fanli.getGame().getTitle());
        }

        // State 4 locks the game field by hiding its arrow and making it non-clickable.
        if (fanli.getState() == 4) {
            inputGame.setShowArrow(false);
            inputGame.setClickable(false);
        }

        // Game, account and time are filled only through pickers, never by typing.
        inputGame.setEditable(false);
        inputAccount.setText(UserManager.getInstance().getUsername());
        inputAccount.setEditable(false);
        inputTime.setEditable(false);

        if (!isEmptyText(fanli.getPayDate()))
            inputTime.setText(fanli.getPayDate());

        inputQQ.setText(fanli.getContact());

        // An amount of 0 hides the amount line; any other value is shown with the unit, e.g. 30
        // becomes "30" plus the yuan text.
        if (fanli.getAmount() != 0) {
            tvAmount.setVisibility(View.VISIBLE);
            String sum = fanli.getAmount() + getString(R.string.yuan);
            String amountText = getString(R.string.recharge_amount) + sum;
            ViewStyler.highlightText(tvAmount, amountText, sum, R.color.color_f00000);
        } else {
            tvAmount.setVisibility(View.GONE);
        }

        if (!isEmptyText(fanli.getRebateContent())) {
            tvFanliContent.setVisibility(View.VISIBLE);
            tvFanliContent.setText(Html.fromHtml(fanli.getRebateContent()));
        } else {
            tvFanliContent.setVisibility(View.GONE);
        }

        // When a date is already present, the amount is queried again, so changing the game or the
        // account refreshes the sum for the same day.
        String time = inputTime.getText();
        if (!isEmptyText(time)) {
            fetchPayAmount(time);
        }
    }

    /**
     * The checks run in a fixed order: date, alternate account, QQ (focused and shown with an
     * inline error), then any pending amount query. Only after all of them pass are the date and
     * the contact written into fanli and the bean forwarded.
     */
    private void submit() {
        String time = inputTime.getText();
        if (isEmptyText(time)) {
            ToastUtil.showToast(mActivity, getString(R.string.please_select_a_date));
            return;
        }

        String account = inputGameXiaoHao.getText();
        if (isEmptyText(account)) {
            ToastUtil.showToast(mActivity, getString(R.string.please_select_a_trumpet));
            return;
        }

        String qq = inputQQ.getText();
        if (isEmptyText(qq)) {
            inputQQ.setFocus();
            inputQQ.setError(getString(R.string.please_enter_qq_number));
            return;
        }

        if (requesting) {
            return;
        }

        fanli.setPayDate(time);
        fanli.setContact(qq);
        SubmitRebateActivity.start(mActivity, fanli);
    }

    /**
     * ClickGuard drops taps that arrive too soon after the previous one, so a double tap does not
     * open two screens or two dialogs.
     */
    @OnClick({R.id.inputGame, R.id.inputGameXiaoHao, R.id.inputTime, R.id.btnGetQQ, R.id.btnHelp, R.id.btnSubmit, R.id.tvFanliContent})
    public void onCLick(View view) {
        if (ClickGuard.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.inputGame:
                ActivityUtils.startActivityForResult(mActivity, ChooseGameActivity.class, REQUEST_CODE);
                break;
            case R.id.inputGameXiaoHao:
                if (fanli != null) {
                    // The account chooser receives the whole bean so it can list accounts for the
                    // current game.
                    XiaoHaoAllPayerChooseAccountActivity.startByFanLi(mActivity, fanli, REQUEST_CODE);
                }
                break;
            case R.id.inputTime:
                if (datePickerDialog == null) {
                    datePickerDialog = new DatePickerDialog(mActivity);
                    // The allowed range is the last seven days up to now. 1000 * 60 * 60 * 24 * 7
                    // = 604,800,000 ms, which still fits in an int.
                    long nowMilliseconds = System.currentTimeMillis();
                    datePickerDialog.setMaxDate(nowMilliseconds);
                    datePickerDialog.setMinDate(nowMilliseconds - 1000 * 60 * 60 * 24 * 7);
                    datePickerDialog.setOnDatePickerListener(this);
                }
                datePickerDialog.show();
                break;
            case R.id.btnGetQQ:
                loadUserQq();
                break;
            case R.id.btnHelp:
                showQqTipDialog(false);
                break;
            case R.id.btnSubmit:
                submit();
                break;
            case R.id.tvFanliContent:
                // Opens the rebate guide with argument 1.
                FanliGuideActivity.start(mActivity, 1);
                break;
        }
    }

    /**
     * With needSet true, the dialog gets an orange "set up" button that opens the profile screen;
     * with false it is the plain tip dialog.
     */
    private void showQqTipDialog(boolean needSet) {
        if (needSet) {
            new GetQQTipDialog(mActivity)
                    .setButtonText(getString(R.string.set_up2))
                    .setButtonTextColor(getResources().getColor(R.color.orange_normal))
                    .setOnButtonClickListener(new GetQQTipDialog.ButtonClickListener() {
                        @Override
                        public void onButtonClick(View view) {
                            ActivityUtils.startActivity(mActivity, MyProfileActivity.class);
                        }
                    }).show();
        } else {
            new GetQQTipDialog(mActivity).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Channels where isCpsChannel is true get no extra menu. For the others, the action provider's
     * text is emptied so only the service icon shows, and tapping it opens the service center
     * behind the same fast-click guard.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!ChannelVisibility.isCpsChannel(mActivity)) {
            getMenuInflater().inflate(R.menu.menu_fanli, menu);
            MenuItem item = menu.findItem(R.id.action_guide);
            TextActionProvider menuItem = (TextActionProvider) MenuItemCompat.getActionProvider(item);
            menuItem.setText("");
            menuItem.setIconRes(R.mipmap.ic_service);
            menuItem.setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A game result clears the alternate account field when the newly chosen title differs
        // from the one shown, because that account belonged to the previous game.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            BeanGame beanGame = (BeanGame) data.getSerializableExtra("item");
            if (beanGame != null) {
                // 游戏改变后需要清空上次数据
                if (!beanGame.getTitle().equals(inputGame.getText())) {
                    inputGameXiaoHao.setText("");
                }

                fanli.setGame(beanGame);
                refreshView();
            }
        }

        // An account result stores the chosen id as a string in both xhId and the bean.
        // refreshView then runs fetchPayAmount again for the date already chosen.
        if (requestCode == REQUEST_CODE && resultCode == BuyXiaoHaoAllPlayerChooseAccountAdapter.RESULT_CODE_ALL_PLAYER_ACCOUNT && data != null) {
            JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList allPlayerBean =
                    (JBeanXiaoHaoAllPlayer.DataBean.XiaoHaoAllPlayerList) data.getSerializableExtra("all_player_account_bean");
            if (allPlayerBean != null) {
                String nickname = allPlayerBean.getNickname();
                xhId = String.valueOf(allPlayerBean.getId());
                fanli.setXiaoHaoNickName(nickname);
                fanli.setXhId(xhId);
                inputGameXiaoHao.setText(nickname);
                refreshView();
            }
        }
    }

    @Override
    public void onDatePick(Dialog dialog, int year, int month, int day) {
        // Month and day are zero-padded, e.g. 2024, 3, 5 gives "2024-03-05"; month is used as
        // delivered by the picker with no +1 shift.
        String date = year + "-" + (month < 10 ? ("0" + month) : month) + "-" + (day < 10 ? ("0" + day) : day);
        // The date goes into the field first, so refreshView and submit later read the same value
        // that this query uses.
        inputTime.setText(date);
        fetchPayAmount(date);
    }

}
