/*
 * Shows an about screen built from local and fetched data. onCreate fills in the version name,
 * shows the channel line and sets up a hidden tap counter on the logo. onPostCreate then calls
 * loadAboutUs, which shows a waiting dialog and requests the about data from GameApi. On success
 * it writes the channel line and renders three HTML fragments through setHtmlText; on failure it
 * only closes the dialog.
 */
package com.a3733.gamebox.ui.etc;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanAboutUs;
import com.a3733.gamebox.ui.BaseActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.ChannelManager;
import app.user.HomeConfig;
import app.user.AppPrefs;
import app.user.UserManager;

import app.util2.ActivityUtils;
import app.util2.ProgressDialogUtils;
import app.util2.SystemUtils;
import app.util.PackageUtils;
import app.util2.ToastUtil;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvChannel)
    TextView tvChannel;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvText1)
    TextView tvText1;
    @BindView(R.id.tvText2)
    TextView tvText2;
    @BindView(R.id.tvText3)
    TextView tvText3;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.about));
        super.setupToolbar(toolbar);
        // In white style the toolbar, back icon and root layout are recoloured together, and the
        // status bar is switched to dark icons so they stay visible on the white background.
        if(HomeConfig.getInstance().isWhiteStyle()){
            toolbar.setNavigationIcon(R.mipmap.ic_back_black_arrow);
            toolbar.setBackgroundColor(0xFFFFFFFF);
            toolbar.setTitleTextColor(0xFF000000);
            rootLayout.setBackgroundColor(0xFFFFFFFF);
            ActivityUtils.setStatusBarDark(activity, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews() {

    }

    /**
     * When isEmptyText reports the HTML as empty, the view is hidden and its previous text is left
     * as it was. The link movement method is set in both cases so anchors in rendered text respond
     * to taps.
     */
    public final void setHtmlText(TextView tv, String html) {
        if (tv == null) {
            return;
        }

        tv.setVisibility(isEmptyText(html) ? View.GONE : View.VISIBLE);
        if (!isEmptyText(html)) {
            tv.setText(Html.fromHtml(html));
        }
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void loadAboutUs() {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().getAboutUs(activity, new ApiCallback<JBeanAboutUs>() {
            @Override
            public void onFail(int code, String tip) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanAboutUs jBeanAboutUs) {
                ProgressDialogUtils.dismissProgressDialog();

                JBeanAboutUs.DataBean bean = jBeanAboutUs.getData();
                // A response without data still closes the dialog but leaves the channel and text
                // views unchanged.
                if(bean==null){
                    return;
                }
                String channel = ChannelManager.getInstance().getChannel();
                // Official accounts additionally see the resolved channel in brackets
                if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getCurrentUser().getIsOfficial()) {
                    String resolvedChannel = ChannelManager.getInstance().resolveChannel(activity);
                    // Example: channel "abc" with resolved channel "def" becomes "abc(def)"; a
                    // blank result or the literal "empty" leaves just "abc".
                    if (!isEmptyText(resolvedChannel) && !"empty".equals(resolvedChannel)) {
                        channel = channel + "(" + resolvedChannel + ")";
                    }
                }
                tvChannel.setText(channel);

                setHtmlText(tvText1, bean.getText1());
                setHtmlText(tvText2, bean.getText2());
                setHtmlText(tvText3, bean.getText3());
            }
        });
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The request starts after onCreate has completed, so the version and channel visibility
        // are already set when the callback arrives.
        loadAboutUs();
    }

    public final void setChannelVisible(boolean visible) {
        tvChannel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tvVersion.setText(PackageUtils.getSelfVersionName(activity));
        setChannelVisible(true);
        // Rapid taps on the logo: the 5th greys the channel text, the 10th copies device info
        RxView.clicks(ivLogo).subscribe(new Consumer<Object>() {
            int times = 0;
            long lastClickTime;

            @Override
            public void accept(Object o) throws Exception {
                 // Taps more than 1000 ms apart restart the count. For example, taps at 0, 500 and
                 // 1600 ms give counts 1, 2, then 1 again.
                 long t = System.currentTimeMillis();
                 if(t - lastClickTime > 1000){
                     times = 0;
                 }
                 lastClickTime = t;
                times++;
                if(times==5) {
                    tvChannel.setTextColor(0xFF888888);
                }else if(times>= 10){
                    copyDeviceInfo();
                }
            }

            public final void copyDeviceInfo(){
                String androidId = SystemUtils.getDeviceId2(activity);
                // A missing device id becomes "0", so the copied text always has two lines: the
                // stored UUID, then the id.
                if (isEmptyText(androidId)) {
                    androidId = "0";
                }
                SystemUtils.copyToClipboard(activity, AppPrefs.getInstance().getUuid() + "\n" + androidId);
                ToastUtil.showToast(activity, getString(R.string.copied));
                times = 0;
            }
        });
    }

}
