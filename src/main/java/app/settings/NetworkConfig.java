/*
 * Holds one shared network setting: a server URL and an enabled flag seeded from
 * FeatureFlags.enabledPrimary. Callers reach it through getInstance and change it with the
 * setters, so every change is seen by all holders.
 */
package app.settings;

import build.flags.FeatureFlags;

public class NetworkConfig {

    public String serverUrl = "http://203.0.113.10:8080";
    public boolean enabled = FeatureFlags.enabledPrimary;

    public static NetworkConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which the JVM does on its first use.
         */
        public static final NetworkConfig INSTANCE = new NetworkConfig();

        public static NetworkConfig getInstance() {
            return INSTANCE;
        }
    }
}
