/*
 * Shares the setup the job tests build on: one local API server per test class with the JVM's
 * proxy pointed at it, and helpers that reset the app's static state, move through activities,
 * sign a user in and find views by text. connect must run before a test opens screens. next and
 * back keep two maps keyed by the opened activity, recording the activity under it and the request
 * that started it, next to AppLauncher's controllers map. Time moves only through idle and
 * waitFor, which advance the looper clock and real time together. closeScreens ends the screens
 * and clears all three maps after each test.
 */
package com.bayuol.qqss;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import app.api.ServerConfig;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import localserver.LocalApiServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: the backend's stand-in for the class, the app pointed at it as after
 * the start's retry (the spare domain, plain requests), the main looper run with real time, and
 * the sign-in of a user through the app's own login path.
 */
public abstract class JobTestBase {

    /**
     * Static, so the class-level setup, the teardown and the helpers share one server for the
     * whole class; tests read its requests list and its data.
     */
    protected static LocalApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppLauncher.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // The four proxy properties set by startServer are cleared, so later requests are no
        // longer routed to the stopped server's port.
        for (String k : new String[] {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(k);
        }
    }

    /**
     * The app as after a start whose first server could not be reached: on the spare domain (the
     * stand-in), every API client re-inited at its URL, requests plain.
     */
    protected static Application connect() {
        Application application = RuntimeEnvironment.getApplication();
        AppLauncher.pointSpareDomainAtServer(application);
        // A fresh ServerConfig replaces the static instance, so state left by a test before does
        // not carry over. switchDomain is then called on it, so the URLs read below are those
        // after a switch.
        ServerConfig.instance = new ServerConfig();
        ServerConfig.getInstance().switchDomain();
        ServerConfig c = ServerConfig.getInstance();
        // Each client is re-inited at the URL of its kind: GameApi and NewsApi at the API URL,
        // UploadApi at the image URL, UcGameApi at the game URL. ClickApi is not re-inited here,
        // but plainRequests still switches it.
        app.api.GameApi.getInstance().init(application, c.getApiUrl());
        app.api.NewsApi.getInstance().init(application, c.getApiUrl());
        app.api.UploadApi.getInstance().init(application, c.getImageUrl());
        app.api.UcGameApi.getInstance().init(application, c.getGameUrl());
        AppLauncher.plainRequests();
        // the screens' tap guards keep the last tap's time statically, while each test's clock starts anew
        app.util2.ClickGuard.lastClickTime = 0;
        // Setting each guard's last time to 0 puts it at the start of the clock, so a test's first
        // tap is not treated as a repeat.
        app.util.ViewStyler.lastClickTime = 0;
        app.util2.DeviceChecker.lastClickTime = 0;
        com.a3733.gamebox.ui.xiaohao.AccountSaleSecActivity.lastClickTime = 0;
        // the first-coupon helper keeps the dialog it showed statically: a test before may have left one up
        try {
            // The field is private, so it is reached by reflection. Any lookup or access failure
            // fails the test at once as an AssertionError.
            java.lang.reflect.Field coupons = app.util.CouponHelper.class.getDeclaredField("instance");
            coupons.setAccessible(true);
            coupons.set(null, null);
            // ButterKnife's click guard is off from a click until a posted runnable turns it on; a test
            // before may have ended with that runnable still queued, and it is dropped
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // the gallery's own double-tap guard (PictureSelector) keeps its last time on the test clock
            java.lang.reflect.Field gallery = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            gallery.setAccessible(true);
            gallery.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // the login screens follow the start's config (start.json's sms_login), whatever a test before set
        app.user.HomeConfig.getInstance().smsLogin =
                server.data().getAsJsonObject("config").get("sms_login").getAsInt() == 1;
        // no user is kept from a test before (the app's database stays open between tests)
        if (app.user.UserManager.getInstance().getCurrentUser() != null) {
            app.user.UserManager.getInstance().saveUser(null, null);
        }
        return application;
    }

    /** Runs the main looper with real time until cond holds or millis pass; answers cond's last value. */
    protected static boolean waitFor(BooleanSupplier cond, long millis) {
        // The condition is checked before each step, so one that already holds returns true
        // without idling. For example, waitFor(cond, 8000) takes 50 ms steps and gives up after
        // about 160 false checks.
        long end = System.currentTimeMillis() + millis;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            idle(50);
        }
        return true;
    }

    protected static void idle(long millis) {
        // Each 50 ms step moves the looper clock, then sleeps the same in real time. A millis that
        // is not a multiple of 50 rounds up: idle(120) runs three steps (150 ms), and idle(0) does
        // nothing.
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The interrupt flag is set again and the loop goes on to its remaining steps.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The texts shown on the activity's screen, laid out at 480x800. */
    protected static String screen(Activity a) {
        return AppLauncher.texts(AppLauncher.layOut(a.getWindow().getDecorView()));
    }

    /** The activity under each one that next() opened, and the request it was started with. */
    private static final java.util.Map<Activity, org.robolectric.shadows.ShadowActivity.IntentForResult> started =
            new java.util.HashMap<>();
    /**
     * Maps each activity opened by next to the activity it covered; back uses it to find where to
     * return.
     */
    private static final java.util.Map<Activity, Activity> under = new java.util.HashMap<>();

    /**
     * The activity that from started last, created and resumed as Android would, while from is
     * paused and stopped under it.
     */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the next started intent, with its request code, off from's queue. The class must
        // match exactly; otherwise the AssertionError shows what started instead, or null if
        // nothing did.
        org.robolectric.shadows.ShadowActivity.IntentForResult ir = shadowOf(from).getNextStartedActivityForResult();
        Intent intent = ir == null ? null : ir.intent;
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getName() + " to start, got " + intent);
        }
        org.robolectric.android.controller.ActivityController<?> c = AppLauncher.controllers.get(from);
        // from is paused and stopped only when it has a controller from AppLauncher.open. The
        // plain host built in signIn has none, so it stays resumed.
        if (c != null) c.pause().stop();
        T top = AppLauncher.open(cls, intent);
        started.put(top, ir);
        under.put(top, from);
        return top;
    }

    /**
     * Back from top (finished by the app, or by the back key): top is destroyed, and the activity
     * under it gets top's result, if it asked for one, and resumes. Answers that activity.
     */
    protected static Activity back(Activity top) {
        // Order of steps: top finishes and is destroyed, from restarts, receives the result, and
        // only then resumes, the same order in which Android delivers a result before onResume.
        if (!top.isFinishing()) top.finish();
        org.robolectric.android.controller.ActivityController<?> c = AppLauncher.controllers.remove(top);
        if (c != null) c.pause().stop().destroy();
        Activity from = under.remove(top);
        org.robolectric.shadows.ShadowActivity.IntentForResult ir = started.remove(top);
        org.robolectric.android.controller.ActivityController<?> fromC = AppLauncher.controllers.get(from);
        if (fromC != null) fromC.restart();
        // A request with requestCode below 0 asked for no result, so only a caller that asked
        // (code 0 or above) receives top's result code and data.
        if (ir != null && ir.requestCode >= 0) {
            shadowOf(from).receiveResult(ir.intent, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
        }
        if (fromC != null) fromC.resume();
        idle(100);
        return from;
    }

    /** The app started from its launcher to the main tabs, as a person does on a first start. */
    protected static Activity startApp() throws Exception {
        Application application = connect();
        Intent intent = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The start is capped at 15 s, shorter than launch's default.
        return AppLauncher.runApp(AppLauncher.open(cls, intent), 15000);
    }

    /** The fragment shown now in a main-tab activity. */
    protected static Fragment visibleFragment(Activity a) {
        for (Fragment f : ((AppCompatActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    /** Signs a user in through the password login, as a login-gated caller opens it; answers false if refused. */
    protected static boolean signIn(String username, String password) {
        app.user.HomeConfig.getInstance().smsLogin = false;   // the password screen, as the stand-in's config gives
        // A bare Activity stands in as the login-gated caller. It has no controller, so next
        // leaves it as it is.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.a3733.gamebox.ui.account.LoginActivity.start(host);
        Activity login = next(host, com.a3733.gamebox.ui.account.LoginActivity.class);
        return submitLogin(login, username, password);
    }

    /** player01 signed in, then the Mine tab's item with that action code tapped: the screen it opens. */
    protected static <T extends Activity> T fromMine(int action, Class<T> cls) {
        if (!signIn("player01", "pass1234")) throw new AssertionError("player01 refused");
        idle(1000);
        Activity host = com.a3733.gamebox.ui.xiaohao.TradeScreens.host();
        com.a3733.gamebox.ui.xiaohao.TradeScreens.mineItem(host, action);
        return next(host, cls);
    }

    /**
     * The password login screen, as a login-gated screen (from) opens it with the stand-in's config:
     * the SMS login comes first, and its 密码登录 opens the password screen in its place.
     */
    protected static Activity passwordLogin(Activity from) {
        Activity sms = next(from, com.a3733.gamebox.ui.account.LoginVerifyCodeActivity.class);
        idle(600);   // past the screens' click guard
        // tapText searches the laid-out SMS screen for the text of the password_login string
        // resource.
        if (!tapText(AppLauncher.layOut(sms.getWindow().getDecorView()), sms.getString(com.a3733.gamebox.R.string.password_login))) {
            throw new AssertionError("no password login on " + screen(sms));
        }
        Activity login = next(sms, com.a3733.gamebox.ui.account.LoginActivity.class);
        // the SMS screen ended itself: the password screen is over from, and no result goes back to from
        org.robolectric.android.controller.ActivityController<?> c = AppLauncher.controllers.remove(sms);
        if (c != null) c.destroy();
        under.remove(sms);
        started.remove(sms);
        // Pointing under at from makes back(login) return to from rather than to the destroyed SMS
        // screen.
        under.put(login, from);
        idle(1000);   // the login's tap comes past the click guard of the 密码登录 tap
        return login;
    }

    /** Fills the password form of a login screen and submits it; answers whether a user was signed in. */
    protected static boolean submitLogin(Activity login, String username, String password) {
        AppLauncher.layOut(login.getWindow().getDecorView());
        ((android.widget.EditText) login.findViewById(com.a3733.gamebox.R.id.etUsername)).setText(username);
        ((android.widget.EditText) login.findViewById(com.a3733.gamebox.R.id.etPassword)).setText(password);
        ((android.widget.CheckBox) login.findViewById(com.a3733.gamebox.R.id.cbCheck)).setChecked(true);
        // The request count is taken before the click, so requestsSince sees only this attempt.
        // The wait ends once the login request is seen and no waiting dialog shows, or after 8 s;
        // isLoggedIn, not the wait, gives the answer.
        int before = server.requests.size();
        login.findViewById(com.a3733.gamebox.R.id.btnLogin).performClick();
        waitFor(() -> requestsSince(before).contains("api/user/login")
                && !ProgressShown.now(), 8000);
        idle(200);
        return app.user.UserManager.getInstance().isLoggedIn();
    }

    /** The paths asked for after the first `before` ones (a copy: the server adds to the list as the app asks). */
    protected static java.util.List<String> requestsSince(int before) {
        // A before larger than the list's size throws IndexOutOfBoundsException from subList.
        java.util.List<String> all = new java.util.ArrayList<>(server.requests);
        return all.subList(before, all.size());
    }

    /** Whether the app's waiting dialog is up. */
    static final class ProgressShown {
        static boolean now() {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // Only the latest dialog is checked, and any class whose name contains Progress
            // counts.
            return d != null && d.isShowing() && d.getClass().getName().contains("Progress");
        }
    }

    protected static View view(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Taps the label with this text shown under root, as a finger does: the click goes to the
     * nearest view around it that takes clicks. Answers false if no such label shows.
     */
    protected static boolean tapText(View root, String text) {
        View v = viewWithText(root, text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) return false;
        v.performClick();
        return true;
    }

    /** The shown view under root whose text is text (a row's title, a button's label); null if none. */
    protected static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // Needs an exact match on the text's string form. The first match in depth-first order
        // wins, and hidden subtrees are skipped.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = viewWithText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /**
     * Ends every screen a test opened, as leaving the app does, so that what they keep listening to
     * (the app's event bus, which outlives a test) does not reach into the next test.
     */
    @org.junit.After
    public void closeScreens() {
        // Only the steps still due are run: a resumed activity is paused, stopped and destroyed, a
        // started one is stopped and destroyed, a created one is only destroyed. Destroyed
        // activities and those without a Lifecycle are skipped. A step that throws is printed and
        // the remaining controllers are still ended.
        for (org.robolectric.android.controller.ActivityController<?> c : new java.util.ArrayList<>(AppLauncher.controllers.values())) {
            if (c.get().isDestroyed() || !(c.get() instanceof androidx.lifecycle.LifecycleOwner)) continue;
            androidx.lifecycle.Lifecycle.State state = ((androidx.lifecycle.LifecycleOwner) c.get()).getLifecycle().getCurrentState();
            try {
                if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) c.pause();
                if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) c.stop();
                c.destroy();
            } catch (RuntimeException e) {
                System.out.println("ending " + c.get().getClass().getName() + ": " + e);
            }
        }
        // All three maps are cleared, so no activity from this test stays reachable from the next
        // one.
        AppLauncher.controllers.clear();
        started.clear();
        under.clear();
        idle(100);
    }

    /** The page of the home tab at position (the home feed's tabs come from the server), laid out. */
    protected static View homePage(Activity main, int position) {
        AppLauncher.layOut(main.getWindow().getDecorView());
        // The visible fragment must be a BaseTabFragment, or the cast throws. getView gives null
        // when that page has no view yet.
        return ((com.a3733.gamebox.ui.BaseTabFragment) visibleFragment(main)).pagerAdapter.getItem(position).getView();
    }

    /** The first shown view of class cls under root; null if none. */
    protected static <T extends View> T viewOf(View root, Class<T> cls) {
        if (root.getVisibility() != View.VISIBLE) return null;
        // Depth-first search; the first match wins, and hidden subtrees are skipped.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T v = viewOf(g.getChildAt(i), cls);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's item view) that shows text under root; null if none. */
    protected static View rowWithText(View root, String text) {
        View v = viewWithText(root, text);
        // Climbs from the text's view until it reaches the view whose parent is a RecyclerView,
        // which is the row; null when the text is absent or not in a list.
        while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /** The view of class cls in the same list row as the shown text (its nearest ancestor that has one). */
    protected static <T extends View> T inRowOf(Activity a, String text, Class<T> cls) {
        View v = viewWithText(AppLauncher.layOut(a.getWindow().getDecorView()), text);
        // Widens outward from the text's view and searches each ancestor's subtree, so the first
        // hit is the nearest one. The top view, whose parent is not a View, is never searched, and
        // a missing text gives null.
        for (View p = v; p != null && p.getParent() instanceof View; p = (View) p.getParent()) {
            T found = viewOf(p, cls);
            if (found != null) return found;
        }
        return null;
    }
}
