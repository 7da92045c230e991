/*
 * Starts the app's launcher activity under Robolectric, follows it to the next activity it starts
 * if there is one, and lets the main looper run for about three seconds. It then prints the
 * visible texts of the screen and renders the screen to a PNG file. AppTestSupport supplies start,
 * which returns the activity for the forwarded intent.
 */
package com.gartanix.vinohobby;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gartanix.vinohobby.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import android.app.Activity;
import android.content.Intent;

/**
 * The host's part of starting the app (README: start command): the launcher MainActivity is created with
 * the app's real classes in Robolectric, against the back-end stand-in, the main looper kept going, and
 * what the screen shows printed and written to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher extends AppTestSupport {
    @Test
    public void launch() throws Exception {
        // setup drives the activity through create, start and resume and makes it visible.
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        // Only the first activity started is followed, as when the launcher forwards at once to
        // another screen.
        if (next != null) {
            screen = start(next, Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class));
        }
        long end = System.currentTimeMillis() + 3000;
        // Posted main-thread tasks are run repeatedly over about three seconds of wall time, with
        // short sleeps between passes.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root);
        // The decor view is measured and laid out at exactly 480×800 so it fills the bitmap of the
        // same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    private static void print(View view) {
        // Any view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            TextView t = (TextView) view;
            // Clickable texts are printed in brackets to mark them as tappable.
            System.out.println("  " + (t.isClickable() ? "[" + t.getText() + "]" : t.getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
