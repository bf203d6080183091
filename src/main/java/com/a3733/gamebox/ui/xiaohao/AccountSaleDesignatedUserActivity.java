/*
 * Lets the seller name the player who may buy the account. Every edit of the user-name field sends
 * a checkUserInfo request. A successful check shows the matching user's avatar and name and
 * enables the commit button. A failed check disables the button and, when the server gives a
 * message, shows it next to the typed name. Committing passes the name to
 * AccountSaleSecActivity.instance.showSellerNotice. The static instance field exposes this screen
 * to other classes in the same way.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanAccountInfo;
import com.a3733.gamebox.ui.BaseActivity;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.ClickGuard;

/**
 * 指定买号人
 */
public class AccountSaleDesignatedUserActivity extends BaseActivity {

    @BindView(R.id.viewStatusBar)
    View viewStatusBar;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.llError)
    LinearLayout llError;
    @BindView(R.id.tvUserNameNoExit)
    TextView tvUserNameNoExit;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    /**
     * Assigned in onCreate so that other screens can reach the current screen; nothing in this
     * class clears it.
     */
    public static AccountSaleDesignatedUserActivity instance;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.designated_player_for_sale);
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_sale_designated_user;
    }

    @Override
    public void initData() {
    }

    public final void submit() {
        // Emptiness is checked again here, apart from the button's enabled state.
        String userName = getInputText(etUserName);
        if (isEmptyText(userName)) {
            ToastUtil.show(this, getString(R.string.please_fill_in_the_user_name_of_the_specified_player));
            return;
        }

        // If no AccountSaleSecActivity instance exists, a valid name leads to no visible action.
        if (AccountSaleSecActivity.instance != null) {
            AccountSaleSecActivity.instance.showSellerNotice(context, userName);
        }
    }

    @OnClick({R.id.btnCommit})
    public void onClick(View v) {
        // Taps that come too close to the previous one are ignored, so submit does not run twice.
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btnCommit:
                submit();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtils.setStatusBarDark(context, true);
        instance = this;

        // The spacer view takes the height of the status bar, so that the content starts below it
        // when the status bar is transparent.
        if (transparentStatusBar) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewStatusBar.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = DisplayUtil2.getStatusBarHeight(getResources());
            }
            viewStatusBar.setLayoutParams(layoutParams);
        }

        // The button starts disabled and becomes enabled only after a user check succeeds.
        btnCommit.setEnabled(false);
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // One check request is sent per edit, including when the field becomes empty;
                // there is no delay or debounce.
                String userName = getInputText(etUserName);
                GameApi.getInstance().checkUserInfo(context, userName, new ApiCallback<JBeanAccountInfo>() {
                    @Override
                    public boolean isShowLoading() {
                        return false;
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Any failure disables commit and hides the user card. The error row
                        // appears only when the server sent a non-empty message.
                        btnCommit.setEnabled(false);
                        llUserInfo.setVisibility(View.GONE);
                        if (!isEmptyText(msg)) {
                            llError.setVisibility(View.VISIBLE);
                            // This shows the name that was captured when the request was sent,
                            // which may differ from the field's current text.
                            tvUserNameNoExit.setText(userName);
                            tvMsg.setText(msg);
                        } else {
                            llError.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(JBeanAccountInfo jBeanAccountInfo) {
                        // Commit is enabled on any success, even when no user data came back and
                        // the card stays hidden.
                        btnCommit.setEnabled(true);
                        llError.setVisibility(View.GONE);
                        if (jBeanAccountInfo != null && jBeanAccountInfo.getData() != null) {
                            llUserInfo.setVisibility(View.VISIBLE);
                            ImageLoader.loadSquareSmall(context, jBeanAccountInfo.getData().getAvatar(), ivIcon);
                            tvUserName.setText(jBeanAccountInfo.getData().getUserName());
                        } else {
                            llUserInfo.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }
}
