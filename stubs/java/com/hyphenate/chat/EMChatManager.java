package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMChatManager: the current
 * user's one-to-one conversations, kept by the in-process ChatServer, and the listeners told of
 * arriving messages.
 */
public class EMChatManager {

    final List<EMMessageListener> listeners = new CopyOnWriteArrayList<EMMessageListener>();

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

    /**
     * How many messages the current user has not read, in all conversations.
     */
    public int getUnreadMessageCount() {
        int count = 0;
        String current = EMClient.getInstance().getCurrentUser();
        for (String other : ChatServer.partners(current)) {
            count += ChatServer.unread(current, other);
        }
        return count;
    }

    public void sendMessage(EMMessage message) {
        ChatServer.deliver(message);
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /**
     * Tells the listeners of a message that arrived for the current user, on the main thread.
     */
    void received(final EMMessage message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(Collections.singletonList(message));
                }
            }
        });
    }
}
