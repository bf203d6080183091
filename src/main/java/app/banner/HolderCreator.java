/*
 * Makes a page view, then fills it with the data for a given position.
 */
package app.banner;

import android.content.Context;
import android.view.View;

public interface HolderCreator<T> {
    View createView(Context context);

    void bindView(Context context, int position, T data);
}
