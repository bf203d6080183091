/*
 * Runnable that passes its request to ServerRequester.performRequest, so the blocking HTTP call
 * runs on whatever thread executes this task.
 */
package channel;

public final class RequestTask implements Runnable {
    public final ServerRequester requester;
    public final ChannelRequest request;

    public RequestTask(ServerRequester requester, ChannelRequest request) {
        this.requester = requester;
        this.request = request;
    }

    @Override
    public final void run() {
        ServerRequester.performRequest(requester, request);
    }
}
