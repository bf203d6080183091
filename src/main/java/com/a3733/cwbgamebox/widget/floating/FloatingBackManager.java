/*
 * Keeps one floating back button per Activity, showing the icon of a target package and returning
 * the user to that package when tapped. showWindow cancels any window already shown for the
 * activity, then resolves and caches the icon and records the new window in a map. The back and
 * close buttons both turn off FloatingConfig and cancel every window; only the back button then
 * relaunches the target. The cached icon belongs to the last packageName passed in. It is dropped
 * when the package changes or when a single window is dismissed. The map is a plain HashMap with
 * no locking.
 */
package com.a3733.cwbgamebox.widget.floating;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.a3733.cwbgamebox.ui.gameLibrary.SandBoxSplashActivity;
import com.a3733.cwbgamebox.utils.SandboxMagic;
import com.a3733.cwbgamebox.widget.floating.draggable.FixedLeftDraggable;
import com.bayuol.qqss.R;
import com.blankj.utilcode.util.AppUtils;
import com.hjq.window.EasyWindow;

import java.util.HashMap;
import java.util.Set;

import app.image.ImageLoader;

import app.util.ViewStyler;
import app.util.FloatingConfig;

public class FloatingBackManager {

    /**
     * Double-checked locking: volatile makes the fully built instance visible to threads that skip
     * the synchronized block.
     */
    public volatile static FloatingBackManager instance;

    public FloatingBackManager() {
        // Field initializers run before this body, so the map already exists and is empty here.
        windows.clear();
    }

    public static FloatingBackManager getInstance() {
        if (instance == null) {
            synchronized (FloatingBackManager.class) {
                if (instance == null) {
                    instance = new FloatingBackManager();
                }
            }
        }
        return instance;
    }

    /**
     * Icon for packageName, reused across showWindow calls for the same package.
     */
    public Drawable icon;
    /**
     * Keeps a reference to each Activity until dismissWindow or dismissAll removes it.
     */
    public final HashMap<Activity, EasyWindow> windows = new HashMap<>();
    public String packageName;

    private void onBackClick(Activity activity, EasyWindow window, View view) {
        if (ViewStyler.isFastClick()) {
            return;
        }
        FloatingConfig.getInstance().setEnabled(false);
        dismissAll();
        // isShown picks the relaunch path: through SandBoxSplashActivity with the stored url and
        // title, or a plain launch of packageName.
        if (FloatingConfig.getInstance().isShown()) {
            SandBoxSplashActivity.Companion.launch(activity,
                    FloatingConfig.getInstance().getUrl(), FloatingConfig.getInstance().getTitle(), 0);
        } else {
            AppUtils.launchApp(packageName);
        }
    }

    // 关闭悬浮按钮
    private void onCloseClick(EasyWindow window, View view) {
        if (ViewStyler.isFastClick()) {
            return;
        }
        FloatingConfig.getInstance().setEnabled(false);
        dismissAll();
    }

    public void dismissWindow(Activity activity) {
        try {
            if (windows.size() > 0) {
                EasyWindow window = windows.get(activity);
                if (window != null) {
                    windows.remove(activity);
                    window.cancel();
                }
            }
            // Clearing the icon makes the next showWindow load it again, even for the same
            // package.
            if (icon != null) {
                icon = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissAll() {
        if (windows.size() > 0) {
            Set<Activity> keys = windows.keySet();
            // Windows are cancelled during the loop, and the map is cleared only after it, so the
            // key set is not modified while it is being iterated.
            for (Activity key : keys) {
                EasyWindow window = windows.get(key);
                if (window != null) {
                    window.cancel();
                }
            }
            windows.clear();
        }
    }

    public void showWindow(Activity activity, String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            // A new package drops the cached icon; the same package keeps it.
            if (!packageName.equals(FloatingBackManager.this.packageName)) {
                icon = null;
            }
            FloatingBackManager.this.packageName = packageName;
            // Any earlier window for this activity is cancelled here; windows.put below then
            // overwrites its map entry.
            if (windows.size() > 0) {
                EasyWindow window = windows.get(activity);
                if (window != null) {
                    window.cancel();
                }
            }

            // The back handler closes over this activity for the relaunch, while the close handler
            // needs only the window and view.
            EasyWindow window = EasyWindow.with(activity)
                    .setContentView(R.layout.float_sdk_back)
                    .setGravity(Gravity.START)
                    .setDraggable(new FixedLeftDraggable())
                    .setOutsideTouchable(true)
                    .setAnimStyle(0)
                    .setOnClickListener(R.id.llBack, (w, view) -> onBackClick(activity, w, view))
                    .setOnClickListener(R.id.ivClose, this::onCloseClick);

            ImageView ivIcon = (ImageView) window.findViewById(R.id.ivIcon);
            if (icon == null) {
                // In sandbox mode the icon comes from SandboxMagic's package info, with a bundled
                // drawable when none is found; otherwise the system package manager supplies it.
                if (FloatingConfig.getInstance().isShown()) {
                    PackageInfo packageInfo = SandboxMagic.INSTANCE.getSandboxPackageInfo(packageName);
                    if (packageInfo != null && packageInfo.applicationInfo != null) {
                        icon = packageInfo.applicationInfo.loadIcon(activity.getPackageManager());
                    } else {
                        icon = activity.getDrawable(R.drawable.ic_up_homeindex_sandbox_more);
                    }
                } else {
                    // getApplicationInfo throws when the package is not installed; the catch below
                    // then skips showing the window.
                    PackageItemInfo packageInfo = activity.getPackageManager().getApplicationInfo(packageName, 0);
                    if (packageInfo != null) {
                        icon = packageInfo.loadIcon(activity.getPackageManager());
                    }
                }
            }
            ImageLoader.loadDrawableCircle(activity, icon,  ivIcon);
            window.show();
            // The window enters the map only after show returns without an exception.
            windows.put(activity, window);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
