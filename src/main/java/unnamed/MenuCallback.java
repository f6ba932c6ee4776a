/*
 * Dismiss target for menus opened on the home page. Every kind ends in the default branch, which
 * returns without closing anything, so calling dismiss repeatedly has no effect.
 */
package unnamed;

/**
 * What a home item's menu closes once its action is done (the PendingDialog of LauncherItemHolder
 * and ActionModeListener). Kind 24: the menu was opened on the home page itself, which stays open,
 * so there is nothing more to close (a folder's menu gets its window's FolderAction instead).
 */
public final class MenuCallback implements PendingDialog {
    public final byte kind;

    public MenuCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void dismiss() {
        switch (kind) {
            default:
                // The home page is not closed.
                return;
        }
    }
}
