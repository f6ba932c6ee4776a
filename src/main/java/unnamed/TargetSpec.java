/*
 * An immutable wrapper around one name string.
 */
package unnamed;

/** The name of the target a Matcher2 looks for. */
public final class TargetSpec {
    public final String name;

    public TargetSpec(String name) {
        this.name = name;
    }
}
