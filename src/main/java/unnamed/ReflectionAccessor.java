package unnamed;

/** The way the JSON code makes members reachable by reflection (setAccessible). */
public final class ReflectionAccessor {
}
