/*
 * Small value holder whose meaning depends on kind: a Context for the HTTP cache directory, or two
 * maps for the serializer registry.
 */
package unnamed;

import android.content.Context;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;
import java.util.Map;

/**
 * Holds a value for another class; kind says which. 13: supplies the directory of the HTTP
 * response cache under the app's cache directory. 9: the serializers and entries of the
 * serializer registry.
 */
public final class ProductDetailsParamsBuilder implements DiskBasedCache.FileSupplier {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ProductDetailsParamsBuilder(Context context, byte kind) {
        this.first = context;
        this.second = null;
        this.kind = kind;
    }

    public ProductDetailsParamsBuilder(Map first, Map second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** The cache directory (kind 13). */
    @Override
    public final File get() {
        // Casts first to Context, so this relies on the Context constructor; a cache directory of
        // /data/app/cache yields /data/app/cache/volley.
        return new File(((Context) this.first).getCacheDir(), "volley");
    }
}
