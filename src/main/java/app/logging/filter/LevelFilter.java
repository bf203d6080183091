package app.logging.filter;

import logevent.LoggingEvent;

import logfilter.LoggerException;
import logfilter.TurboFilter;

public class LevelFilter extends TurboFilter<LoggingEvent> {
    /**
     * If getLevel() returns null, this throws NullPointerException instead of rejecting the event.
     */
    @Override
    public boolean decide(LoggingEvent event) throws NullPointerException, LoggerException {
        // accepts events whose level value is 40000 or higher
        return event.getLevel().levelInt >= 40000;
    }
}
