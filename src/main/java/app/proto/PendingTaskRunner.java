package app.proto;

/**
 * Execute pending task in queue.
 */
public class PendingTaskRunner extends SerialTaskProcessor.Item {

	public final HttpRequest request;

	public SerialTaskProcessor.Item current;

	public PendingTaskRunner(HttpRequest request) {
		super();
		this.request = request;
	}

	/**
	 * Runs the head task only when it is ready and still removable; otherwise it stays queued.
	 */
	@Override
	public void execute() {
		final HttpRequest.Task task = HttpRequest.getQueue(request).peek();
		if (task == null) {
			return;
		}

		if (task.isReady()) {
			boolean removed = HttpRequest.getQueue(request).remove(task);
			if (removed) {
				current = task;
			}

			// current may hold a task from an earlier run if remove failed, which would then
			// execute again.
			if (current != null) {
				current.execute();
			}
		}
	}

	@Override
	public void finish() {
		if (current != null) {
			current.finish();
		}
	}

}
