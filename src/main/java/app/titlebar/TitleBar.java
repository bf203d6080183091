/*
 * Declares a fluent title-bar API in which every method returns a TitleBar, so calls can be
 * chained. It covers the navigation icon and its click listener, the left, main and right titles,
 * colors given as color resource ids, the right title's drawable, size, visibility, enabled state,
 * background and click listener, plus a divider line's color and visibility and a search icon.
 */
package app.titlebar;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

public interface TitleBar {
    TitleBar setNavigationOnClickListener(View.OnClickListener onClickListener);

    TitleBar setLeftTitle(CharSequence charSequence);

    TitleBar setTextTitle(CharSequence charSequence);

    TitleBar setTextRightTitle(CharSequence charSequence);

    TitleBar setTitleColor(@ColorRes int color);

    TitleBar setTitleBgColor(@ColorRes int i);

    TitleBar setLineViewColor(@ColorRes int i);

    TitleBar setLineViewVisibility(int visibility);

    TitleBar setRightTitleColor(@ColorRes int i);

    TitleBar setRightTitleDrawable(@DrawableRes int i);

    TitleBar setRightTitleDrawableSize(int i);

    TitleBar setRightTitleVisibility(int visibility);

    TitleBar setRightTitleEnable(boolean enable);

    TitleBar setRightTitleBackground(@DrawableRes int i);

    TitleBar showSearchIcon();

    TitleBar setRightTitleClickListener(View.OnClickListener onClickListener);

    TitleBar setTitleNavigationIcon();

    TitleBar setTitleNavigationIcon(@DrawableRes int i);
}
