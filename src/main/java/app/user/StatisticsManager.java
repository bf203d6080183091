/*
 * Reports click events to the server through ClickApi, through a lazily created singleton.
 * Reporting happens only when the home config's coupon setting is on and the event id is not
 * empty. The timestamp is sent in seconds, and the outcome is only logged, never returned to the
 * caller.
 */
package app.user;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.a3733.gamebox.bean.JBeanBase;

import app.api.ApiCallback;
import app.api.ClickApi;

public class StatisticsManager {

    public volatile static StatisticsManager INSTANCE;

    /**
     * Double-checked locking on the volatile field keeps creation to one instance.
     */
    public static StatisticsManager getInstance() {
        if (null == INSTANCE) {
            synchronized (StatisticsManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new StatisticsManager();
                }
            }
        }
        return INSTANCE;
    }

    public void logEvent(Activity activity, String eventId) {
        // When this config flag is off, every event is dropped before any logging.
        if (!HomeConfig.getInstance().isShowCoupon()) {
            return;
        }
        if (TextUtils.isEmpty(eventId)) {
            Log.e(StatisticsManager.class.getSimpleName(), "eventId 值不能为空");
            return;
        }
        Log.e(StatisticsManager.class.getSimpleName(), "eventId=" + eventId);

        // Whole seconds since the epoch, e.g. 1,700,000,123,456 ms becomes 1,700,000,123.
        long timeStamp = System.currentTimeMillis() / 1000;
        ClickApi.getInstance().reportClick(activity, eventId, timeStamp, new ApiCallback<JBeanBase>() {
            @Override
            public boolean isShowLoading() {
                // The request runs with no loading indicator, and a success is ignored.
                return false;
            }

            @Override
            public void onSuccess(JBeanBase bean) {
            }

            @Override
            public void onFail(int code, String msg) {
                // A failure is only logged; the caller is not told about it.
                Log.e(StatisticsManager.class.getSimpleName(), msg);
            }
        });
    }

}
