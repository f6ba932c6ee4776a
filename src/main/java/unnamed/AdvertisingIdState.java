/*
 * The wheel dialog splits its state between instance flags and shared statics. spinEnabled and
 * released gate the once-a-second countdown that run posts on statusView.
 * PlaybackController.active blocks a second spin while the wheel still turns. AdvertisingIdManager
 * supplies the time left. The extra-spin button either loads a rewarded ad through reload or shows
 * the loaded one. Failures come back through onAdFailedToLoad, and setLoading(false) re-enables
 * the button.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.roshan.apps.neon.R;

/**
 * The spin wheel (SpinWheelHelper.open). The rewards server's answers (RewardsCallback) turn the
 * spin on or off and set the status line; a spin claims today's spin from the server. While the
 * spin is off the status line counts down to the next one, and the extra-spin button asks for a
 * rewarded ad whose reward (TypedHolder2.grantExtraSpin) gives one more spin.
 */
public final class AdvertisingIdState extends Dialog implements View.OnClickListener, FullScreenLoadCallback, Runnable {
    public final ImageView wheelView;
    public final TextView statusView;
    public final Button spinButton;
    public final Button extraSpinButton;
    public final ProgressBar loadingView;

    /** The rewarded ad once one is loaded (the ads stand-in loads none). */
    public PendingAd loadedAd;
    /** Set when the extra-spin button asked for an ad: the context and the wheel its reward goes to. */
    public ActionRunnable rewardAction;
    public boolean extraSpinGranted;
    /** Dismissed: answers that come later are dropped. */
    public boolean released;
    /** Not on screen: answers are dropped and the extra-spin button stays as it is. */
    public boolean paused;
    public boolean spinEnabled;

    /**
     * The views can only be found after setContentView has set the layout, so the lookups must
     * stay below it.
     */
    public AdvertisingIdState(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_spin_wheel);
        wheelView = findViewById(R.id.iv_spin_wheel);
        statusView = findViewById(R.id.tv_spin_status);
        spinButton = findViewById(R.id.btn_spin);
        extraSpinButton = findViewById(R.id.btn_extra_spin);
        loadingView = findViewById(R.id.pb_spin_loading);
        spinButton.setOnClickListener(this);
        extraSpinButton.setOnClickListener(this);
        // Off, without a countdown, until the server's first answer.
        setEnabled(false);
        setButtonVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        paused = false;
    }

    @Override
    public void onStop() {
        paused = true;
        super.onStop();
    }

    @Override
    public void dismiss() {
        // released is set before the pending tick is removed, so a tick that still runs returns at
        // once.
        released = true;
        statusView.removeCallbacks(this);
        super.dismiss();
    }

    /** The wheel can't be used (DispatchTask 1: no advertising ID); no countdown follows. */
    public void setEnabled(boolean enabled) {
        // Turns only the spin button on or off; it neither starts nor stops the countdown.
        spinEnabled = enabled;
        spinButton.setEnabled(enabled);
    }

    public void setSpinEnabled(boolean spinEnabled) {
        setEnabled(spinEnabled);
        // Any pending tick is removed first, so only one countdown chain is ever posted. The first
        // tick comes a second later, and the status keeps its text until then.
        statusView.removeCallbacks(this);
        if (!spinEnabled) {
            statusView.postDelayed(this, 1000L);
        }
    }

    public void setStatus(String status) {
        setStatusText(status);
    }

    public void setMessage(String message) {
        setStatusText(message);
    }

    public void setStatusText(String statusText) {
        statusView.setText(statusText);
    }

    public void setButtonVisible(boolean buttonVisible) {
        extraSpinButton.setVisibility(buttonVisible ? View.VISIBLE : View.GONE);
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        // The button is disabled while an ad loads, so repeated taps can't start a second load.
        extraSpinButton.setEnabled(!loading);
    }

    /** Starts loading the next rewarded ad (DispatchRunnable8 kind 9); setLoading(false) ends it. */
    public void reload() {
        setLoading(true);
        new DispatchRunnable8(getContext(), getContext().getString(R.string.rewarded_ad_unit_id),
                new AdRequestBuilder((byte) 1), this, (byte) 9).run();
    }

    @Override
    public void onAdFailedToLoad(AdError error) {
        setLoading(false);
        // The toast is shown only when the user asked for an ad with the extra-spin button and the
        // dialog is still open; a silent background load fails quietly.
        if (rewardAction != null && !released) {
            ToastUtil.makeText(getContext(), R.string.no_ad_available, 0).show();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == extraSpinButton) {
            // Each tap makes a fresh rewardAction. With no ad loaded, the tap starts a load;
            // otherwise it shows the ad with a TypedHolder2 kind 30 for the reward.
            rewardAction = new ActionRunnable(getContext(), this, (byte) 29);
            if (loadedAd == null) {
                reload();
            } else {
                loadedAd.show(getContext(), new TypedHolder2(this, (byte) 30));
            }
            return;
        }
        // The flag is shared across dialogs. It stays true until the 3000 ms rotation's end action
        // clears it, so taps during a spin are ignored.
        if (PlaybackController.active) {
            return;
        }
        PlaybackController.active = true;
        PlaybackController.count++;
        setSpinEnabled(false);
        // Four full turns plus a random 0–360°; for example, Math.random() of 0.25 turns the wheel
        // 1530°.
        wheelView.animate().rotationBy(1440f + (float) (Math.random() * 360.0)).setDuration(3000L)
                .withEndAction(() -> PlaybackController.active = false).start();
        if (extraSpinGranted) {
            // The ad's extra spin is used here; today's spin was already claimed from the server.
            extraSpinGranted = false;
            // Called directly because spinEnabled was just set false. The countdown text appears
            // at once instead of after one second.
            run();
        } else {
            SpinWheelHelper.request(this, "claim");
        }
    }

    /** The countdown: once a second while the spin is off, the wait left until the next one. */
    @Override
    public void run() {
        // Removes the posted tick, so a direct call and a posted one never run side by side.
        statusView.removeCallbacks(this);
        if (released || spinEnabled) {
            return;
        }
        setStatusText(getContext().getString(R.string.next_spin_in,
                AdvertisingIdManager.formatTimeLeft(getContext(), AdvertisingIdManager.computeRetryDelay())));
        statusView.postDelayed(this, 1000L);
    }
}
