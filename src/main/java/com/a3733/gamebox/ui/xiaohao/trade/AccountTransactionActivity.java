/*
 * Shows a game's accounts in two ways: startByGameDetail starts the screen with the game under
 * EXTRA_GAME, while a screen that is already open takes EventPostGame from RxBus and passes its
 * game to buyXiaoHaoWithGame after a short delay. The subscription made in onCreate is kept in
 * postGameSubscription and released in onDestroy, so the two calls must stay paired.
 */
package com.a3733.gamebox.ui.xiaohao.trade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.core.RxBus;
import app.util2.ActivityUtils;
import app.util2.ToastUtil;

/**
 * Account trading: buy, sell and trade dynamics tabs. Opened from a game page it lists that game's
 * accounts; when it is already open, the game page posts EventPostGame instead and the buy tab
 * switches to that game.
 */
public class AccountTransactionActivity extends GameTradeMainActivity {

    /**
     * Live from onCreate until onDestroy disposes it.
     */
    public Disposable postGameSubscription;

    /**
     * Posted on RxBus to an open AccountTransactionActivity; a null game is ignored.
     */
    public static class EventPostGame {

        public BeanGame game;

        public EventPostGame(BeanGame game) {
            this.game = game;
        }
    }

    public static void startByGameDetail(Context context, BeanGame game) {
        // A null game shows the missing-parameter toast and starts nothing.
        if (game == null) {
            ToastUtil.show(context, context.getString(R.string.missing_parameter));
            return;
        }
        Intent intent = new Intent(context, AccountTransactionActivity.class);
        intent.putExtra(EXTRA_GAME, game);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        postGameSubscription = RxBus.getDefault().observeEvent(EventPostGame.class)
                .subscribe(new Consumer<EventPostGame>() {
                    @Override
                    public void accept(@NonNull final EventPostGame event) throws Exception {
                        // An event without a game is dropped before any delay is scheduled.
                        if (event.game == null)
                            return;
                        // Same 50 ms delay as the game event, so the pager is attached first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                buyXiaoHaoWithGame(event.game);
                            }
                        }, 50);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here keeps later events from reaching this screen once it is destroyed.
        RxBus.dispose(postGameSubscription);
    }
}
