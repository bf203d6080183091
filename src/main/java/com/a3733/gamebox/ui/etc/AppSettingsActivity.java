/*
 * Runs the general settings screen, where most switch rows write their new state straight into the
 * AppPrefs singleton as they are toggled. onCreate calls initView to hide rows and pick the
 * screen-on label, then loadPageData attaches the listeners, fills in the switches from stored
 * preferences and asks the server for the home-page state. The home-page switch only follows the
 * server: a touch sets userChanged, the change handler flips the switch back, and only a
 * successful changeOpenStatus call sets it to the requested value. Changing the language stores
 * the choice and, when LocaleUtils.setLocale reports success, restarts into MainActivity after a
 * short delay.
 */
package com.a3733.gamebox.ui.etc;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.download.DownloadHelper;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.widget.SettingItem;

import java.util.Locale;

import app.api.ApiCallback;
import app.api.GameApi;

import app.core.ActivityStack;

import app.image.ImageLoader;

import app.locale.LocaleUtils;

import app.user.AppPrefs;
import app.user.HomeConfig;
import app.user.UserManager;

import app.util.PackageUtils;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.NetworkUtils2;
import app.util2.ToastUtil;

/**
 * 应用设置
 */
public class AppSettingsActivity extends BaseActivity {

    @BindView(R.id.itemNotification)
    SettingItem itemNotification;
    @BindView(R.id.itemWifi)
    SettingItem itemWifi;
    @BindView(R.id.item_custom_recommend)
    SettingItem itemRecommend;
    @BindView(R.id.itemAutoInstall)
    SettingItem itemAutoInstall;
    @BindView(R.id.itemAutoDelApk)
    SettingItem itemAutoDelApk;
    @BindView(R.id.itemAutoPlayVideo)
    SettingItem itemAutoPlayVideo;
    @BindView(R.id.itemH5KeepScreenOn)
    SettingItem itemH5KeepScreenOn;
    @BindView(R.id.itemAutoCheckGameUpdate)
    SettingItem itemAutoCheckGameUpdate;
    @BindView(R.id.itemAutoRotateBitmap)
    SettingItem itemAutoRotateBitmap;
    @BindView(R.id.itemIconOpenGif)
    SettingItem itemIconOpenGif;
    @BindView(R.id.itemLanguage)
    SettingItem itemLanguage;
    @BindView(R.id.itemUpIndex)
    SettingItem itemUpIndex;

    /**
     * Set only by the touch listener on the home-page switch and cleared by its change listener,
     * so calls to setChecked from code (seeding, server results, the revert) never send a request.
     */
    public boolean userChanged = false; // 是否是用户手动修改

    @Override
    public void setupToolbar(Toolbar mToolbar) {
        mToolbar.setTitle(getString(R.string.general_settings));
        super.setupToolbar(mToolbar);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_settings_app;
    }

    @Override
    public void onViewReady() {
    }


    /**
     * true selects Locale.TAIWAN and false selects Locale.CHINA; the choice is saved to AppPrefs
     * even when setLocale fails, but the restart happens only on success.
     */
    public final void changeLanguage(boolean isTw) {
        boolean success = false;
        if (isTw) {
            success = LocaleUtils.setLocale(this, Locale.TAIWAN);
        } else {
            success = LocaleUtils.setLocale(this, Locale.CHINA);
        }
        AppPrefs.getInstance().setLanguage(isTw);
        Log.d("changeLanguage", String.valueOf(success));
        if (success) {
            restartToMain();
        }
    }

    // 拉取首页开启状态
    public final void loadUpIndexState() {
        // Passing false skips the login prompt, so a logged-out user opening the page just keeps
        // the switch unchecked.
        if (!checkLogin(false))
            return;

        GameApi.getInstance().getUserInfoEx(mActivity, new ApiCallback<JBeanUserEx>() {
            @Override
            public void onSuccess(JBeanUserEx userInfo) {
                if (userInfo != null && userInfo.getData() != null) {
                    // An open_index of 0 means checked, matching setUpIndexOpen, which sends "0"
                    // for open and "1" for closed.
                    itemUpIndex.getSwitchRight().setChecked(userInfo.getData().getOpen_index() == 0);
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * The change listener has already flipped the switch back before this runs, so a logged-out
     * user (sent to login) or a failed request leaves the switch at its old state.
     */
    public final void setUpIndexOpen(final boolean open) {
        if (!checkLogin(true))
            return;

        String open_index = open ? "0" : "1";
        GameApi.getInstance().changeOpenStatus(this, open_index, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase jBeanBase) {
                itemUpIndex.getSwitchRight().setChecked(open);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    /**
     * Returns the current login state whatever showLogin is; with showLogin the login screen is
     * started for a result, and onActivityResult then reloads the home-page state.
     */
    public final boolean checkLogin(boolean showLogin) {
        boolean isLoggedIn = UserManager.getInstance().isLoggedIn();
        if (!isLoggedIn && showLogin) {
            LoginActivity.startForResult(mActivity);
        }
        return isLoggedIn;
    }

    public final void restartToMain() {
        // Posted 200 ms later on the language row's view; the runnable checks first that the
        // activity is still alive.
        itemLanguage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityDead(mActivity)) {
                    // 移除其它界面
                    ActivityStack.getInstance().finishOthers(AppSettingsActivity.class);
                    // 打开首页界面
                    Intent mainIntent = new Intent(mActivity, MainActivity.class);
                    // finishOthers has already closed every screen except this one, so
                    // MainActivity is started as the new base before this activity finishes
                    // itself.
                    startActivity(mainIntent);
                    overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
                    finish();
                }
            }
        }, 200);
    }

    public final void loadPageData() {
        itemWifi.getSwitchRight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.getInstance().setOnlyWifiDownload(isChecked);
                // Turning on Wi-Fi-only while not on Wi-Fi pauses every running download at once;
                // turning it off resumes nothing.
                if (isChecked && !NetworkUtils2.isWifi(mActivity)) {
                    DownloadHelper.getInstance().pauseAll();
                }
            }
        });
        itemAutoInstall.getSwitchRight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.getInstance().setAutoInstall(isChecked);
            }
        });
        itemAutoDelApk.getSwitchRight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.getInstance().setAutoDelApk(isChecked);
            }
        });
        itemAutoPlayVideo.getSwitchRight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.getInstance().setAutoPlayVideo(isChecked);
            }
        });
        // The row is hidden, but its listener and stored value are still wired up below.
        itemAutoPlayVideo.setVisibility(View.GONE);
        itemH5KeepScreenOn.getSwitchRight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.getInstance().setH5KeepScreenOn(isChecked);
            }
        });

        itemAutoCheckGameUpdate.getSwitchRight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.getInstance().setCheckGameUpdate(isChecked);
            }
        });

        itemAutoRotateBitmap.getSwitchRight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.getInstance().setAutoRotateBitmap(isChecked);
            }
        });

        itemIconOpenGif.getSwitchRight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Compares with the stored value before it is written, so the restart toast
                // appears only on a real change and not when the seeding below sets the same
                // value.
                if (isChecked != AppPrefs.getInstance().isIconOpenGif()) {
                    ToastUtil.show(mActivity, getString(R.string.the_next_restart_takes_effect));
                }
                AppPrefs.getInstance().setIconOpenGif(isChecked);
                ImageLoader.setUseDrawable(isChecked);
            }
        });

        // These listeners are already attached, and setChecked fires one only when the state
        // changes, so any row stored as true re-runs its listener here; for Wi-Fi-only off Wi-Fi
        // that also pauses all downloads.
        itemWifi.getSwitchRight().setChecked(AppPrefs.getInstance().isOnlyWifiDownload());
        itemAutoInstall.getSwitchRight().setChecked(AppPrefs.getInstance().isAutoInstall());
        itemAutoPlayVideo.getSwitchRight().setChecked(AppPrefs.getInstance().isAutoPlayVideo());
        itemAutoDelApk.getSwitchRight().setChecked(AppPrefs.getInstance().isAutoDelApk());
        itemH5KeepScreenOn.getSwitchRight().setChecked(AppPrefs.getInstance().isH5KeepScreenOn());
        itemAutoCheckGameUpdate.getSwitchRight().setChecked(AppPrefs.getInstance().isCheckGameUpdate());
        itemAutoRotateBitmap.getSwitchRight().setChecked(AppPrefs.getInstance().isAutoRotateBitmap());
        itemIconOpenGif.getSwitchRight().setChecked(AppPrefs.getInstance().isIconOpenGif());
        // Seeded before its listener is attached below, so restoring the saved language does not
        // call changeLanguage and restart the app.
        itemLanguage.getSwitchRight().setChecked(AppPrefs.getInstance().isLanguage());
        // Starts unchecked until loadUpIndexState returns the server value.
        itemUpIndex.getSwitchRight().setChecked(false);
        itemRecommend.getSwitchRight().setChecked(AppPrefs.getInstance().isCustomRecommend());

        itemLanguage.getSwitchRight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeLanguage(isChecked);
            }
        });

        // Returns false so the touch is not consumed and the switch still toggles after
        // userChanged is set.
        itemUpIndex.getSwitchRight().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                userChanged = true; // 手动改变首页开启状态
                return false;
            }
        });
        // 只处理用户手动切换，先还原开关，请求成功后再更新
        itemUpIndex.getSwitchRight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // userChanged is cleared before the revert, so the second callback caused by
                // setChecked(!isChecked) does nothing.
                if (userChanged) {
                    userChanged = false;
                    buttonView.setChecked(!isChecked);
                    setUpIndexOpen(isChecked);
                }

            }
        });

        itemRecommend.getSwitchRight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPrefs.getInstance().setCustomRecommend(isChecked);
            }
        });

        // Runs last, so a server result cannot be overwritten by the seeding above.
        loadUpIndexState();
    }

    public final void initView() {
        // Rows are hidden when the flavor equals 2 or shareEnabled returns anything but 0.
        boolean isPublish = AppPrefs.getInstance().getFlavor() == 2 || HomeConfig.getInstance().shareEnabled() != 0;
        int goneOrVisible = isPublish ? View.GONE : View.VISIBLE;
        itemWifi.setVisibility(goneOrVisible);
        itemAutoInstall.setVisibility(goneOrVisible);
        itemAutoDelApk.setVisibility(goneOrVisible);
        itemAutoCheckGameUpdate.setVisibility(goneOrVisible);

        // The label is chosen from the same flag: visible rows get the game-specific screen-on
        // text.
        String h5Str = getString(goneOrVisible == View.VISIBLE ? R.string.h5_game_screen_is_always_on : R.string.h5_screen_is_always_on);
        itemH5KeepScreenOn.setMiddleText(h5Str);
        // The language row is hidden in every case, whatever the flag.
        itemLanguage.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the login screen with a logged-in user triggers a reload; a cancelled
        // login leaves the switch as it was.
        if (requestCode == LoginActivity.REQUEST_LOGIN && UserManager.getInstance().isLoggedIn()) {
            loadUpIndexState();
        }
    }

    @OnClick({R.id.itemNotification})
    public void onClick(View view) {
        // Repeated taps that ClickGuard counts as too fast are dropped.
        if (ClickGuard.isFastClick()) return;

        int id = view.getId();
        if (id == R.id.itemNotification) {
            PackageUtils.openNotificationSettings(mActivity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before loadPageData only for visibility; the listeners and values do
        // not depend on it.
        initView();
        loadPageData();
    }

}
