/*
 * Inflates every layout known to DataBinderMapperImpl with the app's theme and checks that each
 * gives its own binding class. The key's name is cut from the mapper key and turned into a class
 * name by className. Layouts whose exception LayoutInflateTest.needsHostActivity accepts are
 * skipped, and any other exception fails the test.
 */
package com.a3733.gamebox.databinding;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.DataBinderMapperImpl;
import com.a3733.gamebox.R;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout the app's mapper knows must inflate through DataBindingUtil, with the app's theme,
 * to its own binding class (activity_foo_bar gives ActivityFooBarBinding).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {

    @Test
    public void everyLayoutInflatesToItsBinding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The copy into a TreeMap sorts by key, so layouts are always checked in the same order
        // and a failure can be reproduced.
        Map<String, Integer> layouts = new TreeMap<>(DataBinderMapperImpl.InnerLayoutIdLookup.sKeys);
        // Guards against a missing or nearly empty mapper letting the loop pass with little
        // checked.
        assertTrue(layouts.size() > 200);
        for (Map.Entry<String, Integer> e : layouts.entrySet()) {
            // Keeps the text after '/' and drops a two-character suffix. For example
            // "layout/activity_main_0" becomes "activity_main".
            String name = e.getKey().substring(e.getKey().indexOf('/') + 1, e.getKey().length() - "_0".length());
            // A binding class that does not exist throws ClassNotFoundException and fails the test
            // here.
            Class<?> expected = Class.forName("com.a3733.gamebox.databinding." + className(name));
            ViewDataBinding binding;
            try {
                // The parent is null and attachToParent false, so each layout inflates on its own.
                binding = DataBindingUtil.inflate(inflater, e.getValue(), null, false);
            } catch (RuntimeException x) {
                if (com.bayuol.qqss.LayoutInflateTest.needsHostActivity(x)) continue;
                throw x;
            }
            assertTrue(name + " gave " + (binding == null ? "no binding" : binding.getClass().getName()),
                    expected.isInstance(binding));
        }
    }

    /** activity_foo_bar -> ActivityFooBarBinding */
    static String className(String layout) {
        // Each part's first letter is upper-cased: "activity_foo_bar" gives Activity, Foo, Bar,
        // then Binding. An empty part, from a doubled or leading underscore, makes charAt(0)
        // throw.
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) {
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.append("Binding").toString();
    }
}
