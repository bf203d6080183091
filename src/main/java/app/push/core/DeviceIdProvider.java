/*
 * Gives callers the device id by delegating to CloudConfig.getDeviceUuid.
 */
package app.push.core;

/**
 * The device id attached to tiny data: the device UUID of the push client.
 */
public final class DeviceIdProvider {
    private DeviceIdProvider() {
    }

    public static String getDeviceId() {
        return CloudConfig.getDeviceUuid();
    }
}
