/*
 * Recycler activity that reads one gift card by id and shows it as a single gift row under a text
 * header. onRefresh calls loadCard, which stores the card, binds the header again and hands a
 * one-item list to showCards, the hook that subclasses override to add rows. The header view is
 * built once in onCreate and filled by bindHeader both on adapter binds and after each load.
 * Load-more does nothing, since there is only one card.
 */
package com.a3733.gamebox.ui.game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameGiftAdapter;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.JBeanCardDetail;
import com.a3733.gamebox.ui.BaseRecyclerActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.GameApi;
import app.util2.DisplayUtil2;

/**
 * Detail of one gift card, read for the given card id (and account id, when one is known). The
 * card is shown as a gift row, whose button does the claiming with its own login and account
 * checks; the header carries the card's usage text and range.
 */
public class GameGiftDetailActivity extends BaseRecyclerActivity {

    public static final String EXTRA_ID = "id";
    public static final String EXTRA_XH_ID = "xh_id";

    public String cardId;
    public String xhId;
    public BeanCard card;
    public GameGiftAdapter adapter;
    public TextView tvHeader;

    public static void start(Context context, String cardId) {
        // No account id: the extra is stored as null.
        start(context, cardId, null);
    }

    public static void start(Context context, String cardId, String xhId) {
        Intent intent = new Intent(context, GameGiftDetailActivity.class);
        putExtras(intent, cardId, xhId);
        context.startActivity(intent);
    }

    /**
     * Shared with subclasses, so their intents use the same keys that readIntentExtras reads.
     */
    public static void putExtras(Intent intent, String cardId, String xhId) {
        intent.putExtra(EXTRA_ID, cardId);
        intent.putExtra(EXTRA_XH_ID, xhId);
    }

    @Override
    public void readIntentExtras() {
        cardId = getIntent().getStringExtra(EXTRA_ID);
        xhId = getIntent().getStringExtra(EXTRA_XH_ID);
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.sb_gift_detail);
        super.initToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recycler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new GameGiftAdapter(activity, false);   // no group headers: their check reads the row above, which is the header here
        adapter.setTipXiaoHaoId(xhId);
        tvHeader = new TextView(activity);
        // 15dp turned into pixels, used on all four sides.
        int padding = DisplayUtil2.dpToPx(15.0F);
        tvHeader.setPadding(padding, padding, padding, padding);
        // RecyclerView.LayoutParams because the header is a direct child of the recycler; it takes
        // the full width and the height of its text.
        tvHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.setHeaderViewHolder(new HMBaseViewHolder(tvHeader) {
            @Override
            public void onBind(int position) {
                // The text comes from the current card, so a header bound before the load shows
                // empty text.
                bindHeader();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public final void bindHeader() {
        // Before the first successful load there is no card, so the text is cleared rather than
        // left stale.
        if (card == null) {
            tvHeader.setText("");
            return;
        }
        StringBuilder text = new StringBuilder();
        // Example: usage text "A" and range "B" give "A\nB"; with no usage text the range stands
        // alone, with no leading line break.
        if (card.getCardtext() != null) {
            text.append(card.getCardtext());
        }
        if (!TextUtils.isEmpty(card.getUsableRange())) {
            if (text.length() > 0) {
                text.append("\n");
            }
            text.append(card.getUsableRange());
        }
        tvHeader.setText(text);
    }

    /**
     * Rows shown under the header; subclasses add more cards after the main one.
     */
    public void showCards(List<BeanCard> cards) {
        // true replaces earlier rows, so a refresh doesn't duplicate cards.
        adapter.addItems(cards, true);
        // false tells the recycler there is no further page, in step with the empty onLoadMore.
        recyclerView.onOk(false, null);
    }

    public final void loadCard() {
        GameApi.getInstance().readCardDetail(cardId, xhId, activity, new ApiCallback<JBeanCardDetail>() {
            @Override
            public void onSuccess(JBeanCardDetail jBean) {
                card = jBean.getData();
                // A success without data is shown as a failure with code 0 and the server message;
                // card is now null, so a later header bind clears the text.
                if (card == null) {
                    recyclerView.onNg(0, jBean.getMsg());
                    return;
                }
                // The header is filled before the rows are handed over, so it already holds this
                // card's text when they show.
                bindHeader();
                List<BeanCard> cards = new ArrayList<>();
                cards.add(card);
                showCards(cards);
            }

            @Override
            public void onFail(int code, String msg) {
                recyclerView.onNg(code, msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadCard();
    }

    @Override
    public void onLoadMore() {
    }
}
