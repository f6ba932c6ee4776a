/*
 * Abstract base for serializers that adds nothing to the kotlinx KSerializer interface.
 */
package unnamed;

public abstract class AbstractWrapper implements kotlinx.serialization.KSerializer {}
