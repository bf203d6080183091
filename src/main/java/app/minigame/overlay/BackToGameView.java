/*
 * Shows an overlay with a game icon and a button that relaunches the mini game described by the
 * stored app info through the SDK. The activity and app info are set after construction, and a
 * click does nothing until both are present.
 */
package app.minigame.overlay;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.sdk.MiniSDK;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.model.ExtParams;
import com.tencent.qqmini.sdk.launcher.model.LaunchParam;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

import java.lang.ref.WeakReference;

import briveno.IconLoader;

/**
 * 回到游戏页面
 */
public class BackToGameView extends RelativeLayout implements View.OnClickListener {
    public MiniAppInfo appInfo;
    /**
     * Held weakly so the view does not keep an activity alive; getActivity returns null if it was
     * never set or has been collected.
     */
    public WeakReference<Activity> activityRef;
    public Button backButton;
    public ImageView iconView;

    public BackToGameView(Context context) {
        super(context);
        initView();
    }

    private Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    @Override
    public void onClick(View view) {
        if (!(appInfo == null || appInfo.launchParam == null)) {
            Activity activity = getActivity();
            // Only the back button triggers a relaunch; clicks on other views are ignored.
            if (activity != null && view == backButton) {
                LaunchParam launchParam = appInfo.launchParam;
                // The flag is set on the app info's own launch param object, so it stays set for
                // later launches that reuse it.
                launchParam.isCloseGameBox = true;
                MiniSDK.startMiniAppById(activity, launchParam.taskAppId, launchParam, new ExtParams(launchParam.scene));
            }
        }
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.mini_sdk_game_back_layout, this, true);
        iconView = (ImageView) findViewById(R.id.iv_game_icon);
        backButton = (Button) findViewById(R.id.btn_back_2_game);
        backButton.setOnClickListener(this);
        // The icon task is queued on a background pool after the views are found.
        ThreadManager.executeOnDiskIOThreadPool(new IconLoader(this)); //加载icon
    }

    public void setActivity(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void setAppInfo(MiniAppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
