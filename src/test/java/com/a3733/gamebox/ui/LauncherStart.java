/*
 * Starts the app as a launcher tap or an outside link would and returns the activity left in
 * front. start() opens SplashActivity with the package's launch intent, then agrees to the privacy
 * dialog and advances the main looper until the splash finishes. It then reopens every activity
 * the splash started, in start order, pausing and stopping each one when the next opens.
 * AppLauncher.controllers must hold the splash's controller, because the controller is removed and
 * destroyed here.
 */
package com.a3733.gamebox.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import com.a3733.gamebox.R;
import com.bayuol.qqss.AppLauncher;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app started from its launcher icon, or from a link to it, as a person starts it: the privacy
 * terms agreed to, the splash run until it hands over, and the activities it started opened in the
 * order it started them, the last one in front (the app pointed at the stand-in first: connect()).
 */
final class LauncherStart {

    private LauncherStart() {
    }

    static Activity start(Uri link) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The link rides on the launch intent's data, so the splash reads it the same way it would
        // read a link from outside.
        if (link != null) intent.setData(link);
        Activity splash = AppLauncher.open(SplashActivity.class, intent);
        // Each round sleeps 50 ms of real time and advances the looper by 50 ms, so delayed posts
        // run. Everything stops after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a showing dialog with an agree button counts. Because this is checked every
            // round, a dialog that shows up late is still answered.
            View agree = d != null && d.isShowing() ? d.findViewById(R.id.tvAgree) : null;
            if (agree != null) {
                View cb = d.findViewById(R.id.cbCheck);
                // The check box, when there is one, is ticked before agree is clicked.
                if (cb instanceof CheckBox) ((CheckBox) cb).setChecked(true);
                agree.performClick();
            }
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("the splash did not hand over", splash.isFinishing());
        // Robolectric hands out the latest started activity first
        List<Intent> started = new ArrayList<>();
        // Each call removes one intent, latest first. Inserting at index 0 turns that back into
        // start order: if A then B were started, B and then A are drained and the list ends as A,
        // B.
        for (Intent i = shadowOf(splash).getNextStartedActivity(); i != null; i = shadowOf(splash).getNextStartedActivity()) {
            started.add(0, i);
        }
        AppLauncher.controllers.remove(splash).pause().stop().destroy();
        Activity top = null;
        for (Intent i : started) {
            // Each earlier activity is paused and stopped, so only the last one opened stays
            // resumed.
            if (top != null) AppLauncher.controllers.get(top).pause().stop();
            top = AppLauncher.open(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        }
        return top;
    }
}
