/*
 * Hosts a web page inside a fragment, loading either an html string or a URL passed in the
 * argument Bundle that newInstance builds. readArguments fills the fields first, then initViews
 * sets padding and title, tints the progress bar, configures the WebView with its own client and
 * chrome client, and optionally exposes a JsBridge to the page. File inputs on the page are
 * answered through GalleryMagic pickers or a system content picker, whose result comes back
 * through onActivityResult. On a later resume the page is either reloaded after a new login or
 * told through a JavaScript onResume() call, and onDestroy releases the WebView and the
 * subscriptions.
 */
package com.a3733.gamebox.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.util.WebViewUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.webbridge.JsBridge;

import app.core.RxBus;

import app.user.AppUpdater;
import app.user.UserManager;

import util.AppInitializer;
import app.util2.FileUtils;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util.PackageUtils;
import app.util2.PermissionCallback;
import app.util2.PermissionUtils;

/**
 * WebView
 */
public class WebViewFragment extends BaseFragment {

    /**
     * Argument keys read by readArguments. newInstance writes only the url and title keys plus the
     * literal "trans_status_bar", so the other keys fall back to their defaults unless a caller
     * puts them in the Bundle itself.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_ADD_JS = "add_js";
    public static final String KEY_PROGRESSBAR_COLOR = "progressbar_color";
    public static final String KEY_HIDE_STATUS_BAR = "hide_status_bar";
    public static final String KEY_IS_MORE_PHOTO_UP = "is_more_photo_up";
    public static final String KEY_IS_AUTO_LAYOUT_HEIGHT = "is_auto_layout_height";
    /**
     * Request code shared by the system content picker started from onShowFileChooser and the
     * matching case in onActivityResult.
     */
    public static final int REQUEST_FILE_PICKER = 333;

    /**
     * Stores the URL, title and translucent-status-bar flag in the argument Bundle. addJs is not
     * written here, so readArguments defaults it to true.
     */
    public static WebViewFragment newInstance(String url, String title, boolean transStatusBar) {
        WebViewFragment fragment = new WebViewFragment();

        Bundle args = new Bundle();

        args.putString(KEY_URL, url);
        args.putBoolean("trans_status_bar", transStatusBar);
        args.putString("title", title);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Appends params as a query string before delegating. For example, "a?x=1" with {p=2} becomes
     * "a?x=1&p=2&", and the trailing "&" is then removed. Keys and values are written as given, in
     * the map's iteration order.
     */
    public static WebViewFragment newInstance(String url, String title, boolean transStatusBar, Map<String, String> params) {
        if (params != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(url);
            if (url.contains("?")) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            for (String k : params.keySet()) {
                sb.append(k).append("=");
                sb.append(params.get(k)).append("&");
            }
            // With an empty map only the "?" or "&" separator was appended, so this removes it and
            // leaves the URL unchanged.
            sb.deleteCharAt(sb.length() - 1);
            url = sb.toString();
        }
        return newInstance(url, title, transStatusBar);
    }

    @BindView(R.id.rootLayout)       LinearLayout rootLayout;
    @BindView(R.id.swipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvTitle)          TextView    tvTitle;
    @BindView(R.id.webView)          WebView     webView;
    @BindView(R.id.progressBar)      ProgressBar progressBar;

    /**
     * Created only when addJs is true, so it can be null; onDestroy checks for that.
     */
    public JsBridge jsBridge;

    public String title;    // 标题
    public String url;      // 链接
    /**
     * When non-empty, initViews loads this markup instead of url. Nothing in this class assigns
     * it, so it has to be set before initViews runs.
     */
    public String html;

    /**
     * Defaults to the white color resource; initProgressBar tints the bar only for other colors.
     */
    public int progressBarColor;
    public boolean isMorePhotoUp;
    public boolean isAutoLayoutHeight; // 是否根据Web内容自己调整控制高度

    public int statusBarHeight;

    /**
     * Pending file chooser callbacks. Each is cleared once a result or null has been sent back to
     * the page.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Set in onCreate by casting activity. The GalleryMagic pickers receive it, so it must be set
     * before any chooser opens.
     */
    public AppCompatActivity hostActivity;

    /**
     * Set to true when an RxBus "finish_activity" string arrives while html content is shown.
     */
    public boolean finishActivity;

    public Disposable subscription;

    /** 是否处于登录状态 */
    public boolean loggedIn;
    public AppUpdater jsHelper;
    /**
     * False until the first onResume completes, so the initial resume neither reloads the page nor
     * calls its onResume().
     */
    public boolean resumed;
    public boolean hideStatusBar; // 是否隐藏状态栏
    public boolean addJs; // 是否添加js
    public long lastTime;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments every flag keeps its Java default, so addJs and transStatusBar are
        // false here rather than the Bundle defaults of true.
        if (bundle != null) {
            url = bundle.getString(KEY_URL);
            addJs = bundle.getBoolean(KEY_ADD_JS, true);
            hideStatusBar = bundle.getBoolean(KEY_HIDE_STATUS_BAR, false);
            progressBarColor = bundle.getInt(KEY_PROGRESSBAR_COLOR, getResources().getColor(R.color.white));
            isMorePhotoUp = bundle.getBoolean(KEY_IS_MORE_PHOTO_UP, false);
            isAutoLayoutHeight = bundle.getBoolean(KEY_IS_AUTO_LAYOUT_HEIGHT, false);
            title = bundle.getString(KEY_TITLE, "");
            // Read under the same literal key that newInstance writes, defaulting to true when
            // absent.
            transStatusBar = getArguments().getBoolean("trans_status_bar", true);
        }
        statusBarHeight = PackageUtils.getCachedVersionCode(activity);
        jsHelper = new AppUpdater(activity);
        // Snapshot of the login state. onResume compares against it to detect a login that
        // happened while the page was hidden.
        loggedIn = UserManager.getInstance().isLoggedIn();
    }

    public boolean transStatusBar;

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: the WebView is configured and the bridge attached before anything loads,
        // so the first page already sees the clients and the BOX object.
        initViews();
        initProgressBar();
        initWebView();

        if (addJs) {
            addJsBridge(webView);
        }

        // The markup is loaded with no base URL. Only this branch subscribes to RxBus, so
        // subscription stays null when a URL is loaded.
        if (!isEmptyText(html)) { /* 若指定了html，则直接加载 */
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            subscription = RxBus.getDefault().observeEvent(String.class)
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            if ("finish_activity".equals(s)) {
                                finishActivity = true;
                            }
                        }
                    });
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Exposes jsBridge to page scripts as the global object BOX.
     */
    public final void addJsBridge(WebView webView) {
        jsBridge = new JsBridge(activity, webView);
        webView.addJavascriptInterface(jsBridge, "BOX");
    }

    public WebViewUtils.MyWebViewClient createWebViewClient() {
        // Anonymous client that records the URL of the last finished page in thisUrl.
        return new WebViewUtils.MyWebViewClient(swipeRefreshLayout) {
            public String thisUrl = null;
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getTitle();
                thisUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Payment URLs are handled first by WebViewUtils, which also receives the
                // fragment's start URL; a true result stops the WebView from navigating.
                if (WebViewUtils.interceptPayUrl(activity, webView, url, WebViewFragment.this.url)) {
                    return true;
                }

                // A request for the page that last finished loading is loaded again explicitly and
                // consumed. Any other URL returns false, so the WebView navigates to it itself.
                // Before the first page finishes, thisUrl is null and every URL falls through.
                String targetUrl = thisUrl;
                if (targetUrl == null || !targetUrl.equals(url)) {
                    return false;
                }

                webView.loadUrl(url);
                return true;
            }
        };
    }

    public final void initWebView() {
        // The shared setup from WebViewUtils runs first, and the cookie and viewport settings
        // below are applied on top of it.
        WebViewUtils.setupWebView(webView, activity, swipeRefreshLayout, progressBar, createWebViewClient());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new WebChromeClient() {
            // Takes a single-Uri callback and always picks one image through GalleryMagic, sending
            // null on error.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                mUploadMessage = uploadMsg;
                GalleryMagic.pickImage(hostActivity, new GalleryMagic.PathCallback() {
                    @Override
                    public void onError(String err) {
                        mUploadMessage = null;
                        uploadMsg.onReceiveValue(null);
                    }

                    @Override
                    public void onPathSelected(String path) {
                        mUploadMessage = null;
                        uploadMsg.onReceiveValue(Uri.fromFile(new File(path)));
                    }
                });
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Kept in a field because the generic-picker path answers later in
                // onActivityResult rather than in a callback.
                mFilePathCallback = filePathCallback;

                // Only the first accepted MIME type decides the path. A type not starting with
                // "image" goes to the system picker; images go to the multi or single GalleryMagic
                // picker, depending on isMorePhotoUp.
                String acceptType = fileChooserParams.getAcceptTypes()[0];
                if (!acceptType.startsWith("image")) {
                    String[] perms = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    String message = getString(R.string.you_need_storage_permission_to_select_pictures);
                    PermissionUtils.requestPermissionsWithMessage(activity, perms, message, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean granted) {
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            startActivityForResult(intent, REQUEST_FILE_PICKER);
                        }

                        @Override
                        public void onDenied() {
                            // On denial a settings dialog is shown, and the page's callback
                            // receives null so the request is closed.
                            PermissionUtils.showSettingsDialog(activity,
                                    getString(R.string.authorization_denied1),
                                    getString(R.string.no_permission_no_way_to_choose_pictures));
                            if (mFilePathCallback != null) {
                                mFilePathCallback.onReceiveValue(null);
                                mFilePathCallback = null;
                            }
                        }
                    });
                } else if (isMorePhotoUp) {
                    // Passed to pickImages as the current selection and cleared on each result.
                    final ArrayList<GalleryMagic.BeanImage> selected = new ArrayList<>();
                    // Allows at most 9 images. Each selected path becomes a file Uri, and an empty
                    // or null list is reported as null.
                    GalleryMagic.pickImages(hostActivity, new GalleryMagic.ImagesCallback() {
                        @Override
                        public void onError(String err) {
                            selected.clear();
                            mFilePathCallback = null;
                            filePathCallback.onReceiveValue(null);
                        }

                        @Override
                        public void onImagesSelected(List<GalleryMagic.BeanImage> images) {
                            selected.clear();
                            if (images != null && images.size() > 0) {
                                selected.addAll(images);
                                mFilePathCallback = null;

                                Uri[] uris = new Uri[images.size()];
                                for (int i = 0; i < images.size(); i++) {
                                    uris[i] = Uri.fromFile(new File(images.get(i).getPath()));
                                }

                                filePathCallback.onReceiveValue(uris);
                            } else {
                                mFilePathCallback = null;
                                filePathCallback.onReceiveValue(null);
                            }
                        }
                    }, 9, selected);
                } else {
                    GalleryMagic.pickImage(hostActivity, new GalleryMagic.PathCallback() {
                        @Override
                        public void onError(String err) {
                            mFilePathCallback = null;
                            filePathCallback.onReceiveValue(null);
                        }

                        @Override
                        public void onPathSelected(String path) {
                            mFilePathCallback = null;
                            Uri[] uri = new Uri[] {Uri.fromFile(new File(path))};
                            filePathCallback.onReceiveValue(uri);
                        }
                    });
                }

                // Returning true tells the WebView the app handles the chooser, so every branch
                // above delivers exactly one value to filePathCallback.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                }
            }
        });

    }

    public final void initViews() {
        // With a translucent status bar, the root is pushed down by the status bar height so the
        // content is not drawn under it.
        if(transStatusBar) {
            rootLayout.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        }

        // An empty title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    /** 初始化进度条 */
    public final void initProgressBar() {
        // The status bar is set dark here whatever the progress color is.
        ActivityUtils.setStatusBarDark(activity, true);
        try {
            // White is the default, so only a caller-supplied color tints the bar. If tinting
            // throws, the white progress drawable is used instead.
            if (progressBarColor != getResources().getColor(R.color.white)) {
                progressBar.setProgressTintList(ColorStateList.valueOf(progressBarColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.layer_list_progressbar_webview_white));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FILE_PICKER:
                // Acts only while a chooser started from onShowFileChooser is still waiting.
                if (mFilePathCallback != null) {
                    Uri result = null;
                    if (data != null && resultCode == Activity.RESULT_OK) {
                        result = data.getData();
                    }

                    if (result != null) {
                        // The returned content Uri is resolved to a file path and passed on as a
                        // file Uri. A cancel, missing data or an unresolved path sends an empty
                        // array instead, and the pending callback is cleared either way.
                        String path = FileUtils.getPathFromUri(activity.getApplicationContext(), result);
                        if (path != null) {
                            Uri fileUri = Uri.fromFile(new File(path));
                            if (fileUri != null) {
                                mFilePathCallback.onReceiveValue(new Uri[]{fileUri});
                            }
                        } else {
                            mFilePathCallback.onReceiveValue(new Uri[0]);
                        }
                    } else {
                        mFilePathCallback.onReceiveValue(new Uri[0]);
                    }
                    mFilePathCallback = null;
                }
                break;
            // Request code 1001 with RESULT_OK reloads the current page.
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    webView.reload();
                }
                break;
            default:
                // All other request codes are handed to GalleryMagic together with the host
                // activity.
                GalleryMagic.onActivityResult(getActivity(), requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.init(activity);
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        hostActivity = (AppCompatActivity) activity;
    }

    @Override
    public void onDestroy() {
        // Third-party cookies are switched off for this view before it is destroyed. The bridge
        // and RxBus subscriptions are released afterwards.
        if(webView != null)  {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);
            webView.destroy();
        }

        if(jsBridge != null) {
            jsBridge.disposeSubscriptions();
        }
        RxBus.dispose(subscription);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first call only sets resumed, since readArguments has just taken the login snapshot.
        if (resumed) {
            boolean originLogin = loggedIn;
            loggedIn = UserManager.getInstance().isLoggedIn();
            // notify the page unless it was just reloaded
            boolean uploadStatus = true;
            // If the user was logged out at the last check and is logged in now, the page is
            // reloaded and the JavaScript call is skipped. In every other case the page's global
            // onResume() is called, and any exception from it is ignored.
            if (!originLogin && UserManager.getInstance().isLoggedIn()) {
                webView.reload();
                loggedIn = true;
                uploadStatus = false;
            }
            if (webView != null && uploadStatus) {
                try {
                    webView.loadUrl("javascript:onResume()");
                } catch (Exception ignore) {
                }
            }
        }
        resumed = true;
    }
}
