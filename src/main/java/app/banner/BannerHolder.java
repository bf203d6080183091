package app.banner;

import android.content.Context;
import android.view.View;

/**
 * One page of a banner: makes its view once, then shows the data of the page at a position.
 */
public interface BannerHolder<T> {

    View createView(Context context);

    void updateUI(Context context, int position, T data);
}
