package grouping;

import android.content.Context;

/**
 * Something that draws group headers and can tell which group's header is at a point.
 */
public interface GroupView {

    /** The group whose header contains (x, y) in the list's coordinates, or null. */
    GroupItem findGroupItemUnder(int x, int y);

    /** The context its headers are drawn in; touch handling is built on it. */
    Context getContext();
}
