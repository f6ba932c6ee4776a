/*
 * Value object naming a piece of work by its scope string; equality and hash use only scope, so
 * two Events with the same id act as one map key.
 */
package unnamed;

/**
 * Names one piece of scheduled work by its id (scope); the key under which its start tokens and
 * locks are kept, and what the listeners are told when it has run.
 */
public final class Event {
    public final String scope;

    public Event(String scope) {
        this.scope = scope;
    }

    @Override
    public boolean equals(Object other) {
        // scope must not be null: equals and hashCode both call methods on it and would throw
        // NullPointerException.
        return other instanceof Event && ((Event) other).scope.equals(this.scope);
    }

    @Override
    public int hashCode() {
        return this.scope.hashCode();
    }

    @Override
    public String toString() {
        return "Event(scope=" + this.scope + ")";
    }
}
