/*
 * Holds a single boolean preference flag whose default is false.
 */
package unnamed;

public abstract class ExperimentFlags {
    public static final PreferenceValue scarThreadFlag = PreferenceValue.ofBoolean("45786131", false);
}
