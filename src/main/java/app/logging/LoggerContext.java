/*
 * Adds only constructors to logback's ContextBase; all behaviour comes from ContextBase.
 */
package app.logging;

import ch.qos.logback.core.ContextBase;

/**
 * The logging context that the XML configuration is applied to. reset (from ContextBase) drops the
 * properties and objects of the last configuration, the watch list among them, before a new one is
 * read.
 */
public class LoggerContext extends ContextBase {

    public LoggerContext() {
    }

    /**
     * The name is set at construction; the no-argument form keeps ContextBase's default.
     */
    public LoggerContext(String name) {
        setName(name);
    }
}
