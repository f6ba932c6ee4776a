/*
 * Immutable grouping of seven parts built from a dependency set: four ComponentProviders, two
 * ComponentFactories and one ComponentConfig, all passed to the constructor and never changed. The
 * four providers share one type, as do the two factories. Callers must therefore pass them in the
 * order the constructor lists, since a swap compiles without error.
 */
package unnamed;

/** The components made from a DependencySet: four providers, two factories and the config. */
public final class ComponentBundle {
    public final ComponentProvider firstProvider;
    public final ComponentProvider secondProvider;
    public final ComponentProvider thirdProvider;
    public final ComponentProvider fourthProvider;
    public final ComponentFactory firstFactory;
    public final ComponentFactory secondFactory;
    public final ComponentConfig config;

    public ComponentBundle(ComponentProvider firstProvider, ComponentProvider secondProvider,
                           ComponentProvider thirdProvider, ComponentProvider fourthProvider,
                           ComponentFactory firstFactory, ComponentFactory secondFactory, ComponentConfig config) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.firstFactory = firstFactory;
        this.secondFactory = secondFactory;
        this.config = config;
    }
}
