/*
 * Redraws the premium dialog's two plan cards from a one-element flag array that is shared with
 * the caller. Each run reads the flag once per step and mirrors the choice across both cards and
 * both radio images. It then sets the purchase button label with the chosen price and picks the
 * matching fine print. Because it changes Android views, it belongs on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.roshan.apps.neon.R;

// This is a simple class that sets the state of the UI of the dialog.
public final class PremiumPlanUpdater implements Runnable {
    /**
     * Used only for its activity, which supplies the Context for formatted strings.
     */
    public final PremiumFeaturesDialog screen;
    // planSelected[0] is true when the monthly plan is chosen, false for the lifetime plan.
    public final boolean[] planSelected;
    public final View lifetimePlanView;
    public final View monthlyPlanView;
    public final ImageView lifetimeRadio;
    public final ImageView monthlyRadio;
    public final Button purchaseButton;
    public final String monthlyPrice;
    public final TextView finePrintView;
    public final String lifetimePrice;
    /**
     * Matters only on the lifetime branch, where it picks between two fine-print texts.
     */
    public final boolean lifetimeOffer;

    /**
     * The array is stored, not copied, so the caller's later writes to planSelected[0] show on the
     * next run.
     */
    public PremiumPlanUpdater(PremiumFeaturesDialog screen, boolean[] planSelected, View lifetimePlanView, View monthlyPlanView, ImageView lifetimeRadio, ImageView monthlyRadio, Button purchaseButton, String monthlyPrice, TextView finePrintView, String lifetimePrice, boolean lifetimeOffer) {
        this.screen = screen;
        this.planSelected = planSelected;
        this.lifetimePlanView = lifetimePlanView;
        this.monthlyPlanView = monthlyPlanView;
        this.lifetimeRadio = lifetimeRadio;
        this.monthlyRadio = monthlyRadio;
        this.purchaseButton = purchaseButton;
        this.monthlyPrice = monthlyPrice;
        this.finePrintView = finePrintView;
        this.lifetimePrice = lifetimePrice;
        this.lifetimeOffer = lifetimeOffer;
    }

    @Override
    public final void run() {
        // Each pair of ternaries is mirrored: with planSelected[0] false, the lifetime card gets
        // the selected background and radio on, while the monthly card is normal and off.
        int background = planSelected[0] ? R.drawable.premium_plan_normal : R.drawable.premium_plan_selected;
        lifetimePlanView.setBackgroundResource(background);
        background = planSelected[0] ? R.drawable.premium_plan_selected : R.drawable.premium_plan_normal;
        monthlyPlanView.setBackgroundResource(background);
        background = planSelected[0] ? R.drawable.premium_radio_off : R.drawable.premium_radio_on;
        lifetimeRadio.setImageResource(background);
        background = planSelected[0] ? R.drawable.premium_radio_on : R.drawable.premium_radio_off;
        monthlyRadio.setImageResource(background);

        Context context = screen.activity;
        if (planSelected[0]) {
            // getString fills the resource's format placeholder with the monthly price text.
            purchaseButton.setText(context.getString(R.string.premium_subscribe_for, monthlyPrice));
            finePrintView.setText(R.string.premium_fine_monthly);
        } else {
            purchaseButton.setText(context.getString(R.string.premium_pay_once, lifetimePrice));
            finePrintView.setText(lifetimeOffer ? R.string.premium_fine_lifetime_offer : R.string.premium_fine_lifetime);
        }
    }
}
