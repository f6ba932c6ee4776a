package unnamed;

/** Flags written ahead of a Parcelable in a binder call. */
public final class ParcelCodec {
    // Written before a request that is present (0 would mean null).
    public static final int marker = 1;
}
