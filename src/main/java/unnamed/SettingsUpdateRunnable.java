/*
 * Deferred update for the swipe-down setting on the home screen settings activity. It applies only
 * while the activity is alive and still shows the display mode given by position. It then enables
 * the swipe-down controls, sets the title, updates the shared pending shortcut and sets the
 * switch.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.HomeScreenSettingsActivity;

public final class SettingsUpdateRunnable implements Runnable {
	public final HomeScreenSettingsActivity activity;
	public final int position;
	public final String label;
	public final boolean checked;
	public final GestureEntry action;

	public SettingsUpdateRunnable(HomeScreenSettingsActivity activity, int position, String label, boolean checked, GestureEntry action) {
		this.activity = activity;
		this.position = position;
		this.label = label;
		this.checked = checked;
		this.action = action;
	}

	@Override
	public final void run() {
		if (!this.activity.isFinishing() && !this.activity.isDestroyed() && this.position == this.activity.displayMode) {
			if (!this.activity.controlCenterEnabled) {
				this.activity.controlCenterEnabled = true;
				this.activity.binding.swipeDownOption.setEnabled(true);
				this.activity.binding.swipeDownSwitch.setEnabled(true);
			}

			// With no label, the stored "swipeDownPanel" choice decides the title: "Expand status
			// bar" stays as is, and any other value becomes "Open control center".
			this.activity.controlCenterTitle = this.label != null ? this.label : ("Expand status bar".equals(AppPrefs.getAppPreferences(this.activity.getApplicationContext()).getString("swipeDownPanel", "Open control center")) ? "Expand status bar" : "Open control center");

			// Unchecked stores action as the pending shortcut; checked clears it unless label
			// matches pendingAction.
			if (!this.checked) {
				HomeScreenSettingsActivity.pendingShortcut = this.action;
			} else if (!this.label.equals(HomeScreenSettingsActivity.pendingAction)) {
				HomeScreenSettingsActivity.pendingShortcut = null;
			}

			// Suppress the change listener while updating the switch programmatically
			this.activity.restoringState = true;
			this.activity.binding.swipeDownSwitch.setChecked(this.checked);
			this.activity.restoringState = false;
		}

	}
}
