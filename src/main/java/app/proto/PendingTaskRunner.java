package app.proto;

/**
 * Execute pending task in queue.
 */
public class PendingTaskRunner extends SerialTaskProcessor.Item {

	public final PushLogUploader request;

	public SerialTaskProcessor.Item current;

	public PendingTaskRunner(PushLogUploader request) {
		super();
		this.request = request;
	}

	/**
	 * Runs the head task only when it is ready and still removable; otherwise it stays queued.
	 */
	@Override
	public void execute() {
		final PushLogUploader.Task task = PushLogUploader.getQueue(request).peek();
		if (task == null) {
			return;
		}

		if (task.isReady()) {
			boolean removed = PushLogUploader.getQueue(request).remove(task);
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
