/*
 * Avatar source chooser built on BaseDialog, which takes the layout id, title and click wiring
 * from the overridden methods. Camera and gallery taps, throttled to one per second, dismiss the
 * dialog first and then call openCamera or openGallerySingle on the host. The host activity must
 * therefore be a MyProfileActivity. requestCameraPermission is a separate path: it asks for
 * external storage write permission through PermissionUtils, then starts the system camera with
 * REQUEST_CODE_CAMERA, and the dialog is dismissed on either outcome.
 */
package com.a3733.gamebox.widget.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.account.MyProfileActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.util2.PermissionCallback;
import app.util2.PermissionUtils;

public class SetAvatarDialog extends BaseDialog {

    /**
     * 0xabcd is 43981. The host's onActivityResult compares the request code against this value to
     * pick out the camera result.
     */
    public static final int REQUEST_CODE_CAMERA = 0xabcd;

    @BindView(R.id.llCamera)
    LinearLayout llCamera;

    @BindView(R.id.llGallery)
    LinearLayout llGallery;

    public SetAvatarDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_avatar;
    }

    @Override
    public void initViews() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void bindClickListeners() {
        RxView.clicks(llCamera).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The dialog is dismissed before the host opens the camera or gallery screen.
                dismiss();
                ((MyProfileActivity) activity).openCamera();
            }
        });

        RxView.clicks(llGallery).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
                ((MyProfileActivity) activity).openGallerySingle();
            }
        });
    }

    @Override
    public String getTitle() {
        // The title text comes from resources through the host activity.
        return activity.getString(R.string.avatar_settings);
    }

    public final void requestCameraPermission() {
        // 请求WRITE_EXTERNAL_STORAGE权限同时唤出系统相机拍照
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        String ns = activity.getString(R.string.camera_and_storage_permission_are_required_to_take_photos);
        PermissionUtils.requestPermissionsWithMessage(activity, permissions, ns,
                new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean isAllPermissionGranted) {
                        // No output URI is set, so the camera app returns its result through the
                        // intent delivered to onActivityResult.
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                        dismiss();
                    }
                    @Override
                    public void onDenied() {
                        // On denial the dialog closes, and a settings prompt explains that photos
                        // cannot be taken without the permission.
                        dismiss();
                        PermissionUtils.showSettingsDialog(activity, activity.getString(R.string.authorization_denied1),
                                activity.getString(R.string.no_permission_no_way_to_take_photos));
                    }
                });
    }
}
