/*
 * Queues events in the manager's map and writes them out on flush. load must run first, because
 * add and flush do nothing while the map is null. Both lock the map object itself, so an add never
 * interleaves with a flush. flush turns each package's list into JSON lines, appends them through
 * ReportFiles under the package name, and removes the entry from the map.
 */
package app.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.report.BaseReport;
import app.report.EventRecord;

/**
 * The event store: events wait in the manager's map under their package name until flush writes
 * them, one file per package.
 */
public class EventStore implements EventReportStore {
    public final Context context;
    public HashMap<String, ArrayList<BaseReport>> pending;

    public EventStore(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "event";
    }

    @Override
    public void load(HashMap<String, ArrayList<BaseReport>> pending) {
        // The map is shared with the manager, not copied, so events added here are visible to it.
        this.pending = pending;
    }

    @Override
    public void add(EventRecord event) {
        if (pending == null || event == null) {
            return;
        }
        // Events without a package name are grouped under the empty key.
        String key = event.getPkgName() == null ? "" : event.getPkgName();
        synchronized (pending) {
            ArrayList<BaseReport> list = pending.get(key);
            if (list == null) {
                list = new ArrayList<>();
                // The first event of a package creates its list.
                pending.put(key, list);
            }
            list.add(event);
        }
    }

    /** Writes the pending events and clears them from the map. */
    @Override
    public void flush() {
        if (pending == null) {
            return;
        }
        // This is the same lock add takes, so events added during a flush wait until it has
        // finished.
        synchronized (pending) {
            Iterator<Map.Entry<String, ArrayList<BaseReport>>> it = pending.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, ArrayList<BaseReport>> entry = it.next();
                ArrayList<String> lines = new ArrayList<>();
                if (entry.getValue() != null) {
                    for (BaseReport report : entry.getValue()) {
                        // Each event becomes one line of the store's file.
                        lines.add(report.toJsonString());
                    }
                }
                ReportFiles.append(context, getName(), entry.getKey(), lines);
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the walk.
                it.remove();
            }
        }
    }

    @Override
    public void upload() {
        ReportFiles.upload(context, getName());
    }
}
