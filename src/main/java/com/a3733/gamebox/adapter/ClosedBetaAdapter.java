/*
 * Reuses the parent game-list adapter unchanged, except that the constructor switches off the
 * footer right after the parent has set itself up.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;

/**
 * The games of the closed-beta page, under the page's header (the recruiting members): plain game
 * rows with their download button, a tap opening the game detail, as in the other game lists.
 * The page loads the whole list at once, so it has no load-more footer.
 */
public class ClosedBetaAdapter extends GameUcAdapter {

    public ClosedBetaAdapter(Activity activity) {
        super(activity);
        footerEnabled = false;
    }
}
