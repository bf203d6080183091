/*
 * Gift detail screen whose three start overloads differ only in the extra they add: none, a ready
 * BeanCard, or a related card id. readIntentExtras restores these after the parent's ids.
 * showCards, which the parent calls with the main card, appends the second card before passing the
 * list up, and fetches it first when only its id is known.
 */
package com.a3733.gamebox.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.JBeanCardDetail;

import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;

/**
 * Gift detail that also offers a second card under the first: either a card the caller already
 * has (the next card of the gift list) or a related card known by id (the hidden card of a
 * search). The second card is read with the same account id.
 */
public class CwbGameGiftDetailActivity extends GameGiftDetailActivity {

    public static final String EXTRA_OTHER_CARD = "other_card";
    public static final String EXTRA_RELATED_ID = "related_id";

    public BeanCard otherCard;
    public String relatedId;

    public static void start(Activity activity, String cardId, String xhId) {
        Intent intent = new Intent(activity, CwbGameGiftDetailActivity.class);
        // putExtras writes the same id and account-id keys the parent reads, so the parent's
        // readIntentExtras works unchanged.
        putExtras(intent, cardId, xhId);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String cardId, String xhId, BeanCard otherCard) {
        Intent intent = new Intent(activity, CwbGameGiftDetailActivity.class);
        putExtras(intent, cardId, xhId);
        intent.putExtra(EXTRA_OTHER_CARD, otherCard);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String cardId, String xhId, String relatedId) {
        Intent intent = new Intent(activity, CwbGameGiftDetailActivity.class);
        putExtras(intent, cardId, xhId);
        intent.putExtra(EXTRA_RELATED_ID, relatedId);
        activity.startActivity(intent);
    }

    @Override
    public void readIntentExtras() {
        // The parent fills cardId and xhId first; both extras here stay null when the plain
        // overload was used.
        super.readIntentExtras();
        otherCard = (BeanCard) getIntent().getSerializableExtra(EXTRA_OTHER_CARD);
        relatedId = getIntent().getStringExtra(EXTRA_RELATED_ID);
    }

    @Override
    public void showCards(final List<BeanCard> cards) {
        // The second card is never the main card again.
        if (otherCard != null && !TextUtils.equals(otherCard.getId(), cardId)) {
            // A ready card wins over a related id and is appended without any request.
            cards.add(otherCard);
            super.showCards(cards);
        } else if (!TextUtils.isEmpty(relatedId) && !TextUtils.equals(relatedId, cardId)) {
            // Read with the same xhId as the main card; nothing is shown until this reply arrives.
            GameApi.getInstance().readCardDetail(relatedId, xhId, activity, new ApiCallback<JBeanCardDetail>() {
                @Override
                public void onSuccess(JBeanCardDetail jBean) {
                    // A success without data still shows the main card alone.
                    if (jBean.getData() != null) {
                        cards.add(jBean.getData());
                    }
                    CwbGameGiftDetailActivity.super.showCards(cards);
                }

                @Override
                public void onFail(int code, String msg) {
                    // The main card is still shown when the related one can't be read.
                    CwbGameGiftDetailActivity.super.showCards(cards);
                }
            });
        } else {
            // Neither extra, or one that equals the main card id: only the main card is shown.
            super.showCards(cards);
        }
    }
}
