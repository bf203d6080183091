/*
 * Holds one task run's timing, status, message and nested sub-step records, which form a tree.
 */
package app.task.statistics

/**
 * Java callers get overloads that drop trailing defaulted arguments; an omitted totalRunDurationMs
 * takes the runDurationMs value.
 */
data class TaskExecutionStatics @JvmOverloads constructor(
    val name: String,
    val runDurationMs: Long,
    val totalRunDurationMs: Long = runDurationMs,
    val status: TaskStatus = TaskStatus.SUCCESS,
    val message: String = "",
    val subSteps: List<TaskExecutionStatics> = listOf(),
    val startTime: Long = 0,
) {
    enum class TaskStatus {
        WAIT, RUNNING, SUCCESS, FAIL, CACHED
    }
}
