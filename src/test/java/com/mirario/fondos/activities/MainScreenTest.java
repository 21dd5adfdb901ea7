/*
 * Drives the main screen through Robolectric against the gallery data from StubServer. It covers
 * the category list and thumbnails, the drawer, the intent from grid to pager, the back-key flow,
 * and which ad units get logged. Thumbnails follow BASE + category + "/web-thumbs/" + name +
 * "-thumb.jpg", and full images follow BASE + category + "/" + name + ".jpg".
 */
package com.mirario.fondos.activities;

import static com.mirario.fondos.activities.AppTestSupport.BASE;
import static com.mirario.fondos.activities.AppTestSupport.dialogTitled;
import static com.mirario.fondos.activities.AppTestSupport.mainScreen;
import static com.mirario.fondos.activities.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.mirario.fondos.R;
import com.mirario.fondos.fragments.MainFragment;
import com.nostra13.example.universalimageloader.ImagePagerFondos;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * The title of the server popup, the same popup that PopupTest checks.
     */
    private static final String POPUP_TITLE = "Nuevos fondos";

    @Test
    public void introOpensTheMainScreenAndFinishes() {
        ActivityController<Intro> intro = Robolectric.buildActivity(Intro.class).setup();
        // Two seconds is past SPLASH_MILLIS (1500), so the posted LaunchMainRunnable has already
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(intro.get()).getNextStartedActivity();
        assertEquals(ControladoraMaestra.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.get().isFinishing());
    }

    @Test
    public void mainScreenShowsCategoriesAndTopThumbnails() throws Exception {
        ControladoraMaestra activity = mainScreen();
        assertArrayEquals(new String[] {"Animales", "Top"}, activity.getCategories());
        // Index 1 picks "Top" from the two categories, so the grid starts on Top's two thumbnails.
        assertEquals(1, ControladoraMaestra.getSelectedIndex());
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        assertEquals("Animales", drawer.getAdapter().getItem(0));
        assertEquals("Top", drawer.getAdapter().getItem(1));
        assertArrayEquals(new String[] {BASE + "Top/web-thumbs/sea-thumb.jpg",
                BASE + "Top/web-thumbs/sky-thumb.jpg"}, ControladoraMaestra.currentImages);
        assertEquals(2, ((GridView) activity.findViewById(R.id.gridview)).getAdapter().getCount());
        // Before any category is picked, the action bar shows the generic title_cat string rather
        // than a category name.
        assertEquals(activity.getString(R.string.title_cat), activity.getSupportActionBar().getTitle());
    }

    @Test
    public void pickingACategoryShowsItsThumbnailsAndTitle() throws Exception {
        ControladoraMaestra activity = mainScreen();
        // The home item opens the drawer, and while the drawer is open exitEnabled is false.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        waitUntil(() -> MainFragment.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(ControladoraMaestra.exitEnabled);

        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        // performItemClick(null, 0, 0) acts as a tap on row 0, "Animales". Closing the drawer
        // turns exitEnabled back on.
        drawer.performItemClick(null, 0, 0);
        waitUntil(() -> !MainFragment.drawerLayout.isDrawerVisible(GravityCompat.START));
        assertEquals("Animales", activity.getSupportActionBar().getTitle());
        assertTrue(ControladoraMaestra.exitEnabled);
        assertArrayEquals(new String[] {BASE + "Animales/web-thumbs/cat-thumb.jpg",
                BASE + "Animales/web-thumbs/dog-thumb.jpg"}, ControladoraMaestra.currentImages);
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void wideScreenReadsTheGalleryIpadLists() throws Exception {
        ControladoraMaestra activity = mainScreen();
        assertArrayEquals(new String[] {"Ciudad", "Top"}, activity.getCategories());
        String ipad = "http://gallery.example/fondosgratis/GalleryIpad/";
        assertArrayEquals(new String[] {ipad + "Top/web-thumbs/bridge-thumb.jpg",
                ipad + "Top/web-thumbs/tower-thumb.jpg"}, ControladoraMaestra.currentImages);
    }

    @Test
    public void gridTapOpensThePagerOnTheTappedImage() throws Exception {
        ControladoraMaestra activity = mainScreen();
        // Tapping position 1 (sky-thumb) must hand over the full-size URLs of the whole category
        // plus index 1, not the thumbnail URL.
        Intent intent = tapSecondThumbnail(activity);
        assertEquals(ImagePagerFondos.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(new String[] {BASE + "Top/sea.jpg", BASE + "Top/sky.jpg"},
                intent.getStringArrayExtra("com.nostra13.example.universalimageloader.IMAGES"));
        assertEquals(1, intent.getIntExtra("com.nostra13.example.universalimageloader.IMAGE_POSITION", -1));

        // Building the pager from that same intent checks both ends of the handover.
        ImagePagerFondos pager = Robolectric.buildActivity(ImagePagerFondos.class, intent).setup().get();
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
        assertEquals(1, viewPager.getCurrentItem());
        // sky.jpg, page 1, is the only 40x30 image on the server.
        waitUntil(() -> {
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                Drawable shown = ((ImageView) viewPager.getChildAt(i)).getDrawable();
                if (shown instanceof BitmapDrawable
                        && ((BitmapDrawable) shown).getBitmap().getWidth() == 40
                        && ((BitmapDrawable) shown).getBitmap().getHeight() == 30) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void backOpensTheDrawerThenAsksAndSiFinishes() throws Exception {
        ControladoraMaestra activity = mainScreen();
        // The first back press opens the drawer instead of asking to exit. At that point the test
        // expects the popup and an interstitial.
        pressBack(activity);
        waitUntil(() -> MainFragment.drawerLayout.isDrawerOpen(GravityCompat.START)
                && dialogTitled(POPUP_TITLE) != null);
        assertTrue(ShadowLog.getLogsForTag("AdmobManager").stream()
                .anyMatch(log -> log.msg.equals("show interstitial")));

        dialogTitled(POPUP_TITLE).dismiss();
        AlertDialog question = pressBackForQuestion(activity);
        // The positive button is the "Si" answer.
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle runs the work that the click posted to the main looper before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noKeepsTheAppWithExitEnabled() throws Exception {
        ControladoraMaestra activity = mainScreen();
        pressBack(activity);
        waitUntil(() -> MainFragment.drawerLayout.isDrawerOpen(GravityCompat.START));
        AlertDialog question = pressBackForQuestion(activity);
        // "No" keeps the activity alive, and the test expects exitEnabled true and a focusable
        // drawer afterwards.
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(question.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(ControladoraMaestra.exitEnabled);
        assertTrue(MainFragment.drawerLayout.isFocusable());
    }

    @Test
    public void turnConfigChoosesTheAdUnitsAndMaketurn() throws Exception {
        ControladoraMaestra activity = mainScreen();
        // With maketurn.json served, the interstitial uses secondaryAdId, the banner uses
        // primaryAdId, and the pager intent carries maketurn 1.
        assertAds("ca-app-pub-" + ControladoraMaestra.secondaryAdId,
                "ca-app-pub-" + ControladoraMaestra.primaryAdId);
        assertEquals(1, tapSecondThumbnail(activity).getIntExtra("maketurn", -1));
    }

    @Test
    public void withoutTurnConfigTheFixedAdUnitsServe() throws Exception {
        // The temp directory is new, so www does not exist yet. Files.walk lists stubs/www first,
        // and its relative path is empty, so the first copy creates root itself. Each directory is
        // then copied before its contents.
        Path root = Files.createTempDirectory("stub").resolve("www");
        try (Stream<Path> files = Files.walk(Paths.get("stubs/www"))) {
            for (Path file : files.collect(Collectors.toList())) {
                if (!file.endsWith("maketurn.json")) {
                    Files.copy(file, root.resolve(Paths.get("stubs/www").relativize(file).toString()));
                }
            }
        }
        // Points StubServer at the copy, which lacks maketurn.json. The finally block clears the
        // property so that later tests read the default files.
        System.setProperty("stub.root", root.toString());
        try {
            ControladoraMaestra activity = mainScreen();
            // Without maketurn.json the fixed units are logged and the intent carries maketurn 0.
            assertAds("ca-app-pub-0000000000000000/0000000004", "ca-app-pub-0000000000000000/0000000003");
            assertEquals(0, tapSecondThumbnail(activity).getIntExtra("maketurn", -1));
        } finally {
            System.clearProperty("stub.root");
        }
    }

    private static void assertAds(String interstitial, String banner) {
        List<String> logs = ShadowLog.getLogsForTag("AdmobManager").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        // The lists must match exactly: the interstitial line comes before the banner line, and no
        // other AdmobManager message may appear.
        assertEquals(List.of("interstitial " + interstitial, "banner " + banner), logs);
    }

    private static Intent tapSecondThumbnail(ControladoraMaestra activity) {
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        // Row 1 with id 1 is the second thumbnail. getNextStartedActivity takes the intent that
        // the tap started.
        grid.performItemClick(null, 1, 1);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void pressBack(ControladoraMaestra activity) {
        // Activity calls onBackPressed on key-up only after a key-down has begun tracking, so both
        // events are sent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static AlertDialog pressBackForQuestion(ControladoraMaestra activity) {
        pressBack(activity);
        // The newest AlertDialog is taken as the exit question and confirmed by its salir message.
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.salir), shadowOf(question).getMessage());
        return question;
    }
}
