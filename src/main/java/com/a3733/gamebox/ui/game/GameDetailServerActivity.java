/*
 * Shows one game's server list as a paged list under a title bar, with a bottom bar for
 * favoriting, sharing, commenting, contacting the game's group and downloading. The game arrives
 * as a serializable extra through start, and onCreate closes the screen when it is missing.
 * Otherwise onCreate sizes the title bar, then builds the views and click handlers. onRefresh and
 * onLoadMore both go through loadServerList, which shares the page counter lastPosition.
 * toggleFavorite keeps the game's favorite flag current, and finish hands that flag back to the
 * caller.
 */
package com.a3733.gamebox.ui.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameDetailServerAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanServer;
import com.a3733.gamebox.bean.JBeanBaseBoolean;
import com.a3733.gamebox.bean.JBeanServerList;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.ui.user.PostCommentActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ApiCallback;

import app.util.AppTagUtils;
import app.util.ShareHelper;
import app.util.DialogFactory;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util.PackageUtils;
import app.util2.ProgressDialogUtils;
import app.util2.SystemUtils;
import app.util2.ToastUtil;

import app.share.model.ShareRequest;

public class GameDetailServerActivity extends BaseRecyclerActivity {

    @BindView(R.id.titleBar)
    RelativeLayout titleBar;

    @BindView(R.id.btnService)
    FrameLayout btnService;
    @BindView(R.id.btnComment)
    FrameLayout btnComment;

    @BindView(R.id.btnGmUrl)
    FrameLayout btnGmUrl;
    @BindView(R.id.btnUcDownload)
    Button btnUcDownload;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTopTitle)
    TextView tvTopTitle;

    @BindView(R.id.layoutMenu)
    LinearLayout layoutMenu;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.ivShare)
    ImageView ivShare;

    /**
     * 底部栏
     */
    @BindView(R.id.bottomBar)
    LinearLayout bottomBar;
    @BindView(R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;
    @BindView(R.id.downloadButton)
    DownloadButton downloadButton;

    /**
     * Read by every click handler and request. Its favorite flag is written only by toggleFavorite
     * and read back by initView and sendFavoriteResult.
     */
    public BeanGame game;
    public GameDetailServerAdapter serverAdapter;

    /**
     * Starts the screen for a result with the game detail request code, so the caller gets the
     * "is_favorite" extra when this screen finishes.
     */
    public static void start(Activity context, BeanGame item) {
        Intent intent = new Intent(context, GameDetailServerActivity.class);
        intent.putExtra("item", item);
        context.startActivityForResult(intent, GameDetailActivity.GAME_DETAIL_REQUEST_CODE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_detail_server;
    }

    @Override
    public void readIntentExtras() {
        // The "item" key must match the key used in start.
        game = (BeanGame) getIntent().getSerializableExtra("item");
    }

    /**
     * Each click stream keeps only the first click in any 1000 ms window, so quick repeated taps
     * do not send duplicate requests or open a screen twice.
     */
    @SuppressLint("CheckResult")
    public final void bindClickListeners() {
        // 收藏
        RxView.clicks(ivCollection).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                toggleFavorite();
            }
        });
        // 返回
        RxView.clicks(ivBack).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onBackPressed();
            }
        });
        // 分享
        RxView.clicks(ivShare).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Sharing happens only when a share URL exists. The share title falls back to the
                // game title when it is empty.
                if (game != null && !isEmptyText(game.getShareUrl())) {
                    ShareRequest shareRequest = new ShareRequest();
                    shareRequest.setImageUrl(game.getTitlepic());
                    String shareTitle = game.getShareTitle();
                    shareRequest.setTitle(isEmptyText(shareTitle) ? game.getTitle() : shareTitle);
                    shareRequest.setDescription(game.getYxftitle());
                    shareRequest.setUrl(game.getShareUrl());
                    ShareHelper.share(basicActivity, shareRequest);
                }
            }
        });

        // 下载管理
        RxView.clicks(downloadBadgeView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ActivityUtils.startActivity(basicActivity, AppManagerActivity.class);
            }
        });
        // 评论
        RxView.clicks(btnComment).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A null game, or a game with classid "40" whose package is not installed, gets a
                // toast and a tip dialog instead of the comment screen. The early return means
                // game is non-null in the call below.
                if (game == null || ("40".equals(game.getClassid())
                        && !PackageUtils.isPackageInstalled(basicActivity, game.getPackageName()))) {
                    ToastUtil.showToast(basicActivity, getString(R.string.you_need_to_install_the_game_first));
                    DialogFactory.getInstance().showCommentTip(basicActivity, game, 1);
                    return;
                }

                PostCommentActivity.start(basicActivity, game.getId(),
                        game.getPackageName(), game.getRating().getMyRating(),
                        !"2".equals(game.getState()));
            }
        });
        // 群组
        RxView.clicks(btnService).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // An empty group number ends with a toast rather than trying to open the group
                // card.
                if (TextUtils.isEmpty(game.getQqQun())) {
                    ToastUtil.showToast(basicActivity, getString(R.string.there_is_no_qq_group_in_this_game));
                    return;
                }
                SystemUtils.openQqGroupCard(basicActivity, game.getQqQun());
            }
        });
    }

    public final void loadServerList() {
        // lastPosition is sent as the page number. A failure goes to recyclerView.onNg with the
        // same fallback text that onOk uses.
        GameApi.getInstance().getServerList(null, game.getId(), null, lastPosition, basicActivity, new ApiCallback<JBeanServerList>() {
            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, getString(R.string.the_game_is_a_dynamic_service));
            }

            @Override
            public void onSuccess(JBeanServerList jBeanServerList) {
                List<BeanServer> data = jBeanServerList.getData();
                // Server times are prepared on the list before it reaches the adapter.
                AppTagUtils.initServerTime(data);
                // The second argument is true only for the first page. onOk then receives whether
                // this page returned any servers.
                serverAdapter.addItems(data, lastPosition == 1);
                recyclerView.onOk(data.size() > 0, getString(R.string.the_game_is_a_dynamic_service));
                // The page counter advances only on success, so a failed page is requested again
                // with the same number. For example, a refresh sets it to 1, a successful load
                // moves it to 2, and the next load-more asks for page 2.
                lastPosition++;
            }
        });
    }

    // 请求超过500毫秒才显示加载框
    public Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            ProgressDialogUtils.showWaiting(basicActivity);
        }
    };

    public final void toggleFavorite() {
        // The waiting dialog is posted on downloadButton's handler. Both callbacks remove it, so a
        // reply within 500 ms never shows the dialog. The dismiss call runs either way.
        downloadButton.postDelayed(showLoadingRunnable, 500);
        // The current flag is sent with the request. The resulting state is taken from the reply,
        // not computed here.
        GameApi.getInstance().setFavoriteGame(game.getClassid(), game.getId(), game.isFavorite(),
                basicActivity, new ApiCallback<JBeanBaseBoolean>() {
                    @Override
                    public void onFail(int code, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                        if (downloadButton != null)
                            downloadButton.removeCallbacks(showLoadingRunnable);
                    }

                    @Override
                    public void onSuccess(JBeanBaseBoolean jbbb) {
                        ProgressDialogUtils.dismissProgressDialog();
                        // The flag and the collection icon both follow jbbb.isData(), so they
                        // match the server's answer even if several taps crossed.
                        game.setFavorite(jbbb.isData());
                        if (downloadButton != null)
                            downloadButton.removeCallbacks(showLoadingRunnable);
                        ivCollection.setSelected(jbbb.isData());
                        ToastUtil.showToast(basicActivity, jbbb.getMsg());
                    }
                });
    }

    public final void sendFavoriteResult() {
        // When there is no game, no result is set.
        if (game == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("is_favorite", game.isFavorite());
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void finish() {
        // Every close path (back press, ivBack, or the null-game exit in onCreate) passes through
        // here, so the result is set before super.finish.
        sendFavoriteResult();
        super.finish();
    }

    public final void initView() {
        recyclerView.setBackgroundColor(Color.WHITE);
        tvTopTitle.setText(game.getTitle());

        downloadButton.setTextSize(14);
        // A classid "43" game with a GM URL shows the GM button and uses the line-feed size mode.
        // Otherwise the mode depends on whether the UC download button is currently shown.
        if ("43".equals(game.getClassid()) && !isEmptyText(game.getGmUrl())) {
            btnGmUrl.setVisibility(View.VISIBLE);
            downloadButton.setMode(DownloadButton.MODE_SHOW_SIZE_LINE_FEED);
        } else {
            btnGmUrl.setVisibility(View.GONE);
            if (btnUcDownload.isShown()) {
                downloadButton.setMode(DownloadButton.MODE_SHOW_SIZE_LINE_FEED);
            } else {
                downloadButton.setMode(DownloadButton.MODE_SHOW_SIZE_SAME_LINE);
            }
        }
        // init runs only after the text size and mode are set.
        downloadButton.init(basicActivity, game);

        serverAdapter = new GameDetailServerAdapter(basicActivity);
        recyclerView.setAdapter(serverAdapter);
        // The icon starts out matching the flag the game arrived with.
        ivCollection.setSelected(game.isFavorite());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish is called first and the toast shown after. The return skips all setup below,
        // which would dereference game.
        if (game == null) {
            finish();
            ToastUtil.showToast(basicActivity, getString(R.string.game_cannot_be_empty));
            return;
        }

        downloadBadgeView.setIcon(R.mipmap.ic_toolbar_download_white_48px);

        // With a transparent status bar, the title grows by the status bar height and gets that
        // height as top padding. For example, a 48 px title with a 24 px status bar becomes 72 px.
        // The back button and menu get the same top margin, and titleBar is resized to the new
        // title height.
        if (transparentStatusBar) {
            int statusHeight = DisplayUtil2.getStatusBarHeight(getResources());
            tvTopTitle.getLayoutParams().height += statusHeight;
            tvTopTitle.setPadding(tvTopTitle.getPaddingLeft(), statusHeight,
                    tvTopTitle.getPaddingRight(), 0);
            tvTopTitle.requestLayout();
            // The margins are changed on the existing layout params in place, so no
            // setLayoutParams call is needed.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
            lp.topMargin = statusHeight;
            lp = (RelativeLayout.LayoutParams) layoutMenu.getLayoutParams();
            lp.topMargin = statusHeight;

            titleBar.getLayoutParams().height = tvTopTitle.getLayoutParams().height;
            titleBar.requestLayout();
        }

        initView();
        bindClickListeners();
    }

    @Override
    public void onLoadMore() {
        // Continues from whatever page lastPosition currently holds.
        loadServerList();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so the badge listens only while the screen is
        // in the foreground.
        downloadBadgeView.unregister();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next load request the first page and replace the adapter's
        // items.
        lastPosition = 1;
        loadServerList();
    }

    @Override
    public void onResume() {
        super.onResume();
        downloadBadgeView.register(basicActivity);
    }
}
