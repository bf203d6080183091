/*
 * Keeps cache values as plain files, with no journal. open rebuilds the entries from the file
 * names and orders them by modification time. edit hands out an Editor that writes ".tmp" files,
 * and commit renames them into place, updates size and trims. get opens the current files as a
 * Snapshot. Every public operation locks the cache. close sets entries to null, after which all
 * checked operations throw IllegalStateException.
 */
package app.storage.disk;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small least-recently-used cache of values on disk: each key has valueCount files
 * ("key.0", "key.1", ...) in the cache folder. When the files together pass maxSize bytes, the
 * entries used longest ago are deleted. Keys must be valid file names.
 */
public final class DiskLruCache implements Closeable {
    /**
     * The charset Editor.set uses to encode string values.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final File directory;
    public final int appVersion;
    public final int valueCount;
    public final long maxSize;
    /** Bytes the entries take on disk now. */
    public long size;
    /** The entries, least recently used first. Null once the cache is closed. */
    public LinkedHashMap<String, Entry> entries = new LinkedHashMap<>(0, 0.75f, true);

    /**
     * Lengths are in bytes and are stored per value. editing marks an entry with an open Editor:
     * get returns null for it, remove and a second edit are refused, and trimToSize skips it.
     */
    public static final class Entry {
        public final String key;
        public final long[] lengths;
        public boolean editing;

        Entry(String key, int valueCount) {
            this.key = key;
            this.lengths = new long[valueCount];
        }

        /**
         * Sums the value lengths. For example, lengths {10, 25} give 35, the amount the entry adds
         * to size.
         */
        long total() {
            long sum = 0;
            for (long l : lengths) sum += l;
            return sum;
        }
    }

    private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
        this.directory = directory;
        this.appVersion = appVersion;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens the cache in directory (created if missing) and takes in the complete entries found
     * there, oldest first by file time; incomplete ones are deleted.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        // A zero size limit or zero values per entry are rejected before any file is touched.
        if (maxSize <= 0) throw new IllegalArgumentException("maxSize <= 0");
        if (valueCount <= 0) throw new IllegalArgumentException("valueCount <= 0");
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("can't create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
        File[] files = directory.listFiles();
        if (files != null) {
            // The files are sorted oldest first so that the oldest entries are inserted first and
            // end up as the least recently used.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            for (File file : files) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                // Only a ".0" file starts an entry, so each key is visited once. "img.0" gives key
                // "img", while "img.1" and "img.0.tmp" (whose suffix is "tmp") are skipped. A name
                // whose only dot is its first character is skipped too.
                if (dot <= 0 || !name.substring(dot + 1).equals("0")) continue;
                String key = name.substring(0, dot);
                Entry entry = new Entry(key, valueCount);
                boolean complete = true;
                // An entry counts only if all valueCount files exist. The first missing one marks
                // it incomplete.
                for (int i = 0; i < valueCount; i++) {
                    File f = cache.getFile(key, i);
                    if (!f.isFile()) {
                        complete = false;
                        break;
                    }
                    entry.lengths[i] = f.length();
                }
                if (complete) {
                    cache.entries.put(key, entry);
                    cache.size += entry.total();
                } else {
                    cache.deleteFiles(key);
                }
            }
        }
        // The files found may already exceed maxSize, for example when the limit was lowered, so
        // they are trimmed at once.
        cache.trimToSize();
        return cache;
    }

    public File getFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    public synchronized boolean isClosed() {
        return entries == null;
    }

    private void checkNotClosed() {
        if (entries == null) throw new IllegalStateException("cache is closed");
    }

    /** The values of key, or null when there is no complete entry for it. */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        Entry entry = entries.get(key);
        // While an edit is open the key reads as absent, even if complete files from an earlier
        // commit exist.
        if (entry == null || entry.editing) return null;
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(getFile(key, i));
            }
        } catch (FileNotFoundException e) {
            // If a value file has vanished, the streams already opened are closed. Slots never
            // opened are null, which closeQuietly ignores.
            for (InputStream in : ins) closeQuietly(in);
            return null;
        }
        // The lengths are cloned so that a later commit on the same entry does not change what
        // this snapshot reports.
        return new Snapshot(key, ins, entry.lengths.clone());
    }

    /** An editor for key, or null while another edit of it is open. */
    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        Entry entry = entries.get(key);
        if (entry != null && entry.editing) return null;
        // A new key's Entry stays out of entries until a successful commit puts it there, so get
        // returns null for the key until then.
        if (entry == null) {
            entry = new Entry(key, valueCount);
        }
        entry.editing = true;
        return new Editor(entry);
    }

    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        Entry entry = entries.get(key);
        // Gives false, and deletes nothing, when the key is unknown or being edited.
        if (entry == null || entry.editing) return false;
        deleteFiles(key);
        size -= entry.total();
        entries.remove(key);
        return true;
    }

    /** Deletes entries until the cache fits in maxSize. */
    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
    }

    public synchronized long size() {
        return size;
    }

    @Override
    public synchronized void close() throws IOException {
        // A second close does nothing. The first one trims before it drops the map.
        if (entries == null) return;
        trimToSize();
        entries = null;
    }

    /** Closes the cache and deletes everything in its folder. */
    public void delete() throws IOException {
        // Closing first makes any later call fail instead of recreating files while the folder is
        // being emptied.
        close();
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }

    private void trimToSize() {
        Iterator<Map.Entry<String, Entry>> it = entries.entrySet().iterator();
        // Walks from the least recently used entry until size fits. For example, with maxSize 100,
        // size 130 and oldest entries of 20 and 15 bytes, both are removed, leaving 95. Entries
        // being edited are skipped, and the loop can end still over the limit if only such entries
        // remain.
        while (size > maxSize && it.hasNext()) {
            Entry entry = it.next().getValue();
            if (entry.editing) continue;
            deleteFiles(entry.key);
            size -= entry.total();
            it.remove();
        }
    }

    private void deleteFiles(String key) {
        for (int i = 0; i < valueCount; i++) {
            getFile(key, i).delete();
            // Leftover temporary files of the key are removed as well.
            new File(directory, key + "." + i + ".tmp").delete();
        }
    }

    private synchronized void completeEdit(Editor editor, boolean success) {
        Entry entry = editor.entry;
        // editing is cleared before anything else, even on abort or after close, so the key can be
        // edited again.
        entry.editing = false;
        if (entries == null) return;
        if (!success) {
            // An abort drops only the temporary files. The values from the last commit stay
            // readable.
            for (int i = 0; i < valueCount; i++) editor.tempFile(i).delete();
            return;
        }
        // A value not written in this edit keeps its old file; a new entry needs every value.
        for (int i = 0; i < valueCount; i++) {
            // For example, with valueCount 2, a new key whose edit wrote only value 0 has no file
            // for value 1. The temporary files are then discarded and the entry is not added.
            if (!editor.written[i] && !getFile(entry.key, i).isFile()) {
                for (int j = 0; j < valueCount; j++) editor.tempFile(j).delete();
                return;
            }
        }
        // The old total is taken before the renames change the lengths. For example, an entry of
        // 10 and 25 bytes whose value 0 is rewritten to 40 bytes goes from 35 to 65, so size grows
        // by 30. A new entry starts from 0.
        long old = entries.containsKey(entry.key) ? entry.total() : 0;
        for (int i = 0; i < valueCount; i++) {
            if (!editor.written[i]) continue;
            File dirty = editor.tempFile(i);
            File clean = getFile(entry.key, i);
            // File.renameTo does not replace an existing file on every platform, so the old value
            // is deleted first.
            clean.delete();
            dirty.renameTo(clean);
            entry.lengths[i] = clean.length();
        }
        size += entry.total() - old;
        // The put adds a new entry and marks an existing one as most recently used, so the trim
        // below removes it last.
        entries.put(entry.key, entry);
        trimToSize();
    }

    /** Writes the values of one entry; nothing is seen by readers before commit. */
    public final class Editor {
        final Entry entry;
        /**
         * Marks the values that have a new temporary file. Only these are renamed on commit.
         */
        final boolean[] written;
        private boolean done;

        Editor(Entry entry) {
            this.entry = entry;
            this.written = new boolean[valueCount];
        }

        File tempFile(int index) {
            return new File(directory, entry.key + "." + index + ".tmp");
        }

        /** An output stream for value index (written to a temporary file until commit). */
        public OutputStream newOutputStream(int index) throws IOException {
            written[index] = true;
            return new FileOutputStream(tempFile(index));
        }

        /**
         * Writes the string as UTF-8 and closes the stream, so the temporary file is complete
         * before commit.
         */
        public void set(int index, String value) throws IOException {
            OutputStream out = newOutputStream(index);
            try {
                out.write(value.getBytes(UTF_8));
            } finally {
                out.close();
            }
        }

        public void commit() throws IOException {
            // done lets only the first commit or abort take effect. Later calls return without
            // touching the entry.
            if (done) return;
            done = true;
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            if (done) return;
            done = true;
            completeEdit(this, false);
        }
    }

    /** The values of an entry as it was when read; close it to release the streams. */
    public static final class Snapshot implements Closeable {
        public final String key;
        public final InputStream[] inputStreams;
        public final long[] lengths;

        Snapshot(String key, InputStream[] inputStreams, long[] lengths) {
            this.key = key;
            this.inputStreams = inputStreams;
            this.lengths = lengths;
        }

        public InputStream getInputStream(int index) {
            return inputStreams[index];
        }

        @Override
        public void close() {
            for (InputStream in : inputStreams) closeQuietly(in);
        }
    }

    /**
     * Null is skipped, which covers the unopened slots left in get's array.
     */
    static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
