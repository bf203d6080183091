/*
 * Empty reconfiguration hooks, so subclasses override only the events they need.
 */
package app.config5;

public class ReconfigureListener {
    public void onBeforeReconfigure() {

    }
    public void onAfterReconfigure() {

    }
    public void onWatchCheck() {

    }
}
