/*
 * Shared screen steps for the trade-area tests. Views are found by a depth-first search for shown
 * text, then climbed to the list row or to the nearest view that takes taps, and clicked. Other
 * helpers read the topmost showing dialog, poll the main looper until an activity start is queued,
 * and read the server's user records and request log. The view lookups call AppLauncher.layOut
 * first, so isShown and the texts match the current state. The request helpers copy the log under
 * its own lock, so a caller can count requests before a step and read only those that came after.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.util.ActionNavigator;
import com.a3733.gamebox.bean.BeanMySelfFunction;
import com.bayuol.qqss.AppLauncher;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import localserver.LocalApiServer;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the trade-area job tests (rebates, transfer, account trade, starter accounts) do on screens. */
public final class TradeScreens {

    /**
     * No instances: every member is static.
     */
    private TradeScreens() {
    }

    /** A plain activity to start the app's routes from, as a screen of the app would. */
    public static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The Mine tab's item with that action code, tapped: routed as the tab's adapter routes it. */
    public static void mineItem(Activity host, int action) {
        ActionNavigator.dispatchMySelfFunction(host, new BeanMySelfFunction(action));
    }

    /** The shown text view whose text contains text, under root; null if none. */
    public static TextView findText(View root, String text) {
        // Searches depth-first with children in index order, so the first match in that order
        // wins. A hidden text view is skipped but its siblings are still searched. A text
        // contained in a longer one also matches: searching "ab" finds "abc".
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row showing text: the child of the list that holds it. */
    public static View row(View root, String text) {
        AppLauncher.layOut(root);
        View v = findText(root, text);
        // Climbs parents until the view's parent is a RecyclerView, so the result is the item view
        // the adapter bound. A text outside any list climbs to the root, whose parent is not a
        // View, so v becomes null and the next line reports it.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) throw new AssertionError("no row shows " + text);
        return v;
    }

    /** Taps the list row showing text. */
    public static void tapRow(Activity a, String text) {
        row(a.getWindow().getDecorView(), text).performClick();
    }

    /** Taps the view showing text (a button, a tab, a dialog's choice): the nearest one that takes taps. */
    public static void tapOn(View root, String text) {
        AppLauncher.layOut(root);
        View v = findText(root, text);
        if (v == null) throw new AssertionError("nothing shows " + text + " in " + AppLauncher.texts(root));
        // Climbs to the first ancestor with a click listener. A TabLayout tab view is accepted
        // without one, since it takes its own taps. If nothing qualifies, the loop stops at the
        // root and that is clicked.
        while (!v.hasOnClickListeners() && !(v instanceof com.google.android.material.tabs.TabLayout.TabView)
                && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Waits (running the main looper with real time) until from has started an activity that
     * next() can open; answers whether it did.
     */
    public static boolean started(Activity from, long millis) {
        // Polls instead of blocking. Each round runs the main looper for 50 ms of its clock and
        // then sleeps 50 ms of real time, so both delayed posts and background-thread results get
        // a chance to land. peek leaves the queued start in place for next() to take.
        long end = System.currentTimeMillis() + millis;
        while (org.robolectric.Shadows.shadowOf(from).peekNextStartedActivityForResult() == null) {
            if (System.currentTimeMillis() > end) return false;
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set and goes on polling until the deadline.
                Thread.currentThread().interrupt();
            }
        }
        return true;
    }

    /** The dialog shown now, or null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog stays recorded after it is dismissed, so one that is no longer showing
        // counts as none.
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts of the dialog shown now ("" if none). */
    public static String dialogTexts() {
        Dialog d = dialog();
        return d == null ? "" : AppLauncher.texts(AppLauncher.layOut(d.getWindow().getDecorView()));
    }

    /** The stand-in's record of the user with that user name. */
    public static JsonObject user(LocalApiServer server, String username) {
        // Returns the first user whose username equals the argument exactly. The object is the
        // element held in server.data()'s users array.
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            if (username.equals(u.getAsJsonObject().get("username").getAsString())) return u.getAsJsonObject();
        }
        throw new AssertionError("no user " + username);
    }

    /** What a failed wait saw: the screen's texts and the last requests. */
    public static String why(Activity a, LocalApiServer server) {
        // Only the last 12 requests go into the message, to keep it short. Math.max keeps the
        // start at 0 when fewer than 12 are logged.
        java.util.List<String> all = since(server, 0);
        return "screen: " + AppLauncher.texts(AppLauncher.layOut(a.getWindow().getDecorView()))
                + " | dialog: " + dialogTexts() + " | requests: " + all.subList(Math.max(0, all.size() - 12), all.size());
    }

    /** Requests asked since before (a count of server.requests). */
    public static java.util.List<String> since(LocalApiServer server, int before) {
        // Copies the tail while holding the list's monitor, so the caller gets a snapshot that
        // later requests cannot change. A before larger than the current size makes subList throw.
        synchronized (server.requests) {
            return new java.util.ArrayList<>(server.requests.subList(before, server.requests.size()));
        }
    }
}
