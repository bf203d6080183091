/*
 * Checks the two ways LoginActivity is started from a plain Activity built by Robolectric.
 * startForResult must use request code 1001, and start called with an application context must add
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.a3733.gamebox.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * Login-gated screens refresh when request 1001 comes back RESULT_OK (MainActivity,
 * AppSettingsActivity, the web pages), so startForResult must use that code.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityStartTest {

    @Test
    public void startForResultUsesRequest1001() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.startForResult(host);
        ShadowActivity.IntentForResult started = Shadows.shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(1001, started.requestCode);
    }

    @Test
    public void startFromAContextThatIsNoActivityOpensANewTask() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.start(host.getApplicationContext());
        // Started from the application context, the intent is recorded on the application's
        // shadow, not on the activity's.
        Intent intent = Shadows.shadowOf(host.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        // The mask checks only the NEW_TASK bit, so other flags on the intent do not matter.
        // Android refuses an activity start from a context that is not an Activity unless this
        // flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
