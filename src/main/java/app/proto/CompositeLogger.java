package app.proto;

import app.log.Logger;

/**
 * Forwards every call to both loggers, first before second. A null logger is skipped.
 */
public class CompositeLogger implements Logger {
    public Logger first;
    public Logger second;

    public CompositeLogger(Logger first, Logger second) {
        this.first = first;
        this.second = second;
    }
    
    @Override
    public void setTag(String tag) {

    }

    @Override
    public void logError(String message, Throwable exception) {
        if (first != null) {
            first.logError(message, exception);
        }
        if (second != null) {
            second.logError(message, exception);
        }
    }

    @Override
    public void log(String string) {
        if(first != null){
            first.log(string);
        }
        if(second != null){
            second.log(string);
        }
    }
}
