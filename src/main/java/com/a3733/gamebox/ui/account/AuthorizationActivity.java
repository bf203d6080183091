/*
 * Handles an authorization request that arrives as an intent URI carrying action, packageName and
 * gameName query parameters, and returns the logged-in user's token to the requesting package by
 * broadcast. initData either reads the request parameters for a logged-in user or reroutes the
 * launch, to MainActivity or through a rebuilt action URI, and closes. refreshAuthView runs on
 * create, on resume and on each new intent, switching between the authorize panel and the login
 * prompt; a successful login runs it again. Pressing the button sends the broadcast and then moves
 * the task to the background.
 */
package com.a3733.gamebox.ui.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.util.URLSpanUtil;
import com.bumptech.glide.Glide;

import app.image.ImageLoader;

import app.api.ApiEndpoints;

import app.user.AppPrefs;
import app.user.UserManager;

import model.ImageUrl;

import transform.CircleCropTransform;

import imageoptions.ImageOptions;

/**
 * 授权页面
 */
public class AuthorizationActivity extends BaseActivity {

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGame)
    TextView tvGame;
    @BindView(R.id.tvExchange)
    TextView tvExchange;
    @BindView(R.id.tvBtn)
    TextView tvBtn;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.llAuthLogin)
    LinearLayout llAuthLogin;
    @BindView(R.id.llNoLogin)
    LinearLayout llNoLogin;

    public static final String GAME_NAME = "game_name";

    /**
     * Both are read from the intent URI; authorization does nothing while requestPackageName is
     * empty.
     */
    public String requestAction;

    public String requestPackageName;


    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("");
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authorization;
    }

    @Override
    public void initData() {
        if (getIntent() == null) {
            finish();
            return;
        }

        boolean isLoginState = UserManager.getInstance().isLogin();
        // A logged-in user with a data URI keeps this screen: the request parameters are read and
        // the rerouting below is skipped.
        if (isLoginState) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                requestAction = uri.getQueryParameter("action");
                requestPackageName = uri.getQueryParameter("packageName");
                return;
            }
        }

        boolean launchBySchemeEnabled = AppPrefs.getInstance().isLaunchBySchemeEnabled();
        boolean isTaskRoot = isTaskRoot();
        // Reached when the user is logged out or the intent has no URI. Outside the task root with
        // scheme launches disabled, only a logged-out user is redirected to MainActivity with the
        // raw URI string.
        if (!isTaskRoot && !launchBySchemeEnabled) {
            if (!UserManager.getInstance().isLogin()) {
                MainActivity.start(this, null, getIntent().getData().toString());
                finish();
            }
        } else {
            // Otherwise the incoming URI string, or an empty string if there is none, becomes the
            // data parameter of a new action URI. That URI is launched in a new task and this
            // screen closes.
            String data = getIntent().getData() != null ? getIntent().getData().toString() : "";
            Uri uriBack = new Uri.Builder().scheme("a3733").authority("action").appendQueryParameter("data", data).build();
            Intent intent = new Intent();
            intent.setData(uriBack);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    public final void loadAvatar(String avatar) {
        ImageOptions options = new ImageOptions()
                .placeholder(R.drawable.shape_oval_gray)
                .error(R.mipmap.img_user_default)
                .transform(new CircleCropTransform());
        // The suffix asks the image host for a styled square version of the avatar before Glide
        // crops it to a circle.
        ImageUrl url = ImageLoader.buildUrlWithSuffix(avatar, "?x-oss-process=style/square_middle");
        Glide.with(mActivity).load(url).apply(options).into(ivAvatar);
    }

    /**
     * Reads the request parameters again from the current intent, so a URI delivered through
     * onNewIntent is used. With isNeedLogin true, a logged-out user is sent straight to login.
     */
    public final void refreshAuthView(boolean isNeedLogin) {
        boolean isLoginState = UserManager.getInstance().isLogin();
        if (isLoginState) {
            BeanUser beanUser = UserManager.getInstance().getUser();
            loadAvatar(beanUser.getAvatar());
            tvName.setText(beanUser.getNickname());
            Uri uri = getIntent().getData();
            if (uri != null) {
                requestAction = uri.getQueryParameter("action");
                requestPackageName = uri.getQueryParameter("packageName");
                String gameName = uri.getQueryParameter("gameName");
                if (!TextUtils.isEmpty(gameName)) {
                    // The game name is formatted into the prompt; without one, the label keeps its
                    // layout text.
                    tvGame.setText(String.format(getString(R.string.please_allow_to_access_your_master_data), gameName));
                }
            }
            llAuthLogin.setVisibility(View.VISIBLE);
            llNoLogin.setVisibility(View.GONE);
        } else {
            llAuthLogin.setVisibility(View.GONE);
            llNoLogin.setVisibility(View.VISIBLE);
            if (isNeedLogin) {
                login();
            }
        }
    }

    @OnClick(R.id.tvBtn)
    public void authorization() {
        // setPackage limits the broadcast to the requesting app, so without a package name nothing
        // is sent.
        if (TextUtils.isEmpty(requestPackageName)) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(requestAction);
        intent.putExtra("token", UserManager.getInstance().getToken());
        intent.setPackage(requestPackageName);
        sendBroadcast(intent);
        // Uses the overridden back handling, which sends the task behind and closes this screen.
        onBackPressed();
    }

    @OnClick({R.id.llNoLogin, R.id.tvLogin})
    public void login() {
        UserManager.getInstance().login(this, false, new UserManager.LoginCallback() {
            @Override
            public void onLogin(BeanUser user) {
                // Passes false, so the refresh itself never starts another login.
                refreshAuthView(false);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // moveTaskToBack(true) moves the whole task behind, even when this is not the root
        // activity, and finish then removes this screen.
        moveTaskToBack(true);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The agreement URL is inserted into HTML, and URLSpanUtil makes its links open in
        // WebViewActivity.
        tvAgreement.setText(Html.fromHtml(String.format(getString(R.string.sign_in_and_agree1), ApiEndpoints.HelpPages.agreementUrl())));
        URLSpanUtil.process(tvAgreement, -13071149, false, new URLSpanUtil.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                WebViewActivity.start(mActivity, url);
            }
        });
        refreshAuthView(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAuthView(false);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would keep returning the first intent and refreshAuthView
        // would read the old URI.
        setIntent(intent);
        refreshAuthView(false);
    }
}
