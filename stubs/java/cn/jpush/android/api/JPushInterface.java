package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (the push service is not
 * available here). It records the alias the app sets, keeps the stopped/resumed state of
 * push across restarts, and delivers a custom message to the app's receiver as the JPush service
 * does: a broadcast of ACTION_MESSAGE_RECEIVED to the app's package with EXTRA_MESSAGE and
 * EXTRA_EXTRA. {@link #sendCustomMessage} is the push server's side: it delivers only to the
 * recorded alias and only while push is not stopped.
 */
public class JPushInterface {

    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_STOPPED = "stopped";

    private static boolean debugMode;
    private static Context appContext;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Records the alias and answers the callback with code 0 on the main thread.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /**
     * The push server's side: sends a custom message (text and the JSON extras) to the device
     * whose alias is toAlias. Returns whether it was delivered (alias set to toAlias, push not
     * stopped).
     */
    public static boolean sendCustomMessage(String toAlias, String message, String extras) {
        if (appContext == null || alias == null || !alias.equals(toAlias) || isPushStopped(appContext)) {
            return false;
        }
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.setPackage(appContext.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extras);
        appContext.sendBroadcast(intent);
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
