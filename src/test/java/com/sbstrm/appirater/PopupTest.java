/*
 * Tests the server popup from AlertDialogHelper and the Appirater rate prompt, both built on
 * activity_custom with message, rate and rateLater views. The popup comes from StubServer and is
 * found by title once it shows. Each test starts with empty preferences, and the rate checks hold
 * only while appirator_test_mode is false.
 */
package com.sbstrm.appirater;

import static com.mirario.fondos.activities.AppTestSupport.dialogTitled;
import static com.mirario.fondos.activities.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {

    private static final String TITLE = "Nuevos fondos";

    @Test
    public void layMainShowsThePopupAndItsYesOpensTheLink() throws Exception {
        StubServer.start();
        // LayMainActivity is expected to fetch the popup when it is created. The JSON supplies the
        // title, message, button labels and link.
        LayMainActivity activity = Robolectric.buildActivity(LayMainActivity.class).setup().get();
        waitUntil(() -> dialogTitled(TITLE) != null);
        Dialog popup = dialogTitled(TITLE);
        assertEquals("Hay fondos nuevos en la galería.", text(popup, ViewIds.message));
        assertEquals("Ver", text(popup, ViewIds.rate));
        assertEquals("Ahora no", text(popup, ViewIds.rateLater));

        // The yes button ("Ver") starts an ACTION_VIEW intent for the popup's link and sets
        // rateclicked in the shared appirater preferences, so the rate prompt also stays hidden
        // afterwards.
        popup.findViewById(ViewIds.rate).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://gallery.example/fondosgratis/Gallery/listCat.php", view.getDataString());
        assertTrue(Appirater.preferences(activity).getBoolean("rateclicked", false));
        assertFalse(popup.isShowing());
    }

    @Test
    public void layMainButtonFetchesAgainAndNoRemindsLater() throws Exception {
        StubServer.start();
        LayMainActivity activity = Robolectric.buildActivity(LayMainActivity.class).setup().get();
        waitUntil(() -> dialogTitled(TITLE) != null);
        dialogTitled(TITLE).dismiss();

        // The boton view fetches the popup again. The first copy was dismissed, so the wait can
        // only succeed on the new one.
        activity.findViewById(ViewIds.boton).performClick();
        waitUntil(() -> dialogTitled(TITLE) != null);
        // "Ahora no" stores the click time as date_reminder_pressed and closes the dialog.
        dialogTitled(TITLE).findViewById(ViewIds.rateLater).performClick();
        assertTrue(Appirater.preferences(activity).getLong("date_reminder_pressed", 0) > 0);
        assertNull(dialogTitled(TITLE));
    }

    @Test
    public void failedFetchShowsNoDialog() throws Exception {
        StubServer.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This url has no JSON behind it, so it must show nothing. The final count of 1 proves
        // that.
        new AlertDialogHelper(activity).fetchAlert("http://gallery.example/appop_android/missing.php");
        // Tasks run one after another, so the missing one is done once this one shows.
        new AlertDialogHelper(activity).fetchAlert("http://gallery.example/appop_android/popup.php");
        waitUntil(() -> dialogTitled(TITLE) != null);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void ratePromptOpensTheStoreAndThenStaysHidden() {
        // There is no fetch here: appLaunched builds and shows the prompt at once, which is why
        // getLatestDialog finds it without waiting.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog prompt = prompt(activity);
        assertEquals("Blanco y Negro", shadowOf(prompt).getTitle().toString());
        assertTrue(text(prompt, ViewIds.message).contains("Blanco y Negro"));

        prompt.findViewById(ViewIds.rate).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store URI ends in the package name appended to appirator_market_url.
        assertEquals("market://details?id=com.mirario.fondos", store.getDataString());
        assertTrue(Appirater.preferences(activity).getBoolean("rateclicked", false));
        // rateclicked is now true, so this second launch returns early and the shown count stays
        // at 1.
        Appirater.appLaunched(activity, "Blanco y Negro");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void ratePromptLaterStaysHiddenWithinTheDays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        prompt(activity).findViewById(ViewIds.rateLater).performClick();
        // date_reminder_pressed is now, so the three-day deadline is still ahead and appLaunched
        // returns before building a dialog.
        assertTrue(Appirater.preferences(activity).getLong("date_reminder_pressed", 0) > 0);
        Appirater.appLaunched(activity, "Blanco y Negro");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    private static Dialog prompt(Activity activity) {
        Appirater.appLaunched(activity, "Blanco y Negro");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        return prompt;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
