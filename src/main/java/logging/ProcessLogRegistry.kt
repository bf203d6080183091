/*
 * A process-wide singleton map from pid to vConsole log manager; callers register and unregister
 * managers by pid, and a lookup of an unknown pid gives null.
 */
package logging

import app.ui.action.console.vconsole.VConsoleLogManager
import java.util.concurrent.ConcurrentHashMap

/**
 * The vConsole log manager of each mini-game process, by pid; console logs of a process without
 * one are not mirrored.
 */
class ProcessLogRegistry private constructor() {

    /**
     * A concurrent map, so register, unregister and lookups can come from different threads
     * without locking.
     */
    private val managers = ConcurrentHashMap<Int, VConsoleLogManager>()

    fun register(pid: Int, manager: VConsoleLogManager) {
        // A second registration for the same pid replaces the first.
        managers[pid] = manager
    }

    fun unregister(pid: Int) {
        managers.remove(pid)
    }

    fun getLogManager(pid: Int): VConsoleLogManager? = managers[pid]

    companion object {
        private val INSTANCE = ProcessLogRegistry()

        @JvmStatic
        fun getInstance(): ProcessLogRegistry = INSTANCE
    }
}
