/*
 * Subclasses supply fill. defaults is a supplier, so a fresh default map can be produced each time
 * parameters are built.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Builds request parameters: defaults first, then what fill adds (FolderCreateTask kind 27). */
public abstract class ParamsBuilder {
    public final Supplier<Map> defaults;

    public ParamsBuilder(Supplier<Map> defaults) {
        this.defaults = defaults;
    }

    /**
     * Adds to the map passed in and returns nothing, so all of its output goes into params.
     */
    public abstract void fill(HashMap params);
}
