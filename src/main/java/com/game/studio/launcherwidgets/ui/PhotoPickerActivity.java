/*
 * Opens the system content picker for images once, then checks the picked Uri by decoding it on
 * the calling thread and finishes. Only a pick that decodes sets RESULT_OK; any other outcome
 * leaves the default cancelled result.
 */
package com.game.studio.launcherwidgets.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.roshan.apps.neon.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.SuspendBlock;

/**
 * The widget kit's photo picker: the system's image picker opens; a chosen file that decodes as an
 * image (unnamed/SuspendBlock kind 7) is handed back as the result's data Uri.
 */
public class PhotoPickerActivity extends Activity {
    public static final int REQUEST_CODE = 4102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, so the picker is not launched twice.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            Object image = null;
            try {
                // The decoded image is used only as a check and is then dropped; the caller gets
                // the Uri and reads the image itself.
                image = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new SuspendBlock(this, data.getData(), null, (byte) 7));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (image != null) {
                setResult(RESULT_OK, new Intent().setData(data.getData()));
            } else {
                // A picked file that does not decode gets a short toast; a cancelled pick shows
                // nothing.
                Toast.makeText(this, R.string.widget_photo_unreadable, Toast.LENGTH_SHORT).show();
            }
        }
        finish();
    }
}
