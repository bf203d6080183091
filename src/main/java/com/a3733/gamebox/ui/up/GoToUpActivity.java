/*
 * Lets a logged-in user pick an installed app, write an "up主说" description, choose categories, add
 * tags and up to five images, then submit it all as an UP resource. As soon as UpChooseAppActivity
 * returns an app, refreshAppInfo starts background uploads of its icon and apk. Submitting first
 * runs validateInput, then submitIfReady, which defers the post while apkUrl is still empty and
 * lets the apk upload callback resume it. After that, uploadImages uploads the chosen images one
 * at a time, and submitPost sends the collected URLs and form values through GameApi.
 */
package com.a3733.gamebox.ui.up;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.PhotoAdapter;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanBaseString;
import com.a3733.gamebox.bean.JBeanUpCate;
import com.a3733.gamebox.bean.ex.JBeanImageUpload;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.up.dialog.UpChooseCateDialog;
import com.a3733.gamebox.util.URLSpanUtil;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiCallback;
import app.api.ApiEndpoints;
import app.api.GameApi;
import app.api.ServerConfig;
import app.api.UploadApi;

import app.user.UserManager;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.DialogUtil;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class GoToUpActivity extends BaseActivity {
    /**
     * Assigned in onCreate, so it refers to the most recently created instance of this activity.
     */
    public static GoToUpActivity instance;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlUpload)
    RelativeLayout rlUpload;
    @BindView(R.id.rlUploading)
    RelativeLayout rlUploading;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvCate)
    TextView tvCate;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvTextLength)
    TextView tvTextLength;
    @BindView(R.id.etTag)
    EditText etTag;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvMyResource)
    TextView tvMyResource;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    public PhotoAdapter adapter;
    public GridLayoutManager layoutManager;
    public String appName;
    public String iconPath;
    public String content;
    /**
     * Empty while an apk upload is in flight and filled from the upload response; submitIfReady
     * treats an empty value as "apk not ready yet".
     */
    public String apkUrl;
    public String tagText;
    /**
     * Used both to launch UpChooseAppActivity and to match its result; onActivityResult names its
     * parameter requestCode_ so this field stays visible there.
     */
    public final int requestCode = 9001;
    /**
     * Caps both the photo grid (via setMaxSize) and the gallery picker.
     */
    public int maxImages = 5;
    /**
     * Index into selectedImages of the image uploadImages is currently handling; it only moves
     * forward after that image has a URL.
     */
    public int currentIndex = 0;
    public String appPath;
    /**
     * Set when the user submits before the apk upload has finished; the apk upload callback checks
     * it to run the deferred submission.
     */
    public boolean waitingForApk;
    /**
     * The same list object is handed to PhotoAdapter, and each change made to it here is followed
     * by notifyDataSetChanged.
     */
    public ArrayList<GalleryMagic.BeanImage> selectedImages = new ArrayList<>();
    public ArrayList<String> uploadedUrls = new ArrayList<>();
    /**
     * Maps a local image path to its uploaded URL, so uploadImages can skip an image whose upload
     * already succeeded.
     */
    public Map<String, String> uploadedUrlMap = new HashMap<>();
    /**
     * Stays empty until the icon upload succeeds; submitPost sends whatever value it holds at that
     * moment.
     */
    public String iconUrl = "";
    public UpChooseCateDialog cateDialog;
    /**
     * Kept as one list instance and refilled in place, because the category dialog receives it
     * again each time it opens.
     */
    public List<JBeanUpCate.BeanUpCateItem> selectedCates = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(mActivity, true);
        instance = this;
        // Must run before setupImageActions, which registers a listener on the adapter created
        // here.
        setupRecyclerView();
        setupImageActions();

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refreshed after every edit; the 1000 shown here is the same upper bound that
                // validateInput enforces.
                tvTextLength.setText(getInputText(etContent).length() + "/1000字");
            }
        });

        // Builds an HTML link to the agreement page; the listener passed to URLSpanUtil opens that
        // link in WebViewActivity.
        String rule = String.format("查看<a href=%s>《UP资源功能使用协议》</a>", ApiEndpoints.HelpPages.upAgreementUrl());
        tvRule.setText(Html.fromHtml(rule));
        URLSpanUtil.process(tvRule, 0xff5678ff, false, new URLSpanUtil.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                WebViewActivity.start(mActivity, url);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_go_to_up;
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.ivBack, R.id.tvMyResource,
            R.id.rlUpload, R.id.tvCate,
            R.id.btnSubmit, R.id.btnSubmitBack})
    public void onClick(View view) {
        // Drops rapid repeated taps, so a double tap on a submit button does not start two
        // submissions.
        if (ClickGuard.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvMyResource:
                MyResActivity.start(mActivity, false);
                break;
            case R.id.rlUpload:
                UpChooseAppActivity.startForResult(this, requestCode);
                break;
            case R.id.tvCate: {

                // The dialog is created once and reused; show receives the current selection so
                // the dialog can reflect it.
                if (cateDialog == null) {
                    cateDialog = new UpChooseCateDialog(mActivity, new UpChooseCateDialog.OnCateSelectedListener() {
                        @Override
                        public void onCateSelected(List<JBeanUpCate.BeanUpCateItem> selectedCates_) {
                            // A null result leaves the previous choice untouched, and an empty one
                            // restores the placeholder. With titles A and B the loop builds "A,B,"
                            // and the substring drops the trailing comma, giving "A,B".
                            if (selectedCates_ == null) return;
                            selectedCates.clear();
                            selectedCates.addAll(selectedCates_);
                            String string = "";
                            if (selectedCates == null || selectedCates.isEmpty()) {
                                tvCate.setText("最多可选择2种分类");
                                tvCate.setTextColor(Color.parseColor("#C1C1C1"));
                            } else {
                                for (JBeanUpCate.BeanUpCateItem beanUpCateItem : selectedCates) {
                                    string += beanUpCateItem.getTitle() + ",";
                                }
                                string = string.substring(0, string.length() - 1);
                                tvCate.setText(string);
                                tvCate.setTextColor(Color.parseColor("#333333"));
                            }
                        }
                    });
                }
                cateDialog.show(selectedCates);
                break;
            }

            // After validation, both dialog buttons start submission and close this screen; only
            // the positive button also opens MyResActivity.
            case R.id.btnSubmit: {
                if (!validateInput(mActivity))
                    return;

                CommonDialog dialog = new CommonDialog(mActivity, true);
                dialog.setMsg("资源扫描排队上传中\n上传完毕后您将收到站内信提示消息");
                dialog.setTitle(getString(R.string.tips));
                dialog.setPositiveBtn("切至后台上传", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitIfReady();
                        MyResActivity.start(mActivity, true);
                        finish();
                    }
                });
                dialog.setCancelBtn("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitIfReady();
                        finish();
                    }
                });
                dialog.show();

                break;
            }
            // Does the same as the dialog's positive button, but without asking first.
            case R.id.btnSubmitBack: {
                if (!validateInput(mActivity))
                    return;
                submitIfReady();
                MyResActivity.start(mActivity, true);
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode_, int resultCode, Intent data) {
        super.onActivityResult(requestCode_, resultCode, data);
        // Only reacts to its own request finishing with RESULT_OK; refreshAppInfo then shows the
        // app and starts its uploads.
        if (requestCode_ == requestCode && resultCode == RESULT_OK) {
            // 获取返回的APP信息
            appPath = data.getStringExtra("selected_app_path");
            appName = data.getStringExtra("selected_app_name");
            iconPath = data.getStringExtra("selected_app_icon_path");
            refreshAppInfo();
        }
    }

    /**
     * Checks, in order, login, chosen app, content length, categories and tag, and stops at the
     * first failure. A missing login shows a dialog that leads to LoginActivity; the other
     * failures show a toast. It also stores content and tagText, which submitPost reads later.
     */
    public final boolean validateInput(Activity activity) {
        if (!UserManager.getInstance().isLoggedIn()) {
            DialogUtil.showPositiveDialog(activity, null, getString(R.string.current_account_is_not_logged_in), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LoginActivity.start(activity);
                }
            });
            return false;
        }
        if (TextUtils.isEmpty(appPath)) {
            ToastUtil.show(mActivity, "请先选择所要上传的资源");
            return false;
        }

        content = getInputText(etContent);
        // For example, a 4-character text is rejected, 5 is accepted and 1001 is rejected.
        if (TextUtils.isEmpty(content) || content.length() < 5 || content.length() > 1000) {
            ToastUtil.show(mActivity, "请输入“up主说”内容,字数在5-1000之间");
            return false;
        }

        if (selectedCates == null || selectedCates.isEmpty()) {
            ToastUtil.show(mActivity, "请选择分类");
            return false;
        }

        tagText = getInputText(etTag);
        if (TextUtils.isEmpty(tagText)) {
            ToastUtil.show(mActivity, "请输入标签");
            return false;
        }

        return true;
    }

    public final void submitIfReady() {
        // The apk is still uploading: submit once its upload finishes
        if (TextUtils.isEmpty(apkUrl)) {
            waitingForApk = true;
        } else {
            waitingForApk = false;
            // With images selected, the upload chain ends in submitPost; with none, the post goes
            // out directly.
            if (selectedImages.size() > 0) uploadImages();
            else submitPost();
        }
    }

    /**
     * Joins the category ids with commas, so ids 3 and 7 become "3,7".
     */
    public final void submitPost() {
        String types = "";
        if (selectedCates != null && !selectedCates.isEmpty()) {
            for (JBeanUpCate.BeanUpCateItem beanUpCateItem : selectedCates) {
                types += beanUpCateItem.getId() + ",";
            }
            types = types.substring(0, types.length() - 1);
        }
        // Both callbacks dismiss the progress dialog; the success message is read but not shown.
        GameApi.getInstance().upgradeGame(mActivity, apkUrl, appName, content, iconUrl, uploadedUrls, types, tagText, new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase jBeanBase) {
                ProgressDialogUtils.dismissProgressDialog();
                jBeanBase.getMsg();
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Walks selectedImages recursively, starting at currentIndex. Each image whose URL is known is
     * appended to uploadedUrls, and the chain then either advances or submits after the last
     * image. For three images, indices 0, 1 and 2 are handled, and at index 2 the check 2 >= 2
     * triggers submitPost.
     */
    public final void uploadImages() {
        String path = selectedImages.get(currentIndex).getPath();
        // Reuse the URL of an image that was already uploaded
        String url = uploadedUrlMap.get(path);
        // An image uploaded on an earlier attempt reuses its cached URL instead of being sent
        // again.
        if (!isEmpty(url)) {
            uploadedUrls.add(url);
            if (currentIndex >= selectedImages.size() - 1) {
                submitPost();
            } else {
                currentIndex++;
                uploadImages();
            }
            return;
        }

        // path is captured per call, so each response is cached under the image it belongs to.
        UploadApi.getInstance().uploadImageOfType("etc", new File(path), mActivity, new ApiCallback<JBeanImageUpload>() {
            @Override
            public void onSuccess(JBeanImageUpload jBeanImageUpload) {
                JBeanImageUpload.DataBean data = jBeanImageUpload.getData();
                String object = data.getObject();
                uploadedUrlMap.put(path, object);
                uploadedUrls.add(object);
                if (currentIndex >= selectedImages.size() - 1) {
                    submitPost();
                } else {
                    currentIndex++;
                    uploadImages();
                }
            }

            @Override
            public void onFail(int errCode, String msg) {

                // A failure stops the chain, and currentIndex stays on the image that failed.
                ProgressDialogUtils.dismissProgressDialog();
            }
        }, false);
    }

    public final void setupImageActions() {
        // View type 1 is the add tile and opens the picker. Type 2 is an existing photo: a delete
        // action asks for confirmation before removing it, and any other tap opens the preview.
        adapter.setIsUserChooseToDeleteImage(new PhotoAdapter.OnImageActionListener() {
            @Override
            public boolean onImageAction(View view, int position, boolean isDeleteAction) {
                if (adapter.getItemViewType(position) == 1) {
                    pickImages();
                } else if (adapter.getItemViewType(position) == 2) {
                    if (isDeleteAction) {
                        DialogUtil.showConfirm(mActivity, getString(R.string.delete_picture), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // position is the one captured when the photo was tapped, and the
                                // grid is redrawn after the removal.
                                selectedImages.remove(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        previewImages(selectedImages, position);
                    }
                }
                return false;
            }
        });
    }

    public final void setupRecyclerView() {
        // Images are laid out in three columns.
        layoutManager = new GridLayoutManager(mActivity, 3);
        rvImages.setLayoutManager(layoutManager);

        adapter = new PhotoAdapter(mActivity, selectedImages);
        adapter.setMaxSize(maxImages);
        rvImages.setAdapter(adapter);
    }

    public final void pickImages() {
        // The picker receives the current selection and the cap; its result replaces the whole
        // list, and a null result leaves the list empty.
        GalleryMagic.pickImages(mActivity, new GalleryMagic.ImagesCallback() {
            @Override
            public void onImagesSelected(List<GalleryMagic.BeanImage> images) {
                selectedImages.clear();
                if (images != null) {
                    selectedImages.addAll(images);
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(String error) {

            }
        }, maxImages, selectedImages);
    }

    /**
     * Builds one PhotoItem per non-null image, using the on-screen bounds of its grid cell, so the
     * viewer knows where each thumbnail sits.
     */
    public final void previewImages(ArrayList<GalleryMagic.BeanImage> localContentList, int position) {
        ArrayList<PhotoItem> photoItems = new ArrayList<>();
        for (int i = 0, size = localContentList.size(); i < size; i++) {
            GalleryMagic.BeanImage image = localContentList.get(i);
            if (image == null) continue;
            String img = image.getPath();
            String thumb = image.getThumb();
            PhotoItem photoItem = new PhotoItem();
            photoItem.setImgUrl(img);
            photoItem.setThumbUrl(thumb);
            Rect rect = new Rect();
            View viewByPosition = layoutManager.findViewByPosition(i);
            viewByPosition.getGlobalVisibleRect(rect);
            photoItem.setBounds(rect);
            photoItems.add(photoItem);
        }
        ImageViewerActivity.start(mActivity, photoItems, position);
    }

    /**
     * Shows the chosen app's name and icon, then starts the icon and apk uploads in the
     * background.
     */
    public final void refreshAppInfo() {
        if (!TextUtils.isEmpty(appName)) {
            tvGameName.setText(appName);
        }
        if (!TextUtils.isEmpty(iconPath) && new File(iconPath).exists()) {
            // Cleared first so an icon URL from a previously chosen app is not sent with this one.
            iconUrl = "";
            Glide.with(this).load(new File(iconPath)).into(ivGameIcon);

            final String uploadingIcon = iconPath;
            UploadApi.getInstance().uploadImageOfType("icon", new File(iconPath), mActivity, new ApiCallback<JBeanImageUpload>() {
                @Override
                public void onSuccess(JBeanImageUpload jBeanImageUpload) {
                    // If the user picked another app while this upload ran, the result belongs to
                    // the old icon and is ignored.
                    if (!uploadingIcon.equals(iconPath)) return;
                    JBeanImageUpload.DataBean data = jBeanImageUpload.getData();
                    String object = data.getObject();
                    iconUrl = object;
                }

                @Override
                public void onFail(int errCode, String msg) {
                }

                @Override
                public boolean isShowLoading() {
                    return false;
                }
            }, false);
        }
        if (!TextUtils.isEmpty(appPath)) {
            // Clearing apkUrl makes submitIfReady treat the new apk as pending, and the layout
            // switches to the uploading state.
            apkUrl = "";
            rlUploading.setVisibility(View.VISIBLE);
            rlUpload.setVisibility(View.GONE);
            waitingForApk = false;
            final String uploadingPath = appPath;
            // The apk is posted to the configured API base URL with this endpoint path appended.
            UploadApi.getInstance().uploadFile(
                    new File(appPath), ServerConfig.getInstance().getApiUrl() + "h5/apk/upAPk",
                    mActivity, new ApiCallback<JBeanBaseString>() {
                        @Override
                        public void onSuccess(JBeanBaseString jBeanBase) {
                            // Discards a response for an apk the user has since replaced.
                            if (!uploadingPath.equals(appPath)) return;
                            apkUrl = jBeanBase.getData();
                            // If the user already submitted while this upload was running, the
                            // submission resumes here.
                            if (waitingForApk) {
                                submitIfReady();
                            }
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                        }

                        @Override
                        public boolean isShowLoading() {
                            return false;
                        }
                    });
        }
    }
}
