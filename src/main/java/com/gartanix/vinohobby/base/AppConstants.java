package com.gartanix.vinohobby.base;

/**
 * Constants shared across the app.
 */
public class AppConstants {

    /**
     * Name of the image loader's disk cache folder, inside the app's own cache directory.
     */
    public static final String APP_IMAGE = "vinohobby/images";
}
