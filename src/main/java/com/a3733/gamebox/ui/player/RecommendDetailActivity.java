/*
 * Shows one player's recommendation of a game: the author's name and avatar, a header with the
 * game card and the recommendation's HTML body in a WebView, and a paged comment list underneath.
 * readIntentExtras fills recommendId, user and game, and onCreate then calls initView, which
 * builds the adapter, header and click listeners only when user and game are both present.
 * onRefresh loads the recommendation info and page 1 of the comments, and onLoadMore continues
 * from lastPosition. The like and favourite icons mirror server state and change only after a
 * successful response. The adapter must exist before initHeader runs, and commentCountView must be
 * set before any comment callback runs.
 */
package com.a3733.gamebox.ui.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.video.CommentDialogAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.bean.JBeanPlayerRecommendInfo;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;
import app.webbridge.JsBridge;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.UserManager;

import app.util.DecimalMath;
import app.util.GameInfoBinder;
import app.util.GameViewBinder;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

/**
 * 游戏推荐详情
 */
public class RecommendDetailActivity extends BaseRecyclerActivity {

    /**
     * Intent extra keys. start fills the id, user and game, but the from-game-detail flag is only
     * read, so it stays false unless some other caller puts it.
     */
    public static String RECOMMEND_ID = "recommend_id";
    public static String USER = "user";
    public static String GAME = "game";
    public static String IS_FROM_GAME_DETAIL = "is_from_game_detail";
    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.ivUserAvatar)
    ImageView ivUserAvatar;
    @BindView(R.id.tvUserNickname)
    TextView tvUserNickname;
    @BindView(R.id.ivStarMin)
    ImageView ivStarMin;
    @BindView(R.id.etContent)
    TextView etContent;
    @BindView(R.id.rlMessage)
    RelativeLayout rlMessage;
    @BindView(R.id.tvMessageSum)
    TextView tvMessageSum;
    @BindView(R.id.ivFavorite)
    ImageView ivFavorite;
    /**
     * These views come from the inflated list header in initHeader, not from ButterKnife, so they
     * stay null until initView has run with both user and game present.
     */
    public LinearLayout headLayout;
    public WebView webView;
    public FrameLayout itemLayout;
    public ImageView gameIcon;
    public TextView commentCountView;
    public boolean fromGameDetail = false;
    public BeanGame game;
    public BeanUser user;
    public int recommendId;
    /**
     * Whether the current user has liked this recommendation. loadRecommendInfo sets it,
     * toggleThumb flips it on success, and ivStarMin's selected state always follows it.
     */
    public boolean thumbed;

    /**
     * Created in initView, then used by initHeader, loadComments and the comment input listener.
     */
    public CommentDialogAdapter adapter;

    /**
     * The user and game travel as Serializable extras, so they are read back with
     * getSerializableExtra in readIntentExtras.
     */
    public static void start(Context context, int recommendId, BeanUser user, BeanGame game) {
        Intent intent = new Intent(context, RecommendDetailActivity.class);
        intent.putExtra(RECOMMEND_ID, recommendId);
        intent.putExtra(USER, user);
        intent.putExtra(GAME, game);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // Clears the title before the base toolbar setup runs, so the toolbar shows no text.
        toolbar.setTitle("");
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_recommend_detail;
    }

    @Override
    public void readIntentExtras() {
        // If an extra is missing, recommendId stays 0 and game or user stays null, so initView
        // builds nothing and onRefresh shows the missing-parameter toast.
        Intent intent = getIntent();
        if (intent != null) {
            fromGameDetail = intent.getBooleanExtra(IS_FROM_GAME_DETAIL, false);
            recommendId = intent.getIntExtra(RECOMMEND_ID, 0);
            game = (BeanGame) intent.getSerializableExtra(GAME);
            user = (BeanUser) intent.getSerializableExtra(USER);
        }
    }

    /**
     * 推荐点赞/取消点赞
     */
    public final void toggleThumb() {
        // When logged out, no request is sent; the user is sent to login instead.
        if (!UserManager.getInstance().isLoggedIn()) {
            ToastUtil.show(activity, getString(R.string.please_login2));
            LoginActivity.startForResult(activity);
            return;
        }
        // ope asks the server for the opposite of the current state: if thumbed is false, 1 is
        // sent; if it is true, 0 is sent.
        int ope = !thumbed ? 1 : 0;
        GameApi.getInstance().recommendThumb(activity, String.valueOf(recommendId), ope, new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int err, String msg) {
                ToastUtil.show(RecommendDetailActivity.this.activity, msg);
            }

            @Override
            public void onSuccess(JBeanBase bean) {
                ToastUtil.show(RecommendDetailActivity.this.activity, bean.getMsg());
                // The local state flips only after the server succeeds, so a failed request leaves
                // the icon as it was and shows only the error message.
                if (thumbed) {
                    thumbed = false;
                } else {
                    thumbed = true;
                }
                ivStarMin.setSelected(thumbed);
            }
        });
    }

    public final void loadComments(int page) {
        // Asks for 20 comments per page for this recommendation. page is 1 on refresh and
        // lastPosition on load-more.
        GameApi.getInstance().getCommentList("104", String.valueOf(recommendId), "2", page, 20, activity, new ApiCallback<JBeanCommentList>() {
            @Override
            public void onFail(int error, String msg) {
                RecommendDetailActivity.this.recyclerView.onNg(error, msg);
            }

            @Override
            public void onSuccess(JBeanCommentList bean) {
                JBeanCommentList.DataBean data = bean.getData();
                int cmtSum = data.getCmtSum();
                // With a positive total, the header count and badge are updated, the items are
                // appended and lastPosition advances, so the next onLoadMore asks for the
                // following page.
                if (cmtSum > 0) {
                    setCommentCount(cmtSum);
                    RecommendDetailActivity.this.adapter.addItems(data, page);
                    RecommendDetailActivity.this.lastPosition++;

                    int size = data.getComments().size();
                    // The first argument is true only when this page returned at least one
                    // comment; the string is the empty-list prompt.
                    RecommendDetailActivity.this.recyclerView.onOk(size > 0, getString(R.string.just_waiting_for_your_wonderful_comments));
                } else {
                    // With no comments, the badge is hidden and the plain title shown, and
                    // lastPosition is not advanced.
                    tvMessageSum.setVisibility(View.GONE);
                    RecommendDetailActivity.this.commentCountView.setText(getString(R.string.player_comments));
                    RecommendDetailActivity.this.adapter.addItems(data, page);
                    RecommendDetailActivity.this.recyclerView.onOk(true, "");
                }
            }
        });
    }

    public final void addJsBridge(WebView webView) {
        // Exposes JsBridge to page scripts under the name "BOX". initHeader attaches it before any
        // refresh loads HTML, so the content from loadRecommendInfo can reach it.
        JsBridge jsBridge = new JsBridge(activity);
        webView.addJavascriptInterface(jsBridge, "BOX");
    }

    public final void loadRecommendInfo() {
        // An empty id is sent when game is null, although onRefresh already returns early in that
        // case.
        String gameId = game != null ? game.getId() : "";
        GameApi.getInstance().getRecommendInfo(activity, gameId, String.valueOf(recommendId), new ApiCallback<JBeanPlayerRecommendInfo>() {
            @Override
            public void onFail(int err, String msg) {
                ToastUtil.show(RecommendDetailActivity.this.activity, msg);
            }

            @Override
            public void onSuccess(JBeanPlayerRecommendInfo bean) {
                JBeanPlayerRecommendInfo.DataBean.InfoBean info = bean.getData().getInfo();
                // When the response has no info, the body, like icon and favourite state are all
                // left untouched.
                if (info == null) {
                    return;
                }
                // The HTML string is rendered directly with no base URL and UTF-8 encoding.
                RecommendDetailActivity.this.webView.loadDataWithBaseURL(null, info.getContent(), "text/html", "UTF-8", null);
                thumbed = info.isThumb();
                ivStarMin.setSelected(thumbed);
                // The favourite status is fetched only after the info succeeds, so both icons
                // reflect the server together.
                refreshFavoriteState();
            }
        });
    }

    /**
     * 获取收藏状态
     */
    public final void refreshFavoriteState() {
        // Skipped when logged out, which leaves the favourite icon unselected; failures are
        // silently ignored.
        if (UserManager.getInstance().isLoggedIn()) {
            GameApi.getInstance().getCollectStatus(String.valueOf(3), game.getId(), activity, new ApiCallback<JBeanGameStars>() {
                @Override
                public void onFail(int err, String msg) {
                }

                @Override
                public void onSuccess(JBeanGameStars bean) {
                    // Only a collection status of 1 selects the icon; any other value deselects
                    // it.
                    ivFavorite.setSelected(bean.getData().getCollectionStatus() == 1);
                }
            });
        }
    }

    public final void initHeader() {
        View header = View.inflate(activity, R.layout.layout_player_recommend_detail_header, null);
        // RecyclerView.LayoutParams make the header span the list's width and wrap its content
        // height.
        header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        headLayout = header.findViewById(R.id.llHead);
        webView = header.findViewById(R.id.tvContent);

        itemLayout = header.findViewById(R.id.layoutItem);
        gameIcon = header.findViewById(R.id.ivGameIcon);
        ImageView tuijian = header.findViewById(R.id.ivTuijian);
        TextView title = header.findViewById(R.id.tvTitle);
        TextView desc = header.findViewById(R.id.tvSubTitle);
        TextView discount = header.findViewById(R.id.tvDiscount);
        LinearLayout layoutTag = header.findViewById(R.id.layoutTag);
        TextView tvOtherInfo = header.findViewById(R.id.tvOtherInfo);
        TextView tvBriefContent = header.findViewById(R.id.tvBriefContent);
        DownloadButton downloadButton = header.findViewById(R.id.downloadButton);

        // The game card is bound once, here, from the game passed in the intent.
        GameViewBinder.bindGameInfo(activity, game, gameIcon, title, null, tvBriefContent,
                layoutTag, tvOtherInfo, discount, tuijian, null, true, 1);
        GameInfoBinder.bindTitles(title, desc, game);
        itemLayout.setBackgroundResource(R.drawable.shape_fuli_fanli_bg_grey);
        downloadButton.init(activity, game);

        commentCountView = header.findViewById(R.id.tvCommentCount);
        // onBind is empty because the header's content is bound once in this method rather than on
        // each bind.
        adapter.setHeaderViewHolder(new HMBaseViewHolder(header) {
            @Override
            public void onBind(int position) {

            }
        });
        adapter.setHasHeader(true);
        // The bridge is added right after the WebView is found, before any content is loaded into
        // it.
        addJsBridge(webView);
    }

    @SuppressLint("StringFormatMatches")
    public final void setCommentCount(int cnt) {
        if (cnt <= 0) {
            commentCountView.setText(getString(R.string.player_comments));
        } else {
            if (cnt > 0 && cnt < 10000) {
                commentCountView.setText(String.format(getString(R.string.player_comments_1), cnt));
                tvMessageSum.setVisibility(View.VISIBLE);
                // The badge is capped at "999+" from 999 upward, so 1500 shows "999+" while the
                // title still shows 1500.
                if (cnt >= 999) {
                    tvMessageSum.setText("999+");
                } else {
                    tvMessageSum.setText(String.format("%d", cnt));
                }
            } else {
                double comment = DecimalMath.divideDouble(cnt, 10000.0, 1);
                commentCountView.setText(String.format(getString(R.string.player_comments_2), comment));
                tvMessageSum.setVisibility(View.VISIBLE);
                tvMessageSum.setText("999+");
            }
        }
    }

    public final void toggleFavorite() {
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult(activity);
            return;
        }
        // The requested state is the opposite of the icon's current selection. On success, the
        // icon is set from the status the server returns, not from this requested value.
        boolean isFavorite = !ivFavorite.isSelected();
        GameApi.getInstance().collectResource("3", game.getId(), isFavorite,
                activity, new ApiCallback<JBeanGameStars>() {
                    @Override
                    public void onFail(int err, String msg) {
                        // A failure only dismisses the progress dialog, so the icon keeps its old
                        // state.
                        ProgressDialogUtils.dismissProgressDialog();
                    }

                    @Override
                    public void onSuccess(JBeanGameStars bean) {
                        ivFavorite.setSelected(bean.getData().getStatus() == 1);
                        ToastUtil.show(RecommendDetailActivity.this.activity, bean.getMsg());
                    }
                });
    }

    public final void initListener() {
        // Each click stream keeps only the first tap in any 500 ms window, so a double tap cannot
        // send two requests or open two screens.
        RxView.clicks(itemLayout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameDetailActivity.start(RecommendDetailActivity.this.activity, RecommendDetailActivity.this.game, RecommendDetailActivity.this.gameIcon);
                    }
                });
        RxView.clicks(ivStarMin)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RecommendDetailActivity.this.toggleThumb();
                    }
                });
        RxView.clicks(ivFavorite)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        RecommendDetailActivity.this.toggleFavorite();
                    }
                });
        RxView.clicks(rlMessage)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Scrolls to position 1, the first row after the header that initHeader
                        // placed at the front.
                        RecommendDetailActivity.this.recyclerView.scrollToPosition(1);
                    }
                });
        RxView.clicks(etContent)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Login is checked first, so the comment input dialog never opens for a
                        // logged-out user.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            LoginActivity.startForResult(RecommendDetailActivity.this.activity);
                            return;
                        }
                        adapter.initInputTextMsgDialog(null, false, -1);
                    }
                });
    }

    public final void initView() {
        // Without both user and game nothing is built and the adapter stays null; onRefresh's
        // guard then stops before any load.
        if (user != null && game != null) {
            tvUserNickname.setText(user.getNickname());
            ImageLoader.loadSquareSmall(activity, user.getAvatar(), ivUserAvatar);
            recyclerView.setBackgroundColor(Color.WHITE);

            // The adapter is attached to the list before initHeader, because initHeader registers
            // the header on this adapter.
            adapter = new CommentDialogAdapter(activity, game, true, recommendId);
            recyclerView.setAdapter(adapter);
            adapter.setRecyclerView(recyclerView);

            initHeader();
            initListener();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (transparentStatusBar) {
            // When the status bar is transparent, the root view's top padding is raised by the
            // status bar height so the content starts below it.
            rootView.setPadding(rootView.getPaddingLeft(), DisplayUtil2.getStatusBarHeight(getResources()), rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
        ActivityUtils.setStatusBarDark(activity, true);
        initView();
    }

    @Override
    public void onLoadMore() {
        // lastPosition holds the next page to load: refresh sets it to 1, and each successful load
        // with a positive total adds one.
        loadComments(lastPosition);
    }

    @Override
    public void onRefresh() {
        // Without both user and game nothing was built in initView, so no request is made.
        if (user == null || game == null) {
            ToastUtil.show(activity, getString(R.string.missing_parameter));
            return;
        }
        loadRecommendInfo();
        // Reset before loading page 1, so that after a successful first page the counter is 2 and
        // the next onLoadMore asks for page 2.
        lastPosition = 1;
        loadComments(1);
    }
}
