package app.push;

import android.content.Context;

public class PushPermission {
    /**
     * Get push permission (MIPUSH_RECEIVE) for current package.
     *
     * @param context the context
     * @return the permission
     */
    public static String getPushReceivePermission(Context context) {
        // The name is built per package, so for a package "a.b" this yields
        // "a.b.permission.MIPUSH_RECEIVE".
        return context.getPackageName() + ".permission.MIPUSH_RECEIVE";
    }
}
