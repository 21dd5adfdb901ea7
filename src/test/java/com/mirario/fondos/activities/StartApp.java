/*
 * A runnable demo rather than a check. It goes from the Intro splash to the main screen as a real
 * launch does, passing on the intent Intro built. It asserts nothing, so it fails only on an
 * exception or on waitUntil's 15 s timeout.
 */
package com.mirario.fondos.activities;

import static com.mirario.fondos.activities.AppTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mirario.fondos.R;
import com.mirario.fondos.fragments.MainFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Starts the app as its launcher does, with Robolectric as its host and the stub server behind
 * it, and prints the main screen once it has loaded (README: mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
        // Idling exactly SPLASH_MILLIS makes the delayed LaunchMainRunnable due, so it runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Intro.SPLASH_MILLIS));
        Intent next = shadowOf(intro).getNextStartedActivity();
        // Building from next hands Intro's intent, extras included, to ControladoraMaestra.
        ControladoraMaestra main = Robolectric.buildActivity(ControladoraMaestra.class, next).setup().get();
        waitUntil(() -> MainFragment.drawerLayout != null);

        System.out.println("Action bar title: " + main.getSupportActionBar().getTitle());
        ListAdapter drawer = ((ListView) main.findViewById(R.id.left_drawer)).getAdapter();
        for (int i = 0; i < drawer.getCount(); i++) {
            System.out.println("Drawer category: " + drawer.getItem(i));
        }
        // currentImages is static, so this prints the images of whichever category the main screen
        // selected.
        for (String url : ControladoraMaestra.currentImages) {
            System.out.println("Grid image: " + url);
        }
    }
}
