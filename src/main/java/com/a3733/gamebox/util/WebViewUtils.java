/*
 * Helpers that configure Android WebViews and decide where the URLs they load should go. The
 * create and configure methods set up a new or given WebView. setupWebView wires up caching,
 * JavaScript, downloads, a progress bar and pull-to-refresh through MyWebViewClient, which
 * switches the refresh layout off and on around page loads and errors. interceptPayUrl lets the
 * Alipay SDK claim payment URLs, hands QQ, WeChat and phone links to other apps, reloads tenpay
 * pages with a referer, and sends any other non-http scheme to openExternalUrl. openExternalUrl
 * falls back to an app store when an intent URL's app cannot be launched. One static flag is
 * shared by every WebView.
 */
package com.a3733.gamebox.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;

import java.util.HashMap;
import java.util.Map;

import app.api.GameApi;

import app.util.BitmapUtils;

import app.util2.ActivityUtils;
import app.util.PackageUtils;
import app.util2.DialogUtil;
import app.util2.ToastUtil;

public class WebViewUtils {

    public static void applyBasicSettings(WebView webView) {
        WebSettings set = webView.getSettings();

        // setSafeBrowsingEnabled exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            set.setSafeBrowsingEnabled(false);
        }

        set.setSavePassword(false);
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    // 生成一个干净的WebView
    public static WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        applyBasicSettings(webView);
        return webView;
    }

    // 通过htmlContent加载一个html页面
    public static void loadHtml(WebView webView, String htmlContent) {
        // With a null base URL the page has no origin, so relative links and resources in
        // htmlContent do not resolve.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
    }

    // 生成一个可缩放的WebView
    public static WebView createZoomableWebView(Context context) {
        WebView webView = new WebView(context);
        configureZoomableWebView(webView);
        return webView;
    }

    public static void configureZoomableWebView(WebView webView) {
        WebSettings ws = webView.getSettings();
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        ws.setSavePassword(false);

        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        // Unlike applyBasicSettings, this also turns on JavaScript and the wide-viewport overview,
        // so pages open zoomed out to fit the screen.
        ws.setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ws.setSafeBrowsingEnabled(false);
        }
    }


    // 通过原地址的根域名和目标地址的根域名，处理跨域名的外部网站链接
    public static void handleCrossDomainUrl(Activity activity, String oriUrl, String newUrl) {
        if (!getRootDomain(oriUrl).equals(getRootDomain(newUrl))) {
            if (!newUrl.contains("mclient.alipay.com") && !newUrl.contains("wx.tenpay.com")) {
                GameApi.getInstance().logExternalUrl(activity, newUrl);
            }
        }
    }

    // 获取根域名（去掉host的第一段）
    public static String getRootDomain(String urlString) {
        // Empty or non-http input gives an empty string, so two such URLs count as the same
        // domain.
        if (TextUtils.isEmpty(urlString) || !urlString.startsWith("http")) return "";
        String rootDomain = "";
        try {
            String host = Uri.parse(urlString).getHost();
            rootDomain = host;
            if (!TextUtils.isEmpty(rootDomain) && rootDomain.contains(".")) {
                // Drops everything up to the first dot: a.b.example.com becomes b.example.com, and
                // example.com becomes com.
                rootDomain = rootDomain.substring(rootDomain.indexOf(".") + 1);
            }
        } catch (Exception e) {
        }
        // Stays as the raw host when the host has no dot, and is null when Uri finds no host,
        // because the host is assigned unchecked.
        return rootDomain;
    }

    /**
     * Shared across all WebViews: set after the one-time script redirect on Android 4.4.3 and
     * 4.4.4, and cleared when a URL matches none of the special cases.
     */
    public static boolean isHtmlContent2Redirect = false;

    /**
     * 拦截支付相关及非http链接，返回true表示已处理
     */
    public static boolean interceptPayUrl(Activity activity, WebView webView, String url, String fromPageUrl) {

        // A new PayTask is made per call. The result callback posts loadUrl to the UI thread
        // because WebView methods must be called there.
        PayTask payTask = new PayTask(activity);

        boolean isIntercepted = payTask.payInterceptorWithUrl(url, true, new H5PayCallback() {

            @Override
            public void onPayResult(final H5PayResultModel h5PayResultModel) {
                final String url = h5PayResultModel.getReturnUrl();
                if (!TextUtils.isEmpty(url)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(url);
                        }
                    });

                }
            }

        });

        if (isIntercepted) {
            return true;
        } else if (url.startsWith("mqq") || url.startsWith("wtloginmqq")) {
            if (PackageUtils.isPackageInstalled(activity, "com.tencent.mobileqq")
                    || PackageUtils.isPackageInstalled(activity, "com.tencent.tim")) {
                ActivityUtils.openUrl(activity, url);
                webView.goBack();
            } else {
                DialogUtil.showMessage(activity, "请先安装手机QQ");
            }
            // Returns true whether or not QQ is installed, so the WebView never tries to load the
            // mqq URL itself.
            return true;
        } else if (url.startsWith("weixin") || url.startsWith("tel")) {
            ActivityUtils.openUrl(activity, url);
            return true;
        } else if (url.startsWith("http") && url.contains("wx.tenpay.com")) {
            // The referer depends on the page the link came from: a fromPageUrl containing
            // api2.portal.example gets that https origin, and any other page gets the
            // u.portal.example one.
            String oriDomain = "http://u.portal.example";
            if (fromPageUrl.contains("api2.portal.example")) {
                oriDomain = "https://api2.portal.example";
            }
            String sdkVersion = Build.VERSION.RELEASE;
            // RELEASE is compared as a string, so only those exact release names take the script
            // path.
            if ("4.4.3".equals(sdkVersion) || "4.4.4".equals(sdkVersion)) {
                // 4.4.3、4.4.4上改用内嵌脚本跳转；只跳转一次，避免重复调用loadDataWithBaseURL
                if (!isHtmlContent2Redirect) {
                    String htmlContent = "<script>window.location.href=\"" + url + "\";</script>";
                    webView.loadDataWithBaseURL(oriDomain, htmlContent, "text/html", "utf-8", oriDomain);
                    isHtmlContent2Redirect = true;
                } else {
                    // A second tenpay URL while the flag is set returns false here, so the WebView
                    // loads it directly.
                    return false;
                }
            } else {
                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", oriDomain);
                webView.loadUrl(url, extraHeaders);
            }
        } else {
            // Any URL outside the branches above clears the flag, so the next tenpay link on 4.4.3
            // or 4.4.4 gets the script redirect again.
            isHtmlContent2Redirect = false;
        }

        // The tenpay branch and the final else both reach this check. http and https URLs return
        // false; any other scheme the SDK did not claim, such as intent:, is sent out to another
        // app.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {
            openExternalUrl(activity, url);
            return true;
        }

        return false;
    }

    public static void openExternalUrl(Activity context, String url) {
        String packageName = "";
        try {
            Intent intent;
            // The intent URL becomes an Intent. Clearing its component and selector and adding
            // BROWSABLE limits it to activities that accept browser links, not a component the
            // page names.
            if (url.startsWith("intent://")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // Kept so a failed launch can offer the app in a store; it keeps its initial value
                // for other schemes and may be null when the intent names no package.
                packageName = intent.getPackage();
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            handleLaunchFailure(context, packageName, e);
        }
    }

    public static void handleLaunchFailure(Activity context, String packageName, Exception e) {
        // Any non-null packageName, including the initial value kept for non-intent URLs, goes to
        // the store; only an intent URL with no package shows the exception message.
        if (packageName != null) {
            openMarket(context, packageName);
        } else {
            ToastUtil.showToast(context, e.getMessage());
        }
    }

    public static void openMarket(Activity context, String packageName) {
        try {
            // Tries the store app first and falls back to the Play web page when nothing handles
            // market:. An ActivityNotFoundException from the fallback reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void setupWebView(WebView webView,
                                    final Activity activity,
                                    SwipeRefreshLayout swipeRefreshLayout,
                                    final ProgressBar progressBar,
                                    MyWebViewClient myWebViewClient) {
        // A null client is replaced by a default one tied to the same refresh layout; callers may
        // pass their own subclass.
        if (myWebViewClient == null) {
            myWebViewClient = new MyWebViewClient(swipeRefreshLayout);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);

        // Compatibility mode lets an https page load some http content instead of blocking all of
        // it.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // PNG data URLs are decoded and saved to the gallery under the current millisecond
                // time plus .png; any other download URL is handed to an app that can view it.
                if (url.contains("data:image/png;base64")) {
                    Bitmap bitmap = BitmapUtils.decodeBase64Bitmap(url);
                    String now = System.currentTimeMillis() + ".png";
                    BitmapUtils.saveBitmapToGallery(activity, now, bitmap);
                } else {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    ActivityUtils.startIntent(activity, intent);
                }
            }
        });

        webView.setWebViewClient(myWebViewClient);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                if (progressBar == null) return;

                // At 100 the bar hides; any lower value shows it again, so every new load brings
                // it back.
                if (i == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(i);
                }
            }
        });

        if (swipeRefreshLayout != null) {
            // Pulling to refresh reloads the current page.
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    webView.reload();
                }
            });
        }
    }

    /**
     * Keeps pull-to-refresh disabled while a page loads normally and enables it after a load
     * error, so the user can pull to retry.
     */
    public static class MyWebViewClient extends WebViewClient {

        public SwipeRefreshLayout refreshLayout;
        /**
         * Set by an error and consumed by the next onPageStarted, which then leaves the refresh
         * layout enabled for that one load.
         */
        public boolean errorOccurred;

        public MyWebViewClient(SwipeRefreshLayout refreshLayout) {
            this.refreshLayout = refreshLayout;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            errorOccurred = true;
            if (refreshLayout != null) {
                refreshLayout.setEnabled(true);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link, whatever its scheme, is loaded in this same WebView; interceptPayUrl is
            // not consulted here.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时不继续加载
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (refreshLayout != null) {
                // Stops the spinner but does not re-enable the layout; only an error, or
                // bindScrollToRefresh, turns it back on.
                refreshLayout.setRefreshing(false);
            }
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {

            if (errorOccurred) {
                errorOccurred = false;
            } else {
                if (refreshLayout != null) {
                    refreshLayout.setEnabled(false);
                }
            }

        }

    }

    @Deprecated
    public static void bindScrollToRefresh(final WebView webView, final SwipeRefreshLayout refreshLayout) {
        webView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Refresh is allowed only while the page is at the very top, so a swipe in
                // mid-page scrolls instead of refreshing.
                if (webView.getScrollY() == 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
    }

}
