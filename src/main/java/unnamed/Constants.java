/*
 * Shared defaults built once: a spec provider and a packed constraints value.
 */
package unnamed;

public abstract class Constants {
    public static final DefaultSpecProvider DEFAULT_SPEC = new DefaultSpecProvider((byte) 27);
    public static final long DEFAULT_PACKED = ConstraintsPacker.pack(0, 0, 0, 0, 15);
}
