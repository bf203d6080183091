/*
 * Runs as a Runnable task that checks whether the context's watched configuration files have
 * changed and, if so, resets the logger context and applies the main XML configuration again. If
 * that attempt throws, or logs errors after the reset, it replays the previously saved safe parse
 * events with include elements removed and registers the saved events as the safe point once more.
 * Listeners hear of every watch check, and before and after each reconfiguration. The listener
 * list is created on the first addListener call.
 */
package app.config5;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.status.StatusChecker;

import app.event.ParseEvent;

import app.watch.WatchList;
import app.watch.ConfigurationException;

import app.watchutil.ConfigurationWatchListUtil;

import app.logging.LoggerContext;

import ch.qos.logback.core.spi.ContextAwareBase;

public class ReconfigureOnChangeTask extends ContextAwareBase implements Runnable {

    public static final String CHANGE_DETECTED_MESSAGE = "Detected change in configuration files.";
    public static final String SAFE_FALLBACK_MESSAGE = "Given previous errors, falling back to previously registered safe configuration.";
    public static final String FALLBACK_REREGISTER_MESSAGE = "Re-registering previous fallback configuration once more as a fallback configuration point";

    public List<ReconfigureListener>  listeners;

    /**
     * Creation time in milliseconds, used only by toString to tell tasks apart.
     */
    public long born = System.currentTimeMillis();
    public void addListener(ReconfigureListener listener) {
        if(listeners == null){
            listeners = new ArrayList<ReconfigureListener>();
        }
        listeners.add(listener);
    }

    public final void fallBackToSafeConfig(LoggerContext loggerContext, List<ParseEvent> oldEvents, URL mainURL) {
        // Include events are filtered out before the replay, while the unfiltered list is still
        // registered as the safe configuration below.
        List<ParseEvent> errorList = removeIncludes(oldEvents);

        XmlConfigurator configurator = new XmlConfigurator();
         //这边用临时的configurator  config2，不影响到 原来的那个configrator
        configurator.setContext(context);
        // Copied before loggerContext.reset() and registered again right after it, so the fallback
        // run keeps watching the same files.
        WatchList watchListCopy = ConfigurationWatchListUtil.getWatchList(context).copy();
        if (errorList == null || errorList.isEmpty()) {
            addWarn("No previous configuration to fall back on.");
        } else {
            addWarn(SAFE_FALLBACK_MESSAGE);

            try {
                // The order matters: reset first, restore the watch list, replay the filtered
                // events, then record the full event list as the new safe point.
                loggerContext.reset();
                ConfigurationWatchListUtil.registerWatchList(context, watchListCopy);
                configurator.configureFromEvents(errorList);
                addInfo(FALLBACK_REREGISTER_MESSAGE);
                configurator.registerSafeConfiguration(oldEvents);
                addInfo("after registerSafeConfiguration: " + oldEvents);
            } catch (ConfigurationException e2) {
                addError("Unexpected exception thrown by a configuration considered safe.", e2);
            }
        }
    }

    public final void notifyBeforeReconfigure() {
        if(listeners == null) return;
        for(ReconfigureListener listener: listeners)  {
            listener.onBeforeReconfigure();
        }
    }

    public final void notifyAfterReconfigure() {
        if(listeners == null) return;
        for(ReconfigureListener listener: listeners)  {
            listener.onAfterReconfigure();
        }
    }

    public final void notifyWatchCheck() {
        if(listeners == null) return;
        for(ReconfigureListener listener: listeners)  {
            listener.onWatchCheck();
        }
    }

    /**
     * Always returns a new list, empty for null input. It keeps every event whose local name is
     * not "include", compared without regard to case; for example, [configuration, include,
     * appender] gives [configuration, appender].
     */
    public final List<ParseEvent> removeIncludes(List<ParseEvent> oldEvents) {
        List<ParseEvent> errorList = new ArrayList<ParseEvent>();
        if(oldEvents == null)
            return errorList;
        for(ParseEvent event: oldEvents)  {
            if(!"include".equalsIgnoreCase(event.getLocalName())) {
                errorList.add(event);
            }
        }
        return errorList;
    }

    public final void reconfigureFromUrl(LoggerContext context, URL mainURL) {
        XmlConfigurator configurator = new XmlConfigurator();
        configurator.setContext(context);
        StatusChecker statusChecker = new StatusChecker(context);
        // The safe events and main watch URL are read before context.reset(), because the fallback
        // needs the state from before this attempt.
        List<ParseEvent> watchFileEvents = configurator.recallSafeConfiguration();
        URL mainWatchURL =  ConfigurationWatchListUtil.getMainWatchUrl(context);
        context.reset();
        // The threshold is taken after the reset, so only errors raised by this configure call
        // lead to the fallback.
        long threshold = System.currentTimeMillis();
        try {
            configurator.configure(mainURL);
            if (statusChecker.hasErrorsSince(threshold))
                fallBackToSafeConfig(context, watchFileEvents, mainWatchURL);
        } catch (ConfigurationException e) {
            fallBackToSafeConfig(context, watchFileEvents, mainWatchURL);
        }
    }

    @Override
    public void run() {
        notifyWatchCheck();
        WatchList watchList = ConfigurationWatchListUtil.getWatchList(this.context);
        if (watchList == null) {
            addWarn("Empty ConfigurationWatchList in context");
            return;
        }
        List<File> filesToWatch = watchList.getFiles();
        if (filesToWatch== null || filesToWatch.isEmpty()) {
            addInfo("Empty watch file list. Disabling ");
            return;
        }

        // Every exit above this check returns before notifyBeforeReconfigure, so listeners get
        // before and after notices only when a change was found.
        if (!watchList.hasChanged()) {
            //no need to reconfigure
            return;
        }
        notifyBeforeReconfigure();
        URL mainConfigurationURL = watchList.getMainUrl();
        addInfo(CHANGE_DETECTED_MESSAGE);
        addInfo("Will reset and reconfigure context named ["
                + this.context.getName() + "]");

        // Assumes the context is a LoggerContext; any other type throws ClassCastException.
        LoggerContext context  = (LoggerContext)this.context;

        // The configurator is chosen by URL suffix: one ending in xml is reconfigured, one ending
        // in groovy only logs an error, and any other suffix does nothing, yet the after-notice
        // still fires in all three cases.
        if (mainConfigurationURL.toString().endsWith("xml")) {
            reconfigureFromUrl(context, mainConfigurationURL);
        } else if (mainConfigurationURL.toString().endsWith("groovy")) {
            addError("Groovy classes are not available on the class path. ABORTING INITIALIZATION.");
        }
        notifyAfterReconfigure();
    }
    @Override
    public String toString() {
        return "ReconfigureOnChangeTask(born:" + born + ")";
    }
}
