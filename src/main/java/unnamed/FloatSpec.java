package unnamed;

/** How one float value animates. */
public interface FloatSpec {
}
