/*
 * Fans the plugin lifecycle out to the child boxes, which addBox collects. onShow registers the
 * event listener and copies the activity, app context, container, engine and app info into each
 * box before calling its onShow. setFloatState, onMessage, onData and onRelease go to every box in
 * insertion order. The three helper objects each hold this manager so they can reach the boxes.
 */
package app.minigame.plugin.overlay.widget;

import java.util.ArrayList;
import java.util.List;

import app.minigame.plugin.overlay.event.EventCenter;
import briveno.BriveNoBase;
import briveno.BriveNoConfigCallback;
import briveno.BriveNoEventListener;
import briveno.BriveNoResultCallback;

/**
 * The game box plugin of the game page (plugin 19): it owns the boxes shown over the game (the
 * float ball, the back-to-game bar) and hands them the page, the engine and the data it gets.
 * configCallback takes the server's float switch (into the engine's JS bridge), resultCallback
 * the box data (to onData on the UI thread).
 */
public class BriveNoManager extends BriveNoBase {

    public final List<BriveNoBase> boxes = new ArrayList<>();
    public final BriveNoEventListener eventListener = new BriveNoEventListener(this);
    public final BriveNoConfigCallback configCallback = new BriveNoConfigCallback(this);
    public final BriveNoResultCallback resultCallback = new BriveNoResultCallback(this);

    public void addBox(BriveNoBase box) {
        // Null and repeats are skipped, so each box is called once per event.
        if (box != null && !boxes.contains(box)) {
            boxes.add(box);
        }
    }

    @Override
    public void onShow() {
        // EventCenter adds a listener only once, so a repeated onShow does not double delivery.
        EventCenter.getInstance().register(eventListener);
        for (BriveNoBase box : boxes) {
            // The page fields are copied first, so each box has them when its own onShow runs.
            box.activity = activity;
            box.appContext = appContext;
            box.setContainer(container);
            box.setEngine(engine);
            box.setAppInfo(appInfo);
            box.onShow();
        }
    }

    @Override
    public void setFloatState(int state) {
        for (BriveNoBase box : boxes) {
            box.setFloatState(state);
        }
    }

    @Override
    public void onMessage(String msg) {
        for (BriveNoBase box : boxes) {
            box.onMessage(msg);
        }
    }

    @Override
    public void onData(String data) {
        for (BriveNoBase box : boxes) {
            box.onData(data);
        }
    }

    @Override
    public void onRelease() {
        // Unregistered before the boxes release, so no event reaches a released box. The boxes
        // stay in the list, so a later onShow shows them again.
        EventCenter.getInstance().unregister(eventListener);
        for (BriveNoBase box : boxes) {
            box.onRelease();
        }
    }
}
