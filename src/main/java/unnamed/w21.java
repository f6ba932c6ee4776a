/*
 * Holds a move half whose a and c never change, while zq6.a shifts b by one as other updates are
 * dispatched.
 */
package unnamed;

/**
 * One half of a move found while dispatching the diff, kept until its partner is reached: a is
 * its position in its own list, b its distance from the list end, c true for the removed half.
 */
public final class w21 {
    public final int a;
    public int b;
    public final boolean c;

    public w21(int posInOwnerList, int currentPos, boolean removal) {
        this.a = posInOwnerList;
        this.b = currentPos;
        this.c = removal;
    }
}
