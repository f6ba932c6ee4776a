/*
 * Handles both top-bar buttons in one class, keyed by kind.
 */
package unnamed;

import android.view.View;

/**
 * Buttons of the edit-mode top bar. Kind 0: "+" opens the widget list; kind 1: Done leaves edit
 * mode.
 */
public final class OverlayClickListener implements View.OnClickListener {
    public final EditModeController controller;
    public final byte kind;

    public OverlayClickListener(EditModeController controller, byte kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored unless the controller is active.
        if (!controller.active) {
            return;
        }
        switch (kind) {
            case 0:
                controller.activity.showWidgetPicker();
                return;
            // Any kind other than 0 acts as Done.
            default:
                controller.activity.setEditMode(false);
                return;
        }
    }
}
