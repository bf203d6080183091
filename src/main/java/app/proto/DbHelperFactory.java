/*
 * Creates the cg object for one database file path, given an Android Context.
 */
package app.proto;

import android.content.Context;

import com.xiaomi.push.cg;

/**
 * Makes the database helper for one database file; DatabaseManager keeps one helper per path.
 */
public interface DbHelperFactory {
    cg createHelper(Context context, String filePath);
}
