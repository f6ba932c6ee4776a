/*
 * Immutable record pairing a source class and a target class with the CryptoPrimitive that handles
 * that conversion.
 */
package unnamed;

public final class TypeConverterEntry {
    public final CryptoPrimitive handler;
    public final Class<?> fromType;
    public final Class<?> toType;

    public TypeConverterEntry(Class<?> from, Class<?> to, CryptoPrimitive handler) {
        this.handler = handler;
        this.fromType = from;
        this.toType = to;
    }
}
