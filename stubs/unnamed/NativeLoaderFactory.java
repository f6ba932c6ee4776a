package unnamed;

/** Stand-in for the mobile ads SDK's native ad loader factory (no ads SDK in this build): the load step it makes loaders from. */
public final class NativeLoaderFactory {
    public final JsonParser2 step;

    public NativeLoaderFactory(JsonParser2 step) {
        this.step = step;
    }
}
