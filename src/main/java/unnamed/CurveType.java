/*
 * Wraps the java.security parameters of one elliptic curve as a final value.
 */
package unnamed;

import java.security.spec.ECParameterSpec;

/** An elliptic curve, by its parameters. */
public final class CurveType {
    public final ECParameterSpec spec;

    public CurveType(ECParameterSpec spec) {
        this.spec = spec;
    }
}
