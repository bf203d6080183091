package com.a3733.gamebox.ui.etc;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.a3733.cwbgamebox.ui.mine.SetSecurityActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.BindPhoneActivity;
import com.a3733.gamebox.ui.account.ChangePasswordActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.widget.SettingItem;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import io.reactivex.functions.Consumer;

import app.user.AppUpdater;
import app.user.UserManager;
import app.util.PackageUtils;
import app.util2.ActivityUtils;
import app.util2.DialogUtil;
import app.util2.FileUtils;
import app.util2.ProgressDialogUtils;

/**
 * Settings: app preferences, account security (password, phone; login required), cache, update
 * check, about, account deletion and log-out. The account entries and log-out show only while a
 * user is logged in.
 */
public class SettingsActivity extends BaseActivity {

    public static final long CLICK_THROTTLE_MS = 500;

    @BindView(R.id.itemAppSettings)
    SettingItem itemAppSettings;
    @BindView(R.id.itemChangePassword)
    SettingItem itemChangePassword;
    @BindView(R.id.itemSetSecurity)
    SettingItem itemSetSecurity;
    @BindView(R.id.itemBindPhone)
    SettingItem itemBindPhone;
    @BindView(R.id.itemClearCache)
    SettingItem itemClearCache;
    @BindView(R.id.itemCheckUpdate)
    SettingItem itemCheckUpdate;
    @BindView(R.id.itemAboutUs)
    SettingItem itemAboutUs;
    @BindView(R.id.itemCloseAccount)
    SettingItem itemCloseAccount;
    @BindView(R.id.btnLogout)
    View btnLogout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.settings);
        super.setupToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemClearCache.setRightText(FileUtils.getCacheSize(activity));
        itemCheckUpdate.setRightText(String.format(getString(R.string.current_version1), PackageUtils.getSelfVersionName(activity)));
        bindClicks();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState();
    }

    public final void refreshLoginState() {
        int visibility = UserManager.getInstance().isLoggedIn() ? View.VISIBLE : View.GONE;
        itemChangePassword.setVisibility(visibility);
        itemSetSecurity.setVisibility(visibility);
        itemBindPhone.setVisibility(visibility);
        itemCloseAccount.setVisibility(visibility);
        btnLogout.setVisibility(visibility);
    }

    public final boolean requireLogin() {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return false;
        }
        return true;
    }

    public final void onThrottledClick(View view, final Runnable action) {
        RxView.clicks(view).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                action.run();
            }
        });
    }

    public void bindClicks() {
        onThrottledClick(itemAppSettings, new Runnable() {
            @Override
            public void run() {
                ActivityUtils.startActivity(activity, AppSettingsActivity.class);
            }
        });
        onThrottledClick(itemChangePassword, new Runnable() {
            @Override
            public void run() {
                if (requireLogin()) ActivityUtils.startActivity(activity, ChangePasswordActivity.class);
            }
        });
        onThrottledClick(itemSetSecurity, new Runnable() {
            @Override
            public void run() {
                if (requireLogin()) ActivityUtils.startActivity(activity, SetSecurityActivity.class);
            }
        });
        onThrottledClick(itemBindPhone, new Runnable() {
            @Override
            public void run() {
                if (requireLogin()) ActivityUtils.startActivity(activity, BindPhoneActivity.class);
            }
        });
        onThrottledClick(itemClearCache, new Runnable() {
            @Override
            public void run() {
                DialogUtil.showConfirm(activity, getString(R.string.ok_to_clear_the_cache), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProgressDialogUtils.showWaiting(activity);
                        FileUtils.clearCache(activity);
                        itemClearCache.setRightText(FileUtils.getCacheSize(activity));
                        ProgressDialogUtils.dismissProgressDialog();
                    }
                });
            }
        });
        onThrottledClick(itemCheckUpdate, new Runnable() {
            @Override
            public void run() {
                new AppUpdater(activity).checkUpdate();
            }
        });
        onThrottledClick(itemAboutUs, new Runnable() {
            @Override
            public void run() {
                ActivityUtils.startActivity(activity, AboutUsActivity.class);
            }
        });
        onThrottledClick(itemCloseAccount, new Runnable() {
            @Override
            public void run() {
                if (requireLogin()) ActivityUtils.startActivity(activity, CloseAccountActivity.class);
            }
        });
        onThrottledClick(btnLogout, new Runnable() {
            @Override
            public void run() {
                DialogUtil.showConfirm(activity, getString(R.string.are_you_sure_to_log_out), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UserManager.getInstance().logout(activity, new UserManager.LogoutCallback() {
                            @Override
                            public void onLogout() {
                                refreshLoginState();
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }
}
