/*
 * Second step of listing an account for sale: the screen gathers a title, a description, a
 * password, screenshots and one optional video, then lists it for sale directly or moves on to the
 * designated-buyer screen. A direct sale runs checkSellInfo, then shows the seller notice dialog.
 * Once that is accepted, uploadImages uploads the screenshots one at a time, and submitSaleRequest
 * then sends everything through GameApi.createTrade. selectedImages, videoUrls, uploadedUrlMap,
 * uploadedImageUrls and currentImageIndex are shared by the picker, the adapters and the upload
 * chain. The adapters must exist before their listeners are attached, so onCreate calls
 * initRecyclerViews before setDeleteListeners.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.PhotoAdapter;
import com.a3733.gamebox.adapter.VideoAdapter;
import com.a3733.gamebox.bean.BeanXiaoHaoVideo;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.ex.JBeanImageUpload;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.BindPhoneActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.a3733.gamebox.widget.dialog.TradeSellToKnowDialog;
import com.a3733.gamebox.widget.dialog.TradeVideoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.RxBus;

import app.api.GameApi;
import app.api.UploadApi;
import app.api.ApiCallback;

import app.user.UmengAnalytics;
import app.user.UserManager;

import app.util.ActionNavigator;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.DialogUtil;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class AccountSaleSecActivity extends BaseActivity {

    /**
     * Index into selectedImages of the image that uploadImages is handling; showSellerNotice
     * resets it to 0 before each upload run, and each finished image advances it by one.
     */
    public int currentImageIndex = 0;

    /**
     * Extra keys written by start and read back in parseIntentData; both sides must use the same
     * constants.
     */
    public static final String XIAOHAO_ID = "xiaohao_id";
    public static final String GAME_AREA = "game_area";
    public static final String ROLE_NAME = "role_name";
    public static final String PRICE = "price";
    public static final String PLATFORM = "platform";

    /**
     * Filled from the intent extras in parseIntentData; an extra that was never supplied stays
     * null and is passed to createTrade unchanged.
     */
    public String xiaohaoId, gameArea, roleName, price, platform;

    /**
     * Mutated in place (clear, addAll, remove) and followed by a notify call on photoAdapter,
     * which was built with this same list object.
     */
    public ArrayList<GalleryMagic.BeanImage> selectedImages = new ArrayList<>(); // 上传图片
    /**
     * showTradeVideoDialog clears the list before adding a pick, so it holds at most one URL, and
     * submitSaleRequest sends only the first entry.
     */
    public ArrayList<String> videoUrls = new ArrayList<>(); // 上传视频
    public PhotoAdapter photoAdapter;
    public VideoAdapter videoAdapter;

    /**
     * Set in onCreate so that finishSaleActivities can close this screen through the class rather
     * than through a local reference.
     */
    public static AccountSaleSecActivity instance;

    /**
     * Static, so one timestamp is shared by every instance of this screen; isFastClick reads it
     * and then overwrites it.
     */
    public static long lastClickTime;
    public static final int FAST_CLICK_INTERVAL = 500;

    public static void start(Activity activity,
                             String xiaohaoId,
                             String gameArea,
                             String roleName,
                             String price,
                             String platform) {
        Intent i = new Intent(activity, AccountSaleSecActivity.class);
        i.putExtra(XIAOHAO_ID, xiaohaoId);
        i.putExtra(GAME_AREA, gameArea);
        i.putExtra(ROLE_NAME, roleName);
        i.putExtra(PRICE, price);
        i.putExtra(PLATFORM, platform);
        activity.startActivity(i);
    }

    /**
     * Returns true when fewer than 500 ms have passed since the previous call, and records the
     * time even when it rejects a click. Taps at 1000, 1400 and 2000 ms give true (400 ms) and
     * then false (600 ms).
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean isFast = (time - lastClickTime) < FAST_CLICK_INTERVAL;
        lastClickTime = time;
        return isFast;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        // Clears the built-in title so that only the custom tvTitle text shows; this is done
        // before the base class sets the toolbar up.
        toolbar.setTitle("");
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.account_transaction));
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_sale_sec;
    }

    @Override
    public void parseIntentData() {
        // Reads the extras written by start; any key the caller left out gives null.
        xiaohaoId = getIntent().getStringExtra(XIAOHAO_ID);
        gameArea = getIntent().getStringExtra(GAME_AREA);
        roleName = getIntent().getStringExtra(ROLE_NAME);
        price = getIntent().getStringExtra(PRICE);
        platform = getIntent().getStringExtra(PLATFORM);
    }

    @BindView(R.id.viewStatusBar)
    View viewStatusBar;
    @BindView(R.id.etGameTitle)
    EditText etGameTitle;
    @BindView(R.id.etGameDetail)
    EditText etGameDetail;
    @BindView(R.id.etGamePassWord)
    EditText etGamePassWord;
    @BindView(R.id.rvImages)
    RecyclerView rvImages;
    @BindView(R.id.rvVideo)
    RecyclerView rvVideo;

    // 本地图片路径 -> 已上传地址
    public Map<String, String> uploadedUrlMap = new HashMap<>();
    /**
     * Kept as a field because showImageViewer needs it to find the on-screen cell for each image.
     */
    public GridLayoutManager imageLayoutManager;
    /**
     * Server URLs for the current submission, in the order of selectedImages; cleared at the start
     * of each accepted notice so that a retry does not append duplicates.
     */
    public ArrayList<String> uploadedImageUrls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(context, true);
        instance = this;
        // With a transparent status bar, the placeholder view is given the status bar height so
        // that the content starts below it.
        if (transparentStatusBar) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewStatusBar.getLayoutParams();
            if (null != layoutParams) {
                layoutParams.height = DisplayUtil2.getStatusBarHeight(getResources());
            }
            viewStatusBar.setLayoutParams(layoutParams);
        }

        // initRecyclerViews creates photoAdapter and videoAdapter, and setDeleteListeners
        // dereferences them, so this order is required.
        initRecyclerViews();
        setDeleteListeners(); // 初始化删除监听
    }

    /**
     * Checks, in order, the title, the login state, the bound phone number and the screenshot
     * count, and stops at the first failure. It shows a toast or a dialog that leads to login or
     * phone binding, then returns false. A title of "abcd" (4 characters) fails, while "abcde"
     * passes.
     */
    public final boolean checkSellInfo(Activity activity) {
        String gameTitle = getInputText(etGameTitle);
        if (TextUtils.isEmpty(gameTitle)) {
            ToastUtil.showToast(activity, getString(R.string.please_enter_a_title));
            return false;
        } else {
            if (gameTitle.length() < 5) {
                ToastUtil.showToast(activity, getString(R.string.the_title_cannot_be_less_than_5_words));
                return false;
            }
        }

        // 检查用户是否登录
        if (!UserManager.getInstance().isLoggedIn()) {
            DialogUtil.showPositiveDialog(activity, null, getString(R.string.current_account_is_not_logged_in),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            LoginActivity.start(activity);
                        }
                    });
            return false;
        }
        // 检查用户是否绑定手机号
        if (TextUtils.isEmpty(UserManager.getInstance().getMobile())) {
            DialogUtil.showPositiveDialog(activity, null, getString(R.string.the_current_account_is_not_bound_with_a_mobile_number),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ActivityUtils.startActivity(activity, BindPhoneActivity.class);
                        }
                    });
            return false;
        }

        // At least three screenshots are required, so a listing with 2 images stops here.
        if(selectedImages.size()<3){
            ToastUtil.showToast(activity, getString(R.string.game_screenshots_cannot_be_less_than_3));
            return false;
        }

        return true;
    }

    /**
     * Handles one image per call and then recurses or submits. If uploadedUrlMap already holds a
     * URL for the image's local path, that URL is reused with no network call; otherwise the file
     * is uploaded under type "trade" and the result is cached. For example, if images 0 and 1 were
     * uploaded in an earlier failed attempt, only image 2 is uploaded now, and three URLs are
     * submitted.
     */
    public final void uploadImages(Activity activity, String gameTitle, String gameDetail, String gamePassWord, String currentRate) {
        String imagePath = selectedImages.get(currentImageIndex).getPath();
        String uploadedUrl = uploadedUrlMap.get(imagePath);
        if (!isEmpty(uploadedUrl)) {
            uploadedImageUrls.add(uploadedUrl);
            // The last index is selectedImages.size() - 1, so with three images the request is
            // submitted once index 2 is done.
            if (currentImageIndex >= selectedImages.size() - 1) {
                // 所有图片上传完成，继续提交交易信息
                submitSaleRequest(activity, gameTitle, gameDetail, gamePassWord, uploadedImageUrls, currentRate, platform);
            } else {
                currentImageIndex++;
                uploadImages(activity, gameTitle, gameDetail, gamePassWord, currentRate);
            }
        } else {
            UploadApi.getInstance().uploadImage("trade", new File(imagePath), activity, new ApiCallback<JBeanImageUpload>() {
                @Override
                public void onSuccess(JBeanImageUpload jBeanImageUpload) {
                    // The upload response's data object is taken as the image's URL, and it is
                    // cached by local path so later attempts can skip this file.
                    String uploadedUrl = jBeanImageUpload.getData().getObject();
                    uploadedUrlMap.put(imagePath, uploadedUrl);
                    uploadedImageUrls.add(uploadedUrl);
                    if (currentImageIndex >= selectedImages.size() - 1) {
                        // 所有图片上传完成，继续提交交易信息
                        submitSaleRequest(activity, gameTitle, gameDetail, gamePassWord, uploadedImageUrls, currentRate, platform);
                    } else {
                        currentImageIndex++;
                        uploadImages(activity, gameTitle, gameDetail, gamePassWord, currentRate);
                    }
                }

                @Override
                public void onFail(int errorCode, String message) {
                    // A failed upload ends the chain with no submission; URLs already cached in
                    // uploadedUrlMap stay there for the next attempt.
                    ProgressDialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    // 关闭页面
    public final void finishSaleActivities() {
        // Each of the three sale screens is finished through its static instance, but only if one
        // exists and is not already finishing.
        if (AccountSaleIndexActivity.instance != null && !AccountSaleIndexActivity.instance.isFinishing()) {
            AccountSaleIndexActivity.instance.finish();
        }
        if (AccountSaleSecActivity.instance != null && !AccountSaleSecActivity.instance.isFinishing()) {
            AccountSaleSecActivity.instance.finish();
        }
        if (AccountSaleDesignatedUserActivity.instance != null && !AccountSaleDesignatedUserActivity.instance.isFinishing()) {
            AccountSaleDesignatedUserActivity.instance.finish();
        }
    }

    /**
     * For both adapters, view type 1 opens a picker and view type 2 acts on an existing entry. On
     * an existing entry, a long press asks to delete it and a short press opens a viewer or the
     * video dialog. Every branch returns false.
     */
    public final void setDeleteListeners() {

        // 设置图片的删除监听
        photoAdapter.setIsUserChooseToDeleteImage(new PhotoAdapter.OnImageActionListener() {
            @Override
            public boolean onImageAction(View view, int position, boolean isLongClick) {
                if (photoAdapter.getItemViewType(position) == 1) {
                    // The notice about truthful screenshots appears only on the first tap on the
                    // add slot; after that, taps go straight to the gallery.
                    if (truthNoticeShown) {
                        openGallery();
                    } else {
                        truthNoticeShown = true;
                        CommonDialog dialog = new CommonDialog(context);
                        dialog.setMsg(getString(R.string.please_upload_pictures_containing_game_content_truthfully));
                        dialog.setPositiveBtn(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openGallery();
                            }
                        });
                        dialog.show();
                    }
                } else if (photoAdapter.getItemViewType(position) == 2) {
                    if (isLongClick) {
                        DialogUtil.showConfirm(context, getString(R.string.delete_picture),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Removes by the position captured when the long press
                                        // fired, once the user confirms the dialog.
                                        selectedImages.remove(position);
                                        photoAdapter.notifyDataSetChanged();
                                    }
                                });
                    } else {
                        showImageViewer(selectedImages, position);
                    }
                }
                return false;
            }
        });

        // 设置视频的删除监听
        videoAdapter.setIsUserChooseToDeleteImage(new VideoAdapter.OnVideoActionListener() {
            @Override
            public boolean onVideoAction(View view, int position, boolean isLongClick) {
                // A single video is managed through TradeVideoDialog, so both the add slot and a
                // short press on the existing video open it.
                if (videoAdapter.getItemViewType(position) == 1) {
                    showTradeVideoDialog(); // 显示选择小视频的对话框
                } else if (videoAdapter.getItemViewType(position) == 2) {
                    if (isLongClick) {
                        DialogUtil.showConfirm(context, getString(R.string.delete_small_video),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Deletes the confirmed entry, which leaves the list
                                        // empty, so submitSaleRequest sends a null video.
                                        videoUrls.remove(position);
                                        videoAdapter.notifyDataSetChanged();
                                    }
                                });
                    } else {
                        showTradeVideoDialog();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Stays false until the truthful-content notice has been shown once during the life of this
     * activity.
     */
    public boolean truthNoticeShown;
    public final void initRecyclerViews() {
        photoAdapter = new PhotoAdapter(context, selectedImages);
        // Three-column grid, kept in imageLayoutManager so showImageViewer can look up cells.
        imageLayoutManager = new GridLayoutManager(context, 3);
        rvImages.setLayoutManager(imageLayoutManager);
        rvImages.setAdapter(photoAdapter);

        videoAdapter = new VideoAdapter(context, videoUrls);
        rvVideo.setLayoutManager(new GridLayoutManager(context, 3));
        rvVideo.setAdapter(videoAdapter);
    }

    /**
     * Sends the first video URL, or null when there is none, together with sellToKnowCode from the
     * accepted notice dialog.
     */
    public final void submitSaleRequest(Activity activity, String gameTitle, String gameDetail, String gamePassWord, ArrayList<String> imageUrls, String currentRate, String platform) {
        String videoUrl = videoUrls != null && !videoUrls.isEmpty() ? videoUrls.get(0) : null;
        GameApi.getInstance().createTrade(activity, xiaohaoId, price, gameTitle, gameArea, gameDetail, gamePassWord, imageUrls, sellToKnowCode, videoUrl, currentRate, roleName, platform,
                new ApiCallback<JBeanBase>() {
                    @Override
                    public void onSuccess(JBeanBase bean) {
                        // On success, both dialogs are closed and the server message is shown (or
                        // a default text if it is empty). All sale screens are then finished, the
                        // trade list opens at index 1, and message code 10001 is posted on RxBus.
                        ProgressDialogUtils.dismissProgressDialog();
                        sellToKnowDialog.dismiss();
                        String msg = bean.getMsg();
                        ToastUtil.showToast(activity, TextUtils.isEmpty(msg) ? getString(R.string.upload_data_succeeded) : msg);
                        finishSaleActivities(); // 关闭出售相关页面
                        MyTradeActivity.startViewPager(activity, 1); // 打开交易页面
                        RxBus.getDefault().post(new RxBusBaseMessage(10001, ""));
                    }

                    @Override
                    public void onFail(int errorCode, String message) {
                        ProgressDialogUtils.dismissProgressDialog();
                        sellToKnowDialog.dismiss();
                        // Both dialogs are already dismissed by this point, so error code -30 only
                        // skips the toast.
                        if (errorCode == -30) return;
                        ToastUtil.showToast(activity, message);
                    }
                });
    }

    public String sellToKnowCode;
    public TradeSellToKnowDialog sellToKnowDialog;

    @OnClick({R.id.btnSale, R.id.btnSaleAppointed, R.id.llVipTip})
    public void onClick(View v) {
        // ClickGuard filters rapid taps on all three buttons; direct sale is also filtered by the
        // 500 ms isFastClick check.
        if (ClickGuard.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            // 直接出售
            case R.id.btnSale:
                if (isFastClick()) return;
                // Direct sale passes an empty currentRate through to createTrade.
                showSellerNotice(this, "");
                break;
            // 定向出售
            case R.id.btnSaleAppointed:
                // The designated-user path runs the same validation but uploads nothing here; it
                // only opens the next screen.
                if (checkSellInfo(this)) {
                    ActivityUtils.startActivity(this, AccountSaleDesignatedUserActivity.class);
                }
                break;
            // 会员提示
            case R.id.llVipTip:
                // The VIP tip sends logged-out users to login, and the analytics event is logged
                // only after the VIP center has opened.
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(context);
                    return;
                }
                ActionNavigator.openVipCenter(context);
                UmengAnalytics.getInstance().logEvent(context, "Bottom_sales_page_SVIP");
                break;
        }
    }

    // 弹出免责声明弹窗
    public void showSellerNotice(Activity activity, String currentRate) {
        // Input is read once here, before the dialog opens, so text edited while the dialog is up
        // is not submitted.
        if (!checkSellInfo(activity)) return;
        String gameTitle = getInputText(etGameTitle);
        String gameDetail = getInputText(etGameDetail);
        String gamePassWord = getInputText(etGamePassWord);

        sellToKnowDialog = new TradeSellToKnowDialog(activity);
        sellToKnowDialog.setUserCellToKnow(new TradeSellToKnowDialog.OnSellToKnowListener() {
            @Override
            public void onResult(boolean isSellToKnow, String code) {
                if (isSellToKnow) {
                    // The code returned by the notice dialog is kept in a field because
                    // submitSaleRequest reads it later, after the uploads finish.
                    sellToKnowCode = code;
                    ProgressDialogUtils.showWaiting(activity);
                    if (selectedImages.size() == 0) {
                        submitSaleRequest(activity, gameTitle, gameDetail, gamePassWord, null, currentRate, platform);
                    } else {
                        // Clearing the list and resetting the index restart the chain from image
                        // 0; already uploaded files are still skipped through uploadedUrlMap.
                        uploadedImageUrls.clear();
                        currentImageIndex = 0;
                        uploadImages(activity, gameTitle, gameDetail, gamePassWord, currentRate);
                    }
                }
            }
        });
        sellToKnowDialog.show();
    }

    // 打开小视频对话框
    public final void showTradeVideoDialog() {
        // The current video URL, if any, is passed so the dialog starts from the existing choice.
        String videoUrl = !videoUrls.isEmpty() ? videoUrls.get(0) : null;
        TradeVideoDialog dialog = new TradeVideoDialog(context, xiaohaoId, videoUrl);
        dialog.setOnTradeVideoListener(new TradeVideoDialog.OnTradeVideoListener() {
            @Override
            public void onVideoSelected(BeanXiaoHaoVideo videoBean) {
                // A null result leaves videoUrls unchanged, but the adapter is still notified.
                if (videoBean != null) {
                    String newVideoUrl = videoBean.getVideoUrl();
                    videoUrls.clear(); // 清空之前的视频链接
                    videoUrls.add(newVideoUrl); // 添加新的视频链接
                }
                videoAdapter.notifyDataSetChanged(); // 通知视频适配器数据集发生变化
            }
        }).show();
    }
    // 打开相册
    public final void openGallery() {
        // Allows up to 9 images and passes the current selection; the result replaces the whole
        // list, and a null result empties it.
        GalleryMagic.pickImages(context, new GalleryMagic.ImagesCallback() {
            @Override
            public void onImagesSelected(List<GalleryMagic.BeanImage> images) {
                selectedImages.clear();
                if (images != null) {
                    selectedImages.addAll(images);
                }
                photoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String msg) {

            }
        }, 9, selectedImages);
    }

    // 查看大图
    public final void showImageViewer(ArrayList<GalleryMagic.BeanImage> imagesUrls, int position) {
        // Builds one PhotoItem per non-null image, with its path, thumbnail and the on-screen
        // rectangle of the grid cell at the same index i.
        ArrayList<PhotoItem> photoItems = new ArrayList<>();
        int size = imagesUrls.size();
        for (int i = 0; i < size; i++) {
            GalleryMagic.BeanImage uri = imagesUrls.get(i);
            if (uri != null) {
                String url = uri.getPath();
                String thumbnailUrl = uri.getThumb();
                PhotoItem item = new PhotoItem();
                item.setImgUrl(url);
                item.setThumbUrl(thumbnailUrl);

                // 计算 View 的位置信息
                Rect bounds = new Rect();
                View imageView = imageLayoutManager.findViewByPosition(i);
                imageView.getGlobalVisibleRect(bounds);
                item.setBounds(bounds);
                photoItems.add(item);
            }
        }
        // The tapped position is used as the viewer's starting index.
        ImageViewerActivity.start(context, photoItems, position);
    }

}
