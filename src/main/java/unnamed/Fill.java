package unnamed;

/** What a shape is filled with when drawn. */
public abstract class Fill {
}
