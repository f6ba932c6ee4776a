/*
 * Only two styles exist; a component can name only these two.
 */
package unnamed;

/** The text styles of the theme's typography that the components name. */
public enum TypographyKey {
    BodyLarge,
    BodyMedium
}
