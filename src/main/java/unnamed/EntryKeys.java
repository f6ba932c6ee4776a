package unnamed;

/** Keys under which work specs are tracked. */
public final class EntryKeys {
    public static String keyOf(WorkSpecEntry spec) {
        return spec.id;
    }
}
