package unnamed;

/**
 * The tree that recorded changes are applied to.
 */
public interface InstructionStream {
}
