// Stand-in for RongCloud IM's Message (io.rong.imlib.model), which Maven Central does not serve: a chat message
// with its conversation, target, body and sending state.
package io.rong.imlib.model;

public class Message {

    public enum SentStatus {
        SENDING, FAILED, SENT, RECEIVED, READ, DESTROYED
    }

    private MessageContent content;
    private SentStatus sentStatus = SentStatus.SENDING;

    public MessageContent getContent() {
        return content;
    }

    public SentStatus getSentStatus() {
        return sentStatus;
    }
}
