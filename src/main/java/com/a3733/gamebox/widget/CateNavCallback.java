/*
 * Handles the hot-key response for the search panel. A non-empty key list shows the layoutHot
 * section and fills tagGuessLike with theme pills through ThemeTagAdapter. An empty list or a
 * failed call hides that section.
 */
package com.a3733.gamebox.widget;

import android.view.View;

import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.gamebox.bean.JBeanGameCateNav;

import java.util.List;

import app.api.ApiCallback;

import app.util2.DisplayUtil2;

public class CateNavCallback extends ApiCallback<JBeanGameCateNav> {
    final SearchTagLayout searchTagLayout;
    final TagGroup.OnTagClickListener listener;

    public CateNavCallback(SearchTagLayout searchTagLayout, TagGroup.OnTagClickListener listener) {
        this.searchTagLayout = searchTagLayout;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JBeanGameCateNav jBeanGameCateNav) {
        // Pill paddings in pixels: 7dp top and bottom, 11dp left and right. They are handed to
        // every pill the adapter builds.
        int Padding_Vertical = DisplayUtil2.dpToPx( 7);
        int Padding_Horizon = DisplayUtil2.dpToPx( 11);
        List<JBeanGameCateNav.CateThemeBean> keyList = jBeanGameCateNav.getData().getKeyList();
        if (keyList == null || keyList.isEmpty()) {
            searchTagLayout.layoutHot.setVisibility(View.GONE);
            return;
        }

        searchTagLayout.layoutHot.setVisibility(View.VISIBLE);
        // Passing this callback lets each pill reach the layout and the click listener later, when
        // it is tapped.
        ThemeTagAdapter themeTagAdapter = new ThemeTagAdapter(this, Padding_Horizon, Padding_Vertical, keyList);
        searchTagLayout.tagGuessLike.setTagAdapter(themeTagAdapter);
    }

    @Override
    public void onFail(int errCode, String message) {
        searchTagLayout.layoutHot.setVisibility(View.GONE);
    }
}
