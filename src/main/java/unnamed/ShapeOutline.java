package unnamed;

/** The outline of a shape, drawn by DrawUtils.drawOutline. */
public class ShapeOutline {
}
