/*
 * Changes a view's left margin in place, then sets the layout params again so the view is laid out
 * with the new margin.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtils {

    /**
     * Sets the left margin in pixels; views without margin layout params are left as they are.
     */
    public static void setLeftMargin(View view, int left) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) return;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.leftMargin = left;
        view.setLayoutParams(lp);
    }
}
