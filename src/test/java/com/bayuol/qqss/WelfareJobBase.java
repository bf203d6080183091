/*
 * Helpers for job tests that run against the server of JobTestBase. welfareTab starts the app,
 * signs in and opens the welfare tab; player and gold read the server's stored record; the rest
 * read and search the whole screen. Every screen read first lays the decor view out at 480 by 6000
 * through tall, so that list rows beyond a phone-sized window are bound. all, waitForText and
 * assertShows poll the joined texts of the screen, while findText, rowOf and inRowOf walk the view
 * tree starting from a matching TextView.
 */
package com.bayuol.qqss;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * What the welfare, gold, gift, coupon and order job tests share: the app started and signed in as
 * player01, its welfare tab, finding a text on a whole screen (laid out tall, so that lists bind
 * every row) and tapping the button of the row that shows it, and the signed-in user's record in
 * the stand-in.
 */
public abstract class WelfareJobBase extends JobTestBase {

    /** The app from its launcher, signed in as player01, on its welfare tab (rbTab6). */
    protected static Activity welfareTab() throws Exception {
        Activity main = startApp();
        // The failure message carries server.requests, so a refused sign-in shows what the app
        // actually asked for.
        assertTrue("sign-in refused; asked: " + server.requests, signIn("player01", "pass1234"));
        // The tab is clicked only after sign-in has succeeded, and then the method waits up to
        // 8000 ms for that tab's text.
        main.findViewById(com.a3733.gamebox.R.id.rbTab6).performClick();
        assertTrue(waitForText(main, "每日签到", 8000));
        return main;
    }

    /** player01's record in the stand-in (what its endpoints keep for the user). */
    protected static JsonObject player() {
        // This is a linear scan of the users array; when no entry has the username player01, the
        // test fails with "no player01".
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            if ("player01".equals(u.getAsJsonObject().get("username").getAsString())) return u.getAsJsonObject();
        }
        throw new AssertionError("no player01");
    }

    protected static int gold() {
        // The value is read fresh from the server data on each call, so a test can compare it
        // before and after the app's requests.
        return player().get("gold").getAsInt();
    }

    /** The screen laid out 480 wide and tall enough for every row of its lists to be bound. */
    protected static View tall(View root) {
        // EXACTLY specs force this size whatever the window is, and measure followed by layout is
        // what makes a RecyclerView bind the rows that fit in 6000 px.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 6000);
        return root;
    }

    /** The texts of the whole screen, laid out tall. */
    protected static String all(Activity a) {
        return AppLauncher.texts(tall(a.getWindow().getDecorView()));
    }

    protected static boolean waitForText(Activity a, String text, long millis) {
        return waitFor(() -> all(a).contains(text), millis);
    }

    /** Waits up to five seconds for the text on a's screen; fails showing the screen. */
    protected static void assertShows(Activity a, String text) {
        // On failure the whole joined screen text is printed, so the message shows what was shown
        // instead.
        if (!waitForText(a, text, 5000)) throw new AssertionError("\"" + text + "\" is not on screen:\n" + all(a));
    }

    /** Whether the app's waiting dialog is up. */
    protected static boolean progressShown() {
        return ProgressShown.now();
    }

    /** The shown TextView whose text is text, or null. */
    protected static TextView findText(View v, String text) {
        // An invisible or gone view ends the search for its whole subtree, so text inside hidden
        // containers never matches.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares characters, so styled or spanned text matches its plain string.
        // The search is depth-first, and the first match in child order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = findText(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The row of a list (the child of its RecyclerView) that shows the text on a's screen. */
    protected static View rowOf(Activity a, String text) {
        View t = findText(tall(a.getWindow().getDecorView()), text);
        if (t == null) throw new AssertionError("\"" + text + "\" is not on screen:\n" + all(a));
        // The method climbs the parents until the next parent is a RecyclerView, then returns that
        // direct child, which is the row. It stops at the root, whose parent is not a View.
        for (View v = t; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof androidx.recyclerview.widget.RecyclerView) return v;
        }
        throw new AssertionError("\"" + text + "\" is not in a list");
    }

    /** The view with id in the nearest row around the text shown on a's screen. */
    protected static View inRowOf(Activity a, String text, int id) {
        View t = findText(tall(a.getWindow().getDecorView()), text);
        if (t == null) throw new AssertionError("\"" + text + "\" is not on screen:\n" + all(a));
        // Each ancestor's subtree is searched in turn, starting at the text itself. If the text's
        // own row has no view with that id, a match from a wider container, possibly another row,
        // is returned.
        for (View v = t; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = v.findViewById(id);
            if (found != null) return found;
        }
        throw new AssertionError("no view " + id + " around \"" + text + "\"");
    }
}
