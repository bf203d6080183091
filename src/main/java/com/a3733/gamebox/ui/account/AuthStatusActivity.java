/*
 * Lets a user submit identity-card photos with a real name and an ID number for certification, and
 * shows the certification state the server reports. On creation the activity loads that state,
 * which fills and locks or unlocks the form, and then wires throttled click handlers. The camera
 * and gallery callbacks store local paths in frontPath and backPath, filling the front slot first,
 * and showImages draws them. Submitting validates the form, sets pendingCount to the number of
 * photos and uploads them one after another, front before back, collecting the returned values in
 * uploadedUrls. When the count reaches zero, commitCertification sends them with the name and ID,
 * then reloads the state and shows a result dialog.
 */
package com.a3733.gamebox.ui.account;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanUserCertification;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.bean.ex.JBeanImageUpload;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.widget.RadiusFrameLayout;
import com.a3733.gamebox.widget.RadiusTextView;
import com.a3733.gamebox.widget.dialog.CertificationCommitDialog;
import com.a3733.gamebox.widget.dialog.UserAuthenticationDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.UploadApi;
import app.api.ApiCallback;

import app.user.UserManager;

import app.util.BitmapUtils;

import app.util2.ActivityUtils;
import app.util2.ToastUtil;
import app.util2.GsonHolder;
import app.util2.ProgressDialogUtils;

public class AuthStatusActivity extends BaseActivity {

    @BindView(R.id.etRealName)
    EditText etRealName;
    @BindView(R.id.etIdCard)
    EditText etIdCard;
    @BindView(R.id.llCameraLayout)
    LinearLayout llCameraLayout;
    @BindView(R.id.ivFrontDelete)
    ImageView ivFrontDelete;
    @BindView(R.id.ivFrontImage)
    ImageView ivFrontImage;
    @BindView(R.id.flFrontLayout)
    RadiusFrameLayout flFrontLayout;
    @BindView(R.id.ivBackDelete)
    ImageView ivBackDelete;
    @BindView(R.id.flBackLayout)
    RadiusFrameLayout flBackLayout;
    @BindView(R.id.ivBackImage)
    ImageView ivBackImage;
    @BindView(R.id.tvAuthTips)
    TextView tvAuthTips;
    @BindView(R.id.tvCommit)
    RadiusTextView tvCommit;
    /**
     * Passed to GalleryMagic.pickImages together with the count 2 each time the gallery opens.
     */
    public List<GalleryMagic.BeanImage> selectedImages= new ArrayList<>();
    /**
     * Local photo paths for the two card slots. Null or empty means the slot is free; the delete
     * buttons set them back to null.
     */
    public String frontPath, backPath;
    /**
     * Values returned by each successful upload, in upload order, so the front photo comes before
     * the back one when both exist. Cleared at the start of every submit.
     */
    public List<String> uploadedUrls = new ArrayList<>();
    /**
     * Photos still to upload in the current submit: 1 or 2 after uploadPendingImages, minus one
     * per successful upload. Reaching zero triggers the commit.
     */
    public int pendingCount;


    /**
     * Runs only from the last upload's success callback, while the waiting dialog opened by
     * uploadImage is still showing.
     */
    public final void commitCertification() {
        if (uploadedUrls == null || uploadedUrls.isEmpty()) {
            ToastUtil.showToast(mActivity, getString(R.string.the_image_address_returned_by_the_server_is_empty));
            return;
        }
        // Gson turns the list into a JSON array string, e.g. two uploads give ["a","b"].
        String image_url = GsonHolder.getGson().toJson(uploadedUrls);
        String real_name = getFieldText(etRealName);
        String id_card = getFieldText(etIdCard);

        GameApi.getInstance().imgCertification(mActivity, image_url, real_name, id_card, new ApiCallback<JBeanUserCertification>() {
            @Override
            public void onSuccess(JBeanUserCertification bean) {
                // Closes the dialog opened in uploadImage; the failure branch below does the same.
                ProgressDialogUtils.dismissProgressDialog();
                ToastUtil.showToast(mActivity, bean.getMsg());
                // Reloads the state first, so the form switches to its locked look before the
                // dialog appears.
                loadAuthStatus();

                new CertificationCommitDialog(mActivity, bean).setOnCertificationCommit(new CertificationCommitDialog.CertificationCommitListener() {
                    @Override
                    public void onCertificationCommit(boolean isCommit) {
                        // Only a confirmed dialog posts the RxBus event and closes the screen;
                        // otherwise the user stays on the reloaded form.
                        if (isCommit) {
                            RxBus.getDefault().post("float_image_certification_show");
                            AuthStatusActivity.this.finish();
                        }
                    }
                }).show();
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Checks run in order: login, at least one photo, name, ID number. Each failure shows a toast
     * and uploads nothing.
     */
    public final void uploadPendingImages() {

        // Reset before any check so counts or values left from an earlier failed attempt can't
        // leak into this one.
        pendingCount = 0;
        uploadedUrls.clear();
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(mActivity);
            return;
        }
        // One photo is enough to pass. Only both slots being empty stops here.
        if (isTextEmpty(frontPath)&&isTextEmpty(backPath)) {

            ToastUtil.showToast(mActivity, getString(R.string.click_upload_id_card));
            return;
        }
        String realName = getFieldText(etRealName);
        if (isTextEmpty(realName)) {
            ToastUtil.showToast(mActivity, getString(R.string.please_enter_your_real_name));
            return;
        }
        String id_card = getFieldText(etIdCard);
        if (isTextEmpty(id_card)) {
            ToastUtil.showToast(mActivity, getString(R.string.please_enter_the_id_number));
            return;
        }

        // Example: front and back both set gives pendingCount 2; only back set gives 1.
        if (!isTextEmpty(frontPath)) {
            pendingCount++;
        }
        if (!isTextEmpty(backPath)) {
            pendingCount++;
        }

        // Starts just one upload; the success callback of uploadImage chains the back photo when a
        // second one is pending.
        if (!isTextEmpty(frontPath)) {
            uploadImage(new File(frontPath));
        } else if (!isTextEmpty(backPath)) {
            uploadImage(new File(backPath));
        }

    }

    /**
     * With a null or missing file nothing happens at all: no dialog, no request, and pendingCount
     * keeps its value.
     */
    public final void uploadImage(File file) {
        if (file != null && file.exists()) {
            // Each upload opens the waiting dialog; the commit or failure callback closes it.
            ProgressDialogUtils.showWaiting(mActivity);
            UploadApi.getInstance().uploadImage("etc", file, mActivity,new ApiCallback<JBeanImageUpload>() {
                @Override
                public void onSuccess(JBeanImageUpload jBeanImageUpload) {
                    String object = jBeanImageUpload.getData().getObject();
                    uploadedUrls.add(object);
                    // Trace with two photos: front succeeds and the count goes 2 to 1, so the back
                    // upload starts; back succeeds and the count goes 1 to 0, so the commit runs.
                    pendingCount--;

                    if (pendingCount == 0) {
                        commitCertification();
                    } else {
                        // The front image went first; the back image is uploaded next.
                        if (!isTextEmpty(backPath)) {
                            uploadImage(new File(backPath));
                        }
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    // A failed upload stops the chain. pendingCount and uploadedUrls stay as they
                    // are until the next submit resets them.
                    ProgressDialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Each path is decoded with a sample target of 1080. A null bitmap leaves that frame as it
     * was.
     */
    public final void showImages(String frontPath, String backPath) {
        if (!isTextEmpty(frontPath)) {
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(frontPath, 1080);
            if (bitmap != null) {
                flFrontLayout.setVisibility(View.VISIBLE);
                ivFrontImage.setImageBitmap(bitmap);
            }
        }
        if (!isTextEmpty(backPath)) {
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(backPath, 1080);
            if (bitmap != null) {
                flBackLayout.setVisibility(View.VISIBLE);
                ivBackImage.setImageBitmap(bitmap);
            }
        }
        // Reads the fields rather than the parameters. The camera area hides only when both slots
        // are filled; every caller passes the fields anyway.
        if (!isTextEmpty(this.frontPath) && !isTextEmpty(this.backPath)) {
            this.llCameraLayout.setVisibility(View.GONE);
        }
    }

    public final void initListener() {
        // throttleFirst passes the first click and drops any further clicks within one second. The
        // commit button handled below relies on this against double submits.
        RxView.clicks(llCameraLayout).throttleFirst(1000L,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                UserAuthenticationDialog userAuthenticationDialog = new UserAuthenticationDialog(mActivity);
                userAuthenticationDialog.show();
            }
        });


        RxView.clicks(ivFrontDelete).throttleFirst(1000L,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // After clearing one slot at least one is empty, so the camera area below always
                // becomes visible again.
                frontPath = null;
                flFrontLayout.setVisibility(View.GONE);
                llCameraLayout.setVisibility(isTextEmpty(frontPath)||isTextEmpty(backPath)?View.VISIBLE:View.GONE);
            }
        });

        RxView.clicks(ivBackDelete).throttleFirst(1000L,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                backPath = null;
                flBackLayout.setVisibility(View.GONE);
                llCameraLayout.setVisibility(isTextEmpty(frontPath)||isTextEmpty(backPath)?View.VISIBLE:View.GONE);
            }
        });

        RxView.clicks(tvCommit).throttleFirst(1000L,TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                uploadPendingImages();
            }
        });
    }

    public final void loadAuthStatus() {
        // The fetched state drives the whole form: which fields are editable, which images show
        // and the commit button's text.
        GameApi.getInstance().getUserInfoExWithHint(true, mActivity, new ApiCallback<JBeanUserEx>() {
            @Override
            public void onSuccess(JBeanUserEx bean) {
                BeanUserEx user = bean.getData();
                // No user data leaves the form unchanged.
                if (user == null) {
                    return;
                }

                int auth_status = user.getAuthStatus();
                String auth_msg = user.getAuthMsg();
                String realName = user.getRealName();
                String idCard = user.getIdCard();
                List<String> cardImgList = user.getCardImgList();
                switch (auth_status) {
                    // Matched only for values other than 1, 2 and 3: an empty, editable form with
                    // no tips.
                    default:
                        tvAuthTips.setVisibility(View.GONE);
                        llCameraLayout.setVisibility(View.VISIBLE);
                        flFrontLayout.setVisibility(View.GONE);
                        flBackLayout.setVisibility(View.GONE);
                        llCameraLayout.setEnabled(true);
                        etRealName.setText("");
                        etIdCard.setText("");
                        tvCommit.setText(getString(R.string.submit_certification));
                        tvCommit.setEnabled(true);
                        etRealName.setEnabled(true);
                        etIdCard.setEnabled(true);
                        break;
                    case 1:
                        tvAuthTips.setVisibility(View.GONE);
                        showCardImages(cardImgList);
                        // When the server has no card images, the camera area stays visible but
                        // disabled, so nothing can be added while the form is locked.
                        boolean hasReviewImages = cardImgList != null && !cardImgList.isEmpty();
                        llCameraLayout.setVisibility(hasReviewImages ? View.GONE : View.VISIBLE);
                        if (!hasReviewImages) {
                            llCameraLayout.setEnabled(false);
                        }
                        etRealName.setText(realName);
                        etIdCard.setText(idCard);
                        tvCommit.setText(getString(R.string.under_review));
                        tvCommit.setEnabled(false);
                        etRealName.setEnabled(false);
                        etIdCard.setEnabled(false);
                        break;
                    // Same layout as case 1; only the button text differs.
                    case 2:
                        tvAuthTips.setVisibility(View.GONE);
                        showCardImages(cardImgList);
                        boolean hasCertifiedImages = cardImgList != null && !cardImgList.isEmpty();
                        llCameraLayout.setVisibility(hasCertifiedImages ? View.GONE : View.VISIBLE);
                        if (!hasCertifiedImages) {
                            llCameraLayout.setEnabled(false);
                        }
                        etRealName.setText(realName);
                        etIdCard.setText(idCard);
                        tvCommit.setText(getString(R.string.certified));
                        tvCommit.setEnabled(false);
                        etRealName.setEnabled(false);
                        etIdCard.setEnabled(false);
                        break;
                    // Same reset as default, plus the tips text showing the server's auth message.
                    case 3:
                        tvAuthTips.setVisibility(View.VISIBLE);
                        tvAuthTips.setText(auth_msg);
                        llCameraLayout.setVisibility(View.VISIBLE);
                        flFrontLayout.setVisibility(View.GONE);
                        flBackLayout.setVisibility(View.GONE);
                        llCameraLayout.setEnabled(true);
                        etRealName.setText("");
                        etIdCard.setText("");
                        tvCommit.setText(getString(R.string.submit_certification));
                        tvCommit.setEnabled(true);
                        etRealName.setEnabled(true);
                        etIdCard.setEnabled(true);
                        break;
                }


            }

            // One URL fills only the front frame. Two or more fill both frames from the first two,
            // and any extra is ignored. The delete icons are hidden so server images can't be
            // removed; a null or empty list changes nothing.
            public final void showCardImages(List<String> imgList) {
                if (imgList != null && !imgList.isEmpty()) {
                    if (imgList.size() == 1) {
                        flFrontLayout.setVisibility(View.VISIBLE);
                        ivFrontDelete.setVisibility(View.GONE);
                        flBackLayout.setVisibility(View.GONE);
                        String frontImage = imgList.get(0);
                        ImageLoader.loadPlain(mActivity, frontImage, ivFrontImage);
                    } else {
                        flFrontLayout.setVisibility(View.VISIBLE);
                        ivFrontDelete.setVisibility(View.GONE);
                        flBackLayout.setVisibility(View.VISIBLE);
                        ivBackDelete.setVisibility(View.GONE);
                        String frontImage = imgList.get(0);
                        String backImage = imgList.get(1);
                        ImageLoader.loadPlain(mActivity, frontImage, ivFrontImage);
                        ImageLoader.loadPlain(mActivity, backImage, ivBackImage);
                    }
                }
            }

            // A failed status request leaves the form as it is.
            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });


    }




    @Override
    public void setupToolbar(Toolbar toolbar) {
        // The toolbar's own title is blanked and the custom tvTitle view shows the text instead.
        toolbar.setTitle("");
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText("图片认证");
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activty_auth_status;
    }

    /**
     * Left empty; the status load happens in onCreate.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super runs first, before any of the bound views are touched.
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(mActivity, true);
        // The status request starts before the listeners are wired; its result arrives later in a
        // callback.
        loadAuthStatus();
        initListener();
    }

    public void openCamera() {
        GalleryMagic.takePhoto(mActivity, new GalleryMagic.PathCallback() {

            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
            }

            @Override
            public void onPathSelected(String realPath) {
                // A new photo fills the first free slot, front before back. With both filled it is
                // dropped, but the images are still redrawn.
                if (realPath != null) {
                    if (isTextEmpty(frontPath)) {
                        frontPath = realPath;
                    } else if (isTextEmpty(backPath)) {
                        backPath = realPath;
                    }
                }
                showImages(frontPath, backPath);
            }
        });
    }

    /**
     * The picker gets the limit 2 and the current selection list.
     */
    public void openGalleryTwo() {
        GalleryMagic.pickImages(mActivity, new GalleryMagic.ImagesCallback() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
            }

            @Override
            public void onImagesSelected(List<GalleryMagic.BeanImage> images) {
                // A null or empty result returns without redrawing.
                if (images == null || images.isEmpty()) {
                    return;
                }

                int imageSize = images.size();
                // A single image fills the first free slot, as the camera does. Any count above
                // two matches no branch and changes no path.
                if (imageSize == 1) {

                    GalleryMagic.BeanImage firstImage = images.get(0);
                    if (firstImage != null) {
                        String realPath = firstImage.getPath();
                        if (realPath != null) {
                            if (isTextEmpty(frontPath)) {
                                frontPath = realPath;
                            } else if (isTextEmpty(backPath)) {
                                backPath = realPath;
                            }
                        }
                    }

                } else if (imageSize == 2) {
                    // Two images overwrite both slots in order, whatever they held before. A null
                    // entry or null path leaves that slot unchanged.
                    GalleryMagic.BeanImage 第一张 = images.get(0);
                    GalleryMagic.BeanImage 第二张 = images.get(1);
                    if (第一张 != null) {
                        String firstPath = 第一张.getPath();
                        if (firstPath != null) {
                            frontPath = firstPath;
                        }
                    }
                    if (第二张 != null){
                        String lastPath = 第二张.getPath();
                        if (lastPath != null){
                            backPath = lastPath;
                        }
                    }
                }

                showImages(frontPath, backPath);
            }
        }, 2, selectedImages);
    }
}
