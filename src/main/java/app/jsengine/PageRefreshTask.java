/*
 * Refreshes page UI state: it shows the proxy's tips beside the capsule's more button and updates
 * the red dot. It then either stops the engine while a loading ad shows or dismisses that ad, and
 * finally notifies plugin 19.
 */
package app.jsengine;

import android.widget.ImageView;

import com.tencent.mobileqq.triton.engine.EngineState;
import com.tencent.qqmini.sdk.action.UpdateUIAction;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.KingCardProxy;

import briveno.BriveNoBase;

import app.useragreement.LoadingAdController;

/**
 * 刷新页面
 */
public class PageRefreshTask implements Runnable {

    public final GameJsEngine host;

    public PageRefreshTask(GameJsEngine host) {
        this.host = host;
    }

    @Override
    public void run() {
        // The tips are shown only while the activity exists, is not finishing and a capsule button
        // is present.
        if (host.page.activity != null && !host.page.activity.isFinishing() && host.page.getCapsuleButton() != null) {
            ImageView moreButton = host.page.getCapsuleButton().getMoreView();
            ProxyManager.get(KingCardProxy.class).showKingCardTips(host.page.context, moreButton);
        }
        UpdateUIAction.updateRedDot(host);
        if (host.isLoadingAdShowing()) {
            // Stopping is skipped once the engine is DESTROYED; the controller is told the ad is
            // showing either way.
            if (host.engine != null && host.engine.getState() != EngineState.DESTROYED) {
                host.engine.stop();
            }

            LoadingAdController loadingAdController = host.loadingAdController;
            if (loadingAdController != null) {
                loadingAdController.onLoadingAdShowing();
            }
        } else {
            host.page.dismissLoadingAd(host.loadingAdResult);
        }

        // 通知 19 号插件
        BriveNoBase briveNo = host.pluginRegistry.plugins.get(19);
        if (briveNo != null) {
            briveNo.onData("");
        }
    }
}
