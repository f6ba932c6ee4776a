/*
 * Mutable rectangle held as four public int edge coordinates.
 */
package unnamed;

public final class IntRect
{
    public int left;

    public int top;

    public int right;

    public int bottom;
}
