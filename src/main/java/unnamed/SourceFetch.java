/*
 * Mutable holder whose fields are set from outside: loadingSlot is the ModelLoader load in
 * progress and data the fetched result. helper's cacheStrategy is the disk cache policy that
 * result is checked against.
 */
package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.ModelLoader;

/** A source fetch of a Glide decode run: the slot being loaded and the data cached for it. */
public final class SourceFetch {
    /** The decode settings the fetched data is checked against. */
    public static final class Helper {
        public DiskCacheStrategy cacheStrategy;
    }

    public ModelLoader.LoadData loadingSlot;
    public DecodeRun dispatcher;
    public com.bumptech.glide.load.Key originalJob;
    public Helper helper;
    public Object data;
}
