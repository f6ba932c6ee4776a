package unnamed;

/**
 * The token of one started unit of work: PolymorphicHolder's launcher role starts it
 * (dispatchSession) and stops it with a reason (updateError, DispatchTask kind 7). Only its
 * identity is used.
 */
public final class ThemeItem2 {
    /** The id of the work this token started (read by ErrorTask to stop it). */
    public String workSpecId;
}
