package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * What NetworkUtil.awaitConnection calls back with whether the network is there: kind 1 (the
 * watch face picker's) refreshes the catalogue when it is.
 */
public final class ControllerCallback implements Function1<Object, Object> {
    public final RefreshController controller;
    public final byte kind;

    public ControllerCallback(RefreshController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object connected) {
        controller.refresh((Boolean) connected);
        return Unit.INSTANCE;
    }
}
