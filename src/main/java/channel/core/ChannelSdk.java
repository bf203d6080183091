package channel.core;

/**
 * Entry types of the channel SDK.
 */
public class ChannelSdk {

    /**
     * Hook a host may install on the launcher to take part in opening a target; the launcher only
     * keeps it.
     */
    public interface Interceptor {
    }
}
