/*
 * Marker object meant to be compared by identity. symbol only matters when printing, where a
 * symbol "x" prints as <x>.
 */
package unnamed;

/** A unique marker value kept in a field to mean a state, named for debugging. */
public final class MarkerSymbol {
    public final String symbol;

    public MarkerSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + this.symbol + ">";
    }
}
