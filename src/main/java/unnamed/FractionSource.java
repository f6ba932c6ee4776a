package unnamed;

/** One of the two sources a FractionResolver is built from (PolymorphicHolder's provider role). */
public interface FractionSource {
}
