package unnamed;

/** How a key record is serialized. */
public interface OutputMode {
}
