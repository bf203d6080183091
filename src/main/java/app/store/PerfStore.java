/*
 * Queues performance records per package and keeps a single record for each code. load must run
 * first, because add and flush do nothing while the map is null. A record whose code is already
 * pending is folded into the stored one, so each code is written as one summed line. Both add and
 * flush lock the shared map. flush writes each package's records through ReportFiles and then
 * removes the package from the map.
 */
package app.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.report.BaseReport;
import app.report.PerfRecord;

/**
 * The performance store: records wait in the manager's map under their package name, one per
 * code; a record with a code already pending adds its counts and latencies to it.
 */
public class PerfStore implements PerfReportStore {
    public final Context context;
    public HashMap<String, HashMap<String, BaseReport>> pending;

    public PerfStore(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "perf";
    }

    @Override
    public void load(HashMap<String, HashMap<String, BaseReport>> pending) {
        this.pending = pending;
    }

    @Override
    public void add(PerfRecord record) {
        if (pending == null || record == null) {
            return;
        }
        String key = record.getPkgName() == null ? "" : record.getPkgName();
        // The numeric code is turned into a string and used as the key inside each package's map.
        String code = String.valueOf(record.code);
        synchronized (pending) {
            HashMap<String, BaseReport> byCode = pending.get(key);
            if (byCode == null) {
                byCode = new HashMap<>();
                pending.put(key, byCode);
            }
            BaseReport existing = byCode.get(code);
            // instanceof is also false for null, so the first record of a code is stored as it is.
            // Later records are added into that stored object and are not kept themselves.
            if (existing instanceof PerfRecord) {
                PerfRecord sum = (PerfRecord) existing;
                // The sums go through add below, so an unset side does not distort the total.
                sum.perfCounts = add(sum.perfCounts, record.perfCounts);
                sum.perfLatencies = add(sum.perfLatencies, record.perfLatencies);
            } else {
                byCode.put(code, record);
            }
        }
    }

    /** UNSET_VALUE counts as nothing. */
    static long add(long a, long b) {
        // UNSET_VALUE means no value. For example, UNSET_VALUE with 5 gives 5, and 3 with 5 gives
        // 8.
        if (a == PerfRecord.UNSET_VALUE) return b;
        if (b == PerfRecord.UNSET_VALUE) return a;
        return a + b;
    }

    @Override
    public void flush() {
        if (pending == null) {
            return;
        }
        // This is the same lock add takes, so a record cannot be merged into a map that is being
        // written out.
        synchronized (pending) {
            Iterator<Map.Entry<String, HashMap<String, BaseReport>>> it = pending.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, HashMap<String, BaseReport>> entry = it.next();
                ArrayList<String> lines = new ArrayList<>();
                if (entry.getValue() != null) {
                    // One line per code: the summed record, not every record that was added.
                    for (BaseReport report : entry.getValue().values()) {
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
