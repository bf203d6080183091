/*
 * Looks up a drawable by name with Resources.getIdentifier, through the app context from
 * Utils.getApp, so Utils.init must have run. A result of 0, for an unknown name or a null key,
 * falls back to ic_default_color.
 */
package com.a3733.gamebox.adapter.myself;

import android.content.Context;

import com.a3733.gamebox.R;
import com.blankj.utilcode.util.Utils;

/**
 * Local icons of the "mine" functions, for entries that come without an icon URL: the drawable
 * "ic_myself_&lt;key&gt;", or the default icon when the app has none for that key.
 */
public class MineFunctionIcons {

    public static int getIconResByKey(String key) {
        Context context = Utils.getApp();
        int res = key == null ? 0
                : context.getResources().getIdentifier("ic_myself_" + key, "drawable", context.getPackageName());
        return res != 0 ? res : R.drawable.ic_default_color;
    }
}
