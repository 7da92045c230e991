package com.hyphenate.chat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMChatManager: the current
 * user's one-to-one conversations, kept by the in-process ChatServer.
 */
public class EMChatManager {

    /**
     * The current user's conversation with username, or null when they have exchanged no message.
     */
    public EMConversation getConversation(String username) {
        List<EMMessage> messages = ChatServer.messages(EMClient.getInstance().getCurrentUser(), username);
        if (messages.isEmpty()) {
            return null;
        }
        return new EMConversation(username, messages);
    }

    /**
     * The current user's conversations keyed by the other user's name.
     */
    public Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> map = new HashMap<String, EMConversation>();
        String current = EMClient.getInstance().getCurrentUser();
        for (String other : ChatServer.partners(current)) {
            map.put(other, new EMConversation(other, ChatServer.messages(current, other)));
        }
        return map;
    }

    public void sendMessage(EMMessage message) {
        ChatServer.deliver(message);
    }
}
