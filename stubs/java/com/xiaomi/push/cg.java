// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
// The SDK ships this class under a shrunk name, which the app's code uses; it is kept here.
package com.xiaomi.push;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/** A stats database of one file, with one table. */
public abstract class cg extends SQLiteOpenHelper {
    public cg(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /** The table name. */
    public abstract String a();
}
