/*
 * Computes each page's scale and alpha from its offset to the centre, fading pages linearly over
 * the first page of distance and hiding those beyond range.
 */
package cn.melsavio.libraries.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages shrink and fade as they slide away from the centre: the current page is full size and
 * opaque, a neighbour one page away is at minScale and minAlpha. Pages more than range pages
 * away are hidden.
 */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
    public final float minScale;
    public final float minAlpha;
    public final int range;

    public ZoomOutSlideTransformer(float minScale, float minAlpha, int range) {
        this.minScale = minScale;
        this.minAlpha = minAlpha;
        this.range = range;
    }

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.abs(position);
        if (distance > range) {
            page.setAlpha(0f);
            return;
        }
        // Capped at 1, so every page from one to range pages away has the same minimum look; e.g.
        // minScale 0.8 at position 0.5 gives scale 1 - 0.2 * 0.5 = 0.9.
        float fraction = Math.min(distance, 1f);
        float scale = 1f - (1f - minScale) * fraction;
        float alpha = 1f - (1f - minAlpha) * fraction;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(alpha);
    }
}
