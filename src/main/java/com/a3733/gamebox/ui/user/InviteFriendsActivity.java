/*
 * Shows the invite-friends screen: after creation it fetches the user's invite stats and rules,
 * fills in the gold and invited-user counters, and lets the user share a referral link. Share
 * title, text, icon and URL start as built-in defaults, and loadInviteInfo replaces any of them
 * for which the server sends a non-empty value. The share click reads these fields at click time,
 * so it uses whatever the latest response set. A one-shot RxBus subscription waits for a
 * "share_success" string, claims reward mission "2", then removes itself. Both the entry point and
 * the share button send logged-out users to login instead.
 */
package com.a3733.gamebox.ui.user;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanInviteCount;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.api.ApiEndpoints;
import app.api.GameApi;
import app.api.ApiCallback;

import app.user.ChannelManager;
import app.user.UserManager;

import app.util.ShareHelper;
import app.util.ViewStyler;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

import app.share.model.ShareRequest;

/**
 * 邀请好友
 */
public class InviteFriendsActivity extends BaseActivity {

    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.btnBack)
    ImageView btnBack;
    @BindView(R.id.btnGoldRecord)
    Button btnGoldRecord;
    @BindView(R.id.btnGoldShop)
    Button btnGoldShop;
    @BindView(R.id.btnInviteFriends)
    View btnInviteFriends;
    @BindView(R.id.tvRules)
    TextView tvRules;

    @BindView(R.id.itemIncome)
    View itemIncome;
    @BindView(R.id.tvGoldNum)
    TextView tvGoldNum;

    @BindView(R.id.itemCount)
    View itemCount;
    @BindView(R.id.tvUserNum)
    TextView tvUserNum;

    private String defaultInviteText = "邀请好友在本游戏中心充值平台币，好友每充值1RMB您可获得10金币！！！单个好友封顶奖励<font color=#FF9331>2000金币</font>，邀请人数不限！！！";

    /**
     * Pending wait for a share result: non-null from the first share click until "share_success"
     * arrives. It is also released in onDestroy.
     */
    private Disposable shareDisposable;

    /**
     * Share fields hold defaults until replaced, first by string resources in onCreate and then by
     * non-empty server values. The click handler reads them when the user shares.
     */
    private String shareTitle= "";
    private String shareText= "";
    private String shareIcon= "http://img.example/d/file/game/2016-11-21/35d4b6185ea9a5ab08e0d9dd22d95f8a.jpg";
    /**
     * Base referral page only; the inviter's id and channel are appended as a query string when
     * sharing.
     */
    private String shareUrl= ApiEndpoints.FloatPages.appInviteRegisterUrl();

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    public boolean useTransparentStatusBar() {
        return true;
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyTopInset();

        // These are resolved here rather than in the field initializers because string resources
        // need an attached context. A later server response may still overwrite them.
        shareTitle = getString(R.string.come_and_play_games_with_me);
        shareText = getString(R.string.share_text);

        bindClickListeners();

        // The record button stays hidden, but itemIncome still opens the same reward list.
        btnGoldRecord.setVisibility(View.GONE);
    }

    private void applyTopInset() {
        // push the top bar below the status bar when it is drawn over
        if (transparentStatusBar) {
            int statusBarHeight = DisplayUtil2.getStatusBarHeight(getResources());
            // The cast requires layoutTop's parent to give it margin layout params. The status bar
            // height in pixels becomes its top margin, pushing the bar down by exactly that
            // amount.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutTop.getLayoutParams();
            params.topMargin = statusBarHeight;
            layoutTop.setLayoutParams(params);
        }
    }

    /**
     * Each clickable view is wrapped with throttleFirst(1000 ms). The first tap goes through and
     * any taps in the following second are dropped, so quick double taps do not open two screens
     * or two share sheets.
     */
    private void bindClickListeners() {
        RxView.clicks(btnBack)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onBackPressed();
                    }
                });

        RxView.clicks(btnGoldRecord)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(activity, InviteListActivity.class);
                    }
                });

        RxView.clicks(btnGoldShop)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                });

        RxView.clicks(btnInviteFriends)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Sharing needs a user id, so a logged-out user is sent to login (for a
                        // result) and nothing is shared.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            LoginActivity.startForResult(activity);
                            return;
                        }

                        // Subscribes only if no wait is pending, so tapping share several times
                        // before a success still gives a single listener and a single reward
                        // claim.
                        if (shareDisposable == null) {
                            shareDisposable = RxBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String result) throws Exception {
                                    // Other strings posted on the bus are ignored and the
                                    // subscription stays active.
                                    if ("share_success".equals(result)) {
                                        // Claims the share mission once, then disposes and clears
                                        // the subscription so a later share click can subscribe
                                        // again.
                                        GameApi.getInstance().claimMissionReward(activity, "2");
                                        RxBus.dispose(shareDisposable);
                                        shareDisposable = null;
                                    }
                                }
                            });
                        }

                        String inviterUserId = UserManager.getInstance().getUserId();
                        String inviterChannel = ChannelManager.getInstance().getChannel();

                        ShareRequest shareRequest = new ShareRequest();
                        shareRequest.setTitle(shareTitle);
                        shareRequest.setText(shareText);
                        shareRequest.setIcon(shareIcon);
                        // Assumes the base URL has no query of its own, since a '?' is appended.
                        // Example: user id "42", channel "c1" gives shareUrl +
                        // "?referrer_user_id=42&referrer_channel=c1".
                        shareRequest.setUrl(shareUrl
                                + "?referrer_user_id=" + inviterUserId
                                + "&referrer_channel=" + inviterChannel);
                        ShareHelper.share(activity, shareRequest);
                    }
                });

        RxView.clicks(itemIncome)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(activity, InviteListActivity.class);
                    }
                });

        RxView.clicks(itemCount)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(activity, InvitedUserActivity.class);
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Drops the bus subscription if a share was started but no success arrived before the
        // screen closed.
        if (shareDisposable != null) {
            RxBus.dispose(shareDisposable);
        }
        super.onDestroy();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fetches invite data once per creation, after the views are set up, so the callback can
        // write to them.
        loadInviteInfo();
    }

    private void loadInviteInfo() {
        // On failure nothing changes: the counters keep their layout text and the share fields
        // keep their defaults.
        GameApi.getInstance().getInviteCount(activity, new ApiCallback<JBeanInviteCount>() {
            @Override
            public void onFail(int errorCode, String msg) {
            }

            @Override
            public void onSuccess(JBeanInviteCount result) {
                JBeanInviteCount.DataBean data = result.getData();
                // Without a data block the screen keeps its layout defaults.
                if (data == null) return;

                String rules = data.getRules();
                // The fallback rules text is built from invite_friends_1. The gold_coins_unit
                // format string is filled with "2000" and that substring is coloured color_FF9331
                // via ViewStyler.
                if (isEmpty(rules)) {
                    String invite_friends = getString(R.string.invite_friends_1);
                    String gold_coin_number = getString(R.string.gold_coins_unit);
                    gold_coin_number = String.format(gold_coin_number, "2000");
                    rules = ViewStyler.colorSubstring(activity, invite_friends, gold_coin_number, R.color.color_FF9331).toString();
                }

                // Rules are parsed as HTML, so server text can carry tags such as a font colour.
                tvRules.setText(Html.fromHtml(rules));
                tvGoldNum.setText(String.valueOf(data.getGoldNum()));
                tvUserNum.setText(String.valueOf(data.getUserNum()));

                // Local variables shadow the fields, hence the explicit outer-class references.
                // Each share field is overwritten only when the server value is non-empty, so a
                // blank value keeps the previous one.
                String shareTitle = data.getShareTitle();
                if (!isEmpty(shareTitle)) {
                    InviteFriendsActivity.this.shareTitle = shareTitle;
                }
                String shareText = data.getShareText();
                if (!isEmpty(shareText)) {
                    InviteFriendsActivity.this.shareText = shareText;
                }
                String shareIcon = data.getShareIcon();
                if (!isEmpty(shareIcon)) {
                    InviteFriendsActivity.this.shareIcon = shareIcon;
                }
                String shareUrl = data.getShareUrl();
                if (!isEmpty(shareUrl)) {
                    InviteFriendsActivity.this.shareUrl = shareUrl;
                }
            }
        });
    }

    /**
     * Entry point. A logged-out user gets a plain login screen instead of this one.
     */
    public static void start(Activity host) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.start(host);
            return;
        }

        ActivityUtils.startActivity(host, InviteFriendsActivity.class);
    }
}
