package com.gartanix.vinohobby.utils;

import android.content.Context;

import java.io.File;

/**
 * Clears what the app keeps on the device.
 */
public class DataCleanManager {

    /**
     * Deletes the contents of the app's internal and external cache, its files, its shared
     * preferences and its databases. The folders themselves stay.
     */
    public static void cleanApplicationData(Context context) {
        File dataDir = context.getFilesDir().getParentFile();
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        deleteContents(context.getFilesDir());
        deleteContents(new File(dataDir, "shared_prefs"));
        deleteContents(new File(dataDir, "databases"));
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
