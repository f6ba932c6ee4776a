package unnamed;

/** Makes script engines for a ScriptEngineHolder. */
public interface EngineFactory {
}
