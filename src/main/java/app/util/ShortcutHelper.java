/*
 * Adds a home-screen shortcut that opens SplashActivity with a "url" extra. From Android 7.1 it
 * builds a ShortcutInfo for ShortcutManager; below that it broadcasts the launcher install intent.
 * createShortcutFromUrl starts a ShortcutIconTask, whose decoded icon reaches createShortcut
 * through PostBitmapRunnable on the main thread.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.a3733.gamebox.ui.SplashActivity;
import com.bayuol.qqss.R;

import java.util.Arrays;

import app.util2.ToastUtil;

public class ShortcutHelper {
    public final static String INSTALL_SHORTCUT_ACTION = "com.android.launcher.action.INSTALL_SHORTCUT";

    public static void createShortcut(Activity activity, String url, Bitmap bitmap, String title, boolean isToast) {
        // 7.1及以上创建快捷启动项
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager = (ShortcutManager) activity.getSystemService(Context.SHORTCUT_SERVICE);
            Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
            intent.putExtra("url", url);
            intent.setAction(Intent.ACTION_VIEW);

            // The url doubles as the shortcut id, so creating a shortcut again for the same url
            // reuses that id.
            ShortcutInfo info = new ShortcutInfo.Builder(activity, url)
                    .setIcon(Icon.createWithBitmap(bitmap))
                    .setShortLabel(title)
                    .setLongLabel(title)
                    .setIntent(intent)
                    .build();

            // On 8.0 and above the user is asked to pin only if the launcher supports it;
            // otherwise nothing happens and no error is reported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean isSupported = shortcutManager.isRequestPinShortcutSupported();
                if (isSupported) {
                    shortcutManager.requestPinShortcut(info, null);
                }
            }else {
                // On 7.1 the app's dynamic shortcuts are replaced by this single one instead of
                // being pinned.
                shortcutManager.setDynamicShortcuts(Arrays.asList(info));
            }
            return;
        }

        //7.1以下
        Intent shortcutIntent = new Intent(INSTALL_SHORTCUT_ACTION);
        //告诉系统是否允许发送多个快捷方式（重复）
        shortcutIntent.putExtra("duplicate", false);
        //创建快捷方式的label
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        //设置快捷方式的图标
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);

        // 创建启动的Intent
        try {
            Intent intent = new Intent(activity.getApplicationContext(), SplashActivity.class);
            intent.putExtra("url", url);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.sendBroadcast(shortcutIntent);
        // Only this pre-7.1 path shows the success toast, because the ShortcutManager paths return
        // before reaching it.
        if (isToast){
            ToastUtil.show(activity, activity.getString(R.string.created_successfully));
        }
    }

    public static void createShortcutFromUrl(Activity activity, String url, String iconUrl, String title, boolean isToast) {
        // The activity is passed twice, as the task's context and as the shortcut target, while
        // params and tracker are null.
        new ShortcutIconTask(activity, iconUrl, null,null, activity, url, title, isToast).execute();
    }
}
