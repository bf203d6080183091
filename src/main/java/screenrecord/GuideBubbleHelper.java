/*
 * Builds a one-time guide bubble for a screen-recording hint type, or returns null when that type
 * was already shown or is not 0, 1 or 2. A bubble that is built gets its text and a shake
 * animation. A HideViewTask posted to the UI handler makes it invisible five seconds later, and
 * its type is marked as shown in preferences so later calls for that type return null.
 */
package screenrecord;

import android.content.Context;
import android.view.animation.AnimationUtils;

import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.minigame.ui.GuideBubbleView;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.utils.StorageUtil;

public class GuideBubbleHelper {
    /**
     * Callers must handle a null result, and they must add the returned bubble to a layout
     * themselves, since nothing here attaches it.
     */
    public GuideBubbleView createGuideBubble(int guideType, Context context) {
        GuideBubbleView guideBubbleView = null;
        // each guide type is shown only once
        String prefKey = "screen_record_guild_type_" + guideType;
        if (StorageUtil.getPreference().getBoolean(prefKey, false)) {
            return null;
        }
        if (guideType == 0) {
            guideBubbleView = new GuideBubbleView(context);
            guideBubbleView.qm_a(2, 50);
            guideBubbleView.setContent(context.getString(R.string.mini_sdk_record_guide_show_entry));
        } else if (guideType != 1) {
            if (guideType == 2) {
                guideBubbleView = new GuideBubbleView(context);
                guideBubbleView.qm_a(3, 15);
                guideBubbleView.setContent(context.getString(R.string.mini_sdk_record_guide_show_record_result));
            }
        } else {
            guideBubbleView = new GuideBubbleView(context);
            guideBubbleView.qm_a(1, 30);
            guideBubbleView.setContent(context.getString(R.string.mini_sdk_record_guide_click_2_stop_record));
        }
        // Only a bubble that was actually built marks its key, so an unknown type such as 5 never
        // writes a preference.
        if (guideBubbleView != null) {
            ThreadManager.getUIHandler().postDelayed(new HideViewTask(this, guideBubbleView), 5000L);
            guideBubbleView.startAnimation(AnimationUtils.loadAnimation(guideBubbleView.getContext(), R.anim.shake));
            StorageUtil.getPreference().edit().putBoolean(prefKey, true).commit();
        }
        return guideBubbleView;
    }
}
