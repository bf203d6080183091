/*
 * Shows a full-size preview of a finished recording and opens the share panel for it. start adds a
 * VideoPreviewView to the container and sets up playback through VideoSurfaceCallback when the
 * file exists. It then writes share options into the runtime's ShareState and reports an exposure
 * event. stop releases the player and removes the preview. Of the setup arguments, only the app
 * context is kept; the engine and recorder are ignored.
 */
package screenrecord;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.triton.TritonEngine;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.BaseRuntime;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.IScreenRecord;
import com.tencent.qqmini.sdk.launcher.core.proxy.ShareProxy;
import com.tencent.qqmini.sdk.launcher.model.AppMode;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.ShareState;

import report.ProtoOutput;

import app.util2.FileUtils;

import app.ui.action.record.view.VideoSurfaceCallback;
import app.ui.action.record.view.VideoPreviewView;

public class VideoRecordShareHandler implements ScreenRecorder {
    public VideoPreviewView videoView;
    public IMiniAppContext miniAppContext;
    public String videoPath;
    /**
     * Stored by start; the share state offers saving to the album only when this is false.
     */
    public boolean saveLocal;
    public ViewGroup container;

    public VideoRecordShareHandler(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public void setup(IMiniAppContext iMiniAppContext, TritonEngine tritonEngine, IScreenRecord iScreenRecord) {
        this.miniAppContext = iMiniAppContext;
    }

    @Override
    public boolean start(String videoPath, boolean saveLocal) {
        // Without a container nothing is shown and false is returned; every other path returns
        // true, even when the file is missing or no share panel appears.
        if (this.container == null) {
            return false;
        }
        this.saveLocal = saveLocal;
        this.videoPath = videoPath;
        this.videoView = new VideoPreviewView(this.container.getContext());
        this.container.addView(this.videoView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        VideoPreviewView previewView = this.videoView;
        // playback is prepared only for an existing recorded file
        if (!TextUtils.isEmpty(videoPath) && FileUtils.fileExists(videoPath)) {
            // A player already set on the view is kept; otherwise a new one is created.
            if (previewView.mediaPlayer == null) {
                previewView.mediaPlayer = new MediaPlayer();
            }
            previewView.surfaceView.getHolder().addCallback(new VideoSurfaceCallback(previewView, videoPath));
        }
        IMiniAppContext iMiniAppContext = this.miniAppContext;
        // The path, app-mode flags and share state are written only for a BaseRuntime, because
        // getRecordShareState is reached through that type.
        if (iMiniAppContext != null && iMiniAppContext instanceof BaseRuntime) {
            MiniAppInfo miniAppInfo = iMiniAppContext.getMiniAppInfo();
            if (miniAppInfo != null) {
                miniAppInfo.recordVideoPath = this.videoPath;
                AppMode appMode = miniAppInfo.appMode;
                // These flags are set on the shared MiniAppInfo, and stop() does not restore them.
                appMode.disableAddToMyApp = true;
                appMode.disableAddToMyFavor = true;
            }
            ShareState recordShareState = ((BaseRuntime) this.miniAppContext).getRecordShareState();
            if (recordShareState != null) {
                recordShareState.launchFrom = 2;
                recordShareState.withShareQQ = true;
                recordShareState.withShareTinyWorld = true;
                // Inverted: saveLocal true gives save2Local false, and saveLocal false gives
                // save2Local true.
                recordShareState.save2Local = !this.saveLocal;
                recordShareState.showDebug = false;
                recordShareState.showMonitor = false;
                recordShareState.withShareGuild = false;
                recordShareState.withShareWeChatFriend = false;
                recordShareState.withShareWeChatMoment = false;
                recordShareState.withShareQzone = true;
                recordShareState.withShareTicket = false;
                recordShareState.showRestart = false;
                recordShareState.stagingJsonParams = null;
            }
            // No panel appears when no ShareProxy is registered.
            ShareProxy shareProxy = ProxyManager.get(ShareProxy.class);
            if (shareProxy != null) {
                shareProxy.showSharePanel(this.miniAppContext);
            }
        }
        // Reported only when setup was called with a context.
        if (this.miniAppContext != null) {
            ProtoOutput.report(this.miniAppContext.getMiniAppInfo(), "lp_result", "expo", "", "", "");
        }
        return true;
    }

    @Override
    public boolean stop() {
        // Stops and releases the player before removing the preview, and returns false when start
        // never added one or stop already ran.
        VideoPreviewView previewView = this.videoView;
        if (previewView != null) {
            MediaPlayer mediaPlayer = previewView.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                previewView.mediaPlayer.release();
                previewView.mediaPlayer = null;
            }
            this.container.removeView(this.videoView);
            this.videoView = null;
            return true;
        }
        return false;
    }
}
