/*
 * Declares two callbacks the web bridge uses to recolor or hide the hosting activity's status bar.
 */
package app.webbridge;

/**
 * What the page's script may change on the activity that hosts the web view: the status bar's
 * color and whether it is shown. JsBridge calls these when the activity implements it.
 */
public interface StatusBarHost {

    /** color as the page gives it, e.g. "#ffffff". */
    void changeStatusBarColor(String color);

    void setStatusBarVisibility(boolean visible);
}
