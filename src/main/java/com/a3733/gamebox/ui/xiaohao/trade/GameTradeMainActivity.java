/*
 * Runs a three-tab trading screen with a buy tab, a sell tab and a trade-dynamics tab, all paged
 * by one adapter. A game can arrive in the launch intent or later as a GameEvent on RxBus. Either
 * way the pager jumps to the buy tab and the buy fragment is asked to load that game, each 50 ms
 * later. In onCreate, setupTabs must run before initListener so that buyFragment and the pager
 * exist when events arrive. The RxBus subscription lives until onDestroy. Header buttons close the
 * screen, open a trade help page, or open the user's own trades, sending users who are not logged
 * in to login instead.
 */
package com.a3733.gamebox.ui.xiaohao.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.xiaohao.BargainDynamicFragment;
import com.a3733.gamebox.ui.xiaohao.BuyXiaoHaoNewFragment;
import com.a3733.gamebox.ui.xiaohao.MyTradeActivity;
import com.a3733.gamebox.ui.xiaohao.SellXiaoHaoFragment;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiEndpoints;

import app.core.RxBus;

import app.user.UserManager;

import app.util2.ActivityUtils;
import app.util2.ToastUtil;

public class GameTradeMainActivity extends BaseTabActivity {

    /**
     * Intent key that startByGameDetail writes the game under and initData reads it back from.
     */
    public static final String EXTRA_GAME = "bean_game";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivTradeToKnow)
    ImageView ivTradeToKnow;
    @BindView(R.id.tvMyTrading)
    TextView tvMyTrading;

    /**
     * Stays null when the intent carried no game, and then no filtering is scheduled.
     */
    public BeanGame game;

    /**
     * Kept only so onDestroy can dispose it; the click subscriptions in initListener are not
     * stored.
     */
    public Disposable eventSubscription;

    /**
     * Posted on RxBus to make this screen show the buy tab filtered to the carried game; an event
     * whose game is null is dropped.
     */
    public static class GameEvent {

        public BeanGame game;

        public GameEvent(BeanGame game) {
            this.game = game;
        }
    }

    public static void startByGameDetail(Context context, BeanGame game) {
        // A null game shows a toast and opens nothing, so the screen is only started with a game
        // in its extras.
        if (game == null) {
            ToastUtil.show(context, context.getString(R.string.missing_parameter));
            return;
        }
        Intent intent = new Intent(context, GameTradeMainActivity.class);
        intent.putExtra(EXTRA_GAME, game);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xiao_hao_tablayout;
    }

    @Override
    public void initData() {
        Intent i = getIntent();
        if (i != null) {
            // getSerializableExtra pairs with the Serializable putExtra in startByGameDetail; a
            // missing extra leaves game null.
            game = (BeanGame) i.getSerializableExtra(EXTRA_GAME);
        }
    }

    /**
     * The Runnable is posted on a Handler for the calling thread's looper, so the filter runs 50
     * ms after the current setup pass has returned rather than inside it.
     */
    public final void buyXiaoHaoWithGameDelayed() {
        if (game != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    buyXiaoHaoWithGame(game);
                }
            }, 50);
        }
    }

    /**
     * The buy tab's fragment, created in setupTabs and null before it, so that game requests can
     * reach the buy page directly.
     */
    public BuyXiaoHaoNewFragment buyFragment;
    /**
     * Page 0 is the buy tab because setupTabs adds it first; both steps are null-guarded, so a
     * call before setupTabs does nothing.
     */
    public void buyXiaoHaoWithGame(BeanGame game) {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
        if (buyFragment != null) {
            buyFragment.loadWithGame(game);
        }
    }

    public final void initListener() {
        eventSubscription = RxBus.getDefault().observeEvent(GameEvent.class)
                .subscribe(new Consumer<GameEvent>() {
                    @Override
                    public void accept(@NonNull GameEvent event) throws Exception {
                        // Events without a game are skipped before anything is scheduled.
                        if(event.game == null)
                            return;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                buyXiaoHaoWithGame(event.game);
                            }
                        }, 50);
                    }
                });

        // throttleFirst acts only on the first click in each one-second window: taps at 0 ms and
        // 400 ms close the screen once.
        RxView.clicks(ivBack)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        RxView.clicks(ivTradeToKnow)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        WebViewActivity.start(basicActivity, ApiEndpoints.HelpPages.tradeExplainUrl());
                    }
                });
        RxView.clicks(tvMyTrading)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The user's trade list needs an account, so users who are not logged in
                        // go to login instead.
                        if (UserManager.getInstance().isLoggedIn()) {
                            ActivityUtils.startActivity(basicActivity, MyTradeActivity.class);
                        } else {
                            LoginActivity.start(basicActivity);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setStatusBarDark(basicActivity, true);
        setupTabs();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops GameEvents from scheduling page changes on a destroyed activity.
        RxBus.dispose(eventSubscription);
    }

    public void setupTabs() {
        pagerAdapter = new HMFragmentPagerAdapter(getSupportFragmentManager());
        buyFragment = new BuyXiaoHaoNewFragment();
        pagerAdapter.addItem(buyFragment, getString(R.string.tab_buy_account));
        pagerAdapter.addItem(new SellXiaoHaoFragment(), getString(R.string.tab_sell_account));
        pagerAdapter.addItem(new BargainDynamicFragment(), getString(R.string.transaction_dynamics));
        // With three pages, a limit of 2 keeps every fragment alive: from page 0 both page 1 and
        // page 2 fall within two pages.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Tab titles come from the strings given to addItem above, in the same order.
        tabLayout.setupWithViewPager(viewPager);

        // 默认停在买小号页，传入了游戏时延时按该游戏筛选
        buyXiaoHaoWithGameDelayed();
    }
}
