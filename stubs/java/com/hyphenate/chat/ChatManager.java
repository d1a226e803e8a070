// Stand-in for the closed Easemob customer-service (helpdesk) SDK (com.hyphenate.chat.ChatManager):
// keeps conversations in memory (no server): saved messages can be read back per conversation.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps messages in memory, one list per sender; a message with no sender goes under the last
 * bound chat.
 */
public class ChatManager {
    private final Map<String, List<Message>> conversations = new LinkedHashMap<>();
    private String boundChat;

    public void bindChat(String toChatUsername) {
        boundChat = toChatUsername;
    }

    public void saveMessage(Message message) {
        String id = message.from();
        if (id == null) {
            id = boundChat;
        }
        List<Message> list = conversations.get(id);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(id, list);
        }
        list.add(message);
    }

    public boolean clearConversation(String username) {
        return conversations.remove(username) != null;
    }

    public List<Message> getAllMessages(String username) {
        List<Message> list = conversations.get(username);
        return list == null ? Collections.<Message>emptyList() : Collections.unmodifiableList(list);
    }
}
