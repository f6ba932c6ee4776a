/*
 * Holds one solver variable: its rank, a computed value with a finalized flag, and a growable
 * array of the ConstraintAnchor clients that depend on it. Clients are added at most once and
 * removed by identity; updateWithSum or updateReferences notifies each current client and then
 * empties the list, and reset clears most fields for reuse. Variables compare by rank.
 */
package unnamed;

import java.util.Arrays;

/**
 * A variable that keeps the list of anchors referencing it; variables are ordered by rank.
 */
public final class SolverVariable implements Comparable {

    public int rank = -1;
    public int lastRank = -1;
    public int usageCount = 0;

    public boolean finalized = false;
    public float computedValue;

    public final float[] strengths = new float[9];

    public final float[] scratch = new float[9];

    public ConstraintAnchor[] clients = new ConstraintAnchor[16];
    public int clientCount = 0;

    public int totalRefs = 0;

    public int type;

    public boolean inGoal;

    public SolverVariable(int type) {
        this.type = type;
    }


    /**
     * Matching is by identity, so adding the same anchor twice keeps one entry; when full the
     * array doubles, 16 to 32.
     */
    public final void addClient(ConstraintAnchor constraintAnchor) {
        for (int index = 0; index < clientCount; index++) {
            if (clients[index] == constraintAnchor) {
                return;
            }
        }
        if (clientCount >= clients.length) {
            clients = Arrays.copyOf(clients, clients.length * 2);
        }
        clients[clientCount] = constraintAnchor;
        clientCount++;
    }

    /**
     * Removes only the first identical entry by shifting later ones left; an anchor not in the
     * list leaves everything unchanged.
     */
    public final void removeClient(ConstraintAnchor constraintAnchor) {
        int count = clientCount;
        int index = 0;
        while (index < count) {
            if (clients[index] == constraintAnchor) {
                int pos;
                for (pos = index; pos < count - 1; pos++) {
                    clients[pos] = clients[pos + 1];
                }
                clientCount--;
                return;
            }
            index++;
        }
    }


    /**
     * Only the first clientCount slots are nulled, since slots past it are not counted as clients.
     */
    public final void reset() {
        type = 5;
        usageCount = 0;
        rank = -1;
        lastRank = -1;
        computedValue = 0;
        finalized = false;
        int length = clientCount;
        for (int i = 0; i < length; i++) {
            clients[i] = null;
        }
        clientCount = 0;
        totalRefs = 0;
        inGoal = false;
        Arrays.fill(scratch, 0.0f);
    }

    /**
     * Ranks are subtracted, so rank 3 against rank 5 gives -2 and sorts first.
     */
    @Override
    public final int compareTo(Object object) {
        return rank - ((SolverVariable) object).rank;
    }

    /**
     * Clients are notified in list order and the list is then emptied, so a second call before new
     * clients are added notifies nobody.
     */
    public final void updateWithSum(SolverSystem solverSystem, float value) {
        computedValue = value;
        finalized = true;

        int length = clientCount;
        lastRank = -1;
        for (int index = 0; index < length; index++) {
            clients[index].updateFromVariable(solverSystem, this, false);
        }
        clientCount = 0;
    }

    /**
     * Same notify-then-empty pattern as updateWithSum, but passes the given anchor on and leaves
     * the variable's value and flags untouched.
     */
    public final void updateReferences(SolverSystem solverSystem, ConstraintAnchor constraintAnchor) {
        int length = clientCount;
        for (int i = 0; i < length; i++) {
            clients[i].updateFromAnchor(solverSystem, constraintAnchor, false);
        }
        clientCount = 0;
    }

    @Override
    public final String toString() {
        return "" + rank;
    }

}
