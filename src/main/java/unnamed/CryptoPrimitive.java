/*
 * Declares one operation that turns a NodeTraversal into a result and may throw
 * GeneralSecurityException.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface CryptoPrimitive {
    Object transform(NodeTraversal data) throws GeneralSecurityException;
}
