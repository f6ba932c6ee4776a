/*
 * Covers the hidden-apps PIN flow. tapHiddenApps places the hidden-apps icon on the current page
 * and taps it. With no saved PIN that starts HideAppSetPin; with a saved PIN it shows a PIN
 * dialog. fill builds the PIN screen, types the old, new and confirm PINs, taps done, and returns
 * the screen for checks. Tests seed or read the PIN only through SettingsUtils.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import desktop.Entity.ViewItem;
import unnamed.FolderTileView;
import unnamed.FolderWindow;
import unnamed.SettingsUtils;

/** Hidden apps: their home icon asks to set a PIN first, then opens only after the PIN. */
@RunWith(RobolectricTestRunner.class)
public class HideAppSetPinTest {

    private static void tapHiddenApps(MainActivity home) {
        // The tile is later found by its label, so the item's label must be the same string
        // resource that the lookup uses.
        home.placeViewItem(new ViewItem(home.getString(R.string.hidden_apps), "HiddenAppFolderIcon",
                "ic_hidden", "launcher_app_hidden", 0), null);
        HomeHarness.settle(home);
        home.getCurrentPageView().findIconByLabel(home.getString(R.string.hidden_apps)).performClick();
        // The idle lets the click's started activity or dialog appear before the caller looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HideAppSetPin fill(Intent intent, String old, String pin, String confirm) {
        // The fields exist only after setup() has run onCreate, so the screen is built before any
        // text is typed.
        HideAppSetPin screen = Robolectric.buildActivity(HideAppSetPin.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.et_enter_old_pin)).setText(old);
        ((EditText) screen.findViewById(R.id.et_enter_pin)).setText(pin);
        ((EditText) screen.findViewById(R.id.et_confirm_pin)).setText(confirm);
        screen.findViewById(R.id.tv_done).performClick();
        return screen;
    }

    @Test
    public void withoutAPinTheIconOpensPinSetupWhichSavesIt() {
        MainActivity home = HomeHarness.openHome();
        tapHiddenApps(home);

        Intent setup = shadowOf(home).getNextStartedActivity();
        assertEquals(HideAppSetPin.class.getName(), setup.getComponent().getClassName());
        // First-time setup: the old PIN is left empty because none is saved yet.
        HideAppSetPin screen = fill(setup, "", "1234", "1234");

        assertEquals("1234", SettingsUtils.getSavedPin(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mismatchOrWrongOldPinKeepsTheSavedPin() {
        // The confirmation differs in two digits. The screen stays open and nothing is saved, so
        // the saved PIN reads as empty.
        HideAppSetPin first = fill(new Intent(), "", "1234", "1243");
        assertEquals("Pin doesn't match", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());
        assertTrue(SettingsUtils.getSavedPin(first).isEmpty());

        // The PIN is seeded directly to test the change path.
        SettingsUtils.setSavedPin(first, "1234");
        // A wrong old PIN rejects the change even though the new PIN and its confirmation match.
        HideAppSetPin wrongOld = fill(new Intent(), "9999", "5555", "5555");
        assertEquals("Incorrect old Pin", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", SettingsUtils.getSavedPin(wrongOld));

        // The right old PIN with a matching pair replaces the saved PIN and closes the screen.
        HideAppSetPin change = fill(new Intent(), "1234", "5555", "5555");
        assertEquals("5555", SettingsUtils.getSavedPin(change));
        assertTrue(change.isFinishing());
    }

    @Test
    public void withAPinTheFolderOpensOnlyAfterTheRightPin() {
        MainActivity home = HomeHarness.openHome();
        SettingsUtils.setSavedPin(home, "1234");
        tapHiddenApps(home);
        HomeScreenView page = home.getCurrentPageView();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        EditText pin = dialog.findViewById(R.id.et_pin);
        pin.setText("0000");
        // A wrong PIN keeps the dialog open and opens no folder.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNull(page.openFolder);

        pin.setText("1234");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Opening the folder may pass through the background executors, so the home screen is
        // settled before checking.
        HomeHarness.settle(home);
        assertFalse(dialog.isShowing());
        assertEquals(home.getString(R.string.hidden_apps), page.openFolder.getFolderLabel());
    }

    @Test
    public void aHiddenAppShowsInTheHiddenAppsFolderAfterThePin() {
        InstalledApps.add("app.mail", "app.mail.Main");
        MainActivity home = HomeHarness.openHome();
        SettingsUtils.setSavedPin(home, "1234");
        // Hides the first entry of allApps2. The folder below must then hold exactly one tile: the
        // mail app added above.
        home.setAppHidden(home.allApps2.get(0), 0, true);
        HomeHarness.settle(home);
        tapHiddenApps(home);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_pin)).setText("1234");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        HomeHarness.settle(home);

        FolderWindow folder = home.getCurrentPageView().openFolder;
        assertEquals(1, folder.grid.getChildCount());
        assertEquals("app.mail", ((FolderTileView) folder.grid.getChildAt(0)).getItem().pkg);
    }
}
