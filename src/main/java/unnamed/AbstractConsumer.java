/*
 * Abstract callback that subclasses implement to receive an event object together with a
 * CacheStrategy.
 */
package unnamed;

public abstract class AbstractConsumer {
    public abstract void accept(Object event, CacheStrategy key);
}
