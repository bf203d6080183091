/*
 * Hosts a web app in a WebView, started through the static helpers with a url and a flag for
 * exposing the JavaScript bridge. initData reads those and other extras into fields that
 * setupWindow and setupProgressBar later read. onCreate then runs the window, update, progress
 * bar, settings and WebView setup, and onPostCreate loads either htmlContent or the url. Page file
 * inputs go through onShowFileChooser to a gallery picker or a system content picker, with the
 * pending callback held in a field until it is answered. onResume reloads after a login or calls
 * the page's onResume script, and onDestroy releases cookies, the WebView, the bridge and the bus
 * subscription.
 */
package com.a3733.gamebox.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.util.WebViewUtils;
import com.a3733.gamebox.widget.dialog.SetWebAppDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.webbridge.StatusBarHost;
import app.webbridge.JsBridge;

import app.core.RxBus;

import app.user.AppUpdater;
import app.push.PushManager;
import app.user.UmengAnalytics;
import app.user.UserManager;

import app.util2.FileUtils;
import app.statusbar.StatusBarHelper;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util.PackageUtils;
import app.util2.PermissionCallback;
import app.util2.PermissionUtils;
import app.util2.ToastUtil;

/**
 * The StatusBarHost methods changeStatusBarColor and setStatusBarVisibility let a caller recolor
 * the root view and switch its status-bar top padding on or off.
 */
public class MainWebAppActivity extends BaseActivity implements StatusBarHost {

    /**
     * Only URL_KEY and ADD_JS_KEY are filled by the start helpers. The other three are read in
     * initData and fall back to false, white and false when absent.
     */
    public static final String URL_KEY = "url";
    public static final String ADD_JS_KEY = "add_js";
    public static final String HIDE_STATUS_BAR_KEY = "hide_status_bar";
    public static final String PROGRESSBAR_COLOR_KEY = "progressbar_color";
    public static final String IS_MORE_PHOTO_UP_KEY = "is_more_photo_up";

    /**
     * Enables the JavaScript bridge by default.
     */
    public static void start(Context context, String url) {
        start(context, url, true);
    }

    /**
     * A null or empty url shows a toast and returns without launching anything.
     */
    public static void start(Context context, String url, boolean addJs) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(context, "url cannot be empty");
            return;
        }

        Intent intent = new Intent(context, MainWebAppActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(ADD_JS_KEY, addJs);
        ActivityUtils.startIntent(context, intent);
    }

    /**
     * Applies the same empty-url guard, but launches from an Activity so the result returns to
     * that activity under requestCode.
     */
    public static void startForResult(Activity activity, String url, boolean addJs, int requestCode) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(activity, "url cannot be empty");
            return;
        }

        Intent intent = new Intent(activity, MainWebAppActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(ADD_JS_KEY, addJs);
        activity.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.ivSetting)
    View ivSetting;

    /**
     * Time of the last back press that only showed the exit toast, in System.currentTimeMillis
     * milliseconds, compared in onBackPressed.
     */
    public long lastBackPressTime;

    public String url; // 保存一下当前地址
    public boolean addJs;
    public boolean hideStatusBar;
    public int progressBarColor;
    public JsBridge jsBridge;
    public boolean resumed; // 是否已执行过onResume
    public Disposable finishSubscription;
    /**
     * When non-empty, onPostCreate loads this as HTML instead of the url and listens for the
     * finish event.
     */
    public String htmlContent;
    /**
     * Set by the "finish_activity" bus event. onResume acts on it, so the activity closes the next
     * time it comes to the front rather than at once.
     */
    public boolean shouldFinish;

    public String pageTitle;

    /**
     * Request code for the ACTION_GET_CONTENT picker that onActivityResult converts into a file
     * Uri for the page.
     */
    public static final int REQUEST_FILE_PICKER = 111;
    public int pickerMode;

    /**
     * Holds the WebView's pending multi-file callback until a picker answers it. Every answering
     * path sets it back to null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ValueCallback<Uri> uploadMessage;

    public AppUpdater webAppHelper;

    /**
     * Snapshot taken in initData and compared in onResume to detect a login that happened while
     * the page was open.
     */
    public boolean wasLoggedIn; // 登录状态
    public boolean isMorePhotoUp; // 是否是多图片上传

    /**
     * Keeps the left, right and bottom padding and replaces only the top.
     */
    private void setRootPaddingTop(int paddingTop) {
        rootView.setPadding(rootView.getPaddingLeft(), paddingTop, rootView.getPaddingRight(),
                rootView.getPaddingBottom());
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_webapp;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(URL_KEY);
            addJs = intent.getBooleanExtra(ADD_JS_KEY, false);
            hideStatusBar = intent.getBooleanExtra(HIDE_STATUS_BAR_KEY, false);
            // White is the default, and setupProgressBar reads white as "keep the default
            // drawable".
            progressBarColor = intent.getIntExtra(PROGRESSBAR_COLOR_KEY
                    , getResources().getColor(R.color.white));
            isMorePhotoUp = intent.getBooleanExtra(IS_MORE_PHOTO_UP_KEY, false);
        }

        pickerMode = PackageUtils.getCachedVersionCode(activity);

        webAppHelper = new AppUpdater(activity);

        wasLoggedIn = UserManager.getInstance().isLoggedIn();
    }

    /**
     * Registers the bridge as a global JavaScript object named BOX. onPostCreate calls this before
     * loading, so the loaded page sees the object.
     */
    @SuppressLint("AddJavascriptInterface")
    public final void injectJsBridge(WebView webView) {
        jsBridge = new JsBridge(activity, webView);
        webView.addJavascriptInterface(jsBridge, "BOX");
    }

    /**
     * Creates its own AppUpdater for the check instead of reusing webAppHelper, and initializes
     * push with the application context.
     */
    public final void initUpdateAndPush() {
        // 检测更新
        AppUpdater appUpdater = new AppUpdater(activity);
        appUpdater.requestUpdateCheck(false, true);

        // 初始化推送
        PushManager.getInstance().init(getApplication());
    }

    /**
     * After the bar is made transparent, a transparent status bar gets a top padding of its height
     * so the content starts below it. hideStatusBar adds fullscreen on top of that.
     */
    public final void setupWindow() {
        StatusBarHelper.makeTransparent(this);
        if (getWindow().getStatusBarColor() == Color.TRANSPARENT) {
            rootView.setPadding(rootView.getPaddingLeft(), DisplayUtil2.getStatusBarHeight(getResources()),
                    rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
        if (hideStatusBar) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * WebViewUtils installs the client from getWebViewClient. Then third-party cookies are allowed
     * for this WebView, and a marker is appended to the existing user agent rather than replacing
     * it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        WebViewUtils.setupWebView(
                webView,
                activity,
                swipeRefreshLayout,
                progressBar,
                getWebViewClient());

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        WebSettings ss = webView.getSettings();
        ss.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
        ss.setUserAgentString(ss.getUserAgentString() + "; yyazwebview");

        webView.setWebChromeClient(new WebChromeClient() {

            // Single-Uri chooser variant. It answers with the file Uri of the picked path, or null
            // when the picker reports an error.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                GalleryMagic.pickImage(activity, new GalleryMagic.PathCallback() {
                    @Override
                    public void onError(String reson) {
                        uploadMessage = null;
                        uploadMsg.onReceiveValue(null);
                    }

                    @Override
                    public void onPathSelected(String path) {
                        uploadMessage = null;
                        uploadMsg.onReceiveValue(Uri.fromFile(new File(path)));
                    }
                });
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                MainWebAppActivity.this.filePathCallback = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (!acceptTypes[0].startsWith("image")) { // 非图片
                    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    String message = getString(R.string.you_need_storage_permission_to_select_pictures);
                    PermissionUtils.requestPermissionsWithMessage(activity, permissions, message, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean granted) {
                            // The chosen file comes back through onActivityResult under
                            // REQUEST_FILE_PICKER.
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            startActivityForResult(intent, REQUEST_FILE_PICKER);
                        }

                        @Override
                        public void onDenied() {
                            // Answers null before showing the settings dialog, so the page's
                            // pending request is closed.
                            MainWebAppActivity.this.filePathCallback = null;
                            filePathCallback.onReceiveValue(null);
                            PermissionUtils.showSettingsDialog(activity, getString(R.string.authorization_denied1)
                                    , getString(R.string.no_permission_no_way_to_choose_pictures));
                        }
                    });
                } else {
                    if (isMorePhotoUp) { // 图片上传多张
                        // Passed to pickImages together with the limit of 9, and cleared at the
                        // start of each callback.
                        List<GalleryMagic.BeanImage> selectedImages = new ArrayList<>(); // 已选的图片
                        GalleryMagic.pickImages(activity, new GalleryMagic.ImagesCallback() {
                            @Override
                            public void onError(String reson) {
                                selectedImages.clear();
                                MainWebAppActivity.this.filePathCallback = null;
                                filePathCallback.onReceiveValue(null);
                            }

                            @Override
                            public void onImagesSelected(List<GalleryMagic.BeanImage> beans) {
                                selectedImages.clear();
                                // A null or empty selection is answered with null, not with an
                                // empty array.
                                if (beans == null || beans.size() <= 0) {
                                    MainWebAppActivity.this.filePathCallback = null;
                                    filePathCallback.onReceiveValue(null);
                                    return;
                                }
                                selectedImages.addAll(beans);
                                MainWebAppActivity.this.filePathCallback = null;
                                // Builds one file Uri per bean path. Three selected images become
                                // a three-element array in selection order.
                                Uri[] uris = new Uri[beans.size()];
                                for (int i = 0; i < beans.size(); i++) {
                                    uris[i] = Uri.fromFile(new File(beans.get(i).getPath()));
                                }
                                filePathCallback.onReceiveValue(uris);
                            }

                        }, 9, selectedImages);
                    } else { // 图片上传单张
                        GalleryMagic.pickImage(activity, new GalleryMagic.PathCallback() {
                            @Override
                            public void onError(String reson) {
                                MainWebAppActivity.this.filePathCallback = null;
                                filePathCallback.onReceiveValue(null);
                            }

                            @Override
                            public void onPathSelected(String path) {
                                MainWebAppActivity.this.filePathCallback = null;
                                filePathCallback.onReceiveValue(new Uri[]{Uri.fromFile(new File(path))});
                            }
                        });
                    }
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

        });

    }

    /**
     * Also switches the status bar to dark icons. A custom color is applied as a tint, and if that
     * throws, the white progress drawable is used instead.
     */
    public final void setupProgressBar() {
        ActivityUtils.setStatusBarDark(activity, true);
        try {
            if (progressBarColor != getResources().getColor(R.color.white)) {
                progressBar.setProgressTintList(ColorStateList.valueOf(progressBarColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setProgressDrawable(getResources().getDrawable(
                    R.drawable.layer_list_progressbar_webview_white));
        }
    }

    @Override
    public void changeStatusBarColor(String color) {
        try {
            if (rootView == null || TextUtils.isEmpty(color)) return;
            rootView.setBackgroundColor(Color.parseColor(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call returns a new client with its own finishedUrl, so the reload rule below only sees
     * pages finished by that client.
     */
    public WebViewUtils.MyWebViewClient getWebViewClient() {
        return new WebViewUtils.MyWebViewClient(swipeRefreshLayout) {

            public String finishedUrl;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // An empty document title falls back to the web_browsing string.
                pageTitle = isTextEmpty(title) ? getString(R.string.web_browsing) : title;

                // 存下已加载的地址
                finishedUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Payment urls are handed to WebViewUtils along with the url the activity was
                // started with. A true result stops all further handling.
                if (WebViewUtils.interceptPayUrl(activity, view, url, MainWebAppActivity.this.url)) {
                    return true;
                }

                // 与已加载的地址相同时，由WebView重新加载
                if (finishedUrl != null && finishedUrl.equals(url)) {
                    view.loadUrl(url);
                    return true;
                }

                // Returning false lets the WebView load the url itself.
                return false;
            }

        };
    }

    public final void initListener() {
        // throttleFirst drops taps within 500 ms of the first one, so a quick double tap opens one
        // dialog. Choosing in the dialog closes the activity.
        RxView.clicks(ivSetting)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        SetWebAppDialog dialog = new SetWebAppDialog(activity);
                        dialog.setOnChoose(new SetWebAppDialog.OnChooseListener() {
                            @Override
                            public void onChoose() {
                                finish();
                            }
                        });
                        dialog.show();
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FILE_PICKER:
                if (filePathCallback != null) {
                    Uri result = null;
                    // A cancelled pick or missing data leaves result null, and the page then gets
                    // an empty array.
                    if (null != data && resultCode == RESULT_OK) { // 选择成功时
                        result = data.getData();
                    }

                    if (result != null) {
                        // The content Uri is turned into a file path. If no path can be found, the
                        // page gets an empty array.
                        String path = FileUtils.getPathFromUri(getApplicationContext(), result);
                        if (path != null) {
                            Uri uri = Uri.fromFile(new File(path));
                            if (uri != null) {
                                filePathCallback.onReceiveValue(new Uri[]{uri});
                            }
                        } else {
                            filePathCallback.onReceiveValue(new Uri[0]);
                        }
                    } else {
                        filePathCallback.onReceiveValue(new Uri[0]);
                    }
                    // Cleared after answering, so a later REQUEST_FILE_PICKER result with no
                    // pending chooser is skipped by the null check.
                    filePathCallback = null;
                }
                break;

            case 1001:
                if (resultCode == RESULT_OK) {
                    webView.reload();
                }
                break;

            default:
                GalleryMagic.onActivityResult(activity, requestCode, resultCode, data);
                break;
        }
    }

    /**
     * History is walked back first. At the first page, two presses within 2000 ms exit: a press at
     * 0 ms shows the toast, a press at 1500 ms exits, and a press at 2500 ms would toast again and
     * restart the window.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                super.onBackPressed();
            } else {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtil.showToast(activity, getString(R.string.exit_once_again));
            }
        }
    }

    /**
     * The setup steps use the bound view fields and the values from initData, so both must be
     * ready before super.onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();
        initUpdateAndPush();
        setupProgressBar();
        initListener();

        setupWebView();
    }

    @Override
    public void onDestroy() {

        // Third-party cookies are switched off for this WebView before it is destroyed, because
        // the call needs a live WebView.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, false);

        webView.destroy();

        if (jsBridge != null) jsBridge.disposeSubscriptions();

        RxBus.dispose(finishSubscription);

        super.onDestroy();
    }

    /**
     * Loading happens here, after onCreate has configured the WebView, and the bridge is injected
     * before the load call.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (addJs) injectJsBridge(webView);

        // 加载html字符串或url
        if (!isTextEmpty(htmlContent)) {
            // With a null base URL the HTML is loaded without any origin address.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);
            // The subscription exists only on the HTML branch. The event merely sets shouldFinish,
            // and onDestroy disposes the subscription.
            finishSubscription = RxBus.getDefault().observeEvent(String.class)
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            if ("finish_activity".equals(s)) {
                                shouldFinish = true;
                            }
                        }
                    });
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Analytics is initialized on every resume, before the pending-finish check.
        UmengAnalytics.getInstance().init(activity);

        if (shouldFinish) {
            finish();
            return;
        }

        boolean notifyResume = true;
        if (resumed) {
            // 如果登录状态发生变化，重载当前地址并打断onResume()执行
            if (!wasLoggedIn && UserManager.getInstance().isLoggedIn()) {
                wasLoggedIn = true;
                notifyResume = false;
                webView.reload();
            }

            if (webView != null && notifyResume) {
                try {
                    // Calls a global onResume function in the page, and any exception is
                    // swallowed.
                    webView.loadUrl("javascript:onResume()");
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        resumed = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }

    @Override
    public void setStatusBarVisibility(boolean visible) {
        try {
            if (rootView == null) return;
            int paddingTop = visible ? DisplayUtil2.getStatusBarHeight(getResources()) : 0;
            rootView.post(() -> setRootPaddingTop(paddingTop));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
