package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMContactManager: friend
 * requests go to the in-process ChatServer, which tells the listener set here of this device's
 * contact events.
 */
public class EMContactManager {

    private final List<String> blackList = new ArrayList<String>();
    EMContactListener listener;

    /**
     * Sends the current user's friend request to username; ChatServer records it until username
     * accepts it (ChatServer.accept, or username's device when it is logged in).
     */
    public void addContact(String username, String reason) throws HyphenateException {
        String current = EMClient.getInstance().getCurrentUser();
        if (current == null) {
            throw new HyphenateException("未登录");
        }
        ChatServer.request(current, username, reason);
    }

    /**
     * The current user's friends, as the chat server keeps them.
     */
    public List<String> getAllContactsFromServer() throws HyphenateException {
        String current = EMClient.getInstance().getCurrentUser();
        if (current == null) {
            throw new HyphenateException("未登录");
        }
        return new ArrayList<String>(ChatServer.friends(current));
    }

    /**
     * The users this device has blocked (the app blocks no one, so it stays empty).
     */
    public List<String> getBlackListUsernames() {
        return new ArrayList<String>(blackList);
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }
}
