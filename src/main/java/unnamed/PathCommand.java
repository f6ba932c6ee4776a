/*
 * Only carries the command kind; per the list above, odd kinds above 0 are absolute and even kinds
 * are relative.
 */
package unnamed;

/**
 * One command of a vector path; kind tells the command apart: 0 close, 1/2 move, 3/4 vertical
 * line, 5/6 horizontal line, 7/8 line, 9/10 quadratic, 11/12 smooth quadratic, 13/14 cubic,
 * 15/16 smooth cubic, 17/18 arc (absolute/relative).
 */
public abstract class PathCommand {
    public final int kind;

    public PathCommand(int kind) {
        this.kind = kind;
    }
}
