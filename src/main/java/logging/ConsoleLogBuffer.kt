/*
 * Holds one mini game's pending console lines and the flag that lets only one flush run at a time.
 */
package logging

import android.util.Pair
import java.io.File
import java.util.LinkedList

/**
 * The console lines of a mini game waiting to be written to [file], as (level, message) pairs.
 * Guarded by synchronizing on the buffer. [flushScheduled] is true while a flush may be started:
 * the delegate clears it when it hands the buffer to a [FlushLogTask], which sets it again when done.
 */
class ConsoleLogBuffer(val file: File) {
    /**
     * Not thread-safe by itself, so every access must synchronize on this buffer, as FlushLogTask
     * does.
     */
    val lines = LinkedList<Pair<String, String>>()

    /**
     * Starts true so that the first line can trigger a flush.
     */
    @Volatile
    var flushScheduled: Boolean = true
}
