/*
 * Two-argument lambda that renders the profile editor. It casts the first argument to a Composer
 * and calls the editor's renderEditor with the profile, definition, enabled flag and four handlers
 * captured at construction, then returns Unit.
 */
package unnamed;

import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.JsonObject;

public final class ProfileEditorCallback implements Function2 {
    public final JsonObject profile;
    public final WidgetDefinition config;
    public final boolean enabled;
    public final Computation onSave;
    public final Computation onCancel;
    public final Supplier2 onDelete;
    public final Supplier2 onShare;
    public final ProfileEditorActivity editor;

    public ProfileEditorCallback(ProfileEditorActivity editor, JsonObject profile, WidgetDefinition config, boolean enabled, Computation onSave, Computation onCancel, Supplier2 onDelete, Supplier2 onShare, int flags) {
        this.editor = editor;
        this.profile = profile;
        this.config = config;
        this.enabled = enabled;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onDelete = onDelete;
        this.onShare = onShare;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        HashMap map = ProfileEditorActivity.profileMap;
        // The change flags passed on come from updateChangedFlags(9), not from the second
        // argument, which must still be a non-null Integer for the unboxing above.
        this.editor.renderEditor(this.profile, this.config, this.enabled, this.onSave, this.onCancel, this.onDelete, this.onShare, composer, ObjectUtil.updateChangedFlags(9));
        return Unit.INSTANCE;
    }
}
