package com.hyphenate.chat;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.EMCallBack;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMClient: this device's
 * client of the in-process chat server (ChatServer). The logged-in user and the friendships are kept
 * across restarts, as the SDK's auto-login and the chat server do; requests and messages live only in
 * the process.
 */
public class EMClient {

    private static final String PREFS = "hyphenate_stand_in";
    private static final String KEY_USER = "current_user";

    private static final EMClient instance = new EMClient();

    SharedPreferences prefs;
    private final EMContactManager contactManager = new EMContactManager();
    private final EMChatManager chatManager = new EMChatManager();

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Called once when the app's process starts: the in-process chat server starts with no requests,
     * messages or message listeners (the friendships stay in the files) and the user logged in before is
     * restored.
     */
    public void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ChatServer.reset();
        chatManager.listeners.clear();
    }

    /**
     * There are no chat accounts apart from the app's users (the app's server has checked the
     * password), so the login always succeeds; it answers on the caller's thread. Friend requests
     * that waited for the user are accepted, as the SDK accepts them by default.
     */
    public void login(String username, String password, EMCallBack callback) {
        prefs.edit().putString(KEY_USER, username).apply();
        for (String requester : ChatServer.getRequests(username).keySet()) {
            ChatServer.accept(username, requester);
        }
        callback.onSuccess();
    }

    /**
     * unbindToken would unbind the device's push token; the stand-in has none to unbind.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        prefs.edit().remove(KEY_USER).apply();
        callback.onSuccess();
    }

    /**
     * The logged-in user name, or null when no one is logged in.
     */
    public String getCurrentUser() {
        return prefs.getString(KEY_USER, null);
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
