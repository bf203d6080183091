/*
 * Hosts a full-screen H5 game page in its own document task and lets it shrink into a
 * picture-in-picture window. start packs the URL and options into an intent. The page calls
 * minimization, which posts enterPip: that either enters PiP with parameters sized from the
 * WebView or opens the system PiP settings, and a permitted return from there sets
 * pipSettingsReturned so onResume retries once. Lifecycle callbacks keep inBackground current,
 * which lets onPictureInPictureModeChanged tell a PiP window closed while stopped from one being
 * expanded. Exiting sends this task back, raises another app activity's task, then finishes.
 */
package com.a3733.gamebox.ui.etc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Rational;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.a3733.gamebox.R;
import com.blankj.utilcode.util.ActivityUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import app.core.RxBus;
import callback.ItemSelectListener;
import app.util2.ToastUtil;
import loader.PrivacyChecker;
import screen.OrientationHelper;
import app.user.UserManager;
import app.util.ViewStyler;
import app.webbridge.MinimizationHandler;

/**
支持画中画模式的H5游戏页面
 */
public class H5GamePipActivity extends FullScreenWebViewActivity implements MinimizationHandler {

    /**
     * True from onStop until the next onStart, onRestart or onResume. If PiP ends while it is
     * true, the window was dismissed rather than expanded, so onPictureInPictureModeChanged
     * removes the task.
     */
    public boolean inBackground = false;

    /**
     * An empty or null url shows a toast and starts nothing. NEW_DOCUMENT together with
     * MULTIPLE_TASK gives each launch its own task, so the game can run as a separate PiP task
     * beside the app. task_label is only put when it is non-empty.
     */
    public static void start(Context context, String url, boolean screenOrientation, String taskLabel) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(context, "url cannot be empty");
            return;
        }
        Intent intent = new Intent(context, H5GamePipActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("add_js", true);
        intent.putExtra("full_s", true);
        intent.putExtra("screen_orientation", screenOrientation);
        if (!TextUtils.isEmpty(taskLabel)) {
            intent.putExtra("task_label", taskLabel);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        app.util2.ActivityUtils.startIntent(context, intent);
    }

    @Override
    public void addJsInterface(WebView webView) {
        super.addJsInterface(webView);
        // Calls from the page's JavaScript interface do not arrive on the UI thread, so the close
        // work is posted with runOnUiThread. A true flag sets RESULT_OK before exiting.
        jsInterface.setCloseCallback(new ItemSelectListener<Boolean>() {
            @Override
            public void onItemSelected(Boolean isRefresh) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isRefresh) {
                                setResult(RESULT_OK);
                            }
                            exitActivity();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Walks the app's live activities in the order ActivityUtils lists them, moves the task of the
     * first one that is not an H5GamePipActivity to the front, and stops there. If every activity
     * is a game page, nothing moves.
     */
    public final void bringAppToFront() {
        try {
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            if (am == null) {
                return;
            }
            List<Activity> activities = ActivityUtils.getActivityList();
            for (Activity a : activities) {
                if (a instanceof H5GamePipActivity) {
                    continue;
                }
                am.moveTaskToFront(a.getTaskId(), 0);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any UserChangedEvent on the bus closes this page and its task, whatever the event holds.
     */
    private void onCloseEvent(UserManager.UserChangedEvent userChangedEvent) throws Exception {
        finishAndRemoveTask();
    }

    /**
     * The order matters: the game task is sent back first, then the app's own task is raised so
     * the user lands there. When PrivacyChecker.check returns true a plain finish is used;
     * otherwise finishAndRemoveTask also drops the recents entry.
     */
    public final void exitActivity() {
        try {
            moveTaskToBack(true);
            bringAppToFront();
            if (PrivacyChecker.check(this, null)) {
                finish();
            } else {
                finishAndRemoveTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every finish path sends the task back first. Clearing inBackground afterwards keeps
     * onPictureInPictureModeChanged from also calling finishAndRemoveTask on an activity that is
     * already finishing.
     */
    @Override
    public void finish() {
        moveTaskToBack(true);
        super.finish();
        inBackground = false;
    }

    /**
     * Kept so onDestroy can dispose the bus subscription made in onCreate.
     */
    public Disposable subscription;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        subscription = RxBus.getDefault()
                .observeEvent(UserManager.UserChangedEvent.class)
                .subscribe(this::onCloseEvent);
    }

    @Override
    public void onStart() {
        super.onStart();
        inBackground = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        inBackground = true;
    }


    @Override
    public void onRestart() {
        super.onRestart();
        inBackground = false;
    }

    /**
     * onActivityResult runs before onResume, so a permitted return from the PiP settings is
     * retried here, once the window is resumed. Clearing the flag afterwards limits it to a single
     * retry. System UI is hidden again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        hideSystemUi();
        if (pipSettingsReturned) {
            minimization();
        }
        inBackground = false;
        pipSettingsReturned = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.dispose(subscription);
    }

    /**
     * A second press within 2000 ms exits. For example, presses at 10000 and 11500 ms differ by
     * 1500, so the page exits. A second press at 12500 ms differs by 2500, so it only toasts again
     * and restarts the timer.
     */
    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            exitActivity();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.show(context, getString(R.string.press_again_to_exit_the_game));
        }
    }

    /**
     * Leaving PiP while stopped means the window was closed, so the task is removed and the page
     * is not notified. Otherwise the page gets setMinimization(true/false), and on expanding, ll
     * is reset to MATCH_PARENT in both dimensions.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (inBackground && !isInPictureInPictureMode) {
            finishAndRemoveTask();
            return;
        }
        inBackground = false;
        if (webView != null) {
            webView.loadUrl("javascript:setMinimization(" + isInPictureInPictureMode + ")");
            if (ll != null && !isInPictureInPictureMode) {
                ViewGroup.LayoutParams lp = ll.getLayoutParams();
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                ll.setLayoutParams(lp);
            }
        }
    }

    /**
     * 1003 is the request code that startPiPSettingsActivity uses. The result code is not
     * consulted; the permission is read again from AppOps instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003) {
            if (isPipPermitted()) {
                pipSettingsReturned = true;
            } else {
                ToastUtil.show(this, "请先开启画中画开关才能使用最小化模式");
            }
        }
    }

    /**
     * The new intent replaces the stored one. A missing URL, or one that differs from the current
     * url, triggers initData, and the orientation, task label and URL it leaves behind drive the
     * reload. The same URL leaves the running game untouched.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        String newUrl = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(newUrl) || !newUrl.equals(url)) {
            initData();
            if (lockOrientation) {
                OrientationHelper.setLandscape(context);
            } else {
                OrientationHelper.setPortrait(context);
            }

            // 更新任务描述
            if (!TextUtils.isEmpty(taskLabel)) {
                ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(taskLabel);
                setTaskDescription(description);
            }

            // 加载新的 URL
            if (webView != null) {
                webView.loadUrl(url);
            }
        }
    }

    /**
     * ViewStyler.isFastClick drops rapid repeat calls. Posting through the WebView runs enterPip
     * on the UI thread after 100 ms.
     */
    @Override
    public void minimization() {
        if (webView != null && !ViewStyler.isFastClick()) {
            webView.postDelayed(this::enterPip, 100);
        }
    }

    /**
     * Does nothing below Android O. When PiP is permitted and not already active, it enters PiP
     * with the built parameters; when it is not permitted, it opens the settings screen instead.
     */
    private void enterPip() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (isPipPermitted()) {
                    if (!isInPictureInPictureMode()) {
                        enterPictureInPictureMode(updatePictureInPictureParams());
                    }
                } else {
                    startPiPSettingsActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set only in onActivityResult and consumed in onResume.
     */
    public boolean pipSettingsReturned;
    /**
     * Below Android O this returns true. On O and later it is true only when the PiP op's mode for
     * this uid and package is MODE_ALLOWED. Any exception also yields true, so enterPip still
     * makes the attempt.
     */
    public final boolean isPipPermitted() {
        try {
            AppOpsManager appOpsManager = (android.app.AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, getApplicationInfo().uid, getPackageName()) != AppOpsManager.MODE_ALLOWED ? false : true;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Opens the system PiP settings page for this package. If no activity handles the action, the
     * exception is caught and a toast explains that PiP must be turned on.
     */
    public void startPiPSettingsActivity() {
        try {
            startActivityForResult(new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", Uri.parse("package:" + getPackageName())), 1003);
        } catch (Exception e1) {
            e1.printStackTrace();
            ToastUtil.show(this, "请先开启画中画开关才能使用最小化模式");
        }
    }

    /**
     * The aspect ratio comes from the WebView's size, so 1920×1080 gives 16:9. The source rect
     * hint is the WebView's visible rectangle in window coordinates, used for the PiP transition.
     * Auto-enter is enabled on S and later. Returns null below O, when there is no WebView, or on
     * an exception.
     */
    public PictureInPictureParams updatePictureInPictureParams() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (null == webView) {
                    return null;
                }

                Rational aspectRatio = new Rational(webView.getWidth(), webView.getHeight());
                Rect sourceRectHint = new Rect();
                webView.getGlobalVisibleRect(sourceRectHint);

                PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder();
                builder.setAspectRatio(aspectRatio);
                builder.setSourceRectHint(sourceRectHint);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    builder.setAutoEnterEnabled(true);
                }

                return builder.build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
