/*
 * Builds the theme pills for the hot-key list, one rounded text view per CateThemeBean. Paddings
 * are passed in by CateNavCallback, colors are read from the owning SearchTagLayout, and throttled
 * clicks are routed through ThemeClickListener.
 */
package com.a3733.gamebox.widget;

import android.view.View;

import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.gamebox.bean.JBeanGameCateNav;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util2.DisplayUtil2;

public class ThemeTagAdapter extends TagGroup.TagAdapter {

    /**
     * Kept so the click handlers can reach the layout and the listener set on the callback.
     */
    final CateNavCallback callback;
    private final int Padding_Horizon;
    private final int Padding_Vertical;
    /**
     * Read by ThemeClickListener to map a clicked index back to its title.
     */
    final List<JBeanGameCateNav.CateThemeBean> keyList;

    public ThemeTagAdapter(CateNavCallback callback, int Padding_Horizon, int Padding_Vertical, List<JBeanGameCateNav.CateThemeBean> keyList) {
        this.callback = callback;
        this.Padding_Horizon = Padding_Horizon;
        this.Padding_Vertical = Padding_Vertical;
        this.keyList = keyList;
    }

    @Override
    public int getCount() {
        return keyList.size();
    }

    @Override
    public View getView(String s, final int index) {
        RadiusTextView textView = new RadiusTextView(callback.searchTagLayout.getContext());
        textView.setPadding(Padding_Horizon, Padding_Vertical, Padding_Horizon, Padding_Vertical);
        textView.setRadius(DisplayUtil2.dpToPx( 16));
        textView.setTextSize(14);
        textView.setText(keyList.get(index).getTitle());
        // The background and text colors come from the layout's color_F7F7F7 and color_232323
        // resources, read once when the layout was built.
        textView.setBackgroundColor(SearchTagLayout.getBgColor(callback.searchTagLayout));
        textView.setTextColor(SearchTagLayout.getTextColor(callback.searchTagLayout));
        RxView.clicks(textView)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ThemeClickListener(this, textView, index));
        return textView;
    }
}
