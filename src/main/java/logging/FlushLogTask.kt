/*
 * Drains a ConsoleLogBuffer into its file and then re-arms the buffer's flushScheduled flag, so
 * the next line can schedule another flush.
 */
package logging

import android.util.Pair
import com.tencent.qqmini.sdk.launcher.log.QMLog
import java.io.FileWriter
import java.io.IOException

/**
 * Appends the buffered console lines to the buffer's file ("[level] message" per line) and empties
 * the buffer; runs on an IO thread.
 */
class FlushLogTask(private val buffer: ConsoleLogBuffer) : Runnable {
    override fun run() {
        val pending: List<Pair<String, String>>
        synchronized(buffer) {
            // Copying under the lock and writing outside it keeps writers of new lines from
            // waiting on disk IO; lines added meanwhile wait for the next flush.
            pending = ArrayList(buffer.lines)
            buffer.lines.clear()
        }
        try {
            buffer.file.parentFile?.mkdirs()
            // Append mode keeps the output of earlier flushes; use closes the writer even when a
            // write throws.
            FileWriter(buffer.file, true).use { writer ->
                for (line in pending) {
                    writer.append('[').append(line.first).append("] ").append(line.second).append('\n')
                }
            }
        } catch (e: IOException) {
            QMLog.e("[minigame] FlushLogTask", "write console log error", e)
        } finally {
            // Runs in finally so that a failed write still lets later flushes be scheduled.
            buffer.flushScheduled = true
        }
    }
}
