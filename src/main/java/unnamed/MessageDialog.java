/*
 * Builds and shows a new one-button alert each time display is called, from the fixed message, the
 * image, or both.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** A plain dialog with a message, or an image and an optional message, and an OK button. */
public final class MessageDialog {
    public final Context context;
    public final Bitmap image;
    public final String message;

    public MessageDialog(Context context, String message) {
        // The text-only form passes a null image.
        this(context, null, message);
    }

    public MessageDialog(Context context, Bitmap image, String message) {
        this.context = context;
        this.image = image;
        this.message = message;
    }

    public void display() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        if (this.message != null) {
            builder.setMessage(this.message);
        }
        // The image becomes the dialog's custom view. Adjusted view bounds let the view resize to
        // keep the bitmap's aspect ratio.
        if (this.image != null) {
            ImageView view = new ImageView(this.context);
            view.setAdjustViewBounds(true);
            view.setImageBitmap(this.image);
            builder.setView(view);
        }
        // A null listener means OK only closes the dialog. With both fields null the dialog shows
        // just the button.
        builder.setPositiveButton(android.R.string.ok, null).show();
    }
}
