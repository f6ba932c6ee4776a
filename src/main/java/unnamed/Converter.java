/*
 * Converts input using a context, and maps output back without one.
 */
package unnamed;

public interface Converter {
    Object convert(ConversionContext context, Object input);

    Object reverse(Object output);
}
