/*
 * Static helpers shared by the account tests: finding a view by its exact text, tapping the
 * clickable row that holds it, choosing a question from a popup picker, and reading a user's
 * record from the server data. idle and server come from JobTestBase, which this class extends.
 * The private constructor keeps the class from being created.
 */
package com.a3733.gamebox.ui.account;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.a3733.gamebox.R;
import com.bayuol.qqss.AppLauncher;
import com.bayuol.qqss.JobTestBase;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.robolectric.RuntimeEnvironment;

/** Steps the account and mine-tab job tests share: finding what is on screen and what the stand-in keeps. */
public final class AccountSteps extends JobTestBase {

    private AccountSteps() {
    }

    /** Opens the question picker and taps the question with the title. */
    public static void chooseQuestion(Activity a, String title) {
        // The miv view opens the picker. The popup is then taken as the latest one the application
        // showed.
        a.findViewById(R.id.miv).performClick();
        idle(100);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = pop.getContentView();
        AppLauncher.layOut(content);
        View row = withText(content, title);
        // Climbs from the matched text up to the direct child of the RecyclerView, which is the
        // item view whose click picks the question.
        while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle(100);
        // Picking a question must close the popup. A popup still showing fails the step.
        assertFalse(pop.isShowing());
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose text equals the
     * string exactly. contentEquals compares characters, so styled text matches as well. Buttons
     * and EditTexts are TextViews too and can match. Returns null when nothing matches.
     */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Scans the users array of the server data for the username. A missing user fails the test
     * with an AssertionError instead of returning null. The tests call this again after each
     * action to see the record as it then stands.
     */
    public static JsonObject user(String username) {
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            if (username.equals(u.getAsJsonObject().get("username").getAsString())) return u.getAsJsonObject();
        }
        throw new AssertionError("no user " + username);
    }

    /** Taps the clickable row that shows the text. */
    public static void tapRow(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in\n" + AppLauncher.texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }
}
