/*
 * Subclasses implement measureLine; lineSpacing is a plain mutable field, not set here.
 */
package unnamed;

/** Measures one line of items; lineSpacing is the space after each line. */
public abstract class LineMeasurer {
    public int lineSpacing;

    public abstract Object measureLine(int lineIndex, long constraints, int offset, int span, int spacing);
}
