/*
 * Reward callback of the unlock popup; grantExtraSpin relies only on the popup's fields.
 */
package unnamed;

/**
 * Kind 29: the unlock popup's rewarded ad earned its reward: the item is recorded as unlocked,
 * the popup closes and the action that asked for it goes on.
 */
public final class ActionDispatch implements ComponentCreator {
    public final PopupDismisser popup;
    public final byte kind;

    public ActionDispatch(PopupDismisser popup, byte kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void grantExtraSpin(Reward reward) {
        // The reward argument is never read; the unlock is keyed only on the popup's context,
        // section and themeId, and onUnlocked runs after the popup closes.
        Analytics.unlock(popup.context, popup.section, popup.themeId);
        popup.dismiss();
        popup.onUnlocked.run();
    }
}
