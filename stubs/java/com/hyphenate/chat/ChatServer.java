package com.hyphenate.chat;

import com.hyphenate.EMContactListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the Hyphenate (Easemob) chat server, which can't be had here. It lives in the app's
 * process: one process is one device, on which EMClient's current user is logged in. It keeps the
 * friend requests, the text messages between users and what each user has not read in memory, the
 * friendships in the device's files, and raises this device's contact events on the listener set
 * through EMContactManager.setContactListener and its message events on EMChatManager's listeners.
 *
 * The public methods are what the other users' devices do: request (someone asks a user to be
 * friends), accept (a user accepts a request made to them) and sendText (someone sends a user a
 * text message); getRequests shows the requests still open.
 */
public class ChatServer {

    /** to -> (from -> reason), in the order they were made. */
    private static final Map<String, Map<String, String>> requests = new HashMap<String, Map<String, String>>();
    /** user -> (other user -> their messages, oldest first). */
    private static final Map<String, Map<String, List<EMMessage>>> conversations = new HashMap<String, Map<String, List<EMMessage>>>();
    /** user -> (other user -> how many of their messages user has not read). */
    private static final Map<String, Map<String, Integer>> unread = new HashMap<String, Map<String, Integer>>();

    static synchronized void reset() {
        requests.clear();
        conversations.clear();
        unread.clear();
    }

    /**
     * from asks to to be friends. If to is logged in on this device, the device accepts at once,
     * as the SDK does by default (EMOptions.acceptInvitationAlways); otherwise the request waits
     * for accept or for to's next login.
     */
    public static void request(String from, String to, String reason) {
        synchronized (ChatServer.class) {
            Map<String, String> map = requests.get(to);
            if (map == null) {
                map = new LinkedHashMap<String, String>();
                requests.put(to, map);
            }
            map.put(from, reason);
        }
        if (to.equals(EMClient.getInstance().getCurrentUser())) {
            accept(to, from);
        }
    }

    /**
     * The open friend requests made to user: requester -> reason.
     */
    public static synchronized Map<String, String> getRequests(String user) {
        Map<String, String> map = requests.get(user);
        return map == null ? new LinkedHashMap<String, String>() : new LinkedHashMap<String, String>(map);
    }

    /**
     * user accepts requester's friend request; false when there is no such request. Whichever of
     * the two is logged in on this device hears onContactAdded with the other's name.
     */
    public static boolean accept(String user, String requester) {
        synchronized (ChatServer.class) {
            Map<String, String> map = requests.get(user);
            if (map == null || !map.containsKey(requester)) {
                return false;
            }
            map.remove(requester);
            befriend(user, requester);
            befriend(requester, user);
        }
        EMContactListener listener = EMClient.getInstance().contactManager().listener;
        String current = EMClient.getInstance().getCurrentUser();
        if (listener != null) {
            if (requester.equals(current)) {
                listener.onContactAdded(user);
            } else if (user.equals(current)) {
                listener.onContactAdded(requester);
            }
        }
        return true;
    }

    /**
     * from sends to a text message, stamped now.
     */
    public static void sendText(String from, String to, String text) {
        deliver(new EMMessage(from, to, text, System.currentTimeMillis()));
    }

    /**
     * Stores the message with both users, unread by its receiver; if the receiver is logged in on
     * this device, the chat manager's listeners hear of it.
     */
    static void deliver(EMMessage message) {
        synchronized (ChatServer.class) {
            thread(message.getFrom(), message.getTo()).add(message);
            thread(message.getTo(), message.getFrom()).add(message);
            Map<String, Integer> map = unread.get(message.getTo());
            if (map == null) {
                map = new HashMap<String, Integer>();
                unread.put(message.getTo(), map);
            }
            map.put(message.getFrom(), unread(message.getTo(), message.getFrom()) + 1);
        }
        if (message.getTo().equals(EMClient.getInstance().getCurrentUser())) {
            EMClient.getInstance().chatManager().received(message);
        }
    }

    static synchronized int unread(String user, String other) {
        Map<String, Integer> map = unread.get(user);
        return map == null || !map.containsKey(other) ? 0 : map.get(other);
    }

    static synchronized void markRead(String user, String other) {
        Map<String, Integer> map = unread.get(user);
        if (map != null) {
            map.remove(other);
        }
    }

    /**
     * The friends of user that accepted requests made.
     */
    static synchronized Set<String> friends(String user) {
        return new HashSet<String>(EMClient.getInstance().prefs.getStringSet("friends_" + user, new HashSet<String>()));
    }

    private static void befriend(String user, String other) {
        Set<String> set = friends(user);
        set.add(other);
        EMClient.getInstance().prefs.edit().putStringSet("friends_" + user, set).apply();
    }

    static synchronized List<EMMessage> messages(String user, String other) {
        Map<String, List<EMMessage>> map = conversations.get(user);
        if (map == null || !map.containsKey(other)) {
            return new ArrayList<EMMessage>();
        }
        return new ArrayList<EMMessage>(map.get(other));
    }

    static synchronized Set<String> partners(String user) {
        Map<String, List<EMMessage>> map = conversations.get(user);
        return map == null ? new HashSet<String>() : new HashSet<String>(map.keySet());
    }

    private static List<EMMessage> thread(String user, String other) {
        Map<String, List<EMMessage>> map = conversations.get(user);
        if (map == null) {
            map = new HashMap<String, List<EMMessage>>();
            conversations.put(user, map);
        }
        List<EMMessage> list = map.get(other);
        if (list == null) {
            list = new ArrayList<EMMessage>();
            map.put(other, list);
        }
        return list;
    }
}
