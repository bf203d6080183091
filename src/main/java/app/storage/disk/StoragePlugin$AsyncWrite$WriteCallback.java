/*
 * Routes one write failure to the game's request. The constructor wraps the request in an
 * AsyncWrite held as this$1. onFailed reads val$request from it and calls fail with the message,
 * while callbackId goes unused here.
 */
package app.storage.disk;

/**
 * Answers one asynchronous storage write of a mini game. DiskWriteTask reports failures through
 * onFailed and the outcome of the write itself through the request held by this$1.
 */
public class StoragePlugin$AsyncWrite$WriteCallback implements DiskStorage.Callback2 {

    /**
     * The game's write request, answered once with ok or fail.
     */
    public interface Request {
        void ok();

        void fail(String message);
    }

    /**
     * The write the callback belongs to; it holds the request.
     */
    public static class AsyncWrite {
        public final Request val$request;

        public AsyncWrite(Request request) {
            this.val$request = request;
        }
    }

    public final AsyncWrite this$1;

    public StoragePlugin$AsyncWrite$WriteCallback(Request request) {
        this.this$1 = new AsyncWrite(request);
    }

    /**
     * The write was refused before it started (too large, storage closed); the request fails
     * with the reason.
     */
    public void onFailed(String callbackId, String message) {
        this.this$1.val$request.fail(message);
    }
}
