/*
 * Handles a click whose action code picks what to do with the owning popup. Code 0 shows a waiting
 * ad if there is one and otherwise lets the popup proceed; code 1 closes the popup and opens the
 * premium features dialog with the popup's theme; any other code only closes the popup.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final byte action;
    public final PopupDismisser popupDismisser;

    public ActionClickListener2(final PopupDismisser popupDismisser, final byte action) {
        this.action = action;
        this.popupDismisser = popupDismisser;
    }

    @Override
    public final void onClick(final View view) {
        final byte action = this.action;
        final PopupDismisser popupDismisser = this.popupDismisser;
        switch (action) {
            case 0:
                // With no ad waiting, the flow continues at once and no ad is shown.
                boolean adCondition = popupDismisser.pendingAd == null;
                if (adCondition) {
                    popupDismisser.proceed();
                    return;
                }
                PendingAd pendingAd = popupDismisser.pendingAd;
                // The pending ad is taken and cleared, and adShown is set, before refreshViews and
                // show run, so the views already show the ad state and another click cannot show
                // the same ad again.
                popupDismisser.pendingAd = null;
                popupDismisser.adShown = true;
                popupDismisser.refreshViews();
                // The dismiss callback is attached before show is called.
                pendingAd.contentHolder.callback = new AdDismissCallback(popupDismisser);
                pendingAd.show(popupDismisser.context, new ActionDispatch(popupDismisser,(byte)29));
                return;
            case 1:
                popupDismisser.dismiss();
                PremiumFeaturesDialog dialog = new PremiumFeaturesDialog(popupDismisser.context);
                dialog.themeId = popupDismisser.themeId;
                dialog.themeName = popupDismisser.themeName;
                dialog.showDialog();
                return;
            default:
                popupDismisser.dismiss();
        }
    }
}
