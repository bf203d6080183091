/*
 * Closes the game page's activity when the button is clicked, and does nothing if the activity is
 * missing or already finishing.
 */
package app.ui.action;

import android.view.View;

import app.jsengine.GamePage;

/**
 * The "end debugging" button of the debugger overlay: the debug session ends with the game page,
 * so the page's activity is closed.
 */
public class ActionClickListener implements View.OnClickListener {

    public final GamePage page;

    public ActionClickListener(GamePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // The finishing check stops repeated clicks from calling finish a second time.
        if (page.activity != null && !page.activity.isFinishing()) {
            page.activity.finish();
        }
    }
}
