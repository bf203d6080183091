/*
 * Accepts a logging event only when it carries a marker that contains at least one of the names in
 * markers. Events without a marker are rejected.
 */
package app.logging.filter;

import java.util.ArrayList;
import java.util.List;

import logevent.LoggingEvent;

import logfilter.LoggerException;
import logfilter.TurboFilter;

import org.slf4j.Marker;

public class MarkerFilter extends TurboFilter<LoggingEvent> {

    /**
     * Empty by default, and while it is empty decide rejects every event.
     */
    public List<String> markers = new ArrayList<>();

    public void addMarker(String mark) {
        markers.add(mark);
    }

    @Override
    public boolean decide(LoggingEvent event) throws NullPointerException, LoggerException {
        Marker marker = event.getMarker();
        if (marker == null) {
            return false;
        }

        for (String mark : markers) {
            if (marker.contains(mark)) {
                return true;
            }
        }
        return false;
    }
}
