/*
 * Runs one of four actions for an app on a MainActivity, chosen by actionCode: code 0 opens the
 * system details screen for the app's package, and codes 1, 2 and any other value pass the detail
 * to handleAppAction with 0, 1 and 2.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

public final class AppDetailActionRunnable implements Runnable {

	public final byte actionCode;
	public final MainActivity mContext;
	public final AppDetail mDetail;

	public AppDetailActionRunnable(MainActivity context, AppDetail detail, byte actionCode) {
		this.actionCode = actionCode;
		mContext = context;
		mDetail = detail;
	}

	@Override
	public void run() {
		// A code outside 0 to 2 takes the default branch, so for example 7 behaves like
		// handleAppAction(mDetail, 2).
		switch (actionCode) {
			case 0:
				AppDetail detail = mDetail;
				MainActivity activity = mContext;
				boolean trigger = MainActivity.clinitTrigger;
				String pkg = detail.pkg;
				try {
					// The "package:" URI picks which app's details to show, and
					// FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task; if both
					// this and the overview fallback throw, nothing is shown.
					activity.startActivity(new Intent(
							Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
							Uri.parse("package:" + pkg)
					).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} catch (RuntimeException ignored) {
					// There was a problem starting the details activity, let's try the applications overview
					try {
						activity.startActivity(new Intent(
								Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS
						).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					} catch (RuntimeException ignored1) {
					}
				}
				break;
			case 1:
				boolean trigger1 = MainActivity.clinitTrigger;
				mContext.handleAppAction(mDetail, 0);
				break;
			case 2:
				boolean trigger2 = MainActivity.clinitTrigger;
				mContext.handleAppAction(mDetail, 1);
				break;
			default:
				boolean trigger3 = MainActivity.clinitTrigger;
				mContext.handleAppAction(mDetail, 2);
		}
	}
}
