/*
 * Shows a non-cancelable dialog asking the user to accept the user agreement and privacy policy,
 * with each document as a link that opens in WebViewActivity. Both constructors call setupWindow
 * before renderContent because tvContent is only bound by Butter Knife inside setupWindow. The
 * agree and decline buttons report the choice through the optional OnUserChooseListener and then
 * close the dialog.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.util.URLSpanUtil;

import app.api.ApiEndpoints;

import app.util2.ClickGuard;

public class UserPrivacyDialog extends Dialog {

    @BindView(R.id.tvContent)
    TextView tvContent;

    public OnUserChooseListener mListener;

    public UserPrivacyDialog(@NonNull Context context) {
        super(context);
        setupWindow(context);
        renderContent(null, null);
    }
    public UserPrivacyDialog(@NonNull Context context, String keywords, String url) {
        super(context);
        setupWindow(context);
        renderContent(keywords, url);
    }


    /**
     * Builds the HTML text with two links, agreement then privacy. When both keywords and url are
     * non-empty, it adds a third link in front of them. For example, keywords "《充值协议》" gives three
     * links whose targets are url, the agreement URL and the privacy URL, filling the three %s
     * slots in that order.
     */
    public final void renderContent(String keywords, String url) {
        String descText = "为了更好地保障您的合法权益，请您阅读并同意以下协议" +
                "<a href=%s>《用户协议》</a>和" +
                "<a href=%s>《隐私协议》</a>";
        descText = String.format(descText, ApiEndpoints.HelpPages.agreementUrl(), ApiEndpoints.HelpPages.privacyUrl());

        if (!TextUtils.isEmpty(keywords) && !TextUtils.isEmpty(url)) {
            descText = "为了更好地保障您的合法权益，请您阅读并同意以下协议" +
                    "<a href=%s>" + keywords + "</a>和" +
                    "<a href=%s>《用户协议》</a>和" + "<a href=%s>《隐私协议》</a>";
            descText = String.format(descText, url, ApiEndpoints.HelpPages.agreementUrl(), ApiEndpoints.HelpPages.privacyUrl());
        }

        tvContent.setText(Html.fromHtml(descText));

        // The links are coloured orange (RGB 254, 102, 0). Every link click, including the
        // keywords link, goes to this one listener and opens its URL in WebViewActivity.
        URLSpanUtil.process(tvContent, Color.rgb(0xFE, 0x66, 0x00),
                false, new URLSpanUtil.UrlClickListener() {
                    @Override
                    public void onUrlClick(String url) {
                        WebViewActivity.startNoStatusBar(getContext(), url);
                    }
                });
    }

    @SuppressLint("InflateParams")
    public final void setupWindow(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(context, R.layout.dialog_user_privacy, null);
        setContentView(dialogView);
        // With cancel off, back presses and outside taps do not close the dialog, so only the two
        // buttons below can end it.
        setCancelable(false);
        ButterKnife.bind(this, dialogView);
    }

    @OnClick({R.id.btnGotIt, R.id.btnNoUse})
    public void onClick(View view) {
        // A click that ClickGuard rejects is dropped entirely: the listener is not called and the
        // dialog is not dismissed.
        if (ClickGuard.isFastClick()) return;

        switch (view.getId()) {
            case R.id.btnGotIt:
                if (mListener != null)
                    mListener.onChoose(true);
                dismiss();
                break;
            case R.id.btnNoUse:
                if (mListener != null)
                    mListener.onChoose(false);
                dismiss();
                break;
        }

    }

    public UserPrivacyDialog setOnUserChoose(OnUserChooseListener mListener) {
        this.mListener = mListener;
        return this;
    }

    public interface OnUserChooseListener {
        void onChoose(boolean use);
    }

}
