/*
 * Feeds isEmulatorBuild build-description strings directly, so emulator detection is checked
 * without a device. A generic userdebug fingerprint is flagged. So is a release-keys fingerprint
 * whose other values mark an SDK build, while a typical retail phone's values are not.
 */
package app.util2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeviceCheckerTest {

    @Test
    public void emulatorBuildsAreBlocked() {
        assertTrue(DeviceChecker.isEmulatorBuild("generic/sdk_gphone_x86/generic_x86:11/RSR1/123:userdebug/dev-keys",
                "sdk_gphone_x86", "Google", "google", "generic_x86", "ranchu", "sdk_gphone_x86"));
        assertTrue(DeviceChecker.isEmulatorBuild("vendor/x/y:9/PQ/1:user/release-keys",
                "Android SDK built for x86", "unknown", "vendor", "x", "qcom", "x"));
    }

    @Test
    public void realDeviceIsNotBlocked() {
        assertFalse(DeviceChecker.isEmulatorBuild("Xiaomi/umi/umi:12/SKQ1/V13:user/release-keys",
                "Mi 10", "Xiaomi", "Xiaomi", "umi", "qcom", "umi"));
    }
}
