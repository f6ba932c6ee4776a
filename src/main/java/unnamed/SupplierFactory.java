/*
 * Creates a new DefaultWrapper on each call and chooses the wrapped default by kind: 0 gives
 * PrimaryDefault, 2 gives AlternateDefault, and 1 or any other value gives SharedDefault.
 */
package unnamed;

public final class SupplierFactory implements ValueFactory {
    public final byte kind;

    public SupplierFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        switch (kind) {
            case 0:
                return new DefaultWrapper(PrimaryDefault.INSTANCE);
            case 1:
                return new DefaultWrapper(SharedDefault.INSTANCE);
            case 2:
                return new DefaultWrapper(AlternateDefault.INSTANCE);
            default:
                return new DefaultWrapper(SharedDefault.INSTANCE);
        }
    }
}
