/*
 * Feeds the guess-like tag group from the layout's shared keyword list. The count comes from the
 * list's size, and each position gets a plain text view whose throttled clicks go to
 * KeywordClickListener.
 */
package com.a3733.gamebox.widget;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import screen.OrientationHelper;

import app.util2.DisplayUtil2;

public class KeywordTagAdapter extends TagGroup.TagAdapter {

    final SearchTagLayout searchTagLayout;
    final TagGroup.OnTagClickListener listener;

    public KeywordTagAdapter(SearchTagLayout searchTagLayout, TagGroup.OnTagClickListener listener) {
        this.searchTagLayout = searchTagLayout;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return SearchTagLayout.getGuessLikeList(searchTagLayout).size();
    }

    @SuppressLint("CheckResult")
    @Override
    public View getView(String text, final int position) {
        TextView textView = new TextView(searchTagLayout.getContext());
        textView.setPadding(0, DisplayUtil2.dpToPx( 5), 0, DisplayUtil2.dpToPx(5));
        textView.setTextSize(13);
        textView.setText(SearchTagLayout.getGuessLikeList(searchTagLayout).get(position).getKeyword());
        textView.setTextColor(searchTagLayout.getResources().getColor(R.color.text_555));
        // Each tag is half the screen width minus 24dp; on a 1080px-wide screen that is 540px
        // minus the 24dp value in pixels.
        textView.setWidth((int) (OrientationHelper.getScreenWidth() * 0.5f) - DisplayUtil2.dpToPx( 24));
        // throttleFirst passes the first click and drops any others within the next 500ms, so a
        // quick double tap fires once.
        RxView.clicks(textView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new KeywordClickListener(this, textView, position));
        return textView;
    }
}
