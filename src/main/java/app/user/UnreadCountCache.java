package app.user;

import android.app.Activity;

import com.a3733.gamebox.bean.homepage.BeanUnReadCount;

import app.api.ApiCallback;
import app.api.GameApi;
import app.core.RxBus;

/**
 * Fetches the unread comment/message count and posts its data on the RxBus, where the main tabs
 * update their badges. Several screens ask for it whenever they are shown, so a count fetched less
 * than MIN_INTERVAL_MS ago is posted again from the cache instead of asking the server, and only
 * one request runs at a time. Signed-out users have nothing to fetch.
 */
public class UnreadCountCache {

    public static final long MIN_INTERVAL_MS = 10_000L;

    public static final UnreadCountCache INSTANCE = new UnreadCountCache();

    public static UnreadCountCache getInstance() {
        return INSTANCE;
    }

    public BeanUnReadCount.DataBean cached;
    public long fetchedAt;
    public boolean loading;

    public void fetchUnreadCount(Activity activity) {
        if (activity == null || !UserManager.getInstance().isLoggedIn()) return;
        long now = System.currentTimeMillis();
        if (cached != null && now - fetchedAt < MIN_INTERVAL_MS) {
            RxBus.getDefault().post(cached);
            return;
        }
        if (loading) return;
        loading = true;
        GameApi.getInstance().getUnreadCommentCount(activity, new ApiCallback<BeanUnReadCount>() {
            @Override
            public boolean isShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(BeanUnReadCount bean) {
                loading = false;
                if (bean == null || bean.getData() == null) return;
                cached = bean.getData();
                fetchedAt = System.currentTimeMillis();
                RxBus.getDefault().post(cached);
            }

            @Override
            public void onFail(int status, String msg) {
                loading = false;
            }
        });
    }
}
