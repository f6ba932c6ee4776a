/*
 * Turns key material into a primitive object; creation may throw GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface PrimitiveFactory {

    Object createPrimitive(KeyMaterial keyMaterial) throws GeneralSecurityException;
}
