/*
 * Click handler for one guess-like keyword tag. It forwards the tapped view and that position's
 * keyword to the adapter's tag click listener.
 */
package com.a3733.gamebox.widget;

import android.annotation.SuppressLint;
import android.widget.TextView;

import cn.melsavio.libraries.widget.TagGroup;

import io.reactivex.functions.Consumer;

public class KeywordClickListener implements Consumer<Object> {

    private final KeywordTagAdapter adapter;
    private final TextView view;
    private final int position;

    public KeywordClickListener(KeywordTagAdapter adapter, TextView view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @SuppressLint("CheckResult")
    @Override
    public void accept(Object o) {
        TagGroup.OnTagClickListener listener = adapter.listener;
        if (listener != null) {
            // The keyword is read from the layout's list when the click arrives, so it reflects
            // the list's order at that moment.
            listener.onTagClick(view, SearchTagLayout.getGuessLikeList(adapter.searchTagLayout).get(position).getKeyword());
        }
    }
}
