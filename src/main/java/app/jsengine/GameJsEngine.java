/*
 * Ties one GamePage to one game run. The constructor links page and engine to each other.
 * launchGame stores the game and pushes the page's root view, the engine and the game info into
 * every registered plugin before showing it. scheduleRefresh posts page updates to the UI thread.
 * The class also serves the SDK as its context, answering actions with the page's activity and
 * context and the current game info.
 */
package app.jsengine;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.tencent.mobileqq.triton.TritonEngine;
import com.tencent.mobileqq.triton.engine.EngineState;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.action.Action;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

import app.ui.action.container.GameContainer;
import app.useragreement.LoadingAdController;
import briveno.BriveNoBase;

/**
 * The mini-game runtime of one game page: it owns the Triton engine, the plugins on the page
 * (float box and the like, by id), the JS bridge flags and the loading ad state, and is the
 * IMiniAppContext the SDK actions run against.
 */
public class GameJsEngine implements IMiniAppContext {
    public static final String TAG = "GameJsEngine";

    public final GamePage page;
    /**
     * Set outside this class, and handed to plugins as it stands at launch time, possibly null.
     */
    public TritonEngine engine;
    public MiniAppInfo miniAppInfo;
    public GameContainer gameContainer;

    public final PluginRegistry pluginRegistry = new PluginRegistry();
    public final JsBridge jsBridge = new JsBridge();

    public LoadingAdController loadingAdController;
    public boolean loadingAdShowing;
    // Whether the loading ad ran to its end; handed to the page when the ad is dismissed.
    public boolean loadingAdResult;

    public GameJsEngine(GamePage page) {
        this.page = page;
        // Back link so page code can reach the engine; a second engine built on the same page
        // replaces it.
        page.engine = this;
    }

    /**
     * Launches the game into the page: the plugins get the engine, the game and the page's root
     * view, and are shown. With restart false a game already running in the engine is kept.
     */
    public void launchGame(MiniAppInfo info, GameContainer container, boolean restart) {
        // Example: with restart false, launching appId A while A is set and the engine is not
        // DESTROYED returns here, and the plugins are not shown again. A different appId, a null
        // info or restart true goes on.
        if (!restart && miniAppInfo != null && engine != null && engine.getState() != EngineState.DESTROYED
                && info != null && miniAppInfo.appId != null && miniAppInfo.appId.equals(info.appId)) {
            return;
        }
        this.miniAppInfo = info;
        this.gameContainer = container;
        QMLog.i(TAG, "launchGame " + (info == null ? null : info.appId));
        // The SparseArray is walked by index; plugins registered after this call get nothing until
        // the next launch.
        for (int i = 0; i < pluginRegistry.plugins.size(); i++) {
            BriveNoBase plugin = pluginRegistry.plugins.valueAt(i);
            plugin.setContainer(page.rootView);
            plugin.setEngine(engine);
            plugin.setAppInfo(info);
            plugin.onShow();
        }
    }

    /**
     * Refreshes the page (capsule tips, red dot, loading ad, plugins) on the UI thread.
     */
    public void scheduleRefresh() {
        // Posted, so it runs later on the UI thread whatever thread calls it.
        ThreadManager.getUIHandler().post(new PageRefreshTask(this));
    }

    public boolean isLoadingAdShowing() {
        return loadingAdShowing;
    }

    @Override
    public MiniAppInfo getMiniAppInfo() {
        return miniAppInfo;
    }

    @Override
    public Activity getAttachedActivity() {
        return page.activity;
    }

    @Override
    public Context getContext() {
        return page.context;
    }

    @Override
    public <T> T performAction(Action<T> action) {
        // The action runs against this object, which supplies the activity, the context and the
        // game info.
        return action.perform(this);
    }

    /**
     * The plugins on the game page by id (19 is the float box); registering an id again replaces
     * the plugin.
     */
    public static class PluginRegistry {
        public final SparseArray<BriveNoBase> plugins = new SparseArray<>();

        public void register(int id, BriveNoBase plugin) {
            BriveNoBase old = plugins.get(id);
            // The old plugin is released only when it is a different object, so registering the
            // same one twice keeps it alive. The new plugin is not shown here.
            if (old != null && old != plugin) {
                old.onRelease();
            }
            plugins.put(id, plugin);
        }
    }

    /**
     * Flags the JS side reads through the bridge.
     */
    public static class JsBridge {
        // Whether the game box float may be shown; set from the server config (BriveNoConfigCallback).
        public boolean isShowGameBoxFloatEnable;
    }
}
