/*
 * Hosts the contact-list fragment and keeps it current. For its lifetime it subscribes to the
 * default EventBus. A new-user event fetches that user's profile and passes id, nickname and image
 * path to VinoHelper. A friend-news event of type AddUser with a positive count refreshes the
 * list, and the list is also refreshed each time the screen resumes.
 */
package com.gartanix.vinohobby.ui.activity;

import com.gartanix.vinohobby.R;
import com.gartanix.vinohobby.VinoHelper;
import com.gartanix.vinohobby.base.BaseActivity;
import com.gartanix.vinohobby.model.EventAddFriendNews;
import com.gartanix.vinohobby.model.EventAddUser;
import com.gartanix.vinohobby.model.UserInfoRequest;
import com.gartanix.vinohobby.net.NetWorkApi;
import com.gartanix.vinohobby.ui.fragment.ContactListFragment;
import com.gartanix.vinohobby.utils.JsonHelper;
import com.gartanix.vinohobby.utils.StringUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactListActivity extends BaseActivity{

    private ContactListFragment contactListFragment;

    @Override
    public int getContentLayoutResId() {
        return R.layout.activity_message;
    }

    @Override
    public void initializeContentViews() {
        EventBus.getDefault().register(this);
        contactListFragment = new ContactListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, contactListFragment).commit();

    }

    /**
     * The event message is the new contact's chat user name, the user id; that user's details are
     * looked up.
     */
    public void onEventMainThread(EventAddUser event){
        getUserId(event.getMessage());
    }
    public void onEventMainThread(EventAddFriendNews event){
        if (event.getType() == EventAddFriendNews.Type.AddUser){
            // A count of zero or less means nothing new, so the list is left alone.
            if (event.getCount() > 0){
                contactListFragment.refresh();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check covers an onResume that comes before initializeContentViews has created
        // the fragment.
        if (contactListFragment != null){
            contactListFragment.refresh();
        }
    }

    /**
     * Static, so it needs no instance. It fetches the user's info by id and hands id, nickname and
     * the head portrait turned into an image path by StringUtils to VinoHelper.saveUser.
     */
    public static void getUserId(String userId){
        NetWorkApi.getInfo(userId, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                if (response.has("resultCode")) {
                    try {
                        // Only a resultCode of 0 with a data object is used; any other response is
                        // dropped without notice.
                        if (0 == response.getInt("resultCode") && response.has("data")){
                            JSONObject json = response.getJSONObject("data");
                            UserInfoRequest userInfoRequest = JsonHelper.parseObject(json, UserInfoRequest.class);
                            // A parsed record without an id is not saved.
                            if (userInfoRequest.getId() != null){
                                VinoHelper.getInstance().saveUser(userInfoRequest.getId(), userInfoRequest.getNickName(), StringUtils.imgPath(userInfoRequest.getHeadPortrait()));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failure reaches only the base handler; nothing is retried or shown to the user.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    /**
     * Registered in initializeContentViews; once this screen is gone its fragment must not be
     * refreshed by events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
