// Stand-in for the closed Easemob customer-service (helpdesk) SDK (com.hyphenate.chat.Message): a
// received chat message with its text body; the other settings are accepted.
package com.hyphenate.chat;

import com.hyphenate.helpdesk.model.AgentInfo;

public class Message {
    public enum Type {
        TXT
    }

    public enum Status {
        SUCCESS
    }

    private String from;
    private EMMessageBody body;

    public static Message createReceiveMessage(Type type) {
        return new Message();
    }

    public void setAttribute(String key, Object value) {
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /** The sender, which names the conversation a received message belongs to. */
    public String from() {
        return from;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public EMMessageBody body() {
        return body;
    }

    public void setMsgTime(long msgTime) {
    }

    public void setStatus(Status status) {
    }

    public void addContent(AgentInfo agentInfo) {
    }

    public void setMsgId(String msgId) {
    }
}
