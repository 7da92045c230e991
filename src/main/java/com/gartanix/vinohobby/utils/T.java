/*
 * Shows a message as a short Toast; each call creates a new Toast on the given context and shows
 * it.
 */
package com.gartanix.vinohobby.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public class T {

    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
