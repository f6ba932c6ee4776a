/*
 * On popup dismiss, clears the shared FileUtils.popupRef and, 600 ms later, runs MainActivityTask2
 * mode 16 through the activity's content layout.
 */
package unnamed;

import android.widget.PopupWindow;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class MenuDismissListener implements PopupWindow.OnDismissListener {
    public final MainActivity activity;

    public MenuDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss() {
        boolean active = MainActivity.isActive;
        FileUtils.popupRef = null;
        MainActivity mainActivity = this.activity;
        mainActivity.contentLayout.postDelayed(new MainActivityTask2(mainActivity, (byte) 16), 600L);
    }
}
