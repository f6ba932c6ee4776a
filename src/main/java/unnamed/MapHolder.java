package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Custom keys and their values, guarded by this holder (TaskDispatcher2 kind 26 copies them). */
public final class MapHolder {
    public final Map<String, String> entries = new HashMap<>();
}
