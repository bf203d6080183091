/*
 * Warns the user before the phone number is unlinked from the account, showing the current
 * username, and offers three throttled buttons. Cancel closes the dialog. Save renders the
 * dialog's content view to a PNG once storage permission is granted. Unbind closes the dialog and
 * then calls the listener set through setOnUnbindListener. The constructor must set up the window
 * before setting the content, and bind the views before filling them in.
 */
package com.a3733.gamebox.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.user.UserManager;

import app.util.BitmapUtils;

import app.util2.PermissionCallback;
import app.util2.PermissionUtils;
import app.util2.ToastUtil;

/**
 * 解绑手机提示对话框
 */
public class UnBindPhoneTipDialog extends Dialog {

    public OnUnbindListener unbindListener;
    public View contentView;

    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnSaveImg)
    TextView btnSaveImg;
    @BindView(R.id.btnUnbind)
    TextView btnUnbind;

    public interface OnUnbindListener {
        void onUnbind();
    }

    public UnBindPhoneTipDialog(@NonNull Context context) {
        super(context);
        // requestWindowFeature only works before content is added, so the window is configured
        // before setContentView.
        setupWindow();
        contentView = View.inflate(context, R.layout.dialog_un_bind_phone_tip, null);
        setContentView(contentView);
        // The @BindView fields stay null until this bind, so the text and click wiring must come
        // after it.
        ButterKnife.bind(this, contentView);

        String username = UserManager.getInstance().getUsername();
        // The username is read once here, so a later change of account is not reflected while this
        // dialog instance lives.
        tvMessage.setText("解绑手机后将不能使用手机号登录APP和游戏，请一定牢记您的用户名：" + username);

        bindClickListeners(context);
    }

    /**
     * throttleFirst lets only the first click in each 500 ms window through; taps at 0, 200 and
     * 600 ms fire at 0 and 600.
     */
    public final void bindClickListeners(Context context) {
        RxView.clicks(btnCancel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });

        RxView.clicks(btnSaveImg)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        saveViewImage(context, contentView);
                    }
                });

        RxView.clicks(btnUnbind)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The dialog is dismissed before the callback runs, so the listener works
                        // with an already closing dialog.
                        dismiss();
                        // The listener is optional: without one, Unbind only closes the dialog.
                        if (unbindListener != null) {
                            unbindListener.onUnbind();
                        }
                    }
                });
    }

    public final void saveViewImage(Context context, View view) {
        // A missing context or view closes the dialog without saving.
        if (context == null || view == null) {
            dismiss();
            return;
        }
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The context is cast to Activity, so this dialog must be built with an Activity or the
        // save click throws ClassCastException.
        PermissionUtils.requestPermissionsWithMessage((Activity) context, permissions, "需要存储权限才能保存图片！", new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                // If the dialog was closed while the permission prompt was up, the result is
                // dropped and nothing is saved.
                if (!isShowing()) {
                    return;
                }
                if (!granted) {
                    return;
                }

                // The whole content view is captured, including the buttons.
                Bitmap bitmap = BitmapUtils.createBitmapFromView(view);
                BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG);
                ToastUtil.showToast(context, "已保存到相册");
            }

            @Override
            public void onDenied() {
                PermissionUtils.showSettingsDialog((Activity) context, "授权被拒绝", "没有权限没办法保存图片哦(T_T)");
            }
        });
    }

    public final void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show, and MATCH_PARENT
        // stretches the dialog across the screen width.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    public void setOnUnbindListener(OnUnbindListener unbindListener) {
        this.unbindListener = unbindListener;
    }
}
