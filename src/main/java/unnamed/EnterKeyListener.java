/*
 * Key listener that hides the soft keyboard and clears focus from the main activity's search field
 * when Enter is pressed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class EnterKeyListener implements View.OnKeyListener {
	public final MainActivity activity;

	public EnterKeyListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
		// Code 66 is KeyEvent.KEYCODE_ENTER; the action is not checked, so both key down and key
		// up pass.
		if (keyEvent.getKeyCode() == 66) {
			FileUtils.hideKeyboard(this.activity.mainActivity, this.activity.searchInput);
			this.activity.searchInput.clearFocus();
		}

		return false;
	}
}
