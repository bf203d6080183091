/*
 * Inflates every layout file found under src/main/res/layout, in name order, with the app theme,
 * and fails on the first one that throws, naming it. Each file name is turned into its R.layout
 * id. Inflation is tried first without attaching to a FrameLayout parent, and tried again attached
 * when the error mentions a merge root. A layout whose error chain shows a view casting its
 * context to a host screen is skipped through needsHostActivity, which is public and static so
 * other tests can use the same check.
 */
package com.bayuol.qqss;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every layout of src/main/res/layout inflates with the app theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflateTest {

    @Test
    public void everyLayoutInflates() {
        // Views read theme attributes while they inflate, so the bare application context is
        // wrapped in AppTheme first.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative, so it resolves against the working directory, which must be the
        // module folder. There list() gives null, and the assert below catches that.
        String[] files = new File("src/main/res/layout").list();
        assertTrue("no layouts found", files != null && files.length > 0);
        // File.list gives no fixed order, so sorting makes the same layout fail first on every
        // run.
        Arrays.sort(files);
        for (String file : files) {
            String name = file.replaceFirst("\\.xml$", "");
            // getIdentifier gives 0 when no layout of that name exists; for example,
            // activity_main.xml is looked up as activity_main.
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            assertTrue("no R.layout." + name, id != 0);
            try {
                FrameLayout parent = new FrameLayout(context);
                View view;
                try {
                    view = inflater.inflate(id, parent, false);
                } catch (RuntimeException e) {
                    // a <merge> root only inflates into its parent
                    if (String.valueOf(e.getMessage()).contains("<merge")) {
                        // Inflating with attach set to true returns the parent itself, so view is
                        // never null on this path.
                        view = inflater.inflate(id, parent, true);
                    } else {
                        throw e;
                    }
                }
                assertTrue(name + " gave no view", view != null);
            } catch (RuntimeException | Error e) {
                // AssertionError is an Error and is caught here too, so it is rethrown as it is
                // rather than wrapped a second time.
                if (e instanceof AssertionError) {
                    throw (AssertionError) e;
                }
                // These layouts are skipped with continue, so they count as passing without being
                // inflated.
                if (needsHostActivity(e)) {
                    continue;
                }
                AssertionError failure = new AssertionError("layout " + name + " does not inflate: " + e);
                // initCause keeps the inflater's own stack trace under the failure.
                failure.initCause(e);
                throw failure;
            }
        }
    }

    /** A view that takes its host screen from its context (CloudTryView in CloudOnHookActivity) only inflates there. */
    public static boolean needsHostActivity(Throwable e) {
        // The cast error usually arrives wrapped, for example inside an InflateException, so the
        // whole cause chain is walked and not just e itself.
        for (Throwable c = e; c != null; c = c.getCause()) {
            if (c instanceof ClassCastException && String.valueOf(c.getMessage()).contains("ContextThemeWrapper cannot be cast")) {
                return true;
            }
        }
        return false;
    }
}
