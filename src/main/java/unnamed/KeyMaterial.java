/*
 * Holds one untyped reference, set once by the constructor.
 */
package unnamed;

/** The key a primitive is built from: its material (the key bytes or key object). */
public final class KeyMaterial {
    public final Object material;

    public KeyMaterial(Object material) {
        this.material = material;
    }
}
