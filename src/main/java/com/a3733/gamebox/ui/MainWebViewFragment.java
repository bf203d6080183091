/*
 * Hosts a WebView page inside a fragment, loading either inline HTML or a URL taken from the
 * fragment arguments, and optionally exposing a JsBridge to page scripts as "BOX". The chrome
 * client answers page file and image upload requests through GalleryMagic or a system content
 * picker; the pending WebView callback is kept in a field until onActivityResult or a picker
 * callback delivers a result. Lifecycle hooks reload the page when the user becomes logged in,
 * otherwise call the page's onResume() script, and tear down cookies, bridge subscriptions and the
 * bus subscription on destroy. Vertical scrolling is turned into a header alpha value for a
 * registered listener.
 */
package com.a3733.gamebox.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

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

import app.webbridge.JsBridge;

import app.core.RxBus;

import app.user.AppUpdater;
import app.user.UserManager;

import app.ui.scroll.HeaderScrollController;
import app.ui.scroll.OnScrollAlphaListener;

import app.util2.FileUtils;
import app.util3.StatusBarUtils;

import screen.OrientationHelper;

import app.util.PackageUtils;
import app.util2.PermissionCallback;
import app.util2.PermissionUtils;
import app.util2.ActivityUtils;

/**
 * 网页
 */
public class MainWebViewFragment extends BaseFragment implements HeaderScrollController {
    /**
     * Argument keys read in readArguments; callers building the arguments Bundle must use these
     * exact strings.
     */
    public static final String URL_KEY = "url";
    public static final String ADD_JS_KEY = "add_js";
    public static final String HIDE_STATUS_BAR_KEY = "hide_status_bar";
    public static final String PROGRESSBAR_COLOR_KEY = "progressbar_color";
    public static final String IS_MORE_PHOTO_UP_KEY = "is_more_photo_up";
    public static final String IS_AUTO_LAYOUT_HEIGHT_KEY = "is_auto_layout_height";

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private AppCompatActivity activity;
    private String url;
    private long timestamp;
    private int statusBarHeight;
    private String pageTitle;
    private boolean addJs;
    private JsBridge jsBridge;
    private Disposable busDisposable;
    private boolean finishActivity;
    private int progressBarColor;
    private boolean hideStatusBar;
    private boolean morePhotoUp;
    private boolean autoLayoutHeight;
    private String htmlData; // 如果该字段不为空则加载该数据，否则根据URL加载
    /**
     * Pending upload callback for the single-Uri openFileChooser path; cleared once a value has
     * been delivered.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending callback for onShowFileChooser, held until a picker or onActivityResult delivers a
     * result and then reset to null so a later result cannot reach a request that is already
     * finished.
     */
    private ValueCallback<Uri[]> filePathsCallback;

    public static final int REQUEST_FILE_PICKER = 111;
    private AppUpdater statusBarHelper;

    private OnScrollAlphaListener scrollListener;
    /**
     * Despite its name, holds the login state from UserManager, so onResume can detect a change
     * from logged out to logged in.
     */
    private boolean networkAvailable;
    /**
     * False until the first onResume has run, so the reload or script call only happens on later
     * resumes.
     */
    private boolean resumed;

    public static MainWebViewFragment newInstance(String url, boolean transStatusBar) {
        MainWebViewFragment fragment = new MainWebViewFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("trans_status_bar", transStatusBar);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_webview;
    }

    @Override
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(URL_KEY);
            addJs = bundle.getBoolean(ADD_JS_KEY, true);
            hideStatusBar = bundle.getBoolean(HIDE_STATUS_BAR_KEY, false);
            progressBarColor = bundle.getInt(PROGRESSBAR_COLOR_KEY, getResources().getColor(R.color.white));
            morePhotoUp = bundle.getBoolean(IS_MORE_PHOTO_UP_KEY, false);
            autoLayoutHeight = bundle.getBoolean(IS_AUTO_LAYOUT_HEIGHT_KEY, false);
        }

        statusBarHeight = PackageUtils.getCachedVersionCode(hostActivity);
        statusBarHelper = new AppUpdater(hostActivity);

        // Captures the login state at creation as the baseline that onResume compares against.
        networkAvailable = UserManager.getInstance().isLoggedIn();
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        // Setup order matters: the progress bar and WebView client must be set up before any load
        // starts, and the bridge must be added before loading so the first page can see "BOX".
        setupEmpty();
        setupProgressBar();
        setupWebView();

        if (addJs) {
            addJsBridge(webView);
        }

        // Inline HTML takes priority over the URL; it is loaded with a null base URL, so relative
        // links in it have no origin to resolve against.
        if (!isEmptyText(htmlData)) {
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
            // Only in the inline HTML case, a "finish_activity" string event on the bus sets
            // finishActivity; the subscription is disposed in onDestroy.
            busDisposable = RxBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
                @Override
                public void accept(String evnAction) throws Exception {
                    if ("finish_activity".equals(evnAction)) {
                        finishActivity = true;
                    }
                }
            });
        } else {
            webView.loadUrl(url);
        }

        webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Header alpha is updated only while the fragment is shown, so a hidden tab does
                // not drive the shared header.
                if (isShown()) {
                    setMainHeaderViewAlpha();
                }
            }
        });
    }

    private void addJsBridge(WebView webView) {
        // The bridge keeps bus subscriptions of its own, which onDestroy releases through
        // disposeSubscriptions.
        jsBridge = new JsBridge(hostActivity, webView);
        webView.addJavascriptInterface(jsBridge, "BOX");
    }

    private void setupEmpty() {

    }

    protected WebViewUtils.MyWebViewClient createWebViewClient() {
        return new WebViewUtils.MyWebViewClient(swipeRefreshLayout) {
            private String lastUrl;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (isEmptyText(title)) {
                    title = "网页浏览";
                }
                pageTitle = title;
                this.lastUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (WebViewUtils.interceptPayUrl(hostActivity, view, url, MainWebViewFragment.this.url)) {
                    return true;
                } else if (lastUrl != null && lastUrl.equals(url)) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        };
    }

    private void setupWebView() {
        WebViewUtils.setupWebView(webView, hostActivity, swipeRefreshLayout, progressBar, createWebViewClient());

        // Third-party cookies are enabled for this WebView and turned off again in onDestroy
        // before it is destroyed.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        webView.getSettings().setUseWideViewPort(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress updates are not applied here; the progress bar handed to
                // WebViewUtils.setupWebView is the one shown on the page.
                ProgressBar progressBar = MainWebViewFragment.this.progressBar;
            }

            /** 以下为处理上传图片、文件 */
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                // The legacy single-Uri chooser always opens the image picker whatever acceptType
                // is, and returns a file Uri for the chosen path or null on error.
                uploadCallback = callback;
                GalleryMagic.pickImage(activity, new GalleryMagic.PathCallback() {
                    @Override
                    public void onError(String msg) {
                        uploadCallback = null;
                        callback.onReceiveValue(null);
                    }

                    @Override
                    public void onPathSelected(String path) {
                        uploadCallback = null;
                        callback.onReceiveValue(Uri.fromFile(new File(path)));
                    }
                });
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams) {
                filePathsCallback = callback;
                String[] types = fileChooserParams.getAcceptTypes();

                if (!types[0].startsWith("image")) { // 选择文件
                    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    String tip = getString(R.string.you_need_storage_permission_to_select_pictures);
                    PermissionUtils.requestPermissionsWithMessage(hostActivity, permissions, tip, new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean allGranted) {
                            // The picker is launched whatever allGranted is; its result comes back
                            // through onActivityResult under REQUEST_FILE_PICKER.
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("*/*");
                            startActivityForResult(intent, REQUEST_FILE_PICKER);
                        }

                        @Override
                        public void onDenied() {
                            PermissionUtils.showSettingsDialog(hostActivity, getString(R.string.authorization_denied1),
                                    getString(R.string.no_permission_no_way_to_choose_pictures));
                            filePathsCallback = null;
                            callback.onReceiveValue(null);
                        }
                    });
                } else { // 选择图片
                    // Multi-select passes 9 and a list that GalleryMagic receives along with the
                    // callback; an empty or null selection is reported as null rather than an
                    // empty array.
                    if (morePhotoUp) {
                        ArrayList<GalleryMagic.BeanImage> selectedImages = new ArrayList<>();
                        GalleryMagic.pickImages(activity, new GalleryMagic.ImagesCallback() {
                            @Override
                            public void onError(String msg) {
                                selectedImages.clear();
                                filePathsCallback = null;
                                callback.onReceiveValue(null);
                            }

                            @Override
                            public void onImagesSelected(List<GalleryMagic.BeanImage> imagesList) {
                                selectedImages.clear();
                                if (imagesList == null || imagesList.size() <= 0) {
                                    filePathsCallback = null;
                                    callback.onReceiveValue(null);
                                    return;
                                }
                                selectedImages.addAll(imagesList);

                                filePathsCallback = null;

                                // Each selected image path becomes a file Uri, so two picked
                                // images give a two-element array in picking order.
                                Uri[] uris = new Uri[imagesList.size()];
                                for (int i = 0; i < imagesList.size(); i++) {
                                    uris[i] = Uri.fromFile(new File(imagesList.get(i).getPath()));
                                }
                                callback.onReceiveValue(uris);
                            }
                        }, 9, selectedImages);
                    } else {
                        GalleryMagic.pickImage(activity, new GalleryMagic.PathCallback() {
                            @Override
                            public void onError(String msg) {
                                filePathsCallback = null;
                                callback.onReceiveValue(null);
                            }

                            @Override
                            public void onPathSelected(String path) {
                                filePathsCallback = null;
                                callback.onReceiveValue(new Uri[]{Uri.fromFile(new File(path))});
                            }
                        });
                    }
                }
                return true;
            }

        });
    }

    private void setupProgressBar() {
        // Sets the dark status bar style as part of view setup.
        ActivityUtils.setStatusBarDark(hostActivity, true);

        try {
            // Tinting happens only for a non-white colour; if tinting throws, the white layer-list
            // drawable is used instead.
            if (progressBarColor != getResources().getColor(R.color.white)) {
                progressBar.setProgressTintList(ColorStateList.valueOf(progressBarColor));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Drawable drawable = getResources().getDrawable(R.drawable.layer_list_progressbar_webview_white);
            progressBar.setProgressDrawable(drawable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three outcomes for the file picker: cancelled or no data gives an empty array, a Uri
        // whose path cannot be resolved gives null, and a resolved path gives a one-element array
        // of its file Uri.
        if (requestCode == REQUEST_FILE_PICKER) {
            if (filePathsCallback == null) {
                return;
            }

            Uri result = null;
            if (data != null && resultCode == Activity.RESULT_OK) {
                result = data.getData();
            }
            if (result != null) {
                String path = FileUtils.getPathFromUri(hostActivity.getApplicationContext(), result);
                if (path != null) {
                    Uri uri = Uri.fromFile(new File(path));
                    if (uri != null) {
                        filePathsCallback.onReceiveValue(new Uri[]{uri});
                    }
                } else {
                    filePathsCallback.onReceiveValue(null);
                }
            } else {
                filePathsCallback.onReceiveValue(new Uri[0]);
            }
            filePathsCallback = null;
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                webView.reload();
            }
        } else {
            GalleryMagic.onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.initStatusBar(hostActivity);
        // Stores the host as AppCompatActivity for the GalleryMagic pickers, so the host must be
        // an AppCompatActivity; this runs before initViews creates the chrome client that uses it.
        activity = (AppCompatActivity) hostActivity;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);
            webView.destroy();
        }
        if (jsBridge != null) {
            jsBridge.disposeSubscriptions();
        }
        RxBus.dispose(busDisposable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) {
            boolean needOnResume = true;
            boolean wasLoggedIn = networkAvailable;
            networkAvailable = UserManager.getInstance().isLoggedIn();
            // A change from logged out to logged in reloads the whole page and skips the script
            // call; otherwise the page's global onResume() is called, and any failure is ignored.
            if (!wasLoggedIn && UserManager.getInstance().isLoggedIn()) {
                networkAvailable = true;
                needOnResume = false;
                webView.reload();
            }
            if (webView != null && needOnResume) {
                try {
                    webView.loadUrl("javascript:onResume()");
                } catch (Exception ignored) {
                }
            }
        }
        resumed = true;
    }

    @Override
    public void setMainHeaderViewAlpha() {
        if (scrollListener != null && webView != null) {
            // Alpha is twice the scroll offset divided by the screen height and is not clamped:
            // with a 1080-pixel screen, scrollY 270 gives 0.5, 540 gives 1.0 and 810 gives 1.5.
            float alpha = (webView.getScrollY() * 1.0f / OrientationHelper.getScreenHeight()) * 2f;
            scrollListener.onScrolled(alpha);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollAlphaListener listener) {
        scrollListener = listener;
    }

}
