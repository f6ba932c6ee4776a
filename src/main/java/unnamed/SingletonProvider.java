/*
 * The constructor only stores the factory and makes nothing itself.
 */
package unnamed;

/** A dependency of the ad graph made once from its factory and then shared. */
public final class SingletonProvider {
    public final Object factory;

    public SingletonProvider(Object factory) {
        this.factory = factory;
    }

    public static SingletonProvider of(Object factory) {
        // An existing SingletonProvider is returned unchanged, so repeated calls never nest
        // wrappers.
        return factory instanceof SingletonProvider ? (SingletonProvider) factory : new SingletonProvider(factory);
    }
}
