/*
 * The passes are declared Initial, Main, Final, which gives them the ordinals 0, 1 and 2.
 */
package unnamed;

/** The pass a pointer event is dispatched in; nodes handle it in the Main pass. */
public enum PointerPass {
    Initial,
    Main,
    Final
}
