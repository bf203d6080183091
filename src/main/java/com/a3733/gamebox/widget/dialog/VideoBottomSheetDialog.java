/*
 * Shows a full-height bottom sheet with a game's comment list, loaded in pages of 20 through
 * GameApi and shown by CommentDialogAdapter inside an HMRecyclerView. The field page holds the
 * next page to fetch: refresh resets it to 1, and each successful load advances it. Only the
 * three-argument constructor sets context and game and builds the views; the other constructors
 * leave both null and build nothing. The context must be an Activity, because it is cast to one
 * for the adapter, the API call, the login screen and the keyboard observer.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.video.CommentDialogAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

import app.util.ScrollIdleHelper;
import app.util.KeyboardHeightObserver;

public class VideoBottomSheetDialog extends BottomSheetDialog {

    public Context context;
    public BeanGame game;
    public HMRecyclerView recyclerView;
    public CommentDialogAdapter adapter;
    /**
     * Last offset reported by onSlide. Negative values mean the sheet is below its peek position,
     * reaching -1 when hidden.
     */
    public float slideOffset = 0;
    public DialogStateListener dialogListener;
    public KeyboardHeightObserver keyboardWatcher;
    public ScrollIdleHelper commentHelper;
    public int page = 1;
    public HMEmptyLayout emptyLayout;

    public VideoBottomSheetDialog(@NonNull Context context, BeanGame game, int theme) {
        super(context, theme);
        this.context = context;
        this.game = game;

        setCanceledOnTouchOutside(true); //点击外部可消失

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING); //解决键盘和dialog的适配
        // Created before initViews because setupKeyboardWatcher, which initViews calls, attaches
        // the helper only when it is non-null.
        commentHelper = new ScrollIdleHelper();
        initViews(); //初始化界面
    }

    public VideoBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public VideoBottomSheetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public VideoBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
    /**
     *   一些初始化操作
     */
    public final void initViews() {
        View view = View.inflate(context, R.layout.dialog_bottomsheet, null);
        ImageView imgClose = view.findViewById(R.id.dialog_bottomsheet_iv_close);
        recyclerView = view.findViewById(R.id.dialog_bottomsheet_rv_lists);
        emptyLayout = view.findViewById(R.id.emptyLayout);
        adapter = new CommentDialogAdapter((Activity)context,game);
        RelativeLayout commentR = view.findViewById(R.id.rl_comment);
        imgClose.setOnClickListener(this::onCloseClick);
        commentR.setOnClickListener(this::onCommentClick);

        recyclerView.setOnLoadingListener(new HMRecyclerView.OnLoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadComments(game,page);
            }
            @Override
            public void onLoadMore() {
                loadComments(game,page);
            }
        });

        recyclerView.attach(null, emptyLayout,null);
        recyclerView.setAdapter(adapter);
        adapter.setRecyclerView(recyclerView);
        setupKeyboardWatcher();
        // Must come before BottomSheetBehavior.from below, since the view only gets the bottom
        // sheet container as its parent once it is set as content.
        setContentView(view); //加载显示的View

        //设置 BottomSheet的高度为满屏
        BottomSheetBehavior behavior = BottomSheetBehavior.from((View) view.getParent());
        // A peek height equal to the screen height makes the collapsed state already fill the
        // screen.
        behavior.setPeekHeight(getScreenHeight());
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if(newState == BottomSheetBehavior.STATE_HIDDEN){
                    // Turning a hidden state back into collapsed keeps the sheet from staying
                    // hidden while the dialog is still showing.
                    behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }else if(newState == BottomSheetBehavior.STATE_DRAGGING){ //当拖动时
                    //当拖动幅度大于0.28，也就是关闭dialog时，设置为关闭
                    if (slideOffset <= -0.28){
                        // The check uses the offset stored by the last onSlide call, so it sees
                        // where earlier sliding left the sheet. For example, an offset of -0.3 is
                        // at or below -0.28 and closes the dialog, while -0.2 does not.
                        dismiss();
                    }
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                VideoBottomSheetDialog.this.slideOffset = slideOffset;

            }
        });
        page=1;
        loadComments(game,page);
    }

    /**
     * 获取评论列表
     * @param game
     * @param page
     */
    public final void loadComments(BeanGame game, int page) {
        GameApi.getInstance().getCommentList(game.getId(), "0", page, 20, (Activity) context , new ApiCallback<JBeanCommentList>() {
            @Override
            public void onSuccess(JBeanCommentList jBeanCommentList) {
                JBeanCommentList.DataBean data = jBeanCommentList.getData();
                // Here page is the parameter, the page just requested, while the next line
                // advances the field. After the first load of page 1 the field becomes 2, so the
                // next onLoadMore asks for page 2.
                adapter.addItems(data, page);
                ++VideoBottomSheetDialog.this.page;
                boolean canLoadMore = data.getComments().size() > 0;
                recyclerView.onOk(canLoadMore, "(⊙ω⊙) 就等你的精彩点评了！");
            }
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }
        });
    }

    public final int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private void onCommentClick(View view) {
        // Users who are not logged in are sent to the login screen and get no input box.
        if (!UserManager.getInstance().isLoggedIn()) { //未登录
            LoginActivity.startForResult((Activity) context);
            return;
        }
        adapter.initInputTextMsgDialog(null,false,-1); //弹出评论输入框
    }
    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // Reset after showing, so that the offset left by the drag that closed the dialog last
        // time cannot close it again on the first new drag.
        slideOffset = 0;
        if (dialogListener != null) {
            dialogListener.onShow();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dialogListener != null) {
            // The close button and the drag check both call this method, so the listener also
            // hears of those dismissals.
            dialogListener.onDismiss();
        }
    }
    public final void setupKeyboardWatcher() {


        if (commentHelper != null) {
            commentHelper.attach(recyclerView);
        }

        keyboardWatcher = new KeyboardHeightObserver((Activity) context, new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
            }
            @Override
            public void onKeyboardHidden(int height) {
                // Hiding the soft keyboard also closes the adapter's comment input dialog; showing
                // the keyboard does nothing here.
                adapter.dismissInputDialog();
            }
        });
    }
    public void setDialogListener(DialogStateListener listener) {
        this.dialogListener = listener;
    }
    public interface DialogStateListener {
        void onShow();
        void onDismiss();
    }






}
