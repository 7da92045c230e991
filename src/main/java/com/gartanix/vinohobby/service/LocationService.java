package com.gartanix.vinohobby.service;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's location client (LocationClient), which can't be had here.
 * The app only constructs it, so it holds the context the client would be built on.
 */
public class LocationService {

    private final Context context;

    public LocationService(Context context) {
        this.context = context;
    }
}
