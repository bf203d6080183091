/*
 * Drives the app's start under Robolectric as a person would, then reports what ends up on screen.
 * main checks that the manifest's Application and launcher classes are on the classpath, starts
 * the local API server with the JVM's proxy pointed at it, runs only the launch test through
 * JUnit, and exits 0 or 1. launch sets the spare-domain preference and plain requests before it
 * opens the launcher activity. runApp then loops on the main looper, answering dialogs, tapping
 * guide masks and opening each started activity; open records every controller in the shared
 * controllers map. The job tests reuse the static helpers (open, runApp, layOut, texts, tap).
 */
package com.bayuol.qqss;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import localserver.LocalApiServer;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric the way Android does, against the local stand-in of its backend
 * (stubs/java/localserver): Robolectric creates the Application named in the manifest, then this
 * starts the manifest's MAIN/LAUNCHER activity and does what a person does on a first start (agree
 * to the privacy terms, tap "retry" when the first server can't be reached, so that the app moves
 * to its spare domain), follows the activities the app opens, then prints the texts on the screen
 * and saves a PNG of it (target/screenshots/launcher.png).
 *   mvn -q test-compile exec:java
 * The name does not match surefire's *Test patterns, so `mvn test` does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /** The spare domain the app is pointed at (a reserved name; the proxy settings route it here). */
    public static final String SPARE_DOMAIN = "gamebox.test";

    public static void main(String[] args) throws Exception {
        // Set before the JUnit run below, so that Robolectric sees it when it sets up the sandbox
        // for the test.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        // Each class is loaded without being initialised (the false argument), only to learn
        // whether it was compiled. A missing one ends the run with exit code 1 before any server
        // starts.
        for (String cls : new String[] {applicationClass(manifest), launcherClass(manifest)}) {
            try {
                Class.forName(cls, false, AppLauncher.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println(cls + " is not in the build yet: the app can't start");
                System.out.println("LAUNCH FAILED");
                System.exit(1);
            }
        }
        // The server starts here, outside the test, so its proxy properties are set before
        // Robolectric loads the app. Its request log can then be printed after the test ends.
        LocalApiServer server = startServer();
        // Request.method runs only the launch method. Each failure only has its trace printed;
        // wasSuccessful alone decides the exit code.
        Result r = new JUnitCore().run(Request.method(AppLauncher.class, "launch"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.out.println("server answered: " + server.requests);
        server.stop();
        System.out.println(r.wasSuccessful() ? "LAUNCH OK" : "LAUNCH FAILED");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Starts the backend's stand-in and routes the JVM's http and https requests to it. */
    public static LocalApiServer startServer() throws Exception {
        // Port 0 is passed to start, and the port the server ends up on is read back through
        // getPort for the proxy properties.
        LocalApiServer server = LocalApiServer.start(new File("stubs/server"), 0);
        for (String scheme : new String[] {"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", LocalApiServer.HOST);
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.getPort()));
        }
        // An empty non-proxy list means no host is exempt from the proxy, not even localhost, so
        // every http and https request the JVM makes goes to the local server.
        System.setProperty("http.nonProxyHosts", "");
        return server;
    }

    /**
     * Turns the app's own API clients (each one the App inits) to plain requests: ApiBase's
     * `encrypted` off, so that the stand-in reads every parameter, token included, and
     * `noEncrypt` on, so that rsaEncrypt2 hands passwords and secrets over as typed. The stand-in
     * has no private key for the app's public one; the app's code keeps its switches as they are.
     */
    public static void plainRequests() {
        // Only the five clients listed here are switched; any other client keeps its own encrypted
        // and noEncrypt values.
        for (app.api.BaseApiClient api : new app.api.BaseApiClient[] {app.api.GameApi.getInstance(),
                app.api.NewsApi.getInstance(), app.api.UploadApi.getInstance(), app.api.ClickApi.getInstance(),
                app.api.UcGameApi.getInstance()}) {
            api.encrypted = false;
            api.noEncrypt = true;
        }
    }

    /**
     * The app's spare-domain preference (AppPrefs keeps its preferences in the file named ""). Every
     * start sets it first (launch, the driver, the tests' connect), and with it the phone's shared
     * storage.
     */
    public static void pointSpareDomainAtServer(Context ctx) {
        ctx.getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("spare_domain", SPARE_DOMAIN).commit();
        // Storage is set up on every call; sharedStorage returns at once when the volume is
        // already in place.
        sharedStorage();
    }

    /**
     * The phone's shared storage as a phone has it: one volume, /storage/emulated/0 (here under the
     * run's temp folder), the primary external storage, emulated and mounted. Robolectric's
     * environment lists no external directory, and the framework's calls that read the first one
     * (Environment.isExternalStorageManager) fail on it.
     */
    public static void sharedStorage() {
        // Returns early when the directory already ends in storage/emulated/0. Repeated calls in
        // one sandbox (launch, then each test's connect) therefore add no second volume.
        if (Environment.getExternalStorageDirectory().getPath().endsWith("storage/emulated/0")) return;
        // addExternalDir gives a folder that becomes the primary external directory. The next
        // three calls mark it emulated and mounted, the state a real device reports.
        File root = ShadowEnvironment.addExternalDir("storage/emulated/0");
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.setIsExternalStorageEmulated(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static String applicationClass(String manifest) {
        // Takes the first android:name inside the application start tag; [^>]* keeps the match
        // within that tag. With no such attribute, the framework's Application class is checked
        // instead.
        Matcher m = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
        return m.find() ? m.group(1) : "android.app.Application";
    }

    static String launcherClass(String manifest) {
        // DOTALL lets the dot cross line breaks, and (?:(?!</activity>).)* stops the scan at the
        // element's closing tag. LAUNCHER must therefore appear inside the same activity element
        // whose name is captured. When the first activity has no LAUNCHER, find moves on to later
        // activity tags.
        Matcher m = Pattern.compile("<activity[^>]*android:name=\"([^\"]+)\"[^>]*>(?:(?!</activity>).)*android.intent.category.LAUNCHER",
                Pattern.DOTALL).matcher(manifest);
        if (!m.find()) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        return m.group(1);
    }

    /**
     * Runs the main looper for up to the given time, answering dialogs as a person would on a first
     * start, and following the activities that the current one starts. Returns the activity in
     * front at the end.
     */
    public static Activity runApp(Activity activity, long millis) throws Exception {
        // The deadline is wall time. Each pass idles the looper, then does at most one thing:
        // answer a dialog, tap a guide mask, or open a started activity. Only when none applies
        // does it sleep and move the looper clock 50 ms.
        long end = System.currentTimeMillis() + millis;
        // answered and tapped hold the last dialog and mask handled, so a dialog or mask still
        // closing is not handled twice; a new one is handled when it appears.
        Dialog answered = null;
        View tapped = null;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Dialog d = ShadowDialog.getLatestDialog();
            // When answer returns false (nothing it knows to press), the dialog is left as it is
            // and this pass goes on to masks and started activities.
            if (d != null && d.isShowing() && d != answered && answer(d)) {
                answered = d;
                continue;
            }
            View mask = guideMask(activity.getWindow().getDecorView());
            if (mask != null && mask != tapped) {
                tap(mask);
                tapped = mask;
                continue;
            }
            // Each intent is taken off the activity's queue, so each is opened once; an intent
            // without a component is dropped. The new activity replaces activity, so later passes
            // read the queue of the screen in front.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = open(cls, next);
                continue;
            }
            Thread.sleep(50);
            // the app's timers (the splash countdown) run on the looper's clock: it moves with real time
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // A last idle runs whatever the final pass posted before the front activity is returned.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The controllers of the activities that open() made, to pause, resume and end them as Android does. */
    public static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers =
            new java.util.HashMap<>();

    /** Creates, starts and resumes an activity for the intent, as Android does when it is started. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() creates, starts, resumes and shows the activity. The controller is kept in the
        // map so JobTestBase can later pause, stop or destroy that activity.
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.put(c.get(), c);
        return c.get();
    }

    /** Taps a view in its middle, as a finger does (a first-start guide's mask goes away on a tap). */
    public static void tap(View view) {
        // Both events share down time t, and the up event comes 80 ms later, so the pair reads as
        // one short press at the view's centre in its own coordinates.
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** The mask a first-start guide lays over the whole screen, or null. */
    public static View guideMask(View v) {
        // Depth-first search that returns the first visible view whose class is in that package. A
        // hidden view is not returned itself, but its children are still searched.
        if (v.getVisibility() == View.VISIBLE && v.getClass().getName().startsWith("com.binioter.guideview.")) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View m = guideMask(g.getChildAt(i));
                if (m != null) return m;
            }
        }
        return null;
    }

    /** Agrees to the privacy terms; retries a failed start-up request; puts off the app's update; closes the home screen's pop-ups. */
    static boolean answer(Dialog d) {
        Context ctx = d.getContext();
        // Ids are looked up by name at run time, so when the app has no tvAgree id the lookup
        // gives 0 and this branch is skipped. The terms box, when shown, is ticked before agree is
        // tapped, as a person does.
        int agree = ctx.getResources().getIdentifier("tvAgree", "id", ctx.getPackageName());
        View agreeView = agree == 0 ? null : d.findViewById(agree);
        if (agreeView != null) {
            int check = ctx.getResources().getIdentifier("cbCheck", "id", ctx.getPackageName());
            View cb = check == 0 ? null : d.findViewById(check);
            if (cb instanceof CheckBox && cb.getVisibility() == View.VISIBLE) ((CheckBox) cb).setChecked(true);
            agreeView.performClick();
            return true;
        }
        // the app's own update offered at the start: a person puts it off (下次更新) unless it is forced
        if (d instanceof com.a3733.gamebox.widget.dialog.UpgradeDialog && ((com.a3733.gamebox.widget.dialog.UpgradeDialog) d).remindLater) {
            // Taking the cancel button puts the update off.
            TextView later = d.findViewById(ctx.getResources().getIdentifier("btnCancel", "id", ctx.getPackageName()));
            System.out.println("dialog: \"" + texts(d.getWindow().getDecorView()).trim() + "\" -> " + later.getText());
            later.performClick();
            return true;
        }
        View positive = null;
        // The AndroidX and framework AlertDialog are separate classes, so both are checked. A
        // dialog without a visible positive button falls through to the pop-up sweep.
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            positive = ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        } else if (d instanceof android.app.AlertDialog) {
            positive = ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        if (positive != null && positive.getVisibility() == View.VISIBLE) {
            System.out.println("dialog: \"" + texts(d.getWindow().getDecorView()).trim() + "\" -> " + ((TextView) positive).getText());
            positive.performClick();
            return true;
        }
        // the home screen's pop-ups (the ad, the coupons): a person closes each with its close button
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            for (String name : new String[] {"ivClose", "iv_close"}) {
                int id = ctx.getResources().getIdentifier(name, "id", ctx.getPackageName());
                View close = id == 0 || !shown.isShowing() ? null : shown.findViewById(id);
                if (close != null && close.getVisibility() == View.VISIBLE) close.performClick();
            }
        }
        return !d.isShowing();
    }

    @Test
    public void launch() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The preference and the plain switches are set before the launcher activity is created,
        // so they are in place for its first requests.
        pointSpareDomainAtServer(ctx);
        plainRequests();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (intent == null) throw new AssertionError("no MAIN/LAUNCHER activity in manifest");
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = open(cls, intent);
        // The system property launcher.millis sets the run time, 20000 ms by default.
        activity = runApp(activity, Long.getLong("launcher.millis", 20000));
        System.out.println("application: " + activity.getApplication().getClass().getName());
        System.out.println("on screen:   " + activity.getClass().getName() + " on SDK " + android.os.Build.VERSION.SDK_INT);
        // The screen is laid out at 480x800, the size of the bitmap below, so the texts and the
        // PNG reflect the same full-screen layout.
        View decor = layOut(activity.getWindow().getDecorView());
        System.out.print(texts(decor));
        Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // The system property launcher.png overrides the output path; mkdirs creates the parent
        // folder when it is missing.
        File png = new File(System.getProperty("launcher.png", "target/screenshots/launcher.png"));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot:  " + png.getAbsolutePath());
    }

    /** Measures and lays out a screen at 480x800, so that lists bind their rows. */
    public static View layOut(View decor) {
        // EXACTLY specs force the decor to 480x800 whatever its layout params ask, and layout then
        // places it at the origin.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        return decor;
    }

    /** The texts of the shown views, one a line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with its whole subtree. Each line holds
        // two spaces, the simple class name and the quoted text, in depth-first order, for
        // example: TextView "Home".
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  ").append(v.getClass().getSimpleName()).append(" \"").append(((TextView) v).getText()).append("\"\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
