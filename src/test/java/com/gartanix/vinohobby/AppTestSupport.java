package com.gartanix.vinohobby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartanix.vinohobby.ui.activity.LoginActivity;
import com.gartanix.vinohobby.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import vinoserver.VinoServer;

/**
 * Starts the back-end stand-in on 127.0.0.1 before the app's classes read NetWorkApi's setting, gives
 * each test a freshly seeded server, and drives the app the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /** This test's server. */
    protected static VinoServer server;

    /**
     * One server for the JVM: Robolectric loads this class once per sandbox, so the running server is
     * kept in the system properties, and each test stops it and starts a freshly seeded one on its port.
     */
    @Before
    public void startServer() throws Exception {
        // The screens of earlier tests are never destroyed: give each test an event bus of its own.
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        screens.clear();
        // ButterKnife turns clicks off until the looper runs; a test may end before it does.
        java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // loopj shares one HttpContext among its requests: now and then one reads another's released
        // connection and fails with "Connection has been shut down". Let loopj send such a request again.
        com.loopj.android.http.AsyncHttpClient.allowRetryExceptionClass(java.io.InterruptedIOException.class);
        synchronized (System.class) {
            Runnable stop = (Runnable) System.getProperties().get("vino.server.stop");
            String url = System.getProperty("vino.server");
            int port = 0;
            if (stop != null) {
                stop.run();
                port = Integer.parseInt(url.substring(url.lastIndexOf(':') + 1));
            }
            server = VinoServer.start(port);
            System.getProperties().put("vino.server.stop", (Runnable) server::stop);
            System.setProperty("vino.server", "http://127.0.0.1:" + server.port());
            System.setProperty("vino.image", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Runs the main looper until the condition holds, as replies of the server arrive. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (Boolean.TRUE.equals(condition.call())) return;
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Like waitFor, but lets the main looper's clock run on too, for the screens' delayed posts. */
    protected static void until(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    /** Waits until the activity starts another one and returns that intent. */
    protected static Intent waitForStarted(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        screens.put(c.setup().get(), c);
        return c.get();
    }

    /** Stops the server, then taps the button: its progress dialog shows and closes once the request fails. */
    protected static void sendOffline(Activity screen, int button) throws Exception {
        ((Runnable) System.getProperties().get("vino.server.stop")).run();
        int dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
        click(screen, button);
        assertEquals(dialogs + 1, org.robolectric.shadows.ShadowDialog.getShownDialogs().size());
        until(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** The screens this test started, to leave them the way the host does. */
    private static final java.util.Map<Activity, ActivityController<?>> screens = new java.util.HashMap<>();

    /** Leaves the screen (pause, stop, destroy); neither it nor what it holds may stay on the event bus. */
    protected static void leave(Activity screen) throws Exception {
        screens.remove(screen).pause().stop().destroy();
        de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();
        assertFalse("the screen", bus.isRegistered(screen));
        for (java.lang.reflect.Field f : screen.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            Object held = f.get(screen);
            assertFalse(f.getName(), held != null && bus.isRegistered(held));
        }
    }

    protected static <T extends Activity> T start(Intent intent, Class<T> type) {
        return start(type, intent);
    }

    /** Logs in through the launcher and the login screen; returns the main screen it opens. */
    protected static MainActivity login(String phone, String password) throws Exception {
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toLogin = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity loginScreen = start(LoginActivity.class, toLogin);
        ((EditText) loginScreen.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) loginScreen.findViewById(R.id.et_password)).setText(password);
        loginScreen.findViewById(R.id.tv_login).performClick();
        Intent toMain = waitForStarted(loginScreen);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return start(MainActivity.class, toMain);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Shows tab 0 (home), 1 (friends) or 2 (mine) of the main screen and returns its view. */
    protected static View tab(MainActivity main, int index) {
        ShadowLooper.idleMainLooper();
        click(main, new int[]{R.id.tv_home, R.id.tv_friend, R.id.tv_my}[index]);
        return main.getSupportFragmentManager().findFragmentByTag("tab" + index).getView();
    }

    /** The text of the TextView id under root, or null when there is none. */
    protected static String text(View root, int id) {
        TextView view = root == null ? null : (TextView) root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }
}
