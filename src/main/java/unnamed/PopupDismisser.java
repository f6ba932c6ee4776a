/*
 * A dialog that asks the user to unlock a store item with a rewarded ad or with premium. The
 * constructor wires three buttons to ActionClickListener2 kinds 0, 1 and 2. proceed starts loading
 * an ad, and the load callbacks clear loading again. loading and adShown are the shared state that
 * refreshViews turns into the button and spinner state.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.roshan.apps.neon.R;

/**
 * The unlock popup of a paid store item: watch a rewarded ad (ActionClickListener2 kind 0), go
 * premium (kind 1, PremiumFeaturesDialog) or close. Once an ad's reward is earned (ActionDispatch
 * kind 29) the item is recorded as unlocked and onUnlocked runs (it resumes the apply or download).
 */
public final class PopupDismisser extends Dialog implements FullScreenLoadCallback {
    public final Activity context;
    public final String section;
    public final String themeId;
    public final String themeName;
    public final Runnable onUnlocked;
    public final Button watchAdButton;
    public final ProgressBar loadingView;
    /** The loaded rewarded ad (the ads stand-in loads none). */
    public PendingAd pendingAd;
    /**
     * While this is true, refreshViews keeps the watch-ad button disabled.
     */
    public boolean adShown;
    /** A rewarded ad is being loaded. */
    public boolean loading;

    public PopupDismisser(Activity activity, String section, String itemId, String title, Runnable onUnlocked) {
        super(activity);
        this.context = activity;
        this.section = section;
        this.themeId = itemId;
        this.themeName = title;
        this.onUnlocked = onUnlocked;
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_unlock_item);
        ((TextView) findViewById(R.id.tv_unlock_message)).setText(activity.getString(R.string.unlock_item_x, title));
        watchAdButton = findViewById(R.id.btn_unlock_watch_ad);
        loadingView = findViewById(R.id.pb_unlock_loading);
        watchAdButton.setOnClickListener(new ActionClickListener2(this, (byte) 0));
        findViewById(R.id.btn_unlock_premium).setOnClickListener(new ActionClickListener2(this, (byte) 1));
        findViewById(R.id.btn_unlock_close).setOnClickListener(new ActionClickListener2(this, (byte) 2));
    }

    @Override
    public void show() {
        // Showing a dialog over a finishing or destroyed activity fails for lack of a window
        // token, so the call is dropped instead.
        if (context.isFinishing() || context.isDestroyed()) return;
        super.show();
    }

    /** Watch ad with no ad loaded yet: one is asked for (DispatchRunnable8 kind 9). */
    public void proceed() {
        loading = true;
        // Refreshing before the request disables the button at once, so a second tap cannot start
        // another load.
        refreshViews();
        new DispatchRunnable8(context, context.getString(R.string.rewarded_ad_unit_id),
                new AdRequestBuilder((byte) 1), this, (byte) 9).run();
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        // Clearing loading lets refreshViews enable the button again for a retry, unless an ad was
        // already shown.
        loading = false;
        refreshViews();
        ToastUtil.makeText(context, R.string.no_ad_available, 0).show();
    }

    /** The watch-ad button waits while an ad loads or plays. */
    public void refreshViews() {
        watchAdButton.setEnabled(!loading && !adShown);
        // GONE rather than INVISIBLE, so the spinner takes up no room while idle.
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
