/*
 * A plain immutable value: the constructor stores level, marker and message without checking them,
 * so any of them may be null. Level pairs a numeric rank with a display name.
 */
package logevent;

import org.slf4j.Marker;

/**
 * One log event as the filters see it: its level, optional marker and message.
 */
public class LoggingEvent {

    /**
     * Log level with the usual numeric values, ordered so that a higher levelInt is more severe.
     */
    public static final class Level {
        /**
         * The ranks go from 5000 up to 40000, so severity compares by levelInt: against an INFO
         * threshold of 20000, WARN at 30000 passes and DEBUG at 10000 does not.
         */
        public static final Level TRACE = new Level(5000, "TRACE");
        public static final Level DEBUG = new Level(10000, "DEBUG");
        public static final Level INFO = new Level(20000, "INFO");
        public static final Level WARN = new Level(30000, "WARN");
        public static final Level ERROR = new Level(40000, "ERROR");

        public final int levelInt;
        public final String levelStr;

        /**
         * The constructor is public, so other levels can be created. Level does not override
         * equals, so such levels must be compared by levelInt rather than by reference.
         */
        public Level(int levelInt, String levelStr) {
            this.levelInt = levelInt;
            this.levelStr = levelStr;
        }

        @Override
        public String toString() {
            return levelStr;
        }
    }

    public final Level level;
    public final Marker marker;
    public final String message;

    public LoggingEvent(Level level, Marker marker, String message) {
        this.level = level;
        this.marker = marker;
        this.message = message;
    }

    public Level getLevel() {
        return level;
    }

    public Marker getMarker() {
        return marker;
    }

    public String getMessage() {
        return message;
    }
}
