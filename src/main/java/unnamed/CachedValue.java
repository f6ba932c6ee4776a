package unnamed;

/**
 * A value already resolved for a slot: PolymorphicHolder.resolveWithProvider returns it at once
 * instead of running the request pipeline.
 */
public class CachedValue {
}
