package com.hyphenate;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.EMContactListener, with the
 * contact event the chat stand-in (com.hyphenate.chat.ChatServer) raises on this device.
 */
public interface EMContactListener {
    /**
     * username became a contact of the current user.
     */
    void onContactAdded(String username);
}
