/*
 * Shows a paged list of player recommendations and can open the flow for publishing a new one.
 * When launched from a game's detail page, it also shows a header card for that game and sends the
 * game's id with each list request. The start overloads write the intent extras, readIntentExtras
 * reads them back, and initToolbar falls back to a default title. onCreate then builds the adapter
 * and header and wires the clicks. Paging rests on the shared lastPosition counter, used by
 * loadList, onRefresh, onLoadMore and onResume. pendingFirstLoad keeps onRefresh from loading
 * until the first onResume has loaded page 1.
 */
package com.a3733.gamebox.ui.player;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.api.ApiCallback;
import app.api.ApiEndpoints;
import app.api.GameApi;
import app.user.UserManager;
import app.util.GameInfoBinder;
import app.util.GameViewBinder;
import app.util2.ActivityUtils;
import app.util2.ToastUtil;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.player.PlayerRecommendListAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanPlayerRecommendInfo;
import com.a3733.gamebox.bean.JBeanPlayerRecommendList;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlayerRecommendActivity extends BaseRecyclerActivity {

    /**
     * These keys are shared by the start overloads, which write the extras, and by
     * readIntentExtras, which reads them.
     */
    public static String TITLE = "title";
    public static String IS_FROM_GAME_DETAIL = "is_from_game_detail";
    public static String GAME = "game";

    @BindView(R.id.ivPublish)
    ImageView ivPublish;
    public String title = "";
    public boolean isFromGameDetail = false;

    @BindView(R.id.gameDetail)
    LinearLayout gameDetail;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.ivTuijian)
    ImageView ivTuijian;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.layoutTag)
    LinearLayout layoutTag;
    @BindView(R.id.tvBriefContent)
    TextView tvBriefContent;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.layoutBtn)
    LinearLayout layoutBtn;
    @BindView(R.id.downloadButton)
    DownloadButton downloadButton;
    @BindView(R.id.layoutItem)
    FrameLayout layoutItem;
    @BindView(R.id.tvOtherInfo)
    TextView tvOtherInfo;

    public PlayerRecommendListAdapter adapter;// 列表适配器
    public BeanGame game;

    public static void start(Context context) {
        // An empty title makes initToolbar use the default player-recommendation string.
        start(context, "");
    }

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, PlayerRecommendActivity.class);
        intent.putExtra(TITLE, title);
        ActivityUtils.startIntent(context, intent);
    }

    public static void start(Context context, boolean isFromGameDetail, BeanGame game) {
        Intent intent = new Intent(context, PlayerRecommendActivity.class);
        intent.putExtra(IS_FROM_GAME_DETAIL, isFromGameDetail);
        // No TITLE extra is written here, so title is read back as null and initToolbar replaces
        // it with the default.
        intent.putExtra(GAME, game);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player_recommend;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra(TITLE);
            isFromGameDetail = intent.getBooleanExtra(IS_FROM_GAME_DETAIL, false);
            // The game is read only when the flag is true, so calling start with false and a game
            // leaves game null.
            if (isFromGameDetail) {
                // 从游戏详情过来
                game = (BeanGame) intent.getSerializableExtra(GAME);
            }
        }
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // This covers both null (no TITLE extra) and "" from start(context).
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.player_recommendation);
        }
        setTitleText(title);
        setupToolbar();
    }

    /**
     * Stays true until the first onResume; until then onRefresh only resets the page counter and
     * does not request anything.
     */
    public boolean pendingFirstLoad = true;

    public final void initView() {
        adapter = new PlayerRecommendListAdapter(basicActivity);
        adapter.setIsFromGame(isFromGameDetail);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setBackgroundColor(Color.WHITE);

        // The header card is filled only when the screen came from game detail and a game was
        // actually passed; otherwise it keeps the layout's own visibility.
        if (isFromGameDetail) {
            if (game != null) {
                adapter.setGame(game);
                gameDetail.setVisibility(View.VISIBLE);
                GameViewBinder.bindGame(basicActivity, game, ivGameIcon, tvTitle, null, tvBriefContent, layoutTag, tvOtherInfo, tvDiscount, ivTuijian, null);
                GameInfoBinder.bindGameStatus(tvTitle, tvSubTitle, game);
                layoutItem.setBackgroundResource(R.drawable.shape_fuli_fanli_bg_grey);
                downloadButton.init(basicActivity, game);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    public final void initListener() {
        // throttleFirst lets only the first tap in each 1000 ms window through, so a double tap
        // does not start two draft checks.
        RxView.clicks(ivPublish)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        // A user who is not logged in gets a toast and the login screen, and the
                        // draft check is skipped; they must tap again after logging in.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            ToastUtil.show(basicActivity, getString(R.string.please_login));
                            LoginActivity.startForResult(basicActivity);
                            return;
                        }
                        checkDraftAndPublish();
                    }
                });

        RxView.clicks(layoutItem)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        GameDetailActivity.start(basicActivity, game, ivGameIcon);
                    }
                });
        // The scroll-to-top button may not exist, so the subscription is made only when it is
        // present.
        if (recyclerView.getBtnScrollToTop() != null) {
            RxView.clicks(recyclerView.getBtnScrollToTop())
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object event) throws Exception {
                            recyclerView.scrollToPosition(0);
                        }
                    });
        }
    }

    public final void checkDraftAndPublish() {
        GameApi.getInstance()
                .getRecommendDraft(basicActivity, new ApiCallback<JBeanPlayerRecommendInfo>() {
                    @Override
                    public void onSuccess(JBeanPlayerRecommendInfo infoBean) {
                        // A draft counts only if data, the draft and the draft's game are all
                        // non-null; any missing level takes the else branch.
                        if (infoBean.getData() != null && infoBean.getData().getDraft() != null && infoBean.getData().getDraft().getGame() != null) {
                            // 有草稿
                            PublishSearchActivity.start(basicActivity);
                            // The search screen is started in both branches; with a draft, the web
                            // page is started after it. For game id 12 and draft id 5, the URL
                            // ends in "?game_id=12&id=5".
                            String draftUrl = ApiEndpoints.HelpPages.gameRecommendUrl() + "?game_id=" + infoBean.getData().getDraft().getGame().getId() + "&id=" + infoBean.getData().getDraft().getId();
                            WebViewActivity.startByPlayerRecommend(basicActivity, draftUrl, -1, true, true);
                        } else {
                            PublishSearchActivity.start(basicActivity);
                        }
                    }

                    // A failed draft check is ignored, so nothing opens and no message is shown.
                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    public final void loadList(){
        // With no game, an empty id is sent.
        String gameId = "";
        if (game != null) {
            gameId = game.getId();
        }
        GameApi.getInstance().getRecommendList(basicActivity, lastPosition, gameId, new ApiCallback<JBeanPlayerRecommendList>() {
            @Override
            public void onSuccess(JBeanPlayerRecommendList jBeanPlayerRecommendList) {
                List<JBeanPlayerRecommendList.DataBean.DataList> list = jBeanPlayerRecommendList.getData().getList();
                // The flag is true only for page 1, the case where loading has restarted from the
                // top.
                adapter.addItems(list, lastPosition == 1);
                // The page advances only on success, so a failed page is requested again on the
                // next load. For example, after onResume loads page 1 the counter is 2, and
                // onLoadMore asks for page 2.
                lastPosition++;
                // An empty page reports false, meaning no more data was found.
                recyclerView.onOk(list.size() > 0, jBeanPlayerRecommendList.getMsg());
            }

            @Override
            public void onFail(int errorCode, String msg) {
                recyclerView.onNg(errorCode, msg);
            }
        });
    }

    public final void reloadList(){
        loadList();
    }

    @Override
    public void onRefresh() {
        // The reset happens even while pendingFirstLoad blocks the load, so the later onResume
        // still starts from page 1.
        lastPosition = 1;
        if (!pendingFirstLoad){
            loadList();
        }
    }

    @Override
    public void onLoadMore() {
        loadList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading so that any later onRefresh call loads instead of
        // only resetting the counter.
        pendingFirstLoad = false;
        // Loads again on every resume from page 1, so returning to the screen reloads the list
        // rather than appending the next page.
        lastPosition = 1;
        reloadList();
    }

}
