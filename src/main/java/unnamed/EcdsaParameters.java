/*
 * Immutable holder of the one parameter an ECDSA key carries, its curve type.
 */
package unnamed;

/** The parameters of an ECDSA key: its curve. */
public final class EcdsaParameters {
    public final CurveType curveType;

    public EcdsaParameters(CurveType curveType) {
        this.curveType = curveType;
    }
}
