/*
 * Sets the recent-tasks entry of the game's activity to the mini app's name and a round-cornered
 * copy of its icon. The icon URL is URL-decoded, loaded as a drawable through the proxy, turned
 * into a bitmap, rounded and turned back into a bitmap for the TaskDescription. Any Throwable
 * along the way is caught and logged, leaving the task description unchanged.
 */
package app.jsengine;

import android.app.Activity;
import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.core.utils.ImageUtil;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

import java.net.URLDecoder;

public class TaskDescriptionUpdater implements Runnable {

    public final GamePage page;

    public final MiniAppInfo info;

    public final Activity activity;

    public TaskDescriptionUpdater(GamePage page, MiniAppInfo info, Activity activity) {
        this.page = page;
        this.info = info;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String encodedImageUrl = URLDecoder.decode(info.iconUrl);
            Drawable drawable = ProxyManager.get(MiniAppProxy.class).getDrawable(activity, encodedImageUrl, 0, 0, null);
            Bitmap originBitmap = ImageUtil.drawableToBitmap(drawable);
            // When no bitmap can be made from the drawable, the task description is left as it
            // was.
            if (originBitmap != null) {
                // 给图标添加圆角，半径为宽度的四分之一
                int radius = (int) (originBitmap.getWidth() / 4F);
                RoundedBitmapDrawable roundDrawable = RoundedBitmapDrawableFactory.create(page.activity.getResources(), originBitmap);
                roundDrawable.setCornerRadius(radius);
                roundDrawable.setAntiAlias(true);
                RoundedBitmapDrawable bitmapDrawable = roundDrawable;
                ActivityManager.TaskDescription description = new ActivityManager.TaskDescription(info.name, ImageUtil.drawableToBitmap(bitmapDrawable));
                page.activity.setTaskDescription(description);
                // The original bitmap is recycled after the description is set, unless it was
                // recycled already.
                if (!originBitmap.isRecycled()) {
                    originBitmap.recycle();
                }
            }
        } catch (Throwable throwable) {
            QMLog.e("GamePage", "changeWindowInfo exception.", throwable);
        }
    }
}
