package unnamed;

/** Something that holds a node of the modifier chain. */
public interface NodeHolder {
}
