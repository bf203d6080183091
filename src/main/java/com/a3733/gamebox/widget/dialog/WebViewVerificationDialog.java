/*
 * Shows a centered, full-width dialog holding a WebView that loads a verification page and talks
 * back through a JsBridge object exposed to the page as BOX. A successful check dismisses the
 * dialog and passes the ticket and randstr strings to VerifyListener. A close from the page
 * dismisses the dialog and notifies CloseListener. Listeners are read only when the page calls
 * back, so they can be set any time before that; setWebViewUrl starts the load.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

import app.webbridge.JsBridge;

public class WebViewVerificationDialog extends Dialog {

    public Activity activity;
    public VerifyListener verifyListener;
    public CloseListener closeListener;
    public WebView webView;

    public WebViewVerificationDialog(@NonNull Activity context) {
        super(context, R.style.DialogStyleBottom);
        this.activity = context;

        // The layout must be set before findViewById below, or no WebView would be found.
        setContentView(R.layout.dialog_webview_verify);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        webView = findViewById(R.id.webView);
        setCanceledOnTouchOutside(false);
        configureWebView();
    }

    public final void configureWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollContainer(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // setSafeBrowsingEnabled exists only from API level 26, hence the version check.
        if (Build.VERSION.SDK_INT >= 26) {
            webSettings.setSafeBrowsingEnabled(false);
        }
        // A zero colour plus a zero-alpha background keep the WebView transparent, so the page
        // draws straight over the dialog window.
        webView.setBackgroundColor(0x00000000);
        webView.getBackground().setAlpha(0);

        addJsBridge(webView);
    }

    public final void addJsBridge(WebView webView) {
        webView.addJavascriptInterface(new JsBridge(activity, new JsBridge.VerifyCallback() {
            @Override
            public void onVerifySuccess(String ticket, String randstr) {
                Log.i("WebVerify", "onVerifySuccess: ");
                // The dialog closes before the listener runs, so anything the listener shows
                // appears after this dialog is gone.
                dismiss();
                if (verifyListener != null) {
                    verifyListener.onVerified(ticket, randstr);
                }
            }

            @Override
            public void onClose() {
                dismiss();
                if (closeListener != null) {
                    closeListener.onDismiss();
                }
            }
        }), "BOX");
    }

    public void setOnCloseDialogListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnVerifyListener(VerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }

    public void setWebViewUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public interface VerifyListener {
        void onVerified(String ticket, String randstr);
    }

    public interface CloseListener {
        void onDismiss();
    }

}
