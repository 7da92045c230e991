package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMMessageListener, with the event
 * the chat stand-in (com.hyphenate.chat.ChatServer) raises, on the main thread, when messages
 * arrive for this device's user.
 */
public interface EMMessageListener {
    void onMessageReceived(List<EMMessage> messages);
}
