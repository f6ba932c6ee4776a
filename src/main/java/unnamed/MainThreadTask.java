/*
 * A runnable for the main thread whose three fields mean different things by kind. For kind 9,
 * target is the row holder, payload the entry token and extra the drawable. Every other kind takes
 * the default branch, which treats them as the activity, the colour list and the custom colours.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.roshan.apps.neon.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Main-thread step of a background load, by kind. 9: an APK's icon for a file-list row, shown only
 * while the row still shows that entry (the thumb's tag). 29: the colour table and the user's own
 * colours, kept by the home activity.
 */
public final class MainThreadTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final byte kind;

    public MainThreadTask(Object target, Object payload, Object extra, byte kind) {
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 9: {
                IconViewHolder holder = (IconViewHolder) target;
                ImageView thumbView = holder.thumbView;
                // A recycled row shows another entry by now; its icon is left alone.
                if (thumbView.getTag(R.id.explorer_resIcon) == payload) {
                    thumbView.setImageDrawable((Drawable) extra);
                }
                return;
            }
            default: {
                MainActivity activity = (MainActivity) target;
                // A finishing or destroyed activity is skipped, so late results are not stored on
                // it.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Both casts are unchecked; the lists are stored as they are given, without
                // copying.
                activity.colorList = (List) payload;
                activity.customColors = (ArrayList) extra;
                return;
            }
        }
    }
}
