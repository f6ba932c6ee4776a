/*
 * Pairs a fixed owner with a registry map that starts empty on construction.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ComponentRegistry {

    public final ComponentOwner owner;
    public final HashMap registry;


    public ComponentRegistry(Context context, ComponentOwner owner) {
        this.registry = new HashMap();
        this.owner = owner;
    }
}
