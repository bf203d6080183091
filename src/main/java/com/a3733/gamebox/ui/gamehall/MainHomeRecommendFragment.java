/*
 * Adds header-fade reporting to the home feed. A scroll listener stores the list's vertical offset
 * in scrolledY, and setMainHeaderViewAlpha turns that offset into an alpha for the listener
 * registered through setOnScrollListener. The alpha is pushed on each scroll while the fragment is
 * shown, and again whenever its hidden state changes.
 */
package com.a3733.gamebox.ui.gamehall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.scroll.HeaderScrollController;
import app.ui.scroll.OnScrollAlphaListener;
import display.DensityUtils;

/**
 * Recommend tab of the home tabs: the home feed, reporting how far it has scrolled so the tab
 * header can fade in (0 at the top, 1 after HEADER_FADE_DP of scrolling).
 */
public class MainHomeRecommendFragment extends MainHomePageFragment implements HeaderScrollController {

    public static final float HEADER_FADE_DP = 150.0F;

    public OnScrollAlphaListener scrollListener;
    public int scrolledY;

    public static MainHomeRecommendFragment newInstance() {
        return new MainHomeRecommendFragment();
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // The absolute offset from the top is read, rather than summing dy, so that after
                // a jump such as scrollToTop the next callback reports 0.
                scrolledY = rv.computeVerticalScrollOffset();
                // A hidden fragment still records its offset but does not push an alpha, so it
                // cannot drive the header while another tab is showing.
                if (isShown()) {
                    setMainHeaderViewAlpha();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The stored offset is pushed again on every visibility change, so the header matches this
        // tab's scroll position as soon as it shows.
        setMainHeaderViewAlpha();
    }

    @Override
    public void setMainHeaderViewAlpha() {
        // Nothing is reported until a listener has been set.
        if (scrollListener == null) {
            return;
        }
        // For example, 150 dp is 450 px on a 3x screen: an offset of 225 px gives 0.5, and an
        // offset of 900 px gives 2, which is clamped to 1.
        float alpha = scrolledY / (float) DensityUtils.dp2px(HEADER_FADE_DP);
        scrollListener.onScrolled(Math.min(1.0F, Math.max(0.0F, alpha)));
    }

    @Override
    public void setOnScrollListener(OnScrollAlphaListener listener) {
        this.scrollListener = listener;
    }
}
