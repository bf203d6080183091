/*
 * Passes login and logout on to the analytics singleton through one shared instance for the
 * process.
 */
package app.user;

import android.content.Context;

import com.a3733.gamebox.bean.BeanUser;

/**
 * Tells the services that follow the signed-in account (analytics profile and, through it, the
 * push account) about login and logout. UserManager calls it after saving a login and before
 * deleting the user on logout, so both calls get the user concerned.
 */
class AccountSyncManager {

    static final AccountSyncManager INSTANCE = new AccountSyncManager();

    static AccountSyncManager getInstance() {
        return INSTANCE;
    }

    void onLogin(Context context, BeanUser user) {
        // A login without a user is dropped, since there is no account to report.
        if (context == null || user == null) return;
        UmengAnalytics.getInstance().onLogin(context, user);
    }

    void onLogout(Context context, BeanUser user) {
        // Logout is still passed on when the user is null; only a missing context stops it.
        if (context == null) return;
        UmengAnalytics.getInstance().onLogout(context, user);
    }
}
