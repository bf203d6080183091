/*
 * Event-center callback that keeps a final reference to the BriveNoManager it was created for.
 */
package briveno;

import app.minigame.plugin.overlay.widget.BriveNoManager;
import app.minigame.plugin.overlay.event.EventCenter;

public class BriveNoEventListener implements EventCenter.EventCallback {

    public final BriveNoManager manager;

    public BriveNoEventListener(BriveNoManager manager) {
        this.manager = manager;
    }


}
