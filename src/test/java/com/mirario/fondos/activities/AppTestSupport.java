/*
 * Shared helpers for the Robolectric tests, whose main looper is paused. waitUntil advances the
 * looper in 16 ms steps and gives real threads, such as StubServer's and background tasks, real
 * time to answer. mainScreen resets the static state that ControladoraMaestra and MainFragment
 * keep across tests, then starts the activity.
 */
package com.mirario.fondos.activities;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;

import com.mirario.fondos.fragments.MainFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Runs the app's screens against the stub server and waits on them as the main looper goes on.
 */
public class AppTestSupport {

    public static final String BASE = "http://gallery.example/fondosgratis/Gallery/";

    /** Idles the main looper, and drives a drawer slide, until the condition holds (15 s at most). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // fail throws an AssertionError, which ends both the loop and the test.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting");
            }
            DrawerLayout drawer = MainFragment.drawerLayout;
            if (drawer != null) {
                // DrawerLayout advances an opening or closing slide in computeScroll, and nothing
                // else calls it here because no frame is drawn.
                drawer.computeScroll();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // The looper's clock is only simulated, so this sleep gives background threads real
            // time.
            Thread.sleep(5);
        }
    }

    /** The shown dialog with this title, or null. */
    public static Dialog dialogTitled(String title) {
        // getShownDialogs also keeps dismissed dialogs, hence the isShowing check. contentEquals
        // compares against the CharSequence title.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && title.contentEquals(shadowOf(dialog).getTitle())) {
                return dialog;
            }
        }
        return null;
    }

    /** Starts ControladoraMaestra as a fresh process would and waits for its main fragment. */
    public static ControladoraMaestra mainScreen() throws Exception {
        StubServer.start();
        // Static fields keep their values from earlier tests in the same run, so each one is put
        // back to its start value. Clearing drawerLayout also ensures that the wait below sees
        // this activity's fragment.
        ControladoraMaestra.categoryImages.clear();
        ControladoraMaestra.selectedIndex = -1;
        ControladoraMaestra.categoryAdapter = null;
        ControladoraMaestra.exitEnabled = true;
        ControladoraMaestra.backPressCount = 0;
        MainFragment.drawerLayout = null;
        ControladoraMaestra activity = Robolectric.buildActivity(ControladoraMaestra.class).setup().get();
        waitUntil(() -> MainFragment.drawerLayout != null
                && activity.findViewById(com.mirario.fondos.R.id.gridview) != null);
        return activity;
    }
}
