/*
 * Holds a group's start position and a mutable string-keyed map that other code reads and writes
 * by key.
 */
package grouping;

import java.util.HashMap;
import java.util.Map;

/**
 * A group in a grouped list: the adapter position of its first item, plus keyed data the header
 * binder or the decoration attach to it (for example the header's last drawn rect).
 */
public class GroupItem {

    public final int position;
    /**
     * A plain HashMap: not synchronized, accepts null keys and values, and a later put under the
     * same key replaces the earlier value.
     */
    public final Map<String, Object> data = new HashMap<>();

    public GroupItem(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void putData(String key, Object value) {
        data.put(key, value);
    }

    /** The value stored under key, or null. */
    public Object getData(String key) {
        return data.get(key);
    }
}
