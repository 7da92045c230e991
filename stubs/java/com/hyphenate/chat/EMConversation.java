package com.hyphenate.chat;

import java.util.List;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMConversation: the messages
 * between the current user and one other user, oldest first, as they were when it was read.
 */
public class EMConversation {

    private final String conversationId;
    private final List<EMMessage> messages;

    EMConversation(String conversationId, List<EMMessage> messages) {
        this.conversationId = conversationId;
        this.messages = messages;
    }

    /**
     * The other user's name.
     */
    public String conversationId() {
        return conversationId;
    }

    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public EMMessage getLastMessage() {
        return messages.get(messages.size() - 1);
    }

    /**
     * The current user has read every message of the other user's.
     */
    public void markAllMessagesAsRead() {
        ChatServer.markRead(EMClient.getInstance().getCurrentUser(), conversationId);
    }
}
