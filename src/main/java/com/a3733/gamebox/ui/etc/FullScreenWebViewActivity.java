/*
 * Hosts a web page full screen. The static start overloads pack the URL and flags into an Intent,
 * and initData reads them back. onCreate hides the system bars and sets up the WebView client,
 * progress bar and file choosers. onPostCreate optionally adds the JS bridge and then loads the
 * URL. Each new instance posts FINISH on RxBus, so open instances finish and are replaced. File
 * picks come back through onActivityResult or GalleryMagic to the pending WebView callback, and
 * onDestroy releases the WebView, bridge and subscription.
 */
package com.a3733.gamebox.ui.etc;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.util.WebViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Map;

import app.user.AppUpdater;
import app.user.AppPrefs;

import app.util2.FileUtils;
import app.util.SoftKeyboardResizer;

import screen.OrientationHelper;

import app.util.PackageUtils;
import app.util2.ToastUtil;
import app.util2.PermissionCallback;
import app.util2.PermissionUtils;
import app.util2.ActivityUtils;

import app.core.RxBus;

import app.webbridge.JsBridge;

public class FullScreenWebViewActivity extends BaseActivity {
    /**
     * Request code for the GET_CONTENT picker started from onShowFileChooser; onActivityResult
     * hands its result to uploadCallbacks.
     */
    public static final int REQUEST_FILE_PICKER = 111;
    /**
     * RxBus event string. Every instance that receives it clears fromLauncher and finishes.
     */
    public static final String FINISH = "FullScreenWebViewActivity.finish";

    public static final String KEY_URL = "url";
    public static final String KEY_ADD_JS = "add_js";
    public static final String KEY_FULL_S = "full_s";
    /**
     * None of the start overloads here set this extra, so fromLauncher stays false for pages they
     * open.
     */
    public static final String KEY_FROM_LAUNCHER = "from_launcher";
    public static final String KEY_SCREEN_ORIENTATION = "screen_orientation";
    public static final String TASK_LABEL = "task_label";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll)
    LinearLayout ll;

    public boolean addJs;
    /**
     * Lets onResume skip calling the page's onResume() on the first resume, which follows the
     * initial loadUrl in onPostCreate.
     */
    public boolean firstResume = true;
    public boolean lockOrientation = false;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * never exits.
     */
    public long lastBackPressTime;
    public boolean fullScreen;
    public String url;
    public int screenMode;
    public String taskLabel;
    public boolean fromLauncher;
    /**
     * uploadCallback serves the single-Uri openFileChooser path and uploadCallbacks the
     * onShowFileChooser path. Each is set when a chooser opens and cleared once the page has been
     * answered.
     */
    public ValueCallback<Uri> uploadCallback;
    public ValueCallback<Uri[]> uploadCallbacks;

    public AppUpdater webHelper;
    public Disposable finishSubscription;
    public JsBridge jsInterface;

    /**
     * Appends args as a query string. For example, url x with {a=1,b=2} becomes x?a=1&b=2 in map
     * order once deleteCharAt drops the trailing &. An empty map gives x?, and the delete removes
     * the ? to give x back. The result goes through the three-argument overload.
     */
    public static void start(Context context, String url, Map<String, String> args) {
        if (args != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            sb.append("?");
            for (String key : args.keySet()) {
                sb.append(key).append("=").append(args.get(key)).append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
            url = sb.toString();
        }
        FullScreenWebViewActivity.start(context, url, true);
    }

    public static void start(Context context, String url) {
        start(context, url, true, true);
    }

    public static void start(Context context, String url, String taskLabel) {
        start(context, url, true, true, false, taskLabel);
    }

    public static void start(Context context, String url, boolean lockOrientation, String taskLabel) {
        start(context, url, true, true, lockOrientation, taskLabel);
    }

    /**
     * Unlike the six-argument overload, this one sets no full-screen, orientation or task label
     * extras and no new-document flags, so the page opens in the caller's task.
     */
    public static void start(Context context, String url, boolean addJs) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(context, "url cannot be empty");
            return;
        }
        Intent intent = new Intent(context, FullScreenWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_ADD_JS, addJs);
        ActivityUtils.startIntent(context, intent);
    }

    public static void start(Context context, String url, boolean addJs, boolean fullS) {
        start(context, url, addJs, fullS, false, null);
    }

    /**
     * An empty url shows a toast and starts nothing. NEW_DOCUMENT together with MULTIPLE_TASK
     * gives each launch its own recents entry, even for the same url, labelled with taskLabel when
     * one is given.
     */
    public static void start(Context context, String url, boolean addJs, boolean fullS, boolean lockOrientation, String taskLabel) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(context, "url cannot be empty");
            return;
        }
        Intent intent = new Intent(context, FullScreenWebViewActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_ADD_JS, addJs);
        intent.putExtra(KEY_FULL_S, fullS);
        intent.putExtra(KEY_SCREEN_ORIENTATION, lockOrientation);
        if (!TextUtils.isEmpty(taskLabel)) {
            intent.putExtra(TASK_LABEL, taskLabel);
        }
        // 在独立的任务中打开
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_toolbar_webview;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            url = intent.getStringExtra(KEY_URL);
            addJs = intent.getBooleanExtra(KEY_ADD_JS, false);
            fullScreen = intent.getBooleanExtra(KEY_FULL_S, false);

            fromLauncher = intent.getBooleanExtra(KEY_FROM_LAUNCHER, false);
            lockOrientation = intent.getBooleanExtra(KEY_SCREEN_ORIENTATION, false);
            taskLabel = intent.getStringExtra(TASK_LABEL);
        }
        screenMode = PackageUtils.getCachedVersionCode(activity);
        webHelper = new AppUpdater(activity);
    }

    /**
     * Also called on every onResume, so the bars are hidden again after the user comes back to the
     * page.
     */
    public void hideSystemUi() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏导航栏，滑出后自动再次隐藏
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void addJsInterface(WebView webView) {
        // The bridge is kept in jsInterface so that onDestroy can dispose its subscriptions. Page
        // scripts reach it as window.BOX.
        Object jsInterface = this.jsInterface = new JsBridge(activity);
        webView.addJavascriptInterface(jsInterface, "BOX");
    }

    @Override
    public void finish() {
        // When not in portrait, the activity first requests portrait and calls the real finish 400
        // ms later, giving the rotation time to take effect first. In portrait it finishes at
        // once. The FINISH event handler also comes through here.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FullScreenWebViewActivity.super.finish();
                }
            }, 400);
        } else {
            super.finish();
        }
    }

    public WebViewUtils.MyWebViewClient getWebViewClient() {
        // Extends the shared client with lastUrl, the last finished page. Pay URLs are handled by
        // interceptPayUrl. A navigation to exactly lastUrl is reloaded explicitly with loadUrl and
        // consumed. Everything else is left to the WebView.
        return new WebViewUtils.MyWebViewClient(swipeRefreshLayout) {
            public String lastUrl;

            @Override
            public void onPageFinished(WebView webView, String webUrl) {
                super.onPageFinished(webView, webUrl);
                lastUrl = webUrl;
                WebViewUtils.handleCrossDomainUrl(FullScreenWebViewActivity.this.activity,
                        FullScreenWebViewActivity.this.url, webUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String vurl) {
                if (WebViewUtils.interceptPayUrl(FullScreenWebViewActivity.this.activity, view, vurl,
                        FullScreenWebViewActivity.this.url)) {
                    return true;
                }
                if (lastUrl != null && lastUrl.equals(vurl)) {
                    view.loadUrl(vurl);
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the uploadCallbacks path is answered here. A cancelled pick, a null Uri or a path
        // that cannot be resolved all deliver an empty array, and the callback is then cleared so
        // the WebView can open a chooser again. Code 1001 reloads the page on success, and any
        // other code goes to GalleryMagic, which serves the pickImage paths.
        switch (requestCode) {
            case REQUEST_FILE_PICKER:
                if (uploadCallbacks != null) {
                    Uri result = null;
                    if (data != null && resultCode == RESULT_OK) {
                        result = data.getData();
                    }
                    if (result != null) {
                        // 将返回的 Uri 转为文件路径
                        String path = FileUtils.getPathFromUri(getApplicationContext(), result);
                        if (path != null) {
                            Uri finalResult = Uri.fromFile(new File(path));
                            if (finalResult != null) {
                                uploadCallbacks.onReceiveValue(new Uri[]{finalResult});
                            }
                        } else {
                            uploadCallbacks.onReceiveValue(new Uri[0]);
                        }
                    } else {
                        uploadCallbacks.onReceiveValue(new Uri[0]);
                    }
                    uploadCallbacks = null;
                }
                break;
            case 1001:
                if (resultCode == RESULT_OK) {
                    // 返回成功时刷新页面
                    webView.reload();
                }
                break;
            default:
                GalleryMagic.onActivityResult(activity, requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onBackPressed() {
        // 两秒内再按一次才退出
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed();
        } else {
            // A first press, or one more than 2000 ms after the previous one, only records the
            // time and shows the toast. For example, presses at 0 and 1500 ms exit, but presses at
            // 0 and 2500 ms do not.
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.showToast(activity, getString(R.string.press_again_to_exit_the_game));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The post happens before this instance subscribes further down in onCreate. Only
        // instances already open receive it and finish, and the new one survives.
        RxBus.getDefault().post(FINISH);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideSystemUi();
        // The screen is kept awake only when the isH5KeepScreenOn preference is set.
        if (AppPrefs.getInstance().isH5KeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (lockOrientation) {
            OrientationHelper.lockOrientation(activity);
        }
        WebViewUtils.setupWebView(webView, activity, swipeRefreshLayout, progressBar, getWebViewClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        SoftKeyboardResizer.attach(this);
        // With isWebAppIs on, "; yyazwebview" is appended to the default user agent, so every
        // request from this page carries that marker.
        if (AppPrefs.getInstance().isWebAppIs()) {
            String ua = webSettings.getUserAgentString() + "; yyazwebview";
            webSettings.setUserAgentString(ua);
        }
        // Third-party cookies are enabled for this WebView only, and onDestroy turns them off
        // again before destroying it.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        if (webView.isHardwareAccelerated()) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar == null) return;
                // At 100 the bar is hidden. Any other value shows the bar with that progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            // Not an override: this is the legacy single-file hook that older WebViews look up by
            // name. It always opens the image picker, whatever acceptType asks for, and answers
            // with a file Uri or null.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                uploadCallback = uploadFile;
                GalleryMagic.pickImage(activity, new GalleryMagic.PathCallback() {
                    @Override
                    public void onError(String msg) {
                        uploadCallback = null;
                        uploadFile.onReceiveValue(null);
                    }

                    @Override
                    public void onPathSelected(String path) {
                        uploadCallback = null;
                        Uri uri = Uri.fromFile(new File(path));
                        uploadFile.onReceiveValue(uri);
                    }
                });
            }

            @Override
            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> uploadFile, FileChooserParams fileChooserParams) {
                uploadCallbacks = uploadFile;
                String mimeType = fileChooserParams.getAcceptTypes()[0];
                if (!mimeType.startsWith("image")) {
                    String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    String message = getString(R.string.you_need_storage_permission_to_select_pictures);
                    PermissionUtils.requestPermissionsWithMessage(activity, perms, message, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean hasPermission) {
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.setType("*/*"); // 设置任何类型的文件
                            startActivityForResult(intent, REQUEST_FILE_PICKER);
                        }

                        @Override
                        public void onDenied() {
                            // On denial the page gets null at once, and the settings dialog
                            // explains why no file can be chosen.
                            uploadCallbacks = null;
                            uploadFile.onReceiveValue(null);
                            PermissionUtils.showSettingsDialog(activity, getString(R.string.authorization_denied1),
                                    getString(R.string.no_permission_no_way_to_choose_pictures));
                        }
                    });
                } else {
                    GalleryMagic.pickImage(activity, new GalleryMagic.PathCallback() {
                        @Override
                        public void onError(String reason) {
                            uploadCallbacks = null;
                            uploadFile.onReceiveValue(null);
                        }

                        @Override
                        public void onPathSelected(String path) {
                            uploadCallbacks = null;
                            Uri uri = Uri.fromFile(new File(path));
                            uploadFile.onReceiveValue(new Uri[]{uri});
                        }
                    });
                }
                return true;
            }
        });
        finishSubscription = RxBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // fromLauncher is cleared before finish, so an instance replaced by a newer one
                // does not start MainActivity in onDestroy.
                if (FINISH.equals(s)) {
                    fromLauncher = false;
                    finish();
                }
            }
        });

        // Sets the recents title for the separate task created by the new-document flags.
        if (!TextUtils.isEmpty(taskLabel)) {
            setTaskDescription(new ActivityManager.TaskDescription(taskLabel));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the bridge subscriptions and the FINISH subscription are
        // disposed. If fromLauncher is still true, MainActivity is started as this page closes.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);
        webView.destroy();
        if (jsInterface != null) {
            jsInterface.disposeSubscriptions();
        }

        RxBus.dispose(finishSubscription);
        if (fromLauncher) {
            ActivityUtils.startActivity(activity, MainActivity.class);
        }
        super.onDestroy();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The bridge is added before loadUrl, so the BOX object exists for the page's first load.
        if (addJs) {
            addJsInterface(webView);
        }

        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        hideSystemUi();
        // From the second resume on, this calls the page's global onResume() function. Any
        // exception thrown by loadUrl here is ignored.
        if (!firstResume && webView != null) {
            try {
                webView.loadUrl("javascript:onResume()");
            } catch (Exception e) {
            }
        }
        firstResume = false;
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

}
