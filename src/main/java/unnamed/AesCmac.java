/*
 * Builds an AesCmac only after three checks pass: a FIPS preference check, a probe that the given
 * provider offers the "AESCMAC" Mac, and validation of the key's parameters. The key's raw bytes
 * are then wrapped as an AES key spec.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmac {

    /**
     * Returns null, without throwing, when the FIPS check fails; the failure is reported through
     * ErrorListener. A provider without the algorithm makes NoSuchAlgorithmException surface as a
     * GeneralSecurityException.
     */
    public static AesCmac create(CmacKey key, Provider provider) throws GeneralSecurityException {
        AesCmac cmac = new AesCmac();
        if (!Prefs.isFipsCompatible(1)) {
            ErrorListener.fail("Cannot use AES-CMAC in FIPS-mode.");
            return null;
        }
        try {
            Mac.getInstance("AESCMAC", provider);
        } catch (NoSuchAlgorithmException e) {
            throw new GeneralSecurityException("AES-CMAC not available.", e);
        }
        key.parameters.validate();
        // Assumes the key material's value is a KeyBytes; any other type throws
        // ClassCastException.
        byte[] rawKey = ((KeyBytes) key.keyMaterial.value).toByteArray();
        new SecretKeySpec(rawKey, "AES");
        return cmac;
    }
}
