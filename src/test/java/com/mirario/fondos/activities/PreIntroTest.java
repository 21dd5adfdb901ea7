/*
 * Checks PreIntro's start-up work against StubServer. It sends the launcher shortcut broadcast
 * once and preloads each category's image names into categoryImages. A failed category list must
 * start no page loads.
 */
package com.mirario.fondos.activities;

import static com.mirario.fondos.activities.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PreIntroTest {

    @Test
    public void shortcutIsSentOnce() throws Exception {
        StubServer.start();
        // Both launches run in one test and share the application and its stored state, so only
        // the first may broadcast INSTALL_SHORTCUT.
        Robolectric.buildActivity(PreIntro.class).setup();
        Robolectric.buildActivity(PreIntro.class).setup();
        List<Intent> shortcuts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()
                .stream().filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction()))
                .collect(Collectors.toList());
        assertEquals(1, shortcuts.size());
        // The shortcut must open PreIntro with ACTION_MAIN.
        Intent opens = shortcuts.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(PreIntro.class.getName(), opens.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, opens.getAction());
    }

    @Test
    public void preloadsEachCategoryPage() throws Exception {
        StubServer.start();
        PreIntro preIntro = Robolectric.buildActivity(PreIntro.class).setup().get();
        // The wait needs both a size of 2 and no null value, because the map can hold a category
        // whose names have not arrived yet.
        waitUntil(() -> preIntro.categoryImages.size() == 2
                && !preIntro.categoryImages.containsValue(null));
        // The values are bare file names such as "cat.jpg", not URLs.
        assertArrayEquals(new String[] {"cat.jpg", "dog.jpg"}, preIntro.categoryImages.get("Animales"));
        assertArrayEquals(new String[] {"sea.jpg", "sky.jpg"}, preIntro.categoryImages.get("Top"));
    }

    @Test
    public void failedCategoryListStartsNoPageLoad() throws Exception {
        StubServer.start();
        // An empty temp directory as stub.root leaves StubServer nothing to serve, so the category
        // list request fails.
        System.setProperty("stub.root", Files.createTempDirectory("stub").toString());
        try {
            // Tasks run at once on the calling thread, so a throwing stage fails the test.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            PreIntro preIntro = Robolectric.buildActivity(PreIntro.class).setup().get();
            // idle runs the main-thread stages that the tasks posted.
            shadowOf(Looper.getMainLooper()).idle();
            // A failed list leaves categories null and must start no per-category load, so the map
            // stays empty.
            assertNull(preIntro.categories);
            assertTrue(preIntro.categoryImages.isEmpty());
        } finally {
            System.clearProperty("stub.root");
        }
    }
}
