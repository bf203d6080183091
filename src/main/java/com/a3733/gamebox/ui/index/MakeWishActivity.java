/*
 * Sends a game wish from three text fields. The submit button is debounced, then submit requires a
 * game name, then a login. Only then does it call the wish endpoint with the name, link and note,
 * and the screen closes only when the server accepts the wish.
 */
package com.a3733.gamebox.ui.index;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.ApiCallback;
import app.api.GameApi;
import app.user.UserManager;
import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.ToastUtil;

/**
 * "Make a wish" from an empty search: the user names a game the store lacks (and may add a
 * link and a note); the wish goes to game/submitCrackWish. Logged-in users only.
 */
public class MakeWishActivity extends BaseActivity {

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etUrl)
    EditText etUrl;
    @BindView(R.id.etContent)
    EditText etContent;

    public static void start(Context context) {
        // A null context starts nothing.
        if (context == null) {
            return;
        }
        ActivityUtils.startIntent(context, new Intent(context, MakeWishActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_wish;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.make_wish);
        super.setupToolbar(toolbar);
    }

    @OnClick(R.id.btnSubmit)
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        submit();
    }

    public final void submit() {
        String gameName = getInputText(etName);
        // An empty name puts the focus and an error hint on the name field and sends nothing.
        if (isTextEmpty(gameName)) {
            etName.requestFocus();
            etName.setError(getString(R.string.please_enter_the_game_name));
            return;
        }
        // The login check follows the name check, so the login screen opens only for a wish that
        // could be sent.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }
        // Link and note are optional and go out as typed, empty ones included.
        GameApi.getInstance().submitCrackWish(gameName, getInputText(etUrl), getInputText(etContent), activity,
                new ApiCallback<JBeanBase>() {
                    @Override
                    public void onSuccess(JBeanBase result) {
                        ToastUtil.show(activity, result.getMsg());
                        finish();
                    }

                    // A failed send leaves the screen open with all three fields as typed.
                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }
}
