package unnamed;

/** Path command: line by an offset. */
public final class LineRel extends PathCommand {
    public final float dx;
    public final float dy;

    public LineRel(float dx, float dy) {
        super(8);
        this.dx = dx;
        this.dy = dy;
    }
}
