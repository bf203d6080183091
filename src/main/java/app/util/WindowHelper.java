/*
 * Uses reflection to read the root views and layout params lists from the hidden
 * android.view.WindowManagerGlobal. isActivityWindowCovered finds the activity's decor view in
 * those lists, then counts layout params whose token matches the activity's window or is null. A
 * count above one reports another window alongside the activity.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class WindowHelper {

    @SuppressWarnings({"unchecked", "JavaReflectionMemberAccess"})
    public static <T> ArrayList<T> getWindowManagerGlobalField(String fieldName) {
        if (TextUtils.isEmpty(fieldName)) {
            return null;
        }
        try {
            Class<?> windowManagerFactory = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = windowManagerFactory.getMethod("getInstance");
            Object windowManager = getInstance.invoke(null);
            Field field = windowManagerFactory.getDeclaredField(fieldName);
            field.setAccessible(true);
            return (ArrayList<T>) field.get(windowManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isActivityWindowCovered(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }

        try {
            final View decorView = activity.getWindow().getDecorView();
            final IBinder windowToken = decorView.getWindowToken();

            // 使用反射，尝试获取所有视图对象
            final ArrayList<View> mViews = getWindowManagerGlobalField("mViews");
            if (mViews == null) {
                return false;
            }

            int activityViewIndex = -1;
            // The loop runs to the end, so if the decor view appeared twice, the last index would
            // win.
            for (int i = 0; i < mViews.size(); i++) {
                final View view = mViews.get(i);
                if (view == decorView) {
                    activityViewIndex = i;
                }
            }
            if (activityViewIndex == -1) {
                return false;
            }

            // 使用反射，尝试获取所有 WindowManager.LayoutParams 对象
            final ArrayList<WindowManager.LayoutParams> mParams = getWindowManagerGlobalField("mParams");
            if (mParams == null) {
                return false;
            }
            int cnt = 0;
            // The params list runs parallel to the views list, so the same index gives the
            // activity's own layout params.
            final IBinder activityViewToken = mParams.get(activityViewIndex).token;

            // Below API 24 (N) the stream API isn't used and cnt stays 0, so the method returns
            // false there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cnt = (int) mParams.stream()
                        .map(item -> new Object[]{item.token})
                        .filter(info -> {
                            final IBinder token = (IBinder) info[0];
                            return token == windowToken || token == activityViewToken || token == null;
                        })
                        .count();
            }

            // One match is the activity's own window. Any further window sharing its token, or
            // with no token, pushes the count past one.
            return cnt > 1;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }

}
