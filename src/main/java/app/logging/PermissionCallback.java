package app.logging;

import ch.qos.logback.core.ContextBase;

/**
 * The logging context that the XML configuration is applied to. reset (from ContextBase) drops the
 * properties and objects of the last configuration, the watch list among them, before a new one is
 * read.
 */
public class PermissionCallback extends ContextBase {

    public PermissionCallback() {
    }

    public PermissionCallback(String name) {
        setName(name);
    }
}
