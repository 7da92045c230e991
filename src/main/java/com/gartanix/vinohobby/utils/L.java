package com.gartanix.vinohobby.utils;

import android.util.Log;

/**
 * Debug log lines under the app's tag.
 */
public class L {

    private static final String TAG = "VinoHobby";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
