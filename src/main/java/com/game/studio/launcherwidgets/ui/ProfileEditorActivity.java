/*
 * Edits one widget's profile values on a layout-bound screen. onCreate fills the fields, then
 * composes once. Every later change (typing, removing the photo, a picker result) calls recompose,
 * which re-runs the restart block the previous composition stored in scope. Edits live in
 * nameField, phone and pendingState until save writes them. editedValues gathers these edits for
 * each preview and for the save and cancel actions. scope is null until the first renderEditor
 * call, so recompose must not run before it.
 */
package com.game.studio.launcherwidgets.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.graphics.ImageBitmap;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import unnamed.AppOrderStore;
import unnamed.BaseActivity;
import unnamed.Composer;
import unnamed.Computation;
import unnamed.DesktopUtils;
import unnamed.FontFileReader;
import unnamed.ProfileEditorAction;
import unnamed.ProfileEditorCallback;
import unnamed.ProfilePreviewLoader;
import unnamed.RestartScope;
import unnamed.Supplier2;
import unnamed.SuspendBlock;
import unnamed.ValueState;
import unnamed.WidgetCache;
import unnamed.WidgetDefinition;
import unnamed.WidgetDefinitionSerializer;
import unnamed.WidgetMetrics;
import unnamed.WidgetPreviewRenderer;

/**
 * The widget kit's profile editor (a tap on a placed "profile" design): a name, a photo from the
 * photo picker (unnamed/SuspendBlock kind 8 reads it) and a contact from the contact picker. The
 * screen is composed by renderEditor on the tree's Composer (the compose UI library is not on the
 * class path, so composing binds the layout's views); an edit composes it again through the restart
 * block it leaves, ProfileEditorCallback, and the preview is ProfilePreviewLoader's. Save stores the
 * values as the widget's ("widget_values_<id>" in the kit's widget preferences) and the home page
 * draws the widget again.
 */
public class ProfileEditorActivity extends BaseActivity {
    public static final String EXTRA_WIDGET_ID = "widget_id";
    /** Photos read in this process, by widget id (ImageBitmap). */
    public static final HashMap IMAGE_CACHE = new HashMap();
    /** Widget values saved in this process, by widget id. */
    public static final HashMap profileMap = new HashMap();

    /**
     * Comes from the widget_id extra and is 0 when that extra is missing; it keys the saved
     * values, the photo file and both caches.
     */
    public int widgetId;
    public WidgetDefinition design;
    /** The photo file the widget is to show; null: none (the name's initial). */
    public final ValueState pendingState = new ValueState(null);
    public String phone = "";
    public EditText nameField;
    public ImageView preview;
    /** The scope of the last composition: its restart block composes the editor again. */
    public RestartScope scope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_editor);
        widgetId = getIntent().getIntExtra(EXTRA_WIDGET_ID, 0);
        // The design arrives as JSON text in the "design" extra and is decoded with the kit's
        // serializer.
        design = (WidgetDefinition) Json.Default.decodeFromString(WidgetDefinitionSerializer.INSTANCE, getIntent().getStringExtra("design"));
        nameField = findViewById(R.id.et_name);
        preview = findViewById(R.id.iv_preview);
        // Null when nothing has been saved for this id.
        JsonObject saved = values();
        JsonObject shown = WidgetPreviewRenderer.options(design.properties, saved);
        // The fields start from what options returns for the design's properties and the saved
        // values. A missing key falls back to an empty name, an empty phone and no photo.
        nameField.setText(FontFileReader.getString(shown, "name", ""));
        phone = FontFileReader.getString(shown, "phone", "");
        pendingState.setValue(FontFileReader.getString(shown, "photo", null));
        // The save button calls this with editedValues(); save stores the values and finishes the
        // activity.
        Computation onSave = values -> {
            save((JsonObject) values);
            return Unit.INSTANCE;
        };
        // Cancel ignores the edited values and runs ProfileEditorAction kind 1.
        Computation onCancel = values -> new ProfileEditorAction(this, (byte) 1).invoke();
        // This becomes the contact button's action, and its result comes back in onActivityResult
        // under ContactPickerActivity.REQUEST_CODE. The first composition passes
        // ProfileEditorAction kind 0 as onDelete and 1 as changed.
        Supplier2 onShare = () -> {
            startActivityForResult(new Intent(this, ContactPickerActivity.class).putExtra(ContactPickerActivity.EXTRA_TARGET_ID, widgetId), ContactPickerActivity.REQUEST_CODE);
            return Unit.INSTANCE;
        };
        // Only a widget placed on the home page has values to save.
        renderEditor(saved, design, widgetId >= DesktopUtils.KIT_WIDGET_IDS, onSave, onCancel, new ProfileEditorAction(this, (byte) 0), onShare, new Composer(), 1);
        // Every keystroke recomposes, so the preview follows the typed name. The listener is added
        // after the first composition because the setText calls above would otherwise recompose
        // while scope is still null.
        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                recompose();
            }
        });
    }

    /**
     * Composes the editor: the buttons' actions (onSave takes the edited values, onCancel closes
     * without saving, onDelete removes the photo, onShare opens the contact picker, whose contact
     * goes into the profile; the photo button opens the photo picker), save enabled as enabled says,
     * and the preview: config (the design) drawn with profile (the saved values) under the edits.
     */
    public void renderEditor(JsonObject profile, WidgetDefinition config, boolean enabled, Computation onSave, Computation onCancel, Supplier2 onDelete, Supplier2 onShare, Composer composer, int changed) {
        // The fixed number keys the restart group; endRestartGroup closes this same group and
        // returns its scope.
        composer.startRestartGroup(-1310402546);
        View save = findViewById(R.id.btn_save);
        save.setEnabled(enabled);
        // Listeners are set again on each composition, so a click always uses the actions and
        // values of the latest composition.
        save.setOnClickListener(v -> onSave.invoke(editedValues()));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> onCancel.invoke(editedValues()));
        // Runs onDelete, then recomposes so the preview reflects the change.
        findViewById(R.id.btn_remove_photo).setOnClickListener(v -> {
            onDelete.invoke();
            recompose();
        });
        findViewById(R.id.btn_contact).setOnClickListener(v -> onShare.invoke());
        findViewById(R.id.btn_photo).setOnClickListener(v -> startActivityForResult(new Intent(this, PhotoPickerActivity.class), PhotoPickerActivity.REQUEST_CODE));
        Object image = null;
        try {
            // The preview renders on the main thread. runBlocking waits for ProfilePreviewLoader,
            // which is given the design, its aspect ratio, the saved profile and the current
            // edits.
            image = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ProfilePreviewLoader(this, config, WidgetMetrics.aspectRatio(config), profile, this, editedValues(), null));
        } catch (InterruptedException e) {
            // After an interruption image stays null, and setImageBitmap(null) clears the preview.
            Thread.currentThread().interrupt();
        }
        preview.setImageBitmap((Bitmap) image);
        scope = composer.endRestartGroup();
        // The callback keeps every argument of this call, so recompose rebuilds the screen the
        // same way, with the edits read fresh.
        scope.updateBlock = new ProfileEditorCallback(this, profile, config, enabled, onSave, onCancel, onDelete, onShare, changed);
    }

    /** Composes the editor again (after an edit), through the last composition's restart block. */
    public void recompose() {
        // Each pass gets a new Composer; this is only reached from listeners and onActivityResult,
        // which all come after onCreate's first render.
        scope.updateBlock.invoke(new Composer(), 1);
    }

    /** The values saved for this widget, or null. */
    public JsonObject values() {
        // The values are stored as JSON text under the key widget_values_ plus the id, e.g.
        // widget_values_7 for widget 7.
        String saved = AppOrderStore.getWidgetPrefs(this).getString("widget_values_" + widgetId, null);
        return saved == null ? null : JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(saved));
    }

    /** The values as edited now. */
    public JsonObject editedValues() {
        // LinkedHashMap keeps the keys in the order name, phone, photo in the JSON text; when no
        // photo is pending, the photo key is left out rather than written as null.
        Map<String, JsonElement> map = new LinkedHashMap<>();
        map.put("name", JsonElementKt.JsonPrimitive(nameField.getText().toString()));
        map.put("phone", JsonElementKt.JsonPrimitive(phone));
        if (pendingState.getValue() != null) {
            map.put("photo", JsonElementKt.JsonPrimitive((String) pendingState.getValue()));
        }
        return new JsonObject(map);
    }

    public void save(JsonObject values) {
        // Keyed by the boxed widget id, for readers in this process.
        profileMap.put(widgetId, values);
        // apply queues the preference write without waiting for the disk.
        AppOrderStore.getWidgetPrefs(this).edit().putString("widget_values_" + widgetId, values.toString()).apply();
        // The home page is reached through a cached reference that may be null or cleared; when it
        // is gone, the values are only stored.
        MainActivity home = WidgetCache.cachedRef != null ? (MainActivity) WidgetCache.cachedRef.get() : null;
        if (home != null) {
            home.refreshHomeScreen();
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing and skips the recomposition.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PhotoPickerActivity.REQUEST_CODE && data.getData() != null) {
            Object image = null;
            try {
                // SuspendBlock kind 8 reads the picked image on the calling thread; a null result
                // leaves the current photo as it was.
                image = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendBlock(this, data.getData(), null, (byte) 8));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (image != null) {
                IMAGE_CACHE.put(widgetId, image);
                // The image is copied into the app's files so the widget does not depend on the
                // picked Uri. When the write fails, savePhoto returns null and the pending photo
                // becomes null.
                pendingState.setValue(savePhoto(AndroidImageBitmap_androidKt.asAndroidBitmap((ImageBitmap) image)));
            }
        } else if (requestCode == ContactPickerActivity.REQUEST_CODE) {
            // setText also fires the watcher, which recomposes.
            nameField.setText(data.getStringExtra("name"));
            phone = String.valueOf(data.getStringExtra("phone"));
            // A contact without a picture keeps the current photo.
            if (data.getStringExtra("photo") != null) {
                pendingState.setValue(data.getStringExtra("photo"));
            }
        }
        // Runs for both request codes, even when the image read failed, so the preview matches the
        // current state.
        recompose();
    }

    /** Keeps the photo in the app's files for the widget; its path, or null when it can't be written. */
    public String savePhoto(Bitmap bitmap) {
        // One file per widget, named by its id, e.g. widget_photos/7.png under the files dir; a
        // new photo overwrites the old one.
        File file = new File(new File(getFilesDir(), "widget_photos"), widgetId + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (Exception e) {
            // Any failure to create or write the file yields null.
            return null;
        }
    }
}
