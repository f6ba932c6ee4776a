/*
 * Supplier2 action bound to a ProfileEditorActivity. Mode 0 clears the activity's pending state to
 * null, any other mode finishes the activity, and both return Unit.
 */
package unnamed;

import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;

import java.util.HashMap;

import kotlin.Unit;

public final class ProfileEditorAction implements Supplier2 {
    public final byte mode;
    public final ProfileEditorActivity activity;

    public ProfileEditorAction(ProfileEditorActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ProfileEditorActivity profileEditorActivity = this.activity;
        switch (mode) {
            case 0: {
                HashMap profileMap = ProfileEditorActivity.profileMap;
                // Setting null leaves the activity open with no pending value held, unlike the
                // default branch, which closes it.
                profileEditorActivity.pendingState.setValue(null);
                return unit;
            }
            default: {
                HashMap profileMap = ProfileEditorActivity.profileMap;
                profileEditorActivity.finish();
                return unit;
            }
        }
    }
}
