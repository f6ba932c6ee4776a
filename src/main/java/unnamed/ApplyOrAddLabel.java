/*
 * Compose content lambda that shows one text label, picking the apply or the add string resource
 * from isEditing, or skips its group when shouldExecute says no work is needed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import com.roshan.apps.neon.R;

public final class ApplyOrAddLabel implements Function3 {
    public final boolean isEditing;

    public ApplyOrAddLabel(boolean isEditing) {
        this.isEditing = isEditing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Scope it = (Scope) obj;
        Composer composer = (Composer) obj2;
        int flags = (Integer) obj3;
        // The second argument is false only when the 0x11 bits of flags equal exactly 16;
        // shouldExecute weighs it with bit 0 to decide between emitting the text and skipping.
        if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
            TextComposables.Text(BackupUtils.stringResource(this.isEditing ? R.string.wf_apply : R.string.wf_add, composer), null, 0L, ListUtil.packIntToLong(16), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
