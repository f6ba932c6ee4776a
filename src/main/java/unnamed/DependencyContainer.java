package unnamed;

/** The container a RegistrarFactory builds its component from. */
public interface DependencyContainer {
}
