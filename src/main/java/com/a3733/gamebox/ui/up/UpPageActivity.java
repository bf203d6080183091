/*
 * Shows a user's profile page with avatar, nickname, region line, a follow button and two tabs.
 * initData takes userId from the "id" extra and falls back to the signed-in user's id. onCreate
 * passes that id to both tab fragments and wires the throttled follow button. It then loads the
 * profile and reloads it on every UserChangedEvent. bindUserInfo stores the response data in
 * userInfo, which toggleFocus reads to choose follow or unfollow and flips after success. The
 * event subscription is disposed in onDestroy.
 */
package com.a3733.gamebox.ui.up;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUserIndexInfo;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.up.tab.UpDynamicFragment;
import com.a3733.gamebox.ui.up.tab.UpPublishFragment;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import core.EventBus;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

import app.util2.DisplayUtil2;
import app.util2.DeviceChecker;
import app.util2.ToastUtil;

public class UpPageActivity extends BaseTabActivity {

    /**
     * A null or empty id makes initData open the current user's own page.
     */
    public static void start(Context mContext, String id) {
        Intent intent = new Intent();
        intent.setClass(mContext, UpPageActivity.class);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * Same extra as start, but the caller receives a result for requestCode.
     */
    public static void startForResult(Activity mContext, String id, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(mContext, UpPageActivity.class);
        intent.putExtra("id", id);
        mContext.startActivityForResult(intent, requestCode);
    }

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;

    @BindView(R.id.tvFocus)
    TextView tvFocus;

    @BindView(R.id.tvNickname)
    TextView tvNickname;

    @BindView(R.id.tvIp)
    TextView tvIp;

    public String userId;
    /**
     * Null until a profile load succeeds; toggleFocus does nothing while it is null.
     */
    public BeanUserIndexInfo.DataBean userInfo;
    /**
     * Holds the UserChangedEvent subscription so onDestroy can dispose it.
     */
    public Disposable subscription;


    @Override
    public int getLayoutId() {
        return R.layout.activity_up_page;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            userId = getIntent().getStringExtra("id");
            // Without an id, show the current user's own page
            if (TextUtils.isEmpty(userId)) {
                userId = UserManager.getInstance().getUserId();
            }
        }
    }

    public final void bindUserInfo(BeanUserIndexInfo bean) {
        // A missing response or missing data leaves the previous state and views untouched.
        if(bean == null || bean.getData() == null) return;

        userInfo = bean.getData();

        // The follow button is hidden on one's own page. Its selected state and text both follow
        // is_focus, where 1 means followed.
        tvFocus.setVisibility(userInfo.isIs_self() ? View.GONE : View.VISIBLE);
        tvFocus.setSelected(userInfo.getIs_focus() == 1);
        tvFocus.setText(getString(userInfo.getIs_focus() == 1 ? R.string.followed : R.string.follow));
        if (userInfo.getUp() != null) {
            // The avatar is shown, and nickname, region and image filled, only when the up data
            // exists.
            ivAvatar.setVisibility(View.VISIBLE);
            tvNickname.setText(userInfo.getUp().getNickname());
            // ip_territory is a format string; the region value fills its placeholder.
            tvIp.setText(String.format(getString(R.string.ip_territory), userInfo.getUp().getIp_region()));
            ImageLoader.loadSquareSmall(this, userInfo.getUp().getAvatar(), ivAvatar);
        }
    }

    public final void toggleFocus() {
        if (userInfo == null) return;
        // Sends "1" to follow when is_focus is 0, otherwise "0" to unfollow; for example, is_focus
        // 1 sends "0".
        GameApi.getInstance().focusUser(this, userId, userInfo.getIs_focus() == 0 ? "1" : "0", new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(JBeanBase bean) {
                if(userInfo != null) {
                    // The local flag changes only after server success: 0 becomes 1 and the text
                    // switches to followed, or the reverse.
                    userInfo.setIs_focus(userInfo.getIs_focus() == 0 ? 1 : 0);
                    tvFocus.setText(userInfo.getIs_focus() == 1 ? R.string.followed : R.string.follow);
                }
                ToastUtil.show(UpPageActivity.this, bean.getMsg());
            }
        });
    }

    public final void loadUserInfo() {
        // Failures are ignored, so the header keeps whatever it last showed.
        GameApi.getInstance().getUserIndexInfo(this, userId, new ApiCallback<BeanUserIndexInfo>() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(BeanUserIndexInfo bean) {
                bindUserInfo(bean);
            }
        });
    }

    public final void initListener() {
        // throttleFirst keeps only the first click in each 1000 ms window, so rapid taps send a
        // single follow request.
        RxView.clicks(tvFocus)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toggleFocus();
                    }
                });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Transparent toolbar with a white back icon and no divider line, drawn over the profile
        // header.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        mToolbar.setTitleNavigationIcon(R.mipmap.ic_detail_toolbar_back_white);
        setToolbarLineViewVisibility(View.GONE);
        // Keep the transparent toolbar below the status bar
        DeviceChecker.setPadding(mToolbar, 0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both tabs get the same userId, and the order of addItem calls sets the tab order.
        pagerAdapter.addItem(UpDynamicFragment.newInstance(userId), getString(R.string.tab_dynamic));
        pagerAdapter.addItem(UpPublishFragment.newInstance(userId), getString(R.string.up_publish));
        setupTabs();
        initListener();

        // Loads once now and again whenever UserManager posts a UserChangedEvent, so is_self and
        // follow state match the current user.
        loadUserInfo();
        subscription = EventBus.getDefault()
                .observeEvent(UserManager.UserChangedEvent.class)
                .subscribe(new Consumer<UserManager.UserChangedEvent>() {
                    @Override
                    public void accept(@NonNull UserManager.UserChangedEvent userChangedEvent) throws Exception {
                        loadUserInfo();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops event delivery, so loadUserInfo is no longer triggered after this
        // activity is destroyed.
        EventBus.dispose(subscription);
    }
}
