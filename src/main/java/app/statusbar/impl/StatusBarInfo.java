/*
 * Plain holder of the status bar values, filled through its setters and handed to a
 * StatusBarListener. The fields are public, so a reader can also take them directly.
 */
package app.statusbar.impl;

/**
 * What StatusBarUtils.makeStatusBarTransparent found out about the status bar: its height (set
 * through setColor, the name the caller uses), the top inset of the window and whether it uses
 * dark icons on a light bar.
 */
public class StatusBarInfo {

    public int height;
    public int topInset;
    public boolean light;

    public void setColor(int height) {
        this.height = height;
    }

    public void setTopInset(int topInset) {
        this.topInset = topInset;
    }

    public void setLight(boolean light) {
        this.light = light;
    }
}
