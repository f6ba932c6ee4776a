/*
 * Deferred call that passes the stored widget request to the stored Computation and then returns
 * the Kotlin Unit. The type byte picks a branch, but both branches make the same accept call.
 */
package unnamed;

import com.game.studio.launcherwidgets.ui.WidgetGalleryActivity;

public final class ActionTask implements LocationCallback {
    public final byte type;
    public final Computation controller;
    public final WidgetRequest request;

    public ActionTask(Computation controller, WidgetRequest request, byte b) {
        this.type = b;
        this.controller = controller;
        this.request = request;
    }

    @Override
    public final Object execute() {
        byte b = this.type;
        Unit unit = Unit.INSTANCE;
        WidgetRequest request = this.request;
        Computation controller = this.controller;
        switch (b) {
            case 0:
                int i = WidgetGalleryActivity.DEFAULT_FLAG;
                controller.accept(request);
                return unit;
            default:
                int i2 = WidgetGalleryActivity.DEFAULT_FLAG;
                controller.accept(request);
                return unit;
        }
    }
}
