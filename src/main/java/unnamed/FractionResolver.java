package unnamed;

/** Built by PolymorphicHolder's provider role from the values of its two providers. */
public final class FractionResolver {
    public final FractionSource first;
    public final FractionSource second;

    public FractionResolver(FractionSource first, FractionSource second) {
        this.first = first;
        this.second = second;
    }
}
