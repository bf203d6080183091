/*
 * Collects two ID photos, a hand-held ID photo and the emblem side of the card, uploads them one
 * after the other, and shows the server's verification status on the submit button. onCreate
 * styles the two hints and wires throttled click streams, and onResume reloads the status each
 * time, locking or unlocking the photo frames and the button. Tapping a frame records photoType;
 * onPhotoPicked, reached from the gallery or camera callbacks, reads it to choose which path field
 * and preview get the image. Commit checks both paths and login, clears uploadedImages, then
 * chains uploads: the face upload's success starts the emblem upload, and the second success
 * passes both URLs, in that order, to checkUploadedImages.
 */
package com.a3733.gamebox.ui.account;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.bean.ex.JBeanImageUpload;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.widget.RadiusTextView;
import com.a3733.gamebox.widget.dialog.UserAuthenticationDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;
import app.api.UploadApi;

import app.user.UserManager;

import app.util.BitmapUtils;

import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

/**
 * 身份认证界面
 */
public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.tvPeople)
    TextView tvPeople;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.flPhotoFace)
    FrameLayout flPhotoFace;
    @BindView(R.id.ivPhotoFace)
    ImageView ivPhotoFace;
    @BindView(R.id.ivPhotoFaceCamera)
    ImageView ivPhotoFaceCamera;
    @BindView(R.id.flPhotoCountry)
    FrameLayout flPhotoCountry;
    @BindView(R.id.ivPhotoCountry)
    ImageView ivPhotoCountry;
    @BindView(R.id.ivPhotoCountryCamera)
    ImageView ivPhotoCountryCamera;
    @BindView(R.id.tvCommit)
    RadiusTextView tvCommit;

    public static final int PHOTO_TYPE_FACE = 1;     // 手持身份证照片
    public static final int PHOTO_TYPE_COUNTRY = 2;  // 国徽面照片

    /**
     * Set by the frame click handlers before a photo is chosen; onPhotoPicked switches on it, so
     * any value other than 1 or 2 (including the initial 0) drops the picked path.
     */
    public int photoType;

    /**
     * Both paths stay null until a photo of that type is picked, and commitAuthentication refuses
     * to start until both are set.
     */
    public String facePhotoPath;    // 手持身份证照片路径
    public String countryPhotoPath; // 国徽面照片路径
    // 已上传的图片地址数组
    public List<String> uploadedImages = new ArrayList<>();
    /**
     * Makes status 3 show the recertification label only on the first status load; later reloads
     * with status 3 show the normal submit label. It is never reset, so it lasts for the life of
     * this activity.
     */
    public boolean isRecertifyPrompted;

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.identity_authentication);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_authertication;
    }

    @Override
    public void initData() {

    }

    public final void initListener() {
        // throttleFirst passes the first click and drops any others within the next second, so a
        // quick double tap opens only one dialog.
        RxView.clicks(flPhotoFace)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        photoType = PHOTO_TYPE_FACE;
                        showIdDialog();
                    }
                });

        RxView.clicks(flPhotoCountry)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        photoType = PHOTO_TYPE_COUNTRY;
                        showIdDialog();
                    }
                });

        // Throttled the same way, so two taps within one second cannot start two upload chains
        // that both append to uploadedImages.
        RxView.clicks(tvCommit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        commitAuthentication();
                    }
                });
    }

    /**
     * Runs on every onResume. Status 1 (under review) and 2 (certified) lock both frames and the
     * button; 3 and any other value unlock them. A null data bean leaves the views as they were.
     */
    public final void loadAuthStatus() {
        GameApi.getInstance().getUserInfoExWithHint(true, mActivity, new ApiCallback<JBeanUserEx>() {
            @Override
            public void onSuccess(JBeanUserEx result) {
                BeanUserEx bean = result.getData();
                if (bean == null) {
                    return;
                }

                int authStatus = bean.getAuthStatus();
                switch (authStatus) {
                    case 1:
                        // 审核中
                        tvCommit.setText(R.string.under_review);
                        tvCommit.setEnabled(false);
                        flPhotoFace.setEnabled(false);
                        flPhotoCountry.setEnabled(false);
                        break;
                    case 2:
                        // 认证通过
                        tvCommit.setText(R.string.certified);
                        tvCommit.setEnabled(false);
                        flPhotoFace.setEnabled(false);
                        flPhotoCountry.setEnabled(false);
                        break;
                    case 3:
                        // With status 3 the recertification label appears on the first load and
                        // the plain submit label on every later one.
                        if (!isRecertifyPrompted) {
                            isRecertifyPrompted = true;
                            tvCommit.setText(R.string.recertification);
                        } else {
                            tvCommit.setText(R.string.submit_certification);
                        }
                        tvCommit.setEnabled(true);
                        flPhotoFace.setEnabled(true);
                        flPhotoCountry.setEnabled(true);
                        break;
                    default:
                        tvCommit.setText(R.string.submit_certification);
                        tvCommit.setEnabled(true);
                        flPhotoFace.setEnabled(true);
                        flPhotoCountry.setEnabled(true);
                        break;
                }
            }

            @Override
            public void onFail(int code, String msg) {

            }

        });
    }

    public final void initView() {
        String peopleHint = getString(R.string.upload_photos_of_identity_witnesses);
        String countryHint = getString(R.string.upload_photos_of_id_card_and_national_emblem);
        setHintSpans(tvPeople, tvCountry, peopleHint, countryHint);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAuthStatus();
    }

    /**
     * Both hints get the same color, a 14dp size (the true flag means dip units) and bold on
     * characters 5 to 7, since the end index 8 is exclusive. Each hint must be at least 8
     * characters long, or setSpan throws IndexOutOfBoundsException.
     */
    public final void setHintSpans(TextView tvPeople, TextView tvCountry, String peopleHint, String countryHint) {
        ForegroundColorSpan peopleColorSpan = new ForegroundColorSpan(Color.parseColor("#666666"));

        SpannableString peopleSpan = new SpannableString(peopleHint);
        peopleSpan.setSpan(peopleColorSpan, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        peopleSpan.setSpan(new AbsoluteSizeSpan(14, true), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        peopleSpan.setSpan(new StyleSpan(Typeface.BOLD), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPeople.setText(peopleSpan);

        SpannableString countrySpan = new SpannableString(countryHint);
        // The color span object is shared with the first string; the size and style spans are new
        // instances for each string.
        countrySpan.setSpan(peopleColorSpan, 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countrySpan.setSpan(new AbsoluteSizeSpan(14, true), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countrySpan.setSpan(new StyleSpan(Typeface.BOLD), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvCountry.setText(countrySpan);
    }

    public final void showIdDialog() {
        UserAuthenticationDialog dialog = new UserAuthenticationDialog(mActivity);
        dialog.show();
    }

    // 打开相册
    public void openGallerySingle() {
        GalleryMagic.pickAndCropImage(mActivity, new GalleryMagic.PathCallback() {
            @Override
            public void onPathSelected(String path) {
                onPhotoPicked(path);
            }
            @Override
            public void onError(String msg) {
                ToastUtil.show(mActivity, msg);
            }
        }, 1, 1);
    }

    // 打开相机
    public void openCamera() {
        GalleryMagic.takePhoto(mActivity, new GalleryMagic.PathCallback() {
            @Override
            public void onPathSelected(String path) {
                onPhotoPicked(path);
            }
            @Override
            public void onError(String msg) {
                ToastUtil.show(mActivity, msg);
            }
        });
    }

    /**
     * The path is stored even when decoding fails; the preview is replaced, and the camera icon
     * hidden, only when BitmapUtils returns a bitmap sampled with the 1080 limit.
     */
    public final void onPhotoPicked(String imgPath) {
        switch (photoType) {
            case PHOTO_TYPE_FACE:
                facePhotoPath = imgPath;
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(imgPath, 1080);
                if (bitmap != null) {
                    ivPhotoFace.setImageBitmap(bitmap);
                    ivPhotoFaceCamera.setVisibility(View.GONE);
                }
                break;
            case PHOTO_TYPE_COUNTRY:
                countryPhotoPath = imgPath;
                bitmap = BitmapUtils.decodeSampledBitmap(imgPath, 1080);
                if (bitmap != null) {
                    ivPhotoCountry.setImageBitmap(bitmap);
                    ivPhotoCountryCamera.setVisibility(View.GONE);
                }
                break;
        }
    }

    // 提交认证
    public final void commitAuthentication() {
        // The checks run in a fixed order: face photo, then emblem photo, then login. A logged-out
        // user is sent to login only after both photos are chosen, and the picked paths stay in
        // the fields.
        if (isEmpty(facePhotoPath)) {
            ToastUtil.show(mActivity, getString(R.string.please_upload_the_photo_of_id_witness));
            return;
        }
        if (isEmpty(countryPhotoPath)) {
            ToastUtil.show(mActivity, getString(R.string.please_upload_a_photo_of_the_national_emblem_of_your_id_card));
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            LoginActivity.startForResult(mActivity);
            return;
        }
        if (!isEmpty(facePhotoPath) && !isEmpty(countryPhotoPath)) {
            // 每次提交都从第一张图片重新上传
            uploadedImages.clear();
            uploadImage(new File(facePhotoPath));
        }
    }

    // 上传图片，完成第一张后接着上传第二张
    public final void uploadImage(File file) {
        // A null or missing file returns before the waiting dialog is shown, so the chain stops
        // without any message.
        if (file == null || !file.exists()) {
            return;
        }
        // Shown for each of the two uploads; onFail dismisses it.
        ProgressDialogUtils.showWaiting(mActivity);
        UploadApi.getInstance().uploadImage("etc", file, mActivity, new ApiCallback<JBeanImageUpload>() {
            @Override
            public void onSuccess(JBeanImageUpload result) {
                // Each success appends one URL. After the clear in commit, the face upload makes
                // the size 1, so the emblem file is uploaded next; that success makes it 2 and
                // hands the list on. A size other than 1 or 2 would upload the emblem file again.
                String url = result.getData().getObject();
                uploadedImages.add(url);
                if (uploadedImages.size() == 2) {
                    checkUploadedImages(uploadedImages);
                } else {
                    File fileNext = new File(countryPhotoPath);
                    uploadImage(fileNext);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Accepts only a list of exactly two; index 0 holds the face photo URL and index 1 the emblem
     * side URL, because uploadImage adds them in that order.
     */
    public final void checkUploadedImages(List<String> images) {
        if (images == null || images.isEmpty()) {
            return;
        }

        if (images.size() != 2) {
            return;
        }

        String picUrl = images.get(0);
        String idCardBack = images.get(1);
    }

}
