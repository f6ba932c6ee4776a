package unnamed;

import android.graphics.drawable.Drawable;

/** Something an icon can be loaded from off the UI thread (DispatchRunnable8 kind 0). */
public interface IconSource {
    Drawable loadDrawable();
}
