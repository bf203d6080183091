/*
 * Plain holder for a delivered message and its payload, with public fields and setters that return
 * the object so calls can be chained. Nothing is validated: every field may be null, and the
 * payload may be absent or carry null data.
 */
package app.proto;

/**
 * A delivered push message as the hybrid client hands it on: its id, the target it was sent to
 * (alias, topic or user account), its category and its payload.
 */
public class PushMessageInfo {
    public String messageId;
    public String alias;
    public String topic;
    public String userAccount;
    public String category;
    /**
     * Payload is a separate object, so a message can hold no payload at all, or a payload whose
     * data is null.
     */
    public Payload payload;

    /** The message body; data is the content the app receives. */
    public static class Payload {
        public String data;

        public Payload() {
        }

        public Payload(String data) {
            this.data = data;
        }

        public String getData() {
            return data;
        }

        /**
         * Returns the payload itself, so its setter can be chained the same way as the message's
         * setters.
         */
        public Payload setData(String data) {
            this.data = data;
            return this;
        }
    }

    public String getMessageId() {
        return messageId;
    }

    public PushMessageInfo setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public String getAlias() {
        return alias;
    }

    public PushMessageInfo setAlias(String alias) {
        this.alias = alias;
        return this;
    }

    public String getTopic() {
        return topic;
    }

    public PushMessageInfo setTopic(String topic) {
        this.topic = topic;
        return this;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public PushMessageInfo setUserAccount(String userAccount) {
        this.userAccount = userAccount;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public PushMessageInfo setCategory(String category) {
        this.category = category;
        return this;
    }

    public Payload getPayload() {
        return payload;
    }

    public PushMessageInfo setPayload(Payload payload) {
        this.payload = payload;
        return this;
    }
}
