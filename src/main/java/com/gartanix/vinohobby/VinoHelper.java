package com.gartanix.vinohobby;

import android.content.Context;
import android.content.SharedPreferences;

import com.gartanix.vinohobby.model.EventAddFriendNews;
import com.gartanix.vinohobby.model.EventAddUser;
import com.gartanix.vinohobby.ui.activity.ContactListActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The logged-in user's data, kept across restarts in SharedPreferences, the user's contacts, and
 * the chat client set up once per process.
 */
public class VinoHelper {

    private static final String PREFS = "vino_user";
    private static final String KEY_ID = "id";
    private static final String KEY_SEX = "sex";
    private static final String KEY_NICK = "nick";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_VINO_NUMBER = "vinoNumber";

    private static VinoHelper instance;

    private SharedPreferences prefs;
    /**
     * Contacts keyed by user id (the chat user name), in the order they were added.
     */
    private final Map<String, Contact> contactList = new LinkedHashMap<String, Contact>();

    public static synchronized VinoHelper getInstance() {
        if (instance == null) {
            instance = new VinoHelper();
        }
        return instance;
    }

    /**
     * Sets up the chat client and turns its contact events into EventAddUser, EventAddFriendNews
     * (the list refreshes) and a lookup of the new contact, whichever screen is open. A new contact
     * is listed by its id until saveUser gives its nick and avatar.
     */
    public void init(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        contactList.clear();
        EMClient.getInstance().init(context);
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String username) {
                if (!contactList.containsKey(username)) {
                    contactList.put(username, new Contact(username, null, null));
                }
                ContactListActivity.getUserId(username);
                EventBus.getDefault().post(new EventAddUser(username));
                EventBus.getDefault().post(new EventAddFriendNews(EventAddFriendNews.Type.AddUser, 1));
            }
        });
    }

    /**
     * 0 when no user is logged in.
     */
    public int getCurrentId() {
        return prefs.getInt(KEY_ID, 0);
    }

    public void setCurrentId(int id) {
        prefs.edit().putInt(KEY_ID, id).apply();
    }

    /**
     * 1 man, 0 woman, -1 unknown.
     */
    public int getCurrentSex() {
        return prefs.getInt(KEY_SEX, -1);
    }

    public void setCurrentSex(int sex) {
        prefs.edit().putInt(KEY_SEX, sex).apply();
    }

    public String getCurrentUserNick() {
        return prefs.getString(KEY_NICK, null);
    }

    public void setCurrentUserNick(String nick) {
        prefs.edit().putString(KEY_NICK, nick).apply();
    }

    public String getCurrentUserAddress() {
        return prefs.getString(KEY_ADDRESS, null);
    }

    public void setCurrentUserAddress(String address) {
        prefs.edit().putString(KEY_ADDRESS, address).apply();
    }

    public String getCurrentUserAvatar() {
        return prefs.getString(KEY_AVATAR, null);
    }

    public void setCurrentUserAvatar(String avatar) {
        prefs.edit().putString(KEY_AVATAR, avatar).apply();
    }

    public String getVinoNumber() {
        return prefs.getString(KEY_VINO_NUMBER, null);
    }

    public void setVinoNumber(String vinoNumber) {
        prefs.edit().putString(KEY_VINO_NUMBER, vinoNumber).apply();
    }

    public Map<String, Contact> getContactList() {
        return contactList;
    }

    /**
     * Fills the contacts from the chat server's friends of the logged-in chat user and looks up
     * each one's nick and avatar, as ContactListActivity does for new contacts.
     */
    public void loadContacts() {
        try {
            for (String id : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                if (!contactList.containsKey(id)) {
                    contactList.put(id, new Contact(id, null, null));
                }
                ContactListActivity.getUserId(id);
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the contact or updates its nick and avatar, and tells the contact list to refresh.
     */
    public void saveUser(String id, String nick, String avatar) {
        contactList.put(id, new Contact(id, nick, avatar));
        EventBus.getDefault().post(new EventAddFriendNews(EventAddFriendNews.Type.AddUser, 1));
    }

    /**
     * Logs out of chat, then forgets the stored user and the contacts and answers the callback.
     */
    public void logout(boolean unbindDeviceToken, final EMCallBack callback) {
        EMClient.getInstance().logout(unbindDeviceToken, new EMCallBack() {
            @Override
            public void onSuccess() {
                prefs.edit().clear().apply();
                contactList.clear();
                callback.onSuccess();
            }

            @Override
            public void onProgress(int progress, String status) {
                callback.onProgress(progress, status);
            }

            @Override
            public void onError(int code, String error) {
                callback.onError(code, error);
            }
        });
    }

    /**
     * A contact as the contact list shows it; nick and avatar are null until saveUser gives them.
     */
    public static class Contact {
        private final String id;
        private final String nick;
        private final String avatar;

        public Contact(String id, String nick, String avatar) {
            this.id = id;
            this.nick = nick;
            this.avatar = avatar;
        }

        public String getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
