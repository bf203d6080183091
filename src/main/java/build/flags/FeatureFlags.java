/*
 * Holds boolean constants the compiler inlines into every reader, so a change needs those readers
 * rebuilt.
 */
package build.flags;

/**
 * Build-time switches. Each is a compile-time constant so a build variant changes it here.
 */
public final class FeatureFlags {

    /** Starting state of the primary network config; off unless a build turns it on. */
    public static final boolean enabledPrimary = false;

    private FeatureFlags() {
    }
}
