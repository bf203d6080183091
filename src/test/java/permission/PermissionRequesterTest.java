/*
 * Drives PermissionRequester under Robolectric with a Recorder listener that keeps the arguments
 * of the last call to each callback. One test calls deliver directly, with CAMERA granted to the
 * application and RECORD_AUDIO not granted. The other goes through
 * with(...).permissions(...).request(...) while every requested permission is already held. Both
 * tests read the Recorder straight after the call, so they expect the callbacks to run
 * synchronously.
 */
package permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;

import androidx.annotation.NonNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Storage and download jobs wait on these callbacks: a partial grant must report the granted part
 * with all=false and the refused part through onDenied; a full grant reports at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PermissionRequesterTest {

    static class Recorder implements PermissionListener {
        List<String> granted;
        /**
         * It is a Boolean rather than a boolean, so it stays null until onGranted runs.
         */
        Boolean all;
        List<String> denied;

        @Override
        public void onGranted(@NonNull List<String> permissions, boolean all) {
            this.granted = permissions;
            this.all = all;
        }

        @Override
        public void onDenied(@NonNull List<String> permissions, boolean never) {
            this.denied = permissions;
        }
    }

    @Test
    public void partialGrantReportsBothSides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The shadow application marks only CAMERA as held, and RECORD_AUDIO, never granted,
        // counts as refused.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Recorder recorder = new Recorder();

        // deliver gets the full requested list, and the assertions expect it to be split by each
        // permission's current grant state.
        PermissionRequester.deliver(activity,
                Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), recorder);

        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), recorder.granted);
        assertFalse(recorder.all);
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO), recorder.denied);
    }

    @Test
    public void everythingHeldReportsAllAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Recorder recorder = new Recorder();

        PermissionRequester.with(activity).permissions(Manifest.permission.CAMERA).request(recorder);

        assertNotNull(recorder.granted);
        assertTrue(recorder.all);
        // A denied value of null means onDenied was never called when everything was already held.
        assertEquals(null, recorder.denied);
    }
}
