/*
 * Builds the header in code: a padded vertical column holding the HTML body text and, under it,
 * the bold related-articles title. The constructor only lays out the two TextViews; initData fills
 * the body and shows or hides the title. It can be called again to refill the header.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanIntroduceList;

import java.util.List;

import app.util2.DisplayUtil2;

/**
 * The head row of a strategy article: the article body (HTML from the server), and the title of the
 * related articles that the rows below it list, shown only when there are some.
 */
public class StrategyDetailHeaderView extends LinearLayout {

    public final TextView tvContent;
    public final TextView tvRelatedTitle;

    public StrategyDetailHeaderView(Context context) {
        this(context, null);
    }

    public StrategyDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 15 dp on the left, top and right only, so the related rows below sit directly under the
        // title.
        int padding = DisplayUtil2.dpToPx(15);
        setPadding(padding, padding, padding, 0);
        tvContent = new TextView(context);
        tvContent.setTextSize(15);
        tvContent.setTextColor(getResources().getColor(R.color.black));
        tvContent.setLineSpacing(DisplayUtil2.dpToPx(4), 1.0f);
        // Makes links inside the HTML body respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        addView(tvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tvRelatedTitle = new TextView(context);
        tvRelatedTitle.setTextSize(16);
        tvRelatedTitle.setTextColor(getResources().getColor(R.color.black));
        tvRelatedTitle.getPaint().setFakeBoldText(true);
        tvRelatedTitle.setPadding(0, padding, 0, DisplayUtil2.dpToPx(5));
        tvRelatedTitle.setText(R.string.w3_related_strategy);
        addView(tvRelatedTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Gives the header full width even when it is added without layout params, for example as
        // a list header.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void initData(String info, List<BeanIntroduceList.NewList> related) {
        // Empty or null info clears the body rather than parsing. Anything else is turned into
        // styled text by Html.fromHtml.
        tvContent.setText(TextUtils.isEmpty(info) ? "" : Html.fromHtml(info));
        // The title is shown only when the related list has at least one entry, so a null or empty
        // list hides it.
        tvRelatedTitle.setVisibility(related == null || related.isEmpty() ? GONE : VISIBLE);
    }
}
