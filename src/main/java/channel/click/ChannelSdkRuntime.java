/*
 * Holds one process-wide runtime whose reporter is shared by the channel SDK's statistics calls.
 */
package channel.click;

import app.stat.EventReporter;

/**
 * Process-wide state of the channel SDK: the reporter its statistics go through.
 */
public final class ChannelSdkRuntime {
    public final EventReporter eventReporter = new EventReporter();

    private ChannelSdkRuntime() {
    }

    public static final class Holder {
        /**
         * Created when Holder is first used; the JVM initializes the class once, whichever thread
         * gets there first.
         */
        private static final ChannelSdkRuntime INSTANCE = new ChannelSdkRuntime();

        private Holder() {
        }

        public static ChannelSdkRuntime getInstance() {
            return INSTANCE;
        }
    }
}
