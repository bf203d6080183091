EXTRA = {
 'PushRequest': {
   'ctors': ['    public PushRequest(String requestId, boolean requireAck) {\n        setRequestId(requestId);\n        setRequireAck(requireAck);\n    }\n'],
   'getter:extra': 'getParams',
   'methods': ['    /** Each run of a callback task sends under a fresh id. */\n    public PushRequest setMessageId(String messageId) {\n        return setRequestId(messageId);\n    }\n',
               '    /** Command requests carry their (generated) id under this name; it is the request id. */\n    public PushRequest setRegId(String id) {\n        return setRequestId(id);\n    }\n'],
 },
 'NotificationMessage': {
   'members': ['/** Set on replies that are to be read as a PushRequest; not sent. */', 'public transient boolean usePushRequest;'],
   'methods': ['    public void setUsePushRequest(boolean usePushRequest) {\n        this.usePushRequest = usePushRequest;\n    }\n'],
 },
}
EXTRA['TinyData'] = {
   'members': ['/** Set for items that get the push channel name filled in; not sent. */', 'public transient boolean needChannel;'],
}
