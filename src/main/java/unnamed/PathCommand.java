package unnamed;

/**
 * One command of a vector path; kind tells the command apart (3: vertical line to).
 */
public abstract class PathCommand {
    public final int kind;

    public PathCommand(int kind) {
        this.kind = kind;
    }
}
