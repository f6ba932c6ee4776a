/*
 * Describes one registered component, built through a Builder. builder(type) starts it, add
 * records each dependency in call order, intoSet and factory are set on the public fields, and
 * build freezes the result. The definition holds an unmodifiable copy of the dependency list, so
 * later builder changes leave built definitions unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A component: the type it provides, the dependencies it needs and the factory that makes it;
 * intoSet makes it one contribution to a set of that type.
 */
public final class ComponentDefinition {
    public final Class<?> type;
    public final List<DependencyRefFactory> dependencies;
    public final boolean intoSet;
    public final Object factory;

    public ComponentDefinition(Class<?> type, List<DependencyRefFactory> dependencies, boolean intoSet, Object factory) {
        this.type = type;
        this.dependencies = dependencies;
        this.intoSet = intoSet;
        this.factory = factory;
    }

    public static Builder builder(Class<?> type) {
        return new Builder(type);
    }

    public static final class Builder {
        public final Class<?> type;
        public final List<DependencyRefFactory> dependencies = new ArrayList<>();
        public boolean intoSet;
        /**
         * factory stays null unless it is set before build, and build does not check it.
         */
        public Object factory;

        public Builder(Class<?> type) {
            this.type = type;
        }

        public void add(DependencyRefFactory dependency) {
            dependencies.add(dependency);
        }

        public ComponentDefinition build() {
            // The list is copied before it is wrapped, so later add calls on the builder cannot
            // show through into this definition.
            return new ComponentDefinition(type, Collections.unmodifiableList(new ArrayList<>(dependencies)), intoSet, factory);
        }
    }
}
