package app.proto;

public interface MessageHandler {
    /**
     * Called for each incoming message. The handler is looked up through HandlerHolder.
     */
    void onMessage(PushRequest request, ActionType metaInfo, PushMetaInfo message);

    String getName();
}
