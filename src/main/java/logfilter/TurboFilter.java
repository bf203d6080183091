package logfilter;

/**
 * Decides early, before an event is formatted, whether it is written at all.
 *
 * @param <E> the event type
 */
public abstract class TurboFilter<E> {

    /** True lets the event through, false drops it. */
    public abstract boolean decide(E event) throws NullPointerException, LoggerException;
}
