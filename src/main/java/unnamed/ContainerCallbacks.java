package unnamed;

/** Callbacks of the host (an activity or a parent fragment) whose view holds a fragment container. */
public interface ContainerCallbacks {
}
