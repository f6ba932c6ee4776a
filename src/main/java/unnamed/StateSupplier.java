/*
 * Supplies one of two values from a device identity by kind: 0 yields the extras of its lazily
 * created extras holder, any other kind resolves a value from its context via
 * StaticLayoutSupportApi33.
 */
package unnamed;

public final class StateSupplier implements Supplier2 {
    public final byte kind;
    public final DeviceIdentity owner;

    public StateSupplier(DeviceIdentity owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        DeviceIdentity owner = this.owner;
        switch (kind) {
            case 0:
                return ((ExtrasHolder)owner.extrasLazy.getValue()).extras;
            default:
                return StaticLayoutSupportApi33.resolve(owner.context);
        }
    }
}
