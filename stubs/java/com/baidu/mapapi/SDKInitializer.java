package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.SDKInitializer (the map SDK is not available
 * here): initialize keeps the application context the SDK's components would use.
 */
public class SDKInitializer {

    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }
}
