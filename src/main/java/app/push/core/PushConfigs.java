/*
 * Builds the NormalConfig entries sent in the config check: each one holds only the type and the
 * version that PushConfig has stored for it.
 */
package app.push.core;

import java.util.ArrayList;

import app.proto.ConfigItem;
import app.proto.ConfigType;
import app.proto.NormalConfig;

/**
 * The config versions the client reports in its daily config check.
 */
public final class PushConfigs {
    private PushConfigs() {
    }

    /**
     * The stored version of that config type, as a NormalConfig without items (the check only
     * tells the server which version the client holds; 0 when it holds none).
     */
    public static NormalConfig loadConfig(PushConfig pushConfig, ConfigType type) {
        NormalConfig config = new NormalConfig();
        config.version = pushConfig.getConfigVersion(type);
        // The version is marked as set even when it is 0, so that "no config held" is reported
        // rather than left out.
        config.setVersionSet(true);
        // An empty list rather than null, so that the items are present but carry no configs.
        config.configItems = new ArrayList<ConfigItem>();
        config.type = type;
        return config;
    }
}
