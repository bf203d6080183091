/*
 * Pairs files and lastModified by index, so both lists must grow together. hasChanged compares
 * each file's current time with the recorded one and logs through the context that is set on the
 * list, which copy carries over.
 */
package app.watch;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import ch.qos.logback.core.spi.ContextAwareBase;

/**
 * The configuration files to watch for changes: the main URL and every file it pulled in, each
 * with the modification time it had when it was read.
 */
public class WatchList extends ContextAwareBase {

    public URL mainUrl;
    public final List<File> files = new ArrayList<>();
    public final List<Long> lastModified = new ArrayList<>();

    public WatchList copy() {
        WatchList copy = new WatchList();
        copy.setContext(getContext());
        copy.mainUrl = mainUrl;
        copy.files.addAll(files);
        // The copy has its own lists but shares the URL and the File objects.
        copy.lastModified.addAll(lastModified);
        return copy;
    }

    public List<File> getFiles() {
        return new ArrayList<>(files);
    }

    public URL getMainUrl() {
        return mainUrl;
    }

    /**
     * True when any watched file's modification time differs from the one recorded.
     */
    public boolean hasChanged() {
        for (int i = 0; i < files.size(); i++) {
            // One side is a primitive long, so the Long is unboxed and the comparison is numeric.
            // A deleted file reads 0 and counts as changed.
            if (files.get(i).lastModified() != lastModified.get(i)) {
                addInfo("Detected change in [" + files.get(i) + "]");
                return true;
            }
        }
        return false;
    }
}
