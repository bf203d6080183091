/*
 * Builds the VIP price block in code: a bold title, a grey note, and a column of rows with the
 * level on the left and the price on the right. The whole block starts GONE, and each init call
 * either hides it or rebuilds the price rows from scratch.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;

import java.util.List;

import app.util2.DisplayUtil2;

/**
 * The VIP prices of a game: a title, the VIP note and one row per VIP level with its price.
 * It stays hidden until {@link #init} has something to show (callers take a visible layout as
 * already filled in).
 */
public class VipPriceLayout extends LinearLayout {

    public final TextView tvTitle;
    public final TextView tvContent;
    public final LinearLayout layoutPrices;

    public VipPriceLayout(Context context) {
        this(context, null);
    }

    public VipPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = DisplayUtil2.dpToPx(15);
        setPadding(padding, padding, padding, padding);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setText(R.string.w3_vip_price);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvContent = new TextView(context);
        tvContent.setTextSize(13);
        tvContent.setTextColor(getResources().getColor(R.color.color_797979));
        tvContent.setPadding(0, DisplayUtil2.dpToPx(8), 0, 0);
        addView(tvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layoutPrices = new LinearLayout(context);
        layoutPrices.setOrientation(VERTICAL);
        addView(layoutPrices, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Hidden from the start, so an unfilled block never shows.
        setVisibility(GONE);
    }

    public void init(String vipContent, List<BeanGame.BeanVipPrice> prices) {
        boolean noPrices = prices == null || prices.isEmpty();
        // The block hides only when both parts are missing. Either the note or the price list
        // alone is enough to show it.
        if (TextUtils.isEmpty(vipContent) && noPrices) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        tvContent.setText(vipContent);
        // When there are prices but no note, the note line is hidden so no blank space remains
        // above the rows.
        tvContent.setVisibility(TextUtils.isEmpty(vipContent) ? GONE : VISIBLE);
        // Clears the rows of any earlier call, so calling init again does not stack duplicate
        // rows.
        layoutPrices.removeAllViews();
        if (noPrices) {
            return;
        }
        Context context = getContext();
        for (BeanGame.BeanVipPrice price : prices) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setPadding(0, DisplayUtil2.dpToPx(8), 0, 0);
            TextView tvLevel = new TextView(context);
            tvLevel.setTextSize(13);
            tvLevel.setTextColor(Color.BLACK);
            tvLevel.setText(price.getTitle());
            // Width 0 with weight 1 lets the level take all leftover space, which pushes the price
            // to the right edge.
            row.addView(tvLevel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
            TextView tvPrice = new TextView(context);
            tvPrice.setTextSize(13);
            tvPrice.setGravity(Gravity.END);
            tvPrice.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvPrice.setText(price.getPrice());
            row.addView(tvPrice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            layoutPrices.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
