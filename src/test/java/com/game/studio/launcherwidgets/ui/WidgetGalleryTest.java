/*
 * Robolectric tests of the widget gallery and the kit widgets it places. Each gallery gets its
 * catalogue from a canned OkHttp interceptor set through the static WidgetGalleryActivity.api
 * before the activity is built, and results are awaited with drain, which empties
 * GalleryViewModel's executor and then the main looper. Home is opened through HomeHarness, a drag
 * goes from a gallery long-press to touch events on the home activity, and the editors are reached
 * by replaying the intents Robolectric records. clear resets the static api and the drag session
 * after every test.
 */
package com.game.studio.launcherwidgets.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.HomeHarness;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.roshan.apps.neon.R;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiClient;
import unnamed.DragSession;
import unnamed.GalleryViewModel;
import unnamed.HomeItem;
import unnamed.WidgetDefinition;

/**
 * The widget kit: the home's Widgets icon opens the gallery of the kit's catalogue (the
 * web API answers from the test), a long-press lifts a design onto the home page, a premium design
 * shows the reward gate, and a placed profile widget is edited with a photo and a contact.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class WidgetGalleryTest {

    /**
     * Each requested URL, in order; JUnit makes a new test instance per test, so the list starts
     * empty each time.
     */
    private final List<String> asked = new ArrayList<>();

    /** The catalogue: two categories; a category's designs are made from the asked name. */
    private ApiClient api() {
        // The interceptor answers every call itself, so no request leaves the test.
        OkHttpClient http = new OkHttpClient.Builder().addInterceptor(chain -> {
            okhttp3.HttpUrl url = chain.request().url();
            asked.add(url.toString());
            String body;
            // Routing: a path ending in /categories gets the category list, the Clock category its
            // two designs, and any other request the Profile design.
            if (url.encodedPath().endsWith("/categories")) {
                body = "{\"catalogVersion\":5,\"categories\":[{\"name\":\"Clock\",\"widgetCount\":2},{\"name\":\"Profile\",\"widgetCount\":1}]}";
            } else if ("Clock".equals(url.queryParameter("category"))) {
                // Gold clock is the only premium design, the one the reward gate test
                // long-presses.
                body = "{\"widgets\":[{\"widgetId\":\"clock-1\",\"name\":\"Big clock\",\"type\":\"clock\",\"category\":\"Clock\",\"width\":2,\"height\":1,"
                        + "\"style\":{\"backgroundColor\":\"#2E7D32\",\"cornerRadius\":20}},"
                        + "{\"widgetId\":\"clock-2\",\"name\":\"Gold clock\",\"type\":\"clock\",\"category\":\"Clock\",\"isPremium\":true,\"style\":{\"backgroundColor\":\"#8D6E00\"}}]}";
            } else {
                // The unknown field must not stop parsing, or the profile test could not place
                // this design.
                body = "{\"widgets\":[{\"widgetId\":\"profile-1\",\"name\":\"Profile card\",\"type\":\"profile\",\"category\":\"Profile\",\"width\":2,\"height\":2,\"unknownField\":1}]}";
            }
            // OkHttp's Response.Builder needs the request, protocol, code and message before
            // build.
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), body)).build();
        }).build();
        return new ApiClient(RuntimeEnvironment.getApplication(), http);
    }

    @After
    public void clear() {
        // The api is static, so a client left here would answer the next test's gallery.
        WidgetGalleryActivity.api = null;
        DragSession.end();
    }

    private static void drain() throws Exception {
        // get blocks until the empty task has run on the gallery's executor; idling the main
        // looper then delivers what that work posted.
        GalleryViewModel.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void save(Activity screen, String name) throws Exception {
        View root = screen.getWindow().getDecorView();
        // createBitmap rejects a zero size, which a view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the home's Widgets icon and opens the gallery it starts, loaded. */
    private WidgetGalleryActivity openGallery(MainActivity home) throws Exception {
        // One Widgets icon is placed with the label the click below finds it by.
        home.placeViewItem(new ViewItem(home.getString(R.string.widgets), "SystemIcon", "widgets_desktop_icon", "launcher_widgets", 0), null);
        HomeHarness.settle(home);
        home.getCurrentPageView().findIconByLabel(home.getString(R.string.widgets)).performClick();
        // Under Robolectric the click only records the intent; the test checks its target and
        // builds the activity from it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WidgetGalleryActivity.class.getName(), started.getComponent().getClassName());
        // Set before setup so the gallery's first load uses the canned client.
        WidgetGalleryActivity.api = api();
        WidgetGalleryActivity gallery = Robolectric.buildActivity(WidgetGalleryActivity.class, started).setup().get();
        drain();
        return gallery;
    }

    private static View card(WidgetGalleryActivity gallery, String name) {
        RecyclerView list = gallery.findViewById(R.id.rv_widgets);
        // rows mixes CategoryCount headers and WidgetDefinition designs, and the index in rows is
        // used as the adapter position; a card not laid out gives a null holder and a
        // NullPointerException here.
        for (int i = 0; i < gallery.rows.size(); i++) {
            Object row = gallery.rows.get(i);
            if (row instanceof WidgetDefinition && ((WidgetDefinition) row).name.equals(name)) {
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no card " + name);
    }

    private static void touch(MainActivity home, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with no meta state, dispatched through the activity so the home's
        // own touch handling sees it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        home.dispatchTouchEvent(event);
        event.recycle();
    }

    private static HomeItem kitWidget(MainActivity home) {
        for (HomeItem item : home.getCurrentPageView().items) {
            // Kit widgets are told apart by a widgetId from KIT_WIDGET_IDS up to, but not
            // including, 1900000000; null when the page holds none.
            if (item.widgetId >= unnamed.DesktopUtils.KIT_WIDGET_IDS && item.widgetId < 1900000000) {
                return item;
            }
        }
        return null;
    }

    /** Lifts the named design from a fresh gallery and lets it go on the home page. */
    private HomeItem dropDesign(MainActivity home, String name) throws Exception {
        WidgetGalleryActivity gallery = openGallery(home);
        // The press point is set by hand and matches the ACTION_DOWN below, so the drag starts
        // where the finger already is.
        gallery.touchX = 300f;
        gallery.touchY = 600f;
        card(gallery, name).performLongClick();
        // The long-press closes the gallery and hands the drag to home; the drop is then made by
        // touch events alone.
        assertTrue(gallery.isFinishing());
        assertTrue(home.dragFromGallery);
        touch(home, MotionEvent.ACTION_DOWN, 300f, 600f);
        // The release point 400, 1000 is the one the first test expects as the widget's top left.
        touch(home, MotionEvent.ACTION_MOVE, 400f, 1000f);
        touch(home, MotionEvent.ACTION_UP, 400f, 1000f);
        HomeHarness.settle(home);
        return kitWidget(home);
    }

    @Test
    public void theWidgetsIconOpensTheGalleryAndALongPressPlacesTheDesignOnHome() throws Exception {
        MainActivity home = HomeHarness.openHome();
        WidgetGalleryActivity gallery = openGallery(home);

        assertEquals("https://api.widget-kit.example/categories", asked.get(0));
        assertEquals("https://api.widget-kit.example/?category=Clock", asked.get(1));
        // Five rows: the two category headers and the three designs.
        assertEquals(5, gallery.rows.size());
        assertEquals("Clock", ((unnamed.CategoryCount) gallery.rows.get(0)).name);
        Bitmap preview = ((android.graphics.drawable.BitmapDrawable) ((ImageView) card(gallery, "Big clock").findViewById(R.id.iv_preview)).getDrawable()).getBitmap();
        // The preview's pixel at mid width, 10 px down, is Big clock's backgroundColor from the
        // catalogue.
        assertEquals(Color.parseColor("#2E7D32"), preview.getPixel(preview.getWidth() / 2, 10));
        assertEquals(View.VISIBLE, card(gallery, "Gold clock").findViewById(R.id.tv_pro).getVisibility());
        save(gallery, "widget-gallery");

        HomeItem placed = dropDesign(home, "Big clock");

        assertNotNull("the design is not on the home page", placed);
        // The flag is cleared once the drop is done.
        assertFalse(home.dragFromGallery);
        View view = home.getCurrentPageView().findViewFor(placed);
        assertNotNull(view);
        // Its top left is where it was let go.
        int[] page = new int[2];
        home.getCurrentPageView().getLocationOnScreen(page);
        // getLeft and getTop are relative to the page, so the page's screen position is taken off
        // the release point; a page at 0, 100 would give 400 and 900.
        assertEquals(400 - page[0], view.getLeft());
        assertEquals(1000 - page[1], view.getTop());
        save(home, "widget-gallery-placed");
    }

    @Test
    public void aPremiumDesignShowsTheRewardGateAndStaysLocked() throws Exception {
        MainActivity home = HomeHarness.openHome();
        WidgetGalleryActivity gallery = openGallery(home);

        // No press point is set; the premium card shows a dialog instead of starting a drag.
        card(gallery, "Gold clock").performLongClick();

        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        // The positive button ends in the no_ad_available toast, and no drag starts.
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(gallery.getString(R.string.no_ad_available), ShadowToast.getTextOfLatestToast());
        assertFalse(home.dragFromGallery);
        assertFalse(gallery.isFinishing());
    }

    @Test
    public void theGalleryTellsWhenTheCatalogueCannotBeHad() throws Exception {
        // Every request is answered 503 with a plain-text body, so the error text checked below
        // carries both the code and the body.
        OkHttpClient failing = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(503).message("down").body(ResponseBody.create(MediaType.get("text/plain"), "maintenance")).build()).build();
        WidgetGalleryActivity.api = new ApiClient(RuntimeEnvironment.getApplication(), failing);
        // Built with no intent, straight from Robolectric, since only the gallery's own loading is
        // under test.
        WidgetGalleryActivity gallery = Robolectric.buildActivity(WidgetGalleryActivity.class).setup().get();
        drain();

        assertTrue(gallery.rows.isEmpty());
        assertEquals(View.VISIBLE, gallery.errorView.getVisibility());
        assertTrue(gallery.errorView.getText().toString().contains("HTTP 503 maintenance"));
    }

    @Test
    public void theKeptCatalogueIsShownUntilItsVersionChangesAndOffline() throws Exception {
        // The first gallery loads and keeps the catalogue; the second, opened after the list of
        // asks is cleared, makes only one request, as catalogVersion stays 5.
        WidgetGalleryActivity.api = api();
        Robolectric.buildActivity(WidgetGalleryActivity.class).setup().get();
        drain();
        asked.clear();
        Robolectric.buildActivity(WidgetGalleryActivity.class).setup().get();
        drain();
        assertEquals(1, asked.size());

        // Now every request throws an IOException, as when offline; the kept catalogue still gives
        // all five rows and no error is shown.
        WidgetGalleryActivity.api = new ApiClient(RuntimeEnvironment.getApplication(), new OkHttpClient.Builder()
                .addInterceptor(chain -> { throw new java.io.IOException("offline"); }).build());
        WidgetGalleryActivity gallery = Robolectric.buildActivity(WidgetGalleryActivity.class).setup().get();
        drain();
        assertEquals(5, gallery.rows.size());
        assertEquals(View.GONE, gallery.errorView.getVisibility());
    }

    /** Contacts as the system's provider gives a picked phone row. */
    public static final class Contacts extends ContentProvider {
        /**
         * Set by the test before the provider is registered; query puts it as the third value of
         * its row.
         */
        static String photo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One fixed row whatever the URI or selection; its columns come from the caller's
            // projection, and MatrixCursor.addRow throws unless that projection has exactly five
            // columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ada Lovelace", "+44 20 7946 0000", photo, "ada-key", null});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The test only reads, so writes change nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static Uri picture(String name, int color) throws Exception {
        // A 64 by 64 bitmap of one color, written as a PNG in the cache folder and returned as a
        // file URI.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void aPlacedProfileTakesANamePhotoAndContactFromItsEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity home = HomeHarness.openHome();
        HomeItem profile = dropDesign(home, "Profile card");
        // The clickable view sits two levels inside the view the page holds for the item; clicking
        // it starts the profile editor.
        View widget = ((android.view.ViewGroup) ((android.view.ViewGroup) home.getCurrentPageView().findViewFor(profile)).getChildAt(0)).getChildAt(0);
        widget.performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        ProfileEditorActivity editor = Robolectric.buildActivity(ProfileEditorActivity.class, edit).setup().get();

        // a photo from the photo picker
        editor.findViewById(R.id.btn_photo).performClick();
        // The editor starts PhotoPickerActivity, which starts the system GET_CONTENT chooser;
        // results are then fed back in reverse order, system to picker to editor.
        Intent pickPhoto = shadowOf(editor).getNextStartedActivity();
        PhotoPickerActivity photos = Robolectric.buildActivity(PhotoPickerActivity.class, pickPhoto).setup().get();
        Intent system = shadowOf(photos).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, system.getAction());
        Uri red = picture("red.png", Color.RED);
        shadowOf(photos).receiveResult(system, Activity.RESULT_OK, new Intent().setData(red));
        assertEquals(red, shadowOf(photos).getResultIntent().getData());
        shadowOf(editor).receiveResult(pickPhoto, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        // pendingState holds a path to an existing file rather than the picked URI.
        assertTrue(new File((String) editor.pendingState.getValue()).exists());

        // a contact from the contact picker, with its own picture
        Contacts.photo = picture("ada.png", Color.BLUE).toString();
        // Registered under the contacts authority, so the picker's content query reaches this
        // class.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        editor.findViewById(R.id.btn_contact).performClick();
        Intent pickContact = shadowOf(editor).getNextStartedActivity();
        ContactPickerActivity contacts = Robolectric.buildActivity(ContactPickerActivity.class, pickContact).setup().get();
        Intent chooser = shadowOf(contacts).getNextStartedActivity();
        // The picked URI names a phone row; the provider answers the same row for any URI.
        shadowOf(contacts).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/7")));
        Intent chosen = shadowOf(contacts).getResultIntent();
        assertEquals("Ada Lovelace", chosen.getStringExtra("name"));
        assertNotNull(chosen.getStringExtra("photo"));
        // The picker's result carries the name and photo extras the editor then uses.
        shadowOf(editor).receiveResult(pickContact, Activity.RESULT_OK, chosen);
        assertEquals("Ada Lovelace", editor.nameField.getText().toString());
        save(editor, "profile-editor");

        editor.findViewById(R.id.btn_save).performClick();
        HomeHarness.settle(home);

        String saved = unnamed.AppOrderStore.getWidgetPrefs(app).getString("widget_values_" + profile.widgetId, null);
        // saved doubles as the failure message, so a mismatch prints the stored JSON.
        assertTrue(saved, saved.contains("\"name\":\"Ada Lovelace\"") && saved.contains("+44 20 7946 0000"));
        // The widget is looked up again after the save, as the page may have rebuilt its view.
        ImageView shown = (ImageView) ((android.view.ViewGroup) ((android.view.ViewGroup) home.getCurrentPageView().findViewFor(kitWidget(home))).getChildAt(0)).getChildAt(0);
        Bitmap drawn = ((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap();
        // the contact's blue picture sits in the middle of the widget's circle
        assertEquals(Color.BLUE, drawn.getPixel(drawn.getWidth() / 2, (int) (drawn.getHeight() * 0.38f)));
        save(home, "profile-widget");
    }
}
