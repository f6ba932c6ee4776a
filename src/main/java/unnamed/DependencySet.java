/*
 * Mutable bag of four providers, two factories and a config, filled in before a ComponentBundle is
 * built from it.
 */
package unnamed;

/** The providers, factories and config a ComponentBundle is made from (MultiTypeHolder.create). */
public final class DependencySet {
    public Object firstProvider;
    public Object secondProvider;
    public Object thirdProvider;
    public Object fourthProvider;
    public Object firstFactory;
    public Object secondFactory;
    public Object config;
}
