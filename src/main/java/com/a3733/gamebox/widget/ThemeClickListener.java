/*
 * Click handler for one theme pill. It sends the pill view and the title at its index to the
 * listener held by the adapter's CateNavCallback.
 */
package com.a3733.gamebox.widget;

import cn.melsavio.libraries.widget.TagGroup;

import io.reactivex.functions.Consumer;

public class ThemeClickListener implements Consumer<Object> {

    private final ThemeTagAdapter themeTagAdapter;
	private final RadiusTextView rtvTheme;
	private final int index;

    public ThemeClickListener(ThemeTagAdapter themeTagAdapter, RadiusTextView rtvTheme, int index) {
        this.themeTagAdapter = themeTagAdapter;
		this.rtvTheme = rtvTheme;
		this.index = index;
    }

    @Override
	public void accept(Object o) throws Exception {
		// The listener is looked up at click time and may be null, in which case the tap does
		// nothing.
		TagGroup.OnTagClickListener listener = themeTagAdapter.callback.listener;
		if (listener != null) {
			listener.onTagClick(rtvTheme, themeTagAdapter.keyList.get(index).getTitle());
		}
    }
}
