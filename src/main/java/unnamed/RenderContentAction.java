/*
 * Composable lambda that captures the arguments for shortcut content. When invoked with a
 * composer, it renders ShortcutContent with them and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RenderContentAction implements Function2 {
    public final ContentScope scope;
    public final Shortcut shortcut;
    public final boolean enabled;
    public final boolean visible;
    public final NoArgCallback onClick;
    public final NoArgCallback onLongClick;
    public final NoArgCallback onDismiss;

    /**
     * defaults is accepted but not stored.
     */
    public RenderContentAction(ContentScope scope, Shortcut shortcut, boolean enabled, boolean visible, NoArgCallback onClick, NoArgCallback onLongClick, NoArgCallback onDismiss, int defaults) {
        this.scope = scope;
        this.shortcut = shortcut;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The changed flags come from RecomposeFlags.updateChanged(9), not from the changedArg
        // passed in.
        int flags = RecomposeFlags.updateChanged(9);
        ShortcutComposables.ShortcutContent(this.scope, shortcut, enabled, visible, onClick, onLongClick, onDismiss, composer, flags);
        return Unit.INSTANCE;
    }
}
