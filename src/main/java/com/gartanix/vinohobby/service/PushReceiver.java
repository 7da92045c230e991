package com.gartanix.vinohobby.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.gartanix.vinohobby.model.EventPush;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives JPush custom messages. Their extras are JSON with msgType (1 a new dynamic, 2 a newly
 * shown wine) and date (epoch milliseconds), posted as an EventPush for FriendFragment.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            try {
                JSONObject extras = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
                EventBus.getDefault().post(new EventPush(extras.getInt("msgType"), extras.getString("date")));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
