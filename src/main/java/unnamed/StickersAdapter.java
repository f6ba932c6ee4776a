/*
 * Bundles the context used when a save result is reported with the folder that downloaded stickers
 * are written under.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/** Where the stickers list saves a downloaded sticker (BackgroundTask2 kind 10): its context and folder. */
public final class StickersAdapter {
    public final Context context;
    public final File stickerDir;

    public StickersAdapter(Context context, File stickerDir) {
        this.context = context;
        this.stickerDir = stickerDir;
    }
}
