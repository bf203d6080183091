/*
 * Shows the signed-in user's profile and lets them edit it. Avatar, username, nickname and phone
 * come from the user cached in UserManager. Sex, birthday, QQ number and certification state come
 * from a second detail request. Each onResume and each dialog dismissal runs checkLoginAndLoad,
 * which fetches basic info, saves it, then fetches details, so a change made in a dialog appears
 * once that dialog closes. A new avatar goes from the camera or gallery through uploadAvatar,
 * which uploads the file and passes the returned value to updateNickname to apply it and redraw.
 */
package com.a3733.gamebox.ui.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.bean.ex.JBeanImageUpload;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.a3733.gamebox.widget.SettingItem;
import com.a3733.gamebox.widget.dialog.BaseDialog;
import com.a3733.gamebox.widget.dialog.BindPhoneDialog;
import com.a3733.gamebox.widget.dialog.SetAvatarDialog;
import com.a3733.gamebox.widget.dialog.SetBirthdayDialog;
import com.a3733.gamebox.widget.dialog.SetNicknameDialog;
import com.a3733.gamebox.widget.dialog.SetQQDialog;
import com.a3733.gamebox.widget.dialog.SetSexDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;
import app.api.UploadApi;

import app.image.ImageLoader;

import app.user.HomeConfig;
import app.user.UserManager;

import app.util.ActionNavigator;

import app.util2.ActivityUtils;
import app.util2.DialogUtil;
import calendar.lunar.DateUtil;
import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;
import app.util2.SystemUtils;

public class MyProfileActivity extends BaseActivity implements DialogInterface.OnDismissListener {

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.itemAvatar)
    FrameLayout itemAvatar;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.itemUsername)
    SettingItem itemUsername;
    @BindView(R.id.itemNickname)
    SettingItem itemNickname;
    @BindView(R.id.itemBindPhone)
    SettingItem itemBindPhone;
    @BindView(R.id.itemSex)
    SettingItem itemSex;
    @BindView(R.id.itemBirthday)
    SettingItem itemBirthday;
    @BindView(R.id.itemQQNum)
    SettingItem itemQQNum;
    @BindView(R.id.itemChangePassword)
    SettingItem itemChangePassword;
    @BindView(R.id.itemCertification)
    SettingItem itemCertification;

    /**
     * Detail record from the last successful loadUserDetail, or null before that succeeds or when
     * the response carried no data; showEditDialog only prefills its dialogs when this is
     * non-null.
     */
    private BeanUserEx userEx;
    private String username;
    /**
     * Avatar address cached by refreshViews so a tap on the avatar image can open the full-size
     * viewer without reading UserManager again.
     */
    private String avatarUrl;
    /**
     * Kept so onCreate can recolour the toolbar after the base setup has run.
     */
    private Toolbar toolbar;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.personal_data);
        this.toolbar = toolbar;
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_my_profile;
    }

    @Override
    public void initViews() {

    }

    /**
     * Draws from the cached user first and wires the click streams; the network refresh is left to
     * onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshViews();
        bindClickListeners();

        // In light-status-bar mode the toolbar and root are switched to a white background with
        // dark text and a dark back arrow, and the status bar icons are made dark to stay visible;
        // this relies on setupToolbar having already stored the toolbar.
        if (isLightStatusBar()) {
            toolbar.setNavigationIcon(R.mipmap.ic_back_black_arrow);
            toolbar.setBackgroundColor(Color.WHITE);
            toolbar.setTitleTextColor(Color.BLACK);
            rootLayout.setBackgroundColor(Color.WHITE);
            ActivityUtils.setStatusBarDark(activity, true);
        }
    }

    /**
     * Redraws only the fields held on the cached BeanUser; the detail-only rows are written by
     * loadUserDetail. With no current user, for example after logout, the screen closes instead of
     * showing stale data.
     */
    private void refreshViews() {
        BeanUser u = UserManager.getInstance().getCurrentUser();
        if (u == null) {
            finish();
            return;
        }
        avatarUrl = u.getAvatar();
        ImageLoader.loadSquareSmall(activity, u.getAvatar(), ivAvatar);
        username = u.getUsername();
        if (itemUsername != null)
            itemUsername.setRightText(username);
        if (itemNickname != null)
            itemNickname.setRightText(u.getNickname());

        if (itemBindPhone != null) {
            String mobile = u.getMobile();
            // A null or empty mobile number shows the bind prompt instead, so the row still
            // invites a tap that opens BindPhoneDialog.
            if (isEmpty(mobile)) {
                mobile = getString(R.string.click_this_binding);
            }
            itemBindPhone.setRightText(mobile);
        }
    }

    /**
     * Each row's clicks are throttled with throttleFirst, so of several taps within 500 ms only
     * the first acts, which keeps a double tap from opening two dialogs or two screens.
     */
    private void bindClickListeners() {
        RxView.clicks(itemAvatar)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // While a submitted avatar is still under review, the user gets a toast
                        // and no avatar dialog, so a second change cannot be started.
                        if (UserManager.getInstance().getCurrentUser().getAvatarReview()) {
                            ToastUtil.show(activity, getString(R.string.avatar_review_in_progress));
                            return;
                        }
                        showEditDialog(3);
                    }
                });
        RxView.clicks(ivAvatar)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!isEmpty(avatarUrl)) {
                            ImageViewerActivity.start(activity, ivAvatar, avatarUrl);
                        }
                    }
                });
        RxView.clicks(itemUsername)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Copies the username to the clipboard; with no username nothing is copied
                        // and no toast is shown.
                        if (TextUtils.isEmpty(username))
                            return;
                        SystemUtils.copyText(activity, username);
                        ToastUtil.show(activity, getString(R.string.user_name_copied));
                    }
                });
        RxView.clicks(itemNickname)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showEditDialog(0);
                    }
                });
        RxView.clicks(itemBindPhone)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showEditDialog(4);
                    }
                });
        RxView.clicks(itemSex)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Sex and birthday are not edited here directly; tapping either row offers
                        // to open real-name authentication instead.
                        showRealNameAuthDialog();
                    }
                });
        RxView.clicks(itemBirthday)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showRealNameAuthDialog();
                    }
                });
        RxView.clicks(itemQQNum)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showEditDialog(1);
                    }
                });
        RxView.clicks(itemChangePassword)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActionNavigator.openResetPassword(activity, "");
                    }
                });
        RxView.clicks(itemCertification)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(activity, CertificationActivity.class);
                    }
                });
    }

    /**
     * A null or missing file is ignored without any message. On success the progress dialog is
     * left open, and updateNickname's callbacks dismiss it after the profile change, so one
     * spinner covers both requests.
     */
    private void uploadAvatar(File file) {
        if (file != null && file.exists()) {
            ProgressDialogUtils.showWaiting(activity);
            UploadApi.getInstance().uploadImage("avatar", file, activity,
                    new ApiCallback<JBeanImageUpload>() {
                        @Override
                        public void onFail(int errCode, String errMsg) {
                            ProgressDialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onSuccess(JBeanImageUpload bean) {
                            JBeanImageUpload.DataBean data = bean.getData();
                            // The uploaded image's returned object value is what gets stored as
                            // the new avatar.
                            updateNickname(data.getObject());
                        }
                    });
        }
    }

    /**
     * Entry point for every reload: a logged-out user closes the screen; otherwise basic info and
     * then details are fetched in sequence.
     */
    private void checkLoginAndLoad() {
        if (!UserManager.getInstance().isLoggedIn()) {
            finish();
            return;
        }
        loadUserInfo();
    }

    private void loadUserInfo() {
        // Basic info is saved before details are requested, so the refreshViews call inside
        // loadUserDetail reads the fresh user. If the fetch fails, the views are redrawn from
        // whatever user is already cached.
        GameApi.getInstance().getUserInfo(true, activity, new ApiCallback<JBeanUser>() {
            @Override
            public void onSuccess(JBeanUser bean) {
                UserManager.getInstance().saveUser(activity, bean.getData());
                loadUserDetail();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                refreshViews();
            }
        });
    }

    /**
     * Type codes: 0 nickname, 1 QQ, 2 birthday, 3 avatar, 4 phone binding, 5 sex; any other value
     * leaves dialog null and nothing is shown. The QQ, birthday and sex dialogs start from the
     * loaded detail values when there are any.
     */
    private void showEditDialog(int type) {
        BaseDialog dialog = null;
        switch (type) {
            case 0: // 昵称
                dialog = new SetNicknameDialog(activity);
                break;
            case 1: // QQ号
                SetQQDialog setQQDialog = new SetQQDialog(activity);
                if (userEx != null) {
                    setQQDialog.changeQQNum(userEx.getQq());
                }
                dialog = setQQDialog;
                break;
            case 2: // 出生年月日
                SetBirthdayDialog setBirthdayDialog = new SetBirthdayDialog(activity);
                if (userEx != null) {
                    setBirthdayDialog.setDate(userEx.getBirthday());
                }
                dialog = setBirthdayDialog;
                break;
            case 3: // 头像
                dialog = new SetAvatarDialog(activity);
                break;
            case 4: // 绑定手机号
                dialog = new BindPhoneDialog(activity);
                break;
            case 5: // 性别
                SetSexDialog setSexDialog = new SetSexDialog(activity);
                if (userEx != null) {
                    setSexDialog.setSex(userEx.getSex());
                }
                dialog = setSexDialog;
                break;
        }
        if (dialog != null) {
            // Registering this activity as the dismiss listener makes every dialog close trigger
            // checkLoginAndLoad, which is how saved edits reach the rows.
            dialog.setOnDismissListener(this);
            dialog.show();
        }
    }

    /**
     * The cancel listener is empty, so choosing cancel just closes the prompt; the final false is
     * passed through to DialogUtil unchanged.
     */
    private void showRealNameAuthDialog() {
        DialogUtil.showDialogWithLabels(activity, null, getString(R.string.now_go_to_real_name_authentication),
                getString(R.string.de_authentication), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityUtils.startActivity(activity, CertificationActivity.class);
                    }
                }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, false);
    }

    /**
     * Despite its name, this sends the uploaded avatar value to changeAvatar. The progress dialog
     * opened by uploadAvatar is dismissed on both outcomes. If the response has no user, the views
     * are left unchanged, and the next reload on dismiss or resume will redraw them.
     */
    private void updateNickname(String avatar) {
        GameApi.getInstance().changeAvatar(avatar, activity, new ApiCallback<JBeanUser>() {
            @Override
            public void onSuccess(JBeanUser bean) {
                ProgressDialogUtils.dismissProgressDialog();

                BeanUser u = bean.getData();
                if (u == null) return;
                UserManager.getInstance().saveUser(activity, u);
                refreshViews();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * refreshViews runs before the detail null check, so the basic rows are redrawn even when the
     * detail payload is empty.
     */
    private void loadUserDetail() {
        GameApi.getInstance().getUserInfoEx(activity, new ApiCallback<JBeanUserEx>() {
            @Override
            public void onSuccess(JBeanUserEx bean) {
                refreshViews();
                userEx = bean.getData();
                if (userEx == null) return;

                // The text colour is reset to gray first because status 3 turns it red; without
                // the reset, a later status would keep the red.
                itemCertification.getTvRight().setTextColor(getResources().getColor(R.color.gray100));
                // Status 1 shows under review, 2 certified, 3 failed in red, and any other value,
                // such as 0, shows the prompt to authenticate.
                switch (userEx.getAuthStatus()) {
                    case 1:
                        itemCertification.setRightText(getString(R.string.under_review));
                        break;
                    case 2:
                        itemCertification.setRightText(getString(R.string.certified));
                        break;
                    case 3:
                        itemCertification.setRightText(getString(R.string.failed_to_pass_the_review));
                        itemCertification.getTvRight().setTextColor(getResources().getColor(R.color.red_normal));
                        break;
                    default:
                        itemCertification.setRightText(getString(R.string.click_here_for_authentication));
                        break;
                }
                // Sex 1 is female, 2 male, 3 secret; any other value leaves the row text as it
                // was.
                switch (userEx.getSex()) {
                    case 1:
                        itemSex.setRightText(getString(R.string.female));
                        break;
                    case 2:
                        itemSex.setRightText(getString(R.string.male));
                        break;
                    case 3:
                        itemSex.setRightText(getString(R.string.secrecy));
                        break;
                }

                String birthday = userEx.getBirthday();
                if (birthday != null) {
                    // The birthday arrives as a numeric string. For example, "0" shows the set-it
                    // prompt, while any other value is formatted with DateUtil's year-month-day
                    // pattern.
                    long date = Long.parseLong(birthday);
                    itemBirthday.setRightText(date == 0 ? getString(R.string.click_this_setting)
                            : DateUtil.format(date, DateUtil.PATTERN_y_M_d));
                }

                String qqNum = userEx.getQq();
                // An empty QQ number leaves the row's existing text in place instead of blanking
                // it.
                if (!isEmpty(qqNum)) {
                    itemQQNum.setRightText(qqNum);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                refreshViews();
            }
        });
    }

    /**
     * Camera and crop results are handed to GalleryMagic before super, so the PathCallback passed
     * in openCamera or openGallerySingle receives the chosen path.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        GalleryMagic.onActivityResult(activity, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reloads after any edit dialog closes, whether it saved or was cancelled.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        checkLoginAndLoad();
    }

    /**
     * Public entry point that takes a photo and uploads it as the avatar; on an error the message
     * from GalleryMagic is shown as a toast.
     */
    public void openCamera() {
        GalleryMagic.takePhoto(activity, new GalleryMagic.PathCallback() {
            @Override
            public void onPathSelected(String path) {
                MyProfileActivity.this.uploadAvatar(new File(path));
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(activity, message);
            }
        });
    }

    public void openGallerySingle() {
        // The trailing 1, 1 arguments are passed to GalleryMagic along with the callback; the
        // chosen path is uploaded in the same way as a camera photo.
        GalleryMagic.pickAndCropImage(activity, new GalleryMagic.PathCallback() {
            @Override
            public void onPathSelected(String path) {
                MyProfileActivity.this.uploadAvatar(new File(path));
            }

            @Override
            public void onError(String message) {
                ToastUtil.show(activity, message);
            }
        }, 1, 1);
    }

    /**
     * Reloading on every resume picks up changes made on other screens, such as a new
     * certification status after returning from CertificationActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkLoginAndLoad();
    }
}
