/*
 * Runs ImageViewerActivity under Robolectric to check two things. Opening one image lists the
 * image files of its folder, starts on the opened one, shares it through a file-provider content
 * uri and closes on the close button. Without an image path it shows an error toast and its
 * buttons start nothing. The file helper writes real files into a folder under the app's files
 * dir, and open runs the full lifecycle and drains the main looper so posted work has finished
 * before any assertion.
 */
package com.mh.xiaomilauncher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.roshan.apps.neon.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The image viewer pages through the images of the opened image's folder and shares one. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Writes one byte so the file exists and is not empty; the test varies only the file names and
     * their extensions.
     */
    private File file(File dir, String name) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(1);
        }
        return f;
    }

    /**
     * setClass aims the caller's intent at the viewer, so callers pass only extras; setup runs
     * create, start and resume, and idle then runs anything those steps posted.
     */
    private ImageViewerActivity open(Intent intent) {
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class,
                intent.setClass(app, ImageViewerActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pagesTheFolderImagesFromTheOpenedOneAndSharesIt() throws Exception {
        File dir = new File(app.getFilesDir(), "Pictures");
        dir.mkdirs();
        file(dir, "a.jpg");
        File opened = file(dir, "b.png");
        file(dir, "notes.txt");

        ImageViewerActivity activity = open(new Intent().putExtra("image_path", opened.getAbsolutePath()));

        // Three files were written but two are expected, a.jpg and b.png, with notes.txt left out;
        // the pager's current index maps back to the opened path, so paging starts at b.png rather
        // than at the first file.
        assertEquals(2, activity.imagePaths.size());
        assertEquals(opened.getAbsolutePath(), activity.imagePaths.get(activity.viewPager.getCurrentItem()));
        assertEquals("b.png", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());

        activity.findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared uri's authority is the package name plus ".fileprovider", and its path puts
        // Pictures/b.png under "files", matching where the file sits in the app's files dir.
        assertEquals("content://" + app.getPackageName() + ".fileprovider/files/Pictures/b.png", uri.toString());

        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAnImagePathItSaysSoAndTheButtonsDoNothing() {
        // An intent with no image_path extra at all.
        ImageViewerActivity activity = open(new Intent());

        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_share).performClick();
        activity.findViewById(R.id.iv_about).performClick();
        // Neither share nor about started anything: with nothing queued, getNextStartedActivity
        // returns null.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
