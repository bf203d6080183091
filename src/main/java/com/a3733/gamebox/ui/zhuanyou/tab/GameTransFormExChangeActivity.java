/*
 * Shows one game's header details and the list of cards it can be exchanged for, which is loaded
 * from the server. start() refuses a null game and otherwise passes the game in the intent, and
 * readIntent() reads it back into the game field. onCreate fills the header from that game and
 * sets up a throttled click that opens the game's detail page. Each onResume triggers onRefresh,
 * which calls loadTransFormDetail; that request fills the rule text and the card adapter, then
 * reports success or failure to the list.
 */
package com.a3733.gamebox.ui.zhuanyou.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melsavio.libraries.widget.RecyclerViewHeader;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameTransFormExChangeAdapter;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanRating;
import com.a3733.gamebox.bean.JBeanTransFormDetail;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.BaseRecyclerActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.image.ImageLoader;

import util.GameIconBinder;
import app.util.GameViewBinder;

import app.util2.ActivityUtils;
import app.util2.ToastUtil;

// 换购详情
public class GameTransFormExChangeActivity extends BaseRecyclerActivity {

    /**
     * Key under which start() stores the serialized game and readIntent() reads it back, so both
     * sides must use this same constant.
     */
    public static final String BEAN_GAME = "bean_game";

    @BindView(R.id.llGameLayout)
    LinearLayout llGameLayout;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.tvBriefContent)
    TextView tvBriefContent;
    @BindView(R.id.tvOtherInfo)
    TextView tvOtherInfo;
    @BindView(R.id.layoutTag)
    LinearLayout layoutTag;
    @BindView(R.id.tvTransFormRule)
    TextView tvTransFormRule;
    @BindView(R.id.downloadButton)
    DownloadButton downloadButton;
    @BindView(R.id.header)
    RecyclerViewHeader header;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvTotal)
    TextView tvTotal;

    /**
     * Stays null when the intent has no game extra; initView then leaves the header unfilled and
     * loadTransFormDetail returns before any request.
     */
    public BeanGame game;

    public GameTransFormExChangeAdapter adapter;

    /**
     * A null game only shows a missing-parameter toast, so the screen is never opened without a
     * game.
     */
    public static void start(Context context, BeanGame game) {
        if (game == null) {
            ToastUtil.show(context, context.getString(R.string.missing_parameter));
            return;
        }

        Intent intent = new Intent(context, GameTransFormExChangeActivity.class);
        intent.putExtra(BEAN_GAME, game);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trans_form_exchange;
    }

    @Override
    public void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            game = (BeanGame) intent.getSerializableExtra(BEAN_GAME);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText(getString(R.string.exchange_benefits));
        applyToolbarStyle();
    }

    public final void initView() {
        header.attachTo(recyclerView);
        adapter = new GameTransFormExChangeAdapter(this);
        recyclerView.setAdapter(adapter);

        if (game != null) {
            String titlepic = game.getTitlepic();
            // The icon is loaded with 12-unit rounded corners, and the placeholder shape shows
            // until the image arrives.
            ImageLoader.loadRounded(activity, titlepic, ivGameIcon, 12.0F, R.drawable.shape_place_holder);

            GameViewBinder.bindGame(activity, game, null, tvTitle, null,
                    tvBriefContent, layoutTag, tvOtherInfo, null, null, null);

            GameIconBinder.bindGameStatus(tvTitle, tvSubTitle, game);

            BeanRating rating = game.getRating();
            if (rating != null) {
                tvScore.setText(String.valueOf(rating.getRating()));
            }
            downloadButton.init(activity, game);
            // The count goes into the format string, so a game with 5 cards yields that resource
            // text with 5 in place; fromHtml then renders any markup in the resource.
            int cardCount = game.getCardCount();
            String sumWorth = game.getSumWorth();
            tvTotal.setText(Html.fromHtml(String.format(activity.getString(R.string.gift_pack_in_total), cardCount)));
            tvMoney.setText(String.valueOf(sumWorth));
        }
    }

    public final void initListener() {
        // throttleFirst passes only the first click in each 1000 ms window, so a quick double tap
        // opens the detail page once.
        RxView.clicks(llGameLayout)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (game != null) {
                            // 游戏详情
                            GameDetailActivity.start(activity, game, ivGameIcon, null, null);
                        }
                    }
                });
    }

    public final void loadTransFormDetail() {
        // A null game gives a null id, and isEmpty makes the method return without calling the
        // API.
        String gameId = (game != null ? game.getId() : null);
        if (isEmpty(gameId))
            return;
        GameApi.getInstance().getZhuanyouGameCard(activity, gameId, new ApiCallback<JBeanTransFormDetail>() {
            @Override
            public void onFail(int errorCode, String msg) {
                // Hands the error code and message to the list so it can show its failure state.
                recyclerView.onNg(errorCode, msg);
            }

            @Override
            public void onSuccess(JBeanTransFormDetail jBeanTransFormDetail) {
                JBeanTransFormDetail.DataBean data = jBeanTransFormDetail.getData();
                // With null data the previous rule text and cards stay as they were, and the list
                // receives neither onOk nor onNg.
                if (data == null)
                    return;
                String text1 = data.getText1();
                List<BeanCard> cardList = data.getCardList();
                tvTransFormRule.setText(text1);
                // setItems replaces the whole card list, and setBeanGame gives the adapter the
                // game those cards belong to.
                adapter.setItems(cardList);
                adapter.setBeanGame(game);
                // Passing false marks that there is no further page, which matches the empty
                // onLoadMore.
                recyclerView.onOk(false, jBeanTransFormDetail.getMsg());
            }
        });
    }

    @Override
    public void onRefresh() {
        loadTransFormDetail();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The cards reload every time the screen comes back to the foreground, not only on first
        // display.
        onRefresh();
    }
}
