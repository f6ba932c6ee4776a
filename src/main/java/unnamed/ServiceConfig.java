package unnamed;

/** The configuration a service is built from (MultiTypeHolder.get wraps it in a ServiceWrapper). */
public interface ServiceConfig {
}
