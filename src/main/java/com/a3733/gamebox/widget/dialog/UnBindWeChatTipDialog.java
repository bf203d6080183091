/*
 * Shows a reminder of the username before WeChat is unlinked, and lets the user save the dialog's
 * look as a JPEG in the Pictures folder of external storage. Saving first checks that storage is
 * mounted, then grabs the content view's drawing cache. It then requests permission, writes the
 * file and asks the media scanner to index it. The drawing cache is turned on in saveBitmap and
 * switched off again on each path after the capture.
 */
package com.a3733.gamebox.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import app.user.UserManager;

import app.util2.DialogUtil;
import app.util2.FileUtils;
import app.util2.PermissionCallback;
import app.util2.PermissionUtils;
import app.util2.ToastUtil;

/**
 * 解绑微信时的提示对话框
 */
public class UnBindWeChatTipDialog extends BaseDialog {

    public static final String NO_PERMISSION_MSG = "没有权限，无法保存图片";
    /**
     * This message is shown when the capture or the file write fails.
     */
    public static final String CANNOT_SAVE_MSG = "无法保存图片,请按“电源”+“音量-”截屏";

    @BindView(R.id.tvUserNickName)
    TextView tvUserNickName;

    @BindView(R.id.btnCommit)
    Button btnCommit;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    public UnBindWeChatTipDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_un_bind_we_chat_tip;
    }

    @Override
    public String getTitle() {
        return "微信解绑提示";
    }

    @Override
    public void initViews() {
        // The commit button is relabelled so that it saves the image rather than confirming.
        btnCommit.setText("保存至手机");
        String loginName = UserManager.getInstance().getUsername();
        tvUserNickName.setText("解绑微信后将不能使用微信快捷登录APP，请一定牢记您的用户名: " + loginName);
    }

    @Override
    public void bindEvents() {
        RxView.clicks(btnCancel).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });

        RxView.clicks(btnCommit).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        saveBitmap();
                    }
                });
    }

    /**
     * This frees the drawing cache before showing the message, so the failure paths do not leave
     * the cache enabled.
     */
    public final void clearCacheAndToast(String text) {
        contentView.setDrawingCacheEnabled(false);
        contentView.destroyDrawingCache();
        DialogUtil.showMessage(activity, text);
    }

    public void saveBitmap() {
        // Without storage the method returns before the cache is enabled, so there is nothing to
        // clear.
        if (!FileUtils.isExternalStorageMounted()) {
            DialogUtil.showMessage(activity, "未检测到SD卡，无法保存图片");
            return;
        }
        contentView.setDrawingCacheEnabled(true);
        // getDrawingCache can return null, for example when the view is too large for the cache.
        final Bitmap bitmap = contentView.getDrawingCache();
        if (bitmap == null) {
            clearCacheAndToast(CANNOT_SAVE_MSG);
            return;
        }
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissionsWithMessage(activity, permissions, "保存照片到SD卡需要存储权限哦~", new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                String fileExternalStorageRoot = FileUtils.getExternalStorageRoot();
                // The name is the current millisecond count plus .jpg, so repeated saves get
                // separate files.
                String filePath = fileExternalStorageRoot + File.separator + Environment.DIRECTORY_PICTURES + File.separator + System.currentTimeMillis() + ".jpg";
                File file = new File(filePath);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    // Quality 100 is the top JPEG setting, and compress returns false if the
                    // bitmap could not be written.
                    boolean saveStatus = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                    contentView.setDrawingCacheEnabled(false);
                    contentView.destroyDrawingCache();
                    if (saveStatus) {
                        // The scan broadcast makes the new file appear in the gallery.
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filePath)));
                        ToastUtil.showToast(activity, "保存成功，请在相册中查看");
                        dismiss();
                    } else {
                        DialogUtil.showMessage(activity, CANNOT_SAVE_MSG);
                        dismiss();
                    }
                } catch (Exception e) {
                    clearCacheAndToast(CANNOT_SAVE_MSG);
                    dismiss();
                }
            }

            @Override
            public void onDenied() {
                // When permission is refused, the cache is released and the no-permission message
                // is shown before closing.
                clearCacheAndToast(NO_PERMISSION_MSG);
                dismiss();
            }
        });
    }
}
