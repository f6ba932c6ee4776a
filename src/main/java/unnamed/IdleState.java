/*
 * One shared instance stands for the idle state and prints as Idle().
 */
package unnamed;

public final class IdleState {
    public static final IdleState INSTANCE = new IdleState();

    @Override
    public final String toString() {
        return "Idle()";
    }
}
