/*
 * Interface for a named statement that writes its bound arguments into a writer.
 */
package unnamed;

/** A statement that has a text and binds its arguments into a ProtoWriter. */
public interface ProfileSource {
    String getName();

    void writeTo(ProtoWriter writer);
}
