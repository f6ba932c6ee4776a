/*
 * Runs a one-shot contact pick. onCreate launches the system phone-contact picker once.
 * onActivityResult reads the chosen row on the calling thread, sets this activity's result and
 * always finishes. A cancel, missing data, an interrupted read or a read that is not a Pair leaves
 * the result unset, so the caller gets the default RESULT_CANCELED.
 */
package com.game.studio.launcherwidgets.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.ContactInfo;
import unnamed.SuspendBlock;

/**
 * The widget kit's contact picker: the system's phone-contact picker opens, and the chosen contact
 * is read (unnamed/SuspendBlock kind 0: name, number, picture copied for the widget) and handed
 * back as extras name, phone and photo (a file path, none when the contact has no readable picture).
 */
public class ContactPickerActivity extends Activity {
    /**
     * ProfileEditorActivity compares against this code to recognise the contact result.
     */
    public static final int REQUEST_CODE = 4101;
    public static final String EXTRA_TARGET_ID = "target_id";

    /** The widget the picture is for. */
    public int targetId;
    /** The longest picture edge in px (negative: no limit). */
    public int maxPictureSize = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the caller sends no target id.
        targetId = getIntent().getIntExtra(EXTRA_TARGET_ID, 0);
        // Only on a first creation; after a recreation the picker is already open and its result
        // still arrives here.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Object read = null;
        try {
            // runBlocking holds the main thread until SuspendBlock kind 0 has read the contact.
            read = resultCode == RESULT_OK && data != null && data.getData() != null
                    ? BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendBlock(this, data.getData(), null, (byte) 0)) : null;
        } catch (InterruptedException e) {
            // Restores the interrupt flag; read stays null, so no result is set.
            Thread.currentThread().interrupt();
        }
        if (read instanceof Pair) {
            // The first element is the ContactInfo and the second is the photo path, which may be
            // null.
            ContactInfo contact = (ContactInfo) ((Pair) read).getFirst();
            setResult(RESULT_OK, new Intent().putExtra("name", contact.name).putExtra("phone", contact.number)
                    .putExtra("photo", (String) ((Pair) read).getSecond()));
        }
        finish();
    }
}
