/*
 * Builds and shows the premium purchase dialog and turns the user's choice into a store request.
 * showDialog inflates the layout and fills in both prices. It shares a one-element plan flag
 * between the two row listeners, PremiumPlanUpdater (which repaints the selection) and
 * ClickHandler3 on the buy button. The restore link goes to ActionClickListener kind 12.
 * completePurchase is the entry for buying one product and plan, or for a restore when given
 * "restore_purchase". The countdown timer is only read here, to be cancelled whenever the dialog
 * goes away.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.roshan.apps.neon.R;

import java.util.List;

/**
 * The go-premium dialog: what premium unlocks, a monthly and a lifetime plan, buy and restore.
 * Purchases go through the billing client; premium is granted only from its answer.
 */
public final class PremiumFeaturesDialog {
    /**
     * Plan and product ids handed to ClickHandler3 with the plan flag; the monthly price is looked
     * up under the separate product id premium_monthly, not under these.
     */
    public static final String MONTHLY_PLAN = "monthly";
    public static final String LIFETIME_PRODUCT = "premium_lifetime";
    public static final String LIFETIME_PLAN = "lifetime";

    /**
     * Used as the dialog's context and for strings and toasts; it need not be an Activity, which
     * completePurchase checks before it starts a purchase.
     */
    public final Context activity;
    /** The store item that opened the dialog, if any. */
    public String themeId;
    /**
     * When non-null the title becomes premium_unlock_x formatted with this name; when null the
     * layout's own title stays.
     */
    public String themeName;
    /** Counts down a limited lifetime offer; stopped before a purchase starts. */
    public CountDownTimer countDownTimer;
    public Dialog dialog;

    public PremiumFeaturesDialog(Context activity) {
        this.activity = activity;
    }

    public void showDialog() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_premium_features);
        // Kept in the field as well as the local; each call to showDialog builds a new dialog and
        // replaces the one held here.
        this.dialog = dialog;

        TextView title = dialog.findViewById(R.id.tv_premium_title);
        if (themeName != null) {
            title.setText(activity.getString(R.string.premium_unlock_x, themeName));
        }
        View lifetimeRow = dialog.findViewById(R.id.ll_plan_lifetime);
        View monthlyRow = dialog.findViewById(R.id.ll_plan_monthly);
        ImageView lifetimeRadio = dialog.findViewById(R.id.iv_radio_lifetime);
        ImageView monthlyRadio = dialog.findViewById(R.id.iv_radio_monthly);
        TextView lifetimePriceView = dialog.findViewById(R.id.tv_price_lifetime);
        TextView monthlyPriceView = dialog.findViewById(R.id.tv_price_monthly);
        Button buy = dialog.findViewById(R.id.btn_premium_buy);
        TextView finePrint = dialog.findViewById(R.id.tv_premium_fine_print);

        // Without an answer from the store the prices read as unknown.
        String monthlyPrice = BillingStandIn.priceOf("premium_monthly");
        String lifetimePrice = BillingStandIn.priceOf(LIFETIME_PRODUCT);
        // The placeholder text, not null, is what both price views and PremiumPlanUpdater receive,
        // so none of them ever sees a null price.
        if (monthlyPrice == null) monthlyPrice = activity.getString(R.string.premium_price_unknown);
        if (lifetimePrice == null) lifetimePrice = activity.getString(R.string.premium_price_unknown);
        monthlyPriceView.setText(monthlyPrice);
        lifetimePriceView.setText(lifetimePrice);

        // planSelected[0] is true for the monthly plan; the lifetime plan is chosen first.
        boolean[] planSelected = new boolean[]{false};
        // The same array object is shared with both row listeners and ClickHandler3, so a flip
        // made by a row click is seen by both without rebuilding either.
        PremiumPlanUpdater updater = new PremiumPlanUpdater(this, planSelected, lifetimeRow, monthlyRow,
                lifetimeRadio, monthlyRadio, buy, monthlyPrice, finePrint, lifetimePrice, false);
        lifetimeRow.setOnClickListener(v -> {
            planSelected[0] = false;
            updater.run();
        });
        monthlyRow.setOnClickListener(v -> {
            planSelected[0] = true;
            updater.run();
        });
        // Run once before show so the initial lifetime choice is painted before any click.
        updater.run();

        buy.setOnClickListener(new ClickHandler3(this, planSelected, MONTHLY_PLAN, LIFETIME_PRODUCT, LIFETIME_PLAN));
        dialog.findViewById(R.id.tv_premium_restore).setOnClickListener(new ActionClickListener(this, (byte) 12));
        dialog.findViewById(R.id.iv_premium_close).setOnClickListener(v -> dialog.dismiss());
        // Every way the dialog closes (close button, back, touch outside) reaches this listener,
        // so the timer is cancelled on all of them; it is null when no offer timer was set.
        dialog.setOnDismissListener(d -> {
            if (countDownTimer != null) countDownTimer.cancel();
        });
        dialog.show();
    }

    /**
     * Buys productId with the given plan, or with "restore_purchase" looks for purchases made
     * before. The user is told when the store refuses or nothing is owned.
     */
    public void completePurchase(String productId, String planId) {
        // The literal is compared first, so a null productId goes to the purchase branch instead
        // of throwing here.
        if ("restore_purchase".equals(productId)) {
            List<String> owned = BillingStandIn.ownedProducts(activity);
            // Only whether the owned list is empty matters: an empty list shows
            // premium_nothing_to_restore, any entry shows premium_restored.
            Toast.makeText(activity, owned.isEmpty() ? R.string.premium_nothing_to_restore : R.string.premium_restored, Toast.LENGTH_LONG).show();
            return;
        }
        // The && short-circuits: with a non-Activity context, such as an application context,
        // launchPurchase is never called and started stays false, so the unavailable toast
        // appears; a false return from launchPurchase ends the same way.
        boolean started = activity instanceof Activity && BillingStandIn.launchPurchase((Activity) activity, productId, planId);
        if (!started) {
            Toast.makeText(activity, R.string.premium_store_unavailable, Toast.LENGTH_LONG).show();
        }
    }
}
