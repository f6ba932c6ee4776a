package unnamed;

/** Stand-in for the mobile ads SDK's holder of a mediation adapter (no ads SDK in this build). */
public final class MediationAdapterHolder {
    public final Object adapter;

    public MediationAdapterHolder(Object adapter) {
        this.adapter = adapter;
    }
}
