/*
 * An interface that starts named work and returns its TaskStatus.
 */
package unnamed;

/** Starts the named work on its own thread and reports its status (PolymorphicHolder.launch). */
public interface BufferSourceFactory {
    TaskStatus launch(String name);
}
