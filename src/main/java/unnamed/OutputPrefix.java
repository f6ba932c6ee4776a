/*
 * A closed set of two named constants. The private constructor makes RAW and DEFAULT the only
 * instances, so they compare by identity and toString returns their name.
 */
package unnamed;

/** The output prefix kind of a key: RAW keys carry no id requirement. */
public final class OutputPrefix {
    public static final OutputPrefix RAW = new OutputPrefix("RAW");
    public static final OutputPrefix DEFAULT = new OutputPrefix("DEFAULT");

    public final String name;

    private OutputPrefix(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
