/*
 * Two public fields and no logic; items is a raw ArrayList, so its element type is not checked.
 */
package unnamed;

import java.util.ArrayList;

/** Items registered while they are shown; active turns true once any item is added (DispatchFunction kind 24). */
public final class ActiveRegistry {
    public final ArrayList items = new ArrayList();
    public final ValueState active = new ValueState(Boolean.FALSE);
}
