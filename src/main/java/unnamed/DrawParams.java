/*
 * A reused holder for one draw call's arguments. The fields are overwritten on each call, so a
 * reader must take what it needs before the next call fills them again.
 */
package unnamed;

/** The values of one draw call, overwritten in place for each call; flags as given when made. */
public final class DrawParams {
    public final int flags;
    public float firstValue;
    public float secondValue;
    public Object firstObject;
    public Object secondObject;
    public float thirdValue;
    public float fourthValue;
    public float fifthValue;

    public DrawParams(int flags) {
        this.flags = flags;
    }
}
