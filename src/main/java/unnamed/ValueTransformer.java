/*
 * Two conversion hooks: one for a raw value with its field metadata, one for a single property.
 */
package unnamed;

public interface ValueTransformer
{
    Object transformValue(final FieldMetadata metadata, final Object rawValue);

    Object transform(final Object property);
}
