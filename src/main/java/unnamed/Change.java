package unnamed;

/** One change collected by PolymorphicHolder kind 26 into its pending or deferred list. */
public interface Change {
}
