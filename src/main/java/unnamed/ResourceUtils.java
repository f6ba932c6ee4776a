/*
 * Looks up a resource id by name and type through the context's Resources, always searching the
 * app's own package.
 */
package unnamed;

import android.content.Context;

/** Resource lookups by name. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The id of the resource name of type in the app's package, 0 when there is none. */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
