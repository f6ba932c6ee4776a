package unnamed;

/**
 * Registry that MultiRoleHolder's kind 21 holds as its target; no line reads a member of it.
 */
public final class SourceRegistry {
}
