/*
 * Lets a logged-in user write a comment or a reply, attach images, set a rating and pick from
 * quick-comment lists, then posts it and hands the text and images back to the caller. The static
 * start methods check login and pack extras that readIntent unpacks. onCreate builds the image
 * grid, emoji panel and lists, then initListener and initChooseQuickComment wire the events and
 * fetch server data. Publishing runs publishComment, then uploadImages (one image at a time,
 * caching URLs by path), then submitComment or submitClassComment, whose callbacks set the result
 * and finish. The commentSubmitted flag, the selected images, the upload index and URL
 * collections, and a saved cooldown timestamp are shared across these steps.
 */
package com.a3733.gamebox.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.photoviewer.PhotoItem;
import cn.melsavio.libraries.widget.SimpleRatingBar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.ChooseQuickCommentAdapter;
import com.a3733.gamebox.adapter.PhotoAdapter;
import com.a3733.gamebox.adapter.QuickCommentAdapter;
import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanFastComment;
import com.a3733.gamebox.bean.JBeanQuickCommon;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.bean.ex.JBeanImageUpload;
import com.a3733.gamebox.cyan.widget.FaceLayout;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.a3733.gamebox.widget.dialog.CommentRuleDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import api.ApiManager;
import app.api.UploadApi;

import density.DensityUtil;
import text.UnicodeDecoder;

import app.user.AppPrefs;
import app.user.UserManager;

import app.util2.ActivityUtils;
import app.util.PackageUtils;
import app.util2.DialogUtil;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.ClickGuard;
import app.util2.InputMethodUtils;
import app.util2.ProgressDialogUtils;
import app.util2.LogUtils;

public class PostCommentActivity extends BaseActivity implements View.OnLayoutChangeListener {

    /**
     * Extra keys shared by the start methods and readIntent; a value must be read under the same
     * key it was written with.
     */
    public static final String SOURCE_ID = "source_id";
    public static final String REPLY_OUTER_ID = "reply_outer_id";
    public static final String REPLY_COMMENT_ID = "reply_comment_id";
    public static final String REPLY_NICKNAME = "reply_nickname";
    public static final String PKG_NAME = "pkg_name";
    public static final String USER_RATING = "user_rating";
    public static final String SHOW_QUICK_LIST = "show_quick_list";
    public static final String CLASS_ID = "class_id";

    /**
     * The quick-list cooldown is 120000 ms, two minutes, counted from the timestamp saved after a
     * successful quick-list post.
     */
    public static final long QUICK_COMMENT_COOLDOWN_MS = 120000L;
    public static final long QUICK_COMMENT_REFRESH_INTERVAL_MS = 3600000L;
    /**
     * isFastClick rejects a publish attempt that comes less than 500 ms after the previous one.
     */
    public static final int FAST_CLICK_INTERVAL_MS = 500;

    @BindView(R.id.editText)
    EditText editText;
    @BindView(R.id.llQuickComment)
    LinearLayout llQuickComment;
    @BindView(R.id.btnFace)
    ImageView btnFace;
    @BindView(R.id.rvQuickComment)
    ListView rvQuickComment;
    @BindView(R.id.rvQuickCommentNew)
    RecyclerView rvQuickCommentNew;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btnQuickComm)
    TextView btnQuickComm;
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.ratingBar)
    SimpleRatingBar ratingBar;
    @BindView(R.id.tvRating)
    TextView tvRating;
    @BindView(R.id.ratingLayout)
    View ratingLayout;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;

    public String classId;
    public String sourceId;
    public String replyNickname;
    public String replyOuterId;
    public String replyCommentId;
    public String pkgName;

    public FaceLayout faceLayout;
    public boolean showQuickList;
    public QuickCommentAdapter quickCommentAdapter;
    public int userRating;
    /**
     * Index in selectedImages of the image uploadImages is handling; publishComment resets it to 0
     * before each upload pass.
     */
    public int currentImageIndex = 0;
    /**
     * Screen size in pixels, read once in onCreate; onLayoutChange compares the quick-reply
     * button's position with two thirds of screenHeight and sizes the image grid from screenWidth.
     */
    public int screenWidth;
    public int screenHeight;
    public GridLayoutManager imageLayoutManager;

    /**
     * Images picked for this comment, in grid order; PhotoAdapter shows this same list, so each
     * change here is followed by notifyDataSetChanged.
     */
    public ArrayList<GalleryMagic.BeanImage> selectedImages = new ArrayList<>();
    /**
     * URLs collected during the current upload pass, in the same order as selectedImages; cleared
     * before each pass and when submitComment fails.
     */
    public ArrayList<String> uploadedImageUrls = new ArrayList<>();

    /**
     * Maps a local image path to its uploaded URL and is kept across passes, so a retry after a
     * failed upload sends only the images not yet uploaded.
     */
    public Map<String, String> uploadedUrlMap = new java.util.HashMap<>();
    public ChooseQuickCommentAdapter chooseQuickCommentAdapter;
    public List<JBeanFastComment.FastComment> fastComments = new ArrayList<>();

    // 是否使用了快捷评论
    public boolean commentSubmitted;
    // 倒计时器
    public CountDownTimer quickCommentTimer;
    /**
     * Seconds left on the cooldown, written by the countdown timer's ticks and shown in the toast
     * when the quick-reply button is pressed too early; it stays 0 until a timer has ticked.
     */
    public long remainingSeconds;

    /**
     * Opens a top-level comment with no package name; delegates down the overloads with null and
     * rating 0.
     */
    public static void start(Activity activity, String sourceId) {
        start(activity, sourceId, null);
    }

    public static void start(Activity activity, String sourceId, String pkgName) {
        start(activity, sourceId, pkgName, 0);
    }

    /**
     * A logged-out user is sent to login and this screen is not opened. Otherwise it starts for a
     * result with request code 1111, so the caller receives the content and image_list extras set
     * on success. SHOW_QUICK_LIST is not set here, so readIntent's default of true applies.
     */
    public static void start(Activity activity, String sourceId, String pkgName, int userRating) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }

        Intent i = new Intent(activity, PostCommentActivity.class);
        i.putExtra(SOURCE_ID, sourceId);
        i.putExtra(PKG_NAME, pkgName);
        i.putExtra(USER_RATING, userRating);
        activity.startActivityForResult(i, 1111);
    }

    /**
     * Same as the overload above, but also passes whether the quick list is shown.
     */
    public static void start(Activity activity, String sourceId, String pkgName, int userRating, boolean showQuickList) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }

        Intent i = new Intent(activity, PostCommentActivity.class);
        i.putExtra(SOURCE_ID, sourceId);
        i.putExtra(PKG_NAME, pkgName);
        i.putExtra(USER_RATING, userRating);
        i.putExtra(SHOW_QUICK_LIST, showQuickList);
        activity.startActivityForResult(i, 1111);
    }

    /**
     * Opens a reply to an existing comment, started without a result. If the target's outer id is
     * 0, the target is itself the top-level comment and its id becomes REPLY_OUTER_ID; otherwise
     * the thread's outer id is sent as REPLY_OUTER_ID and the target's own id as REPLY_COMMENT_ID.
     * Example: replying to comment 57 inside thread 12 sends outer 12 and comment 57.
     */
    public static void start(Activity activity, BeanComment comment) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }

        Intent i = new Intent(activity, PostCommentActivity.class);
        i.putExtra(SOURCE_ID, comment.getSourceId());
        if (comment.getUser() != null) {
            i.putExtra(REPLY_NICKNAME, comment.getUser().getNickname());
        }
        if (comment.getReplyOuterId() == 0) {
            i.putExtra(REPLY_OUTER_ID, comment.getCommentId());
        } else {
            i.putExtra(REPLY_OUTER_ID, String.valueOf(comment.getReplyOuterId()));
            i.putExtra(REPLY_COMMENT_ID, comment.getCommentId());
        }

        activity.startActivity(i);
    }

    /**
     * Same reply setup as the overload above, adding CLASS_ID only when it is non-empty; without
     * it readIntent leaves classId null, which publishComment posts as a normal comment.
     */
    public static void start(Activity activity, BeanComment comment, String classId) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }

        Intent i = new Intent(activity, PostCommentActivity.class);
        if (!TextUtils.isEmpty(classId)) {
            i.putExtra(CLASS_ID, classId);
        }
        i.putExtra(SOURCE_ID, comment.getSourceId());
        if (comment.getUser() != null) {
            i.putExtra(REPLY_NICKNAME, comment.getUser().getNickname());
        }
        if (comment.getReplyOuterId() == 0) {
            i.putExtra(REPLY_OUTER_ID, comment.getCommentId());
        } else {
            i.putExtra(REPLY_OUTER_ID, String.valueOf(comment.getReplyOuterId()));
            i.putExtra(REPLY_COMMENT_ID, comment.getCommentId());
        }

        activity.startActivity(i);
    }

    /**
     * Opens a comment on a source by id with an optional reply nickname and no reply ids. A
     * logged-out user goes to login first; after that, a null sourceId does nothing.
     */
    public static void startFromDynamic(Activity activity, String sourceId, String replyNickname, String classId) {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }
        if (sourceId == null) {
            return;
        }

        Intent i = new Intent(activity, PostCommentActivity.class);
        if (!TextUtils.isEmpty(classId)) {
            i.putExtra(CLASS_ID, classId);
        }
        i.putExtra(SOURCE_ID, sourceId);
        if (replyNickname != null) {
            i.putExtra(REPLY_NICKNAME, replyNickname);
        }
        activity.startActivity(i);
    }

    public boolean useButterKnife() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post_comment;
    }

    public static long lastClickTime;

    /**
     * lastClickTime is static, so it is shared by every instance and outlives the activity. The
     * timestamp is updated even when a click is rejected, so taps 300 ms apart keep being rejected
     * until a gap of 500 ms occurs.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        boolean isFastClick = (curClickTime - lastClickTime) < FAST_CLICK_INTERVAL_MS;
        lastClickTime = curClickTime;
        return isFastClick;
    }


    @Override
    public void readIntent() {
        Intent i = getIntent();
        if (i != null) {
            classId = i.getStringExtra(CLASS_ID);
            sourceId = i.getStringExtra(SOURCE_ID);
            replyNickname = i.getStringExtra(REPLY_NICKNAME);
            replyOuterId = i.getStringExtra(REPLY_OUTER_ID);
            replyCommentId = i.getStringExtra(REPLY_COMMENT_ID);
            pkgName = i.getStringExtra(PKG_NAME);
            userRating = i.getIntExtra(USER_RATING, 0);
            showQuickList = i.getBooleanExtra(SHOW_QUICK_LIST, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //获取屏幕宽度
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        initToolbar();
        // 初始化图片列表
        photoAdapter = new PhotoAdapter(this, selectedImages);
        // Four columns; onLayoutChange may fix the grid height at screenWidth / 4, the width of
        // one cell.
        imageLayoutManager = new GridLayoutManager(mActivity, 4);
        recyclerView.setLayoutManager(imageLayoutManager);
        recyclerView.setAdapter(photoAdapter);
        initPhotoListener();
        btnFace.setImageResource(R.mipmap.cy_ico32);
        tvRule.setVisibility(View.GONE);
        // A reply shows the nickname in the hint and hides the rating, and submitComment sends
        // rating 0 for it in any case.
        if (!isEmpty(replyNickname)) {
            editText.setHint(String.format(getString(R.string.reply_placeholder_2), replyNickname));
            ratingLayout.setVisibility(View.GONE);
        }

        // 设置点击监听
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // faceLayout is assigned further down in onCreate, before any touch can arrive.
                // ADJUST_RESIZE shrinks the window above the keyboard, undoing the ADJUST_PAN that
                // opening a panel sets.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                InputMethodUtils.showSoftInput(mActivity, editText);
                faceLayout.setVisibility(View.GONE);
                rvQuickComment.setVisibility(View.GONE);
                btnFace.setImageResource(R.mipmap.cy_ico32);
                // Returning false lets the EditText still handle the touch as usual, placing the
                // cursor and taking focus.
                return false;
            }
        });

        // The emoji panel is built in code, tied to editText for inserting faces, and appended
        // hidden at the bottom of bottomLayout; toggleFacePanel switches it.
        faceLayout = new FaceLayout(this);
        faceLayout.setEditText(editText);
        // The panel fills the width and is 240 dp tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(this, 240.0F));
        faceLayout.setLayoutParams(layoutParams);
        faceLayout.setVisibility(View.GONE);
        bottomLayout.addView(faceLayout);

        // Prefills the stars with the caller's rating; the submit methods read the bar back and
        // truncate it to an int.
        ratingBar.setRating(userRating);


        // Holds the quick replies shown in the ListView; loadQuickComments replaces its data after
        // a successful fetch.
        quickCommentAdapter = new QuickCommentAdapter(mActivity);
        rvQuickComment.setAdapter(quickCommentAdapter);

        // 白色背景，顶部绘制主题色条
        rootView.setBackgroundDrawable(new Drawable() {
            // These values are fixed when the drawable is created: 60 dp in pixels and the screen
            // width, so the bar does not follow later size changes.
            public float barHeight = DisplayUtil2.dpToPx(60.0F);
            public float barWidth = DisplayUtil2.getScreenSize(mActivity)[0];
            public int barColor = mActivity.getResources().getColor(R.color.colorPrimary);
            public Paint paint;
            {
                paint = new Paint();
                paint.setAntiAlias(true);
                paint.setColor(barColor);
            }

            @Override
            public void draw(@NonNull Canvas canvas) {
                // 绘制默认背景（白色）
                canvas.drawColor(Color.WHITE);
                // 绘制顶部颜色栏（高度为barHeight，宽度为屏幕宽度）
                canvas.drawRect(0, 0, barWidth, barHeight, paint);
            }

            // Alpha and colour filters are ignored; getOpacity reports TRANSLUCENT, so the view is
            // not treated as opaque.
            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        });
        // Runs last because the listeners use rvQuickComment, btnQuickComm, editText and the
        // toolbar set up above.
        initListener();
        initChooseQuickComment();
    }

    /**
     * The chooser list is filled only from the server: a successful, non-empty response replaces
     * fastComments and shows llQuickComment, while a failure or an empty list leaves both
     * unchanged.
     */
    public final void initChooseQuickComment() {
        rvQuickCommentNew.setLayoutManager(new LinearLayoutManager(this));
        chooseQuickCommentAdapter = new ChooseQuickCommentAdapter(this, fastComments);
        chooseQuickCommentAdapter.setOnItemSelectedListener(new ChooseQuickCommentAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String text) {
                // Replaces the whole text and puts the cursor at its end. setText fires the
                // TextWatcher, which clears commentSubmitted, so a chooser pick is posted as a
                // normal comment, with images.
                editText.setText(text);
                editText.setSelection(text.length());
            }
        });
        rvQuickCommentNew.setAdapter(chooseQuickCommentAdapter);

        ApiManager.getInstance().getFastComments(mActivity, new ApiCallback<JBeanFastComment>() {
            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onSuccess(JBeanFastComment bean) {
                List<JBeanFastComment.FastComment> list = bean.getData().getList();
                if (list == null || list.isEmpty()) {
                    return;
                }
                fastComments.clear();
                fastComments.addAll(list);
                chooseQuickCommentAdapter.notifyDataSetChanged();

                llQuickComment.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void initPhotoListener() {
        // View type 1 opens the picker; type 2 is an image cell, either deleted after confirmation
        // or opened in the viewer, depending on isDelete. Any other type does nothing.
        photoAdapter.setIsUserChooseToDeleteImage(new PhotoAdapter.OnImageActionListener() {
            @Override
            public boolean onImageAction(View v, int position, boolean isDelete) {
                if (photoAdapter.getItemViewType(position) == 1) {
                    openImagePicker();
                } else if (photoAdapter.getItemViewType(position) == 2) {
                    if (isDelete) {

                        DialogUtil.showConfirm(mActivity, getString(R.string.delete_picture), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 删除时同时移除URL映射
                                GalleryMagic.BeanImage removedImage = selectedImages.remove(position);
                                // Dropping the cached URL means this image is uploaded again if
                                // the same path is picked later.
                                uploadedUrlMap.remove(removedImage.getPath());
                                photoAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        // The keyboard is hidden first and the viewer opens 100 ms later; the run
                        // is skipped if the activity is finishing by then.
                        InputMethodUtils.hideSoftInput(mActivity, editText);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ActivityUtils.isFinishing(mActivity)) {
                                    return;
                                }
                                showImageViewer(selectedImages, position);
                            }
                        }, 100);
                    }
                }
                return false;
            }
        });
    }

    /**
     * The picker is given the current selection, and its result replaces selectedImages entirely,
     * so deselected images disappear and a null result empties the grid. The result arrives
     * through onActivityResult, which forwards it to GalleryMagic.
     */
    public final void openImagePicker() {
        InputMethodUtils.hideSoftInput(mActivity, editText);
            GalleryMagic.pickImages(mActivity, new GalleryMagic.ImagesCallback() {
                @Override
                public void onError(String error) {
                }

                @Override
                public void onImagesSelected(List<GalleryMagic.BeanImage> images) {
                    selectedImages.clear();
                    if (images != null) {
                        selectedImages.addAll(images);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            }, 9, selectedImages);
    }

    public final void initListener() {
        // Tapping a quick reply copies its text, closes the list and posts at once. The order
        // matters: setText fires the TextWatcher, which clears commentSubmitted, so the flag must
        // be set after setText for publishComment to see it.
        rvQuickComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                editText.setText(((TextView) view).getText());
                editText.setSelection(editText.getText().length());

                toggleQuickList(false);
                // While this is true, publishComment skips uploading images and the server call is
                // marked as a quick comment; a successful post then saves the time that starts the
                // cooldown.
                commentSubmitted = true;
                publishComment();
            }
        });


        // throttleFirst passes the first click in each 1000 ms window and drops the rest.
        RxView.clicks(tvRule)          //防止重复点击
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        new CommentRuleDialog(mActivity).show();
                    }
                });

        RxView.clicks(btnQuickComm).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Holds the milliseconds since the last successful quick-list post.
                        // Example: a post 45 s ago gives 45000 < 120000, so the toast shows
                        // remainingSeconds and the list is not toggled.
                        long lastClickTime = System.currentTimeMillis() - AppPrefs.getInstance().getPostCommentQuickReplay();

                        if (lastClickTime < QUICK_COMMENT_COOLDOWN_MS) {
                            ToastUtil.show(mActivity, String.format(Locale.CHINA, getString(R.string.please_post_a_quick_comment), remainingSeconds));
                            return;
                        }
                        // The list is reloaded from the server at most once an hour. Otherwise the
                        // adapter keeps the list that the last load stored, or its built-in one.
                        loadQuickComments();
                        // isShown is false when the list or any ancestor is hidden, so each
                        // accepted press flips the list open or shut.
                        toggleQuickList(!rvQuickComment.isShown());
                    }
                });

        // All three callbacks clear commentSubmitted, so any edit after a quick-list pick turns
        // the post back into a normal one.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                commentSubmitted = false;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                commentSubmitted = false;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                commentSubmitted = false;
                String text = editText.getText().toString().trim();
                // The publish button is enabled only while the trimmed text is non-empty; the
                // chooser adapter is also given the current text.
                mToolbar.setRightTitleEnable(!isEmpty(text));
                if (chooseQuickCommentAdapter != null) {
                    chooseQuickCommentAdapter.setSelectedTxt(text);
                }
            }
        });

        // Every layout pass of the window, including the keyboard opening or closing, reaches
        // onLayoutChange.
        getWindow().getDecorView().addOnLayoutChangeListener(this);

    }

    @Override
    public void initToolbar() {
        super.initToolbar();

        // 设置标题
        if (isEmpty(replyNickname)) {
            setTitleText(getString(R.string.comment));
        } else {
            setTitleText(getString(R.string.reply));
        }

        // 右侧发布按钮样式
        mToolbar.setTextRightTitle(getString(R.string.publish))
                .setRightTitleColor(R.color.white)
                .setRightTitleBackground(R.drawable.selector_theme_gray_btn_r13);

        // 默认禁用，输入内容后启用
        mToolbar.setRightTitleEnable(false);

        // 右侧标题点击事件
        mToolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickGuard.isFastClick()) {
                    publishComment();
                }
            }
        });
        setupToolbar();
    }

    /**
     * Opening the quick list hides the face panel and keyboard and uses ADJUST_PAN so the window
     * is not resized; closing it restores ADJUST_RESIZE and shows the keyboard again.
     */
    public final void toggleQuickList(boolean show) {
        if (show) {
            faceLayout.setVisibility(View.GONE);
            rvQuickComment.setVisibility(View.VISIBLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            InputMethodUtils.hideSoftInput(mActivity, editText);
        } else {
            rvQuickComment.setVisibility(View.GONE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            InputMethodUtils.showSoftInput(mActivity, editText);
        }
    }

    /**
     * The argument is whether the panel is showing now, as onClick passes it: true closes the
     * panel, restores the plain icon and brings back the keyboard; false hides the quick list,
     * opens the panel with the other icon and hides the keyboard.
     */
    public final void toggleFacePanel(boolean show) {
        if (show) {
            faceLayout.setVisibility(View.GONE);
            btnFace.setImageResource(R.mipmap.cy_ico32);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            InputMethodUtils.showSoftInput(mActivity, editText);
        } else {
            rvQuickComment.setVisibility(View.GONE);
            faceLayout.setVisibility(View.VISIBLE);
            btnFace.setImageResource(R.mipmap.cy_ico33);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            InputMethodUtils.hideSoftInput(mActivity, editText);
        }
    }

    /**
     * Stops with a toast on empty input, and without a message on a repeat within 500 ms.
     * Otherwise a progress dialog opens, and the callback that ends the chain dismisses it. With
     * no images, or after a quick-list pick, the text goes straight to the submit call; otherwise
     * an upload pass starts at index 0 with an empty URL list.
     */
    public final void publishComment() {
        String text = getInputText(editText);
        if (isEmpty(text)) {
            ToastUtil.show(mActivity, getString(R.string.please_enter_comments));
            return;
        }
        if (isFastClick()) {
            return;
        }

        ProgressDialogUtils.showWaiting(mActivity);
        if ("102".equals(classId)) {
            // Only class id 102 goes to the class endpoint. Any other class id is posted as a
            // normal comment.
            if (Integer.parseInt(classId) == 102) {
                if (selectedImages.size() == 0 || commentSubmitted) {
                    submitClassComment(text, null);
                } else {
                    uploadedImageUrls.clear();
                    currentImageIndex = 0;
                    uploadImages(text);
                }
            }
        } else {
            if (selectedImages.size() == 0 || commentSubmitted) {
                submitComment(text, null);
            } else {
                uploadedImageUrls.clear();
                currentImageIndex = 0;
                uploadImages(text);
            }
        }
    }

    /**
     * The text is converted by UnicodeDecoder before sending, and the same converted string goes
     * back to the caller. The rating is the bar's value truncated, or 0 for replies. When a
     * package name was passed, the call also reports whether that app is installed on the device.
     */
    public final void submitComment(final String content, ArrayList<String> imageUrls) {
        final String encodedContent = UnicodeDecoder.convert(content);
        LogUtils.debug(logTag, "commentSubmit -> " + encodedContent);
        int iRating = (int) (ratingBar.getRating());
        if (replyNickname != null) {
            iRating = 0;
        }

        // 传入了 pkgName 时，检查本地是否安装了该游戏
        boolean checkedInstall = false;
        if (!isEmpty(pkgName)) {
            //根据包名判断是否安装
            checkedInstall = PackageUtils.isInstalled(mActivity, pkgName);
        }

        // imageUrls is null when nothing was uploaded; otherwise it is uploadedImageUrls itself,
        // in selection order.
        ApiManager.getInstance().submitComment(iRating, sourceId,
                replyOuterId, replyCommentId, encodedContent, imageUrls, commentSubmitted, checkedInstall, mActivity, new ApiCallback<JBeanBase>() {
                    // This flag is set by showPointsDialog. onSuccess reads it to skip its own
                    // dismiss and finish.
                    public boolean pointsShown;

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed quick-list post empties the text box, and that setText also
                        // clears commentSubmitted through the watcher. Clearing the URL list means
                        // the next attempt rebuilds it, taking already uploaded URLs from
                        // uploadedUrlMap.
                        ProgressDialogUtils.dismissProgressDialog();
                        if (commentSubmitted) {
                            editText.setText("");
                            commentSubmitted = false;
                        }
                        uploadedImageUrls.clear();
                    }

                    @Override
                    public void showPointsDialog(Activity activity, List<BeanPoints> points) {
                        // The dialog's button then sets the same result that onSuccess would set
                        // and finishes the activity.
                        pointsShown = true;
                        ProgressDialogUtils.dismissProgressDialog();
                        DialogUtil.showDialog(mActivity, null, ApiCallback.buildPointsText(points),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.putExtra("content", encodedContent);
                                        intent.putExtra("image_list", selectedImages);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }, null, false);
                    }

                    @Override
                    public void onSuccess(JBeanBase baseBean) {
                        // Only a successful quick-list post stamps the time; the quick-reply
                        // button's cooldown check and startQuickCommentCountdown both read it.
                        if (commentSubmitted) {
                            AppPrefs.getInstance().setPostCommentQuickReplay(System.currentTimeMillis());
                        }

                        ToastUtil.show(mActivity, baseBean.getMsg());
                        if (pointsShown) {
                            return;
                        }
                        ProgressDialogUtils.dismissProgressDialog();
                        // The caller gets the converted text and the local image list, not the
                        // uploaded URLs.
                        Intent intent = new Intent();
                        intent.putExtra("content", encodedContent);
                        intent.putExtra("image_list", selectedImages);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    /**
     * Posts to the class endpoint with classId. Unlike submitComment, it sends no quick-comment
     * flag or install check, and a failure only dismisses the progress dialog.
     */
    public final void submitClassComment(final String content, ArrayList<String> imageUrls) {
        final String encodedContent = UnicodeDecoder.convert(content);
        LogUtils.debug(logTag, "commentSubmit -> " + encodedContent);
        int iRating = (int) (ratingBar.getRating());
        if (replyNickname != null) {
            iRating = 0;
        }
        ApiManager.getInstance().submitClassComment(classId, sourceId, encodedContent,
                replyOuterId, replyCommentId, iRating, imageUrls, mActivity, new ApiCallback<JBeanBase>() {

                    // Set by showPointsDialog so that onSuccess skips finishing; the dialog's
                    // button finishes instead.
                    public boolean pointsShown;

                    @Override
                    public void onFail(int code, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void showPointsDialog(Activity activity, List<BeanPoints> points) {
                        pointsShown = true;
                        ProgressDialogUtils.dismissProgressDialog();
                        DialogUtil.showDialog(mActivity, null, ApiCallback.buildPointsText(points),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.putExtra("content", encodedContent);
                                        intent.putExtra("image_list", selectedImages);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }, null, false);
                    }

                    @Override
                    public void onSuccess(JBeanBase baseBean) {
                        ToastUtil.show(mActivity, baseBean.getMsg());

                        if (pointsShown) {
                            return;
                        }
                        ProgressDialogUtils.dismissProgressDialog();
                        Intent intent = new Intent();
                        intent.putExtra("content", encodedContent);
                        intent.putExtra("image_list", selectedImages);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    /**
     * Fetches the quick-reply list only if the last successful fetch was at least an hour ago.
     */
    public final void loadQuickComments() {
        long lastUpdateTime = AppPrefs.getInstance().getQuickCommonRefreshTime();
        long currentTime = System.currentTimeMillis();
        // 1000 * 60 * 60 = 3600000 ms, the same value as QUICK_COMMENT_REFRESH_INTERVAL_MS.
        // Example: a fetch 20 minutes ago gives 1200000 < 3600000, so the method returns.
        long haf = 1000 * 60 * 60;

        if (currentTime - lastUpdateTime < haf) {
            return;
        }

        ApiManager.getInstance().getQuickComments(mActivity, new ApiCallback<JBeanQuickCommon>() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(JBeanQuickCommon jBeanQuickCommon) {
                // The time is saved only on success, so a failed fetch is tried again on the next
                // press.
                AppPrefs.getInstance().setQuickCommonRefreshTime(System.currentTimeMillis());
                quickCommentAdapter.setData(jBeanQuickCommon.getData().getList());
            }
        });
    }

    /**
     * Counts down what is left of the two-minute cooldown, ticking each second and writing the
     * seconds into the quick-reply button. Example: a last post 30 s ago gives a 90000 ms timer.
     */
    public final void startQuickCommentCountdown() {
        long currentTime = System.currentTimeMillis();
        long lastUpdateTime = AppPrefs.getInstance().getPostCommentQuickReplay();
        long timeDiff = currentTime - lastUpdateTime;

        quickCommentTimer = new CountDownTimer(QUICK_COMMENT_COOLDOWN_MS - timeDiff, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick that comes while the button view is null is skipped.
                if (btnQuickComm == null) return;

                // Adding 1 rounds up, so the label never reads 0 while time remains: 89500 ms
                // gives 89 + 1 = 90.
                remainingSeconds = millisUntilFinished / 1000 + 1;
                btnQuickComm.setText(String.format(Locale.CHINA, getString(R.string.quick_reply_1), remainingSeconds));
            }

            @Override
            public void onFinish() {
                if (btnQuickComm != null) {
                    btnQuickComm.setText(R.string.quick_reply);
                }
            }
        }.start();
    }

    @Override
    public void finish() {
        try {
            // Any exception while hiding the keyboard is printed, and finishing goes on.
            InputMethodUtils.hideSoftInput(mActivity, editText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (quickCommentTimer != null) {
            // Cancelling stops ticks from updating the button after the activity is gone.
            quickCommentTimer.cancel();
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // GalleryMagic handles the picker's result first and calls back onImagesSelected; the base
        // class then receives every result as well.
        GalleryMagic.onActivityResult(mActivity, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the status bar height by reflection on the platform's internal dimension class: the
     * field holds a resource id, which is resolved to pixels. Any exception returns -1.
     */
    public int getStatusHeight(Context context) {

        int statusHeight = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int[] others = new int[2];
        if (btnQuickComm != null) {
            btnQuickComm.getLocationOnScreen(others);
        }
        int height = others[1] < (screenHeight / 3) * 2 ? screenWidth / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Only a change of height lays the screen out again; laying out unchanged would call this
        // listener again, frame after frame.
        if (recyclerView.getLayoutParams().height != height) {
            recyclerView.getLayoutParams().height = height;
            recyclerView.requestLayout();
        }
    }

    @OnClick({R.id.btnFace})
    public void onClick(View v) {
        // ClickGuard drops rapid repeats; the panel's current visibility is passed to
        // toggleFacePanel, so each press flips the panel.
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btnFace: {
                toggleFacePanel(faceLayout.getVisibility() == View.VISIBLE);
                break;
            }
        }
    }
    /**
     * Created in onCreate over selectedImages; initPhotoListener must run after it is assigned.
     */
    public PhotoAdapter photoAdapter;

    /**
     * 批量上传所有选择的图片
     */
    public final void uploadImages(String text) {
        // Uploads selectedImages one at a time, in order: each success or cached URL advances
        // currentImageIndex and calls this method again, and the last image hands the collected
        // URLs to the submit call. Needs a non-empty selection and a reset index and list, which
        // publishComment provides.
        String path = selectedImages.get(currentImageIndex).getPath();
        String existingUrl = uploadedUrlMap.get(path);
        
        // A path uploaded on an earlier attempt reuses its URL without a network call. Example:
        // with three images where the third failed before, the retry takes two URLs from the map
        // and uploads only the third.
        if (!isEmpty(existingUrl)) {
            uploadedImageUrls.add(existingUrl);
            if (currentImageIndex < selectedImages.size() - 1) {
                currentImageIndex++;
                uploadImages(text);
            } else {
                // This branch must stay in step with publishComment. Class id 102 goes to the
                // class endpoint; any other class id goes to submitComment, as in publishComment.
                if ("102".equals(classId)) {
                    submitClassComment(text, uploadedImageUrls);
                } else {
                    submitComment(text, uploadedImageUrls);
                }
            }
            return;
        }
        
        UploadApi.getInstance().uploadImage("comment", new File(path), mActivity, new ApiCallback<JBeanImageUpload>() {
            @Override
            public void onFail(int code, String msg) {
                // A failed upload stops the pass; the URLs already cached stay in uploadedUrlMap,
                // and publishComment resets the index and list on the next attempt.
                ProgressDialogUtils.dismissProgressDialog();
            }
            @Override
            public void onSuccess(JBeanImageUpload data) {
                // The returned URL is added for this pass and cached by path for later attempts.
                String url = data.getData().getObject();
                uploadedImageUrls.add(url);
                uploadedUrlMap.put(path, url);
                if (currentImageIndex < selectedImages.size() - 1) {
                    currentImageIndex++;
                    uploadImages(text);
                } else {
                    if ("102".equals(classId)) {
                        submitClassComment(text, uploadedImageUrls);
                    } else {
                        submitComment(text, uploadedImageUrls);
                    }
                }
            }
        });
    }

    /**
     * Builds viewer items from each image's local path and thumbnail, with the grid cell's
     * on-screen bounds, and opens the viewer at position. Null entries are skipped, and an empty
     * or null list opens nothing.
     */
    public final void showImageViewer(ArrayList<GalleryMagic.BeanImage> selectedImages, int position) {
        if (selectedImages == null || selectedImages.isEmpty()) {
            return;
        }

        ArrayList<PhotoItem> itemList = new ArrayList<>();
        for (int i = 0, size = selectedImages.size(); i < size; i++) {
            GalleryMagic.BeanImage item = selectedImages.get(i);
            if (item == null) {
                continue;
            }

            String thumbUrl = item.getThumb();
            String imgUrl = item.getPath();
            PhotoItem photoItem = new PhotoItem();
            photoItem.setImgUrl(imgUrl);
            photoItem.setThumbUrl(thumbUrl);
            Rect bounds = new Rect();
            // findViewByPosition returns null for a cell that is not laid out; such an item keeps
            // empty bounds.
            View itemView = imageLayoutManager.findViewByPosition(i);
            if (itemView != null) {
                itemView.getGlobalVisibleRect(bounds);
            }
            photoItem.setBounds(bounds);
            itemList.add(photoItem);
        }

        ImageViewerActivity.start(mActivity, itemList, position);
    }
}
