/*
 * Contract for a banner page: LoopPagerAdapter drives pages through HolderCreator's bindView,
 * which this interface routes to updateUI, so an implementer writes createView and updateUI and
 * never overrides bindView.
 */
package app.banner;

import android.content.Context;
import android.view.View;

/**
 * One page of a banner: makes its view once, then shows the data of the page at a position.
 */
public interface BannerHolder<T> extends HolderCreator<T> {

    View createView(Context context);

    void updateUI(Context context, int position, T data);

    // LoopPagerAdapter binds a page through HolderCreator; a holder shows it with updateUI.
    @Override
    default void bindView(Context context, int position, T data) {
        updateUI(context, position, data);
    }
}
