/*
 * One getter that exposes the object a holder acts on.
 */
package unnamed;

/** Holds the object a multi-role holder acts on. */
public interface TargetHolder {
    Object getTarget();
}
